package calvidex;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/** Drives the program's windows as a user would, and reaches the test account on the server. */
class Gui {
  static final String USER = "calvidex";
  static final String PASSWORD = "calvidex";

  static Path ini() {
    return Paths.get(System.getProperty("user.home"), ".jamblastrc", "jamblast.ini");
  }

  /** The settings of a user who already went through the first run. */
  static void writeIni() throws Exception {
    Files.createDirectories(ini().getParent());
    Files.write(ini(), Arrays.asList("Mysql_login=" + USER, "Mysql_passwd=" + PASSWORD,
        "Mysql_host=localhost", "Cur_Path="));
  }

  static Properties readIni() throws Exception {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(ini().toFile())) {
      p.load(in);
    }
    return p;
  }

  static Connection sql() throws Exception {
    return DriverManager.getConnection("jdbc:mysql://localhost/", USER, PASSWORD);
  }

  static File data(String name) {
    return new File("src/test/resources", name).getAbsoluteFile();
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Presses without waiting, since what it opens may be modal. */
  static void press(AbstractButton b) {
    SwingUtilities.invokeLater(b::doClick);
  }

  static void waitUntil(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    if (!done.getAsBoolean()) {
      fail("timed out");
    }
    onEdt(() -> { });
  }

  static String title(Window w) {
    return w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
  }

  /** Waits for a shown window of that class whose title starts with the given one. */
  static <T extends Window> T window(Class<T> type, String title) throws Exception {
    Window[] found = new Window[1];
    waitUntil(() -> {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing() && (title == null || String.valueOf(title(w)).startsWith(title))) {
          found[0] = w;
        }
      }
      return found[0] != null;
    });
    return type.cast(found[0]);
  }

  static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      T inside = child instanceof Container ? find((Container) child, type) : null;
      if (inside != null) {
        return inside;
      }
    }
    return null;
  }

  /** Presses OK on the message with that title and returns its text. */
  static String answer(String title) throws Exception {
    Dialog d = window(Dialog.class, title);
    String message = String.valueOf(find(d, JOptionPane.class).getMessage());
    onEdt(find(d, AbstractButton.class)::doClick);
    waitUntil(() -> !d.isShowing());
    return message;
  }

  /** Waits for the file chooser and approves that file. */
  static void choose(JFileChooser chooser, File file) throws Exception {
    waitUntil(chooser::isShowing);
    onEdt(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
  }

  static void mouse(Component c, int x, int y, int button, int mask) {
    long now = System.currentTimeMillis();
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, mask, x, y, 1, button == MouseEvent.BUTTON3, button));
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, button));
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, button));
  }

  /** A left click on a row of a table. */
  static void click(JTable t, int row) throws Exception {
    onEdt(() -> {
      Rectangle r = t.getCellRect(row, 1, true);
      mouse(t, r.x + 2, r.y + 2, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
    });
  }

  /** A right click on a row and a choice in the popup that comes up. */
  static void popup(JTable t, int row, String item) throws Exception {
    JPopupMenu[] menu = new JPopupMenu[1];
    onEdt(() -> {
      Rectangle r = t.getCellRect(row, 1, true);
      mouse(t, r.x + 2, r.y + 2, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);
      menu[0] = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      menu[0].setVisible(false);
    });
    for (Component c : menu[0].getComponents()) {
      if (((JMenuItem) c).getText().equals(item)) {
        press((JMenuItem) c);
        return;
      }
    }
    fail("no popup item " + item);
  }

  /** The row of a table that shows that TOTAL_HIT. */
  static int row(JTable t, int totalHit) {
    for (int i = 0; i < t.getRowCount(); i++) {
      if (t.getModel().getValueAt(i, 0).equals(totalHit)) {
        return i;
      }
    }
    return fail("no hit " + totalHit);
  }

  /** The TOTAL_HIT of each row of a table, in order. */
  static String hits(JTable t) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < t.getRowCount(); i++) {
      s.append(s.length() == 0 ? "" : ",").append(t.getModel().getValueAt(i, 0));
    }
    return s.toString();
  }
}
