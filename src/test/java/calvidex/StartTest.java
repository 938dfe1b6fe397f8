/*
 * Drives the program's start, its MySql settings dialog and its exit through real Swing windows,
 * using Gui's helpers to answer dialogs, find windows, press buttons and read or write the
 * settings file. A first run under an empty home directory must write the four settings keys and
 * show the connection dialog before the main frame is built. A later run after writeIni connects
 * at once. Exit is checked in child JVMs, since leaving ends the process.
 */
package calvidex;

import static calvidex.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Start (first and later runs), Config > Mysql, and File > Exit. */
class StartTest {

  @Test
  void firstRunWritesTheSettingsAndAsksForTheConnection() throws Exception {
    String home = System.getProperty("user.home");
    // A fresh home directory has no settings file yet, so the first-run path is taken.
    Path fresh = Files.createTempDirectory(Paths.get("target"), "firstrun");
    System.setProperty("user.home", fresh.toAbsolutePath().toString());
    try {
      // The constructor blocks until the first-run dialogs are answered, so it runs on its own
      // thread while this one answers them.
      FutureTask<jamblast5framemain> start = new FutureTask<>(jamblast5framemain::new);
      new Thread(start).start();
      answer("First time configuration");
      Mysqlconf conf = window(Mysqlconf.class, "MySql connection");
      assertTrue(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()).contains(conf.getBounds()));
      // The settings file already holds all four keys before OK is pressed.
      assertEquals(Set.of("Mysql_login", "Mysql_passwd", "Mysql_host", "Cur_Path"),
          readIni().stringPropertyNames());
      onEdt(() -> {
        conf.login.setText(USER);
        conf.password.setText(PASSWORD);
      });
      press(conf.OK);
      // Waits up to 60 seconds for the frame the constructor returns once OK is pressed.
      jamblast5framemain frame = start.get(60, TimeUnit.SECONDS);
      assertFalse(conf.isShowing());
      assertEquals(USER, readIni().getProperty("Mysql_login"));
      assertTrue(frame.dlgopen.qdb.isOpen());
    } finally {
      // Restores the real home so the other tests find their settings file.
      System.setProperty("user.home", home);
    }
  }

  @Test
  void laterRunConnectsWithEditAndFilterDisabled() throws Exception {
    writeIni();
    jamblast5framemain frame = new jamblast5framemain();
    assertTrue(frame.dlgopen.qdb.isOpen());
    assertFalse(frame.jEdit.isEnabled());
    assertFalse(frame.jfilter.isEnabled());
    assertTrue(frame.jMenuFile.isEnabled());
  }

  @Test
  void mysqlSettingsAreTestedAndSaved() throws Exception {
    writeIni();
    jamblast5framemain frame = new jamblast5framemain();
    press(frame.mysql);
    Mysqlconf conf = window(Mysqlconf.class, "MySql connection");
    press(conf.testconn);
    assertEquals("Test OK connection validated.", answer("MySQL Connection OK"));
    onEdt(() -> conf.password.setText("wrong"));
    press(conf.testconn);
    answer("Invalid User/password");

    onEdt(() -> {
      conf.password.setText(PASSWORD);
      conf.host.setText("localhost:3306");
    });
    press(conf.OK);
    waitUntil(() -> !conf.isShowing());
    assertEquals("localhost:3306", readIni().getProperty("Mysql_host"));

    press(frame.mysql);
    window(Mysqlconf.class, "MySql connection");
    press(conf.Cancel);
    waitUntil(() -> !conf.isShowing());
    // Rewrites the settings file so later tests don't start with the changed host.
    writeIni();
  }

  @Test
  void exitAndClosingTheWindowEndTheProgram() throws Exception {
    writeIni();
    for (String how : new String[] {"menu", "close"}) {
      // Passes the same home and class path so the child reads the same settings file.
      Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
          "-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"),
          Child.class.getName(), how).inheritIO().start();
      // waitFor is false on timeout; the message names which way of leaving hung.
      assertTrue(child.waitFor(60, TimeUnit.SECONDS), how);
      assertEquals(0, child.exitValue());
    }
  }

  /** Starts the program with its start class, then leaves it by File > Exit or by closing the window. */
  static class Child {
    public static void main(String[] args) throws Exception {
      Main.main(args);
      for (Frame f : Frame.getFrames()) {
        if (f instanceof jamblast5framemain && f.isShowing()) {
          jamblast5framemain frame = (jamblast5framemain) f;
          // The click or close event runs on the event thread, after start-up has returned.
          SwingUtilities.invokeLater(() -> {
            if (args[0].equals("menu")) {
              frame.jMenuFileExit.doClick();
            } else {
              frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
          });
        }
      }
    }
  }
}
