/*
 * Drives the desktop program against a MySQL server on localhost as one ordered story. It imports
 * an example result file as database jbtest, then opens it, filters, sorts, shows other hits and
 * alignments, saves, exports and copies, and finally drops it. Two later tests cover a name with a
 * space and an apostrophe, and an import over an unrelated existing database. Static fields hold a
 * single main frame and its two tables for all tests. Each test relies on what the earlier ones
 * left, so the tests pass only in Order sequence. Helpers query the server directly to check what
 * the program wrote.
 */
package calvidex;

import static calvidex.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dbswing.JdbTable;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs on a result set, in the order a user meets them: each test goes on from the last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {
  static jamblast5framemain frame;
  static JdbTable top;
  static JdbTable bottom;

  @BeforeAll
  static void start() throws Exception {
    // Written before the frame is created, so the frame starts with this account's settings.
    writeIni();
    frame = new jamblast5framemain();
    // top is the filtered table; bottom is the one the "Show other" popup items fill. Both stay
    // the same objects through every test.
    top = frame.table_bl_filter;
    bottom = frame.table_bl;
    // Shown on the event thread; the frame itself was constructed on the test thread.
    onEdt(() -> frame.setVisible(true));
  }

  static frameopen openDialog() throws Exception {
    // press returns at once because the open dialog may be modal; window then polls until the
    // dialog is showing.
    press(frame.open_db);
    return window(frameopen.class, "Open import blast results");
  }

  static int listed(frameopen d) {
    return listed(d, "jbtest");
  }

  static int listed(frameopen d, String name) {
    // Searches the dialog's first column; -1 means the name is not listed, which the drop tests
    // assert.
    for (int i = 0; i < d.sel_db.getRowCount(); i++) {
      if (d.sel_db.getValueAt(i, 0).equals(name)) {
        return i;
      }
    }
    return -1;
  }

  static void close(frameopen d) throws Exception {
    press(d.cancel);
    waitUntil(() -> !d.isShowing());
  }

  static String query(String sql) throws Exception {
    StringBuilder s = new StringBuilder();
    // Each call opens its own connection. Values of a row are joined by spaces and each row ends
    // with "|", so one row of three counts reads "6 6 0|". A SQL NULL appears as "null".
    try (Connection c = sql(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
      while (rs.next()) {
        for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
          s.append(rs.getString(i)).append(i < rs.getMetaData().getColumnCount() ? " " : "|");
        }
      }
    }
    return s.toString();
  }

  /**
   * Runs the statements in order on one connection, for example drop, then create, then create a
   * table.
   */
  static void execute(String... statements) throws Exception {
    try (Connection c = sql(); Statement st = c.createStatement()) {
      for (String statement : statements) {
        st.execute(statement);
      }
    }
  }

  static File out(String name) {
    return new File("target", name).getAbsoluteFile();
  }

  /** A copy of the example result file under another name, with its parameter file. */
  static File copy(String name, String dbTitle) throws Exception {
    // Written under target so the test resources stay unchanged; REPLACE_EXISTING lets the test
    // run again.
    File bls = out(name + ".bls");
    Files.copy(data("jbtest.bls").toPath(), bls.toPath(), StandardCopyOption.REPLACE_EXISTING);
    // The parameter file is the result file's path plus ".par", with "test subjects" replaced, for
    // example by "Smith's subjects" to bring in an apostrophe.
    Files.writeString(Paths.get(bls + ".par"),
        Files.readString(data("jbtest.bls.par").toPath()).replace("test subjects", dbTitle));
    return bls;
  }

  static void importFile(frameopen d, File bls) throws Exception {
    // Pressed without waiting; choose then waits for the import chooser to show and approves the
    // file.
    press(d.jbimport);
    choose(d.chooser, bls);
  }

  static JLabel label(int column) {
    // The header value is a JLabel whose icon shows the sort arrow, if any, for that column.
    return (JLabel) top.getColumnModel().getColumn(column).getHeaderValue();
  }

  static void clickHeader(int column) throws Exception {
    JTableHeader header = top.getTableHeader();
    // Clicks 5 pixels inside the column's header rectangle.
    Rectangle r = header.getHeaderRect(column);
    onEdt(() -> mouse(header, r.x + 5, r.y + 5, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK));
  }

  static String clipboard() throws Exception {
    // The copy actions put tab-separated rows ending in newlines here as plain text.
    return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
  }

  @Test
  @Order(1)
  void importMakesADatabaseOfTheResultFile() throws Exception {
    // Starts with no jbtest database, so the import creates it from scratch.
    execute("DROP DATABASE IF EXISTS jbtest");
    frameopen d = openDialog();
    importFile(d, data("jbtest.bls"));
    // The import counts as done once jbtest appears in the dialog's list.
    waitUntil(() -> listed(d) >= 0);
    assertTrue(d.chooser.getFileFilter().accept(data("jbtest.bls")));
    assertFalse(d.chooser.getFileFilter().accept(data("jbtest.fasta")));
    assertEquals("ali|bl|bl_filter|", query("SHOW TABLES FROM jbtest"));
    // Six hits and six alignments are imported, and bl_filter stays empty until a filter is set.
    assertEquals("6 6 0|", query("SELECT (SELECT COUNT(*) FROM jbtest.bl), "
        + "(SELECT COUNT(*) FROM jbtest.ali), (SELECT COUNT(*) FROM jbtest.bl_filter)"));
    assertEquals("blastn test subjects|",
        query("SELECT ARG_PROGRAM, DB_TITLE FROM blastinfos.blastcoll WHERE BLAST_DB = 'jbtest'"));
    // The alignment text is stored with its line breaks intact.
    assertEquals("Score = 1 bits\nQuery: 1 ACGT 4\n         ||||\nSbjct: 1 ACGG 4|",
        query("SELECT ALI FROM jbtest.ali WHERE TOTAL_HIT = 3"));
    close(d);
  }

  @Test
  @Order(2)
  void selectingAResultSetShowsItsParametersAndCancelChangesNothing() throws Exception {
    frameopen d = openDialog();
    // Selecting the row fills the query, database and program fields from the stored parameters.
    onEdt(() -> d.sel_db.changeSelection(listed(d), 0, false, false));
    assertEquals("queries.fa", d.jText_query.getText());
    assertEquals("test subjects", d.jText_database.getText());
    assertEquals("blastn", d.jText_program.getText());
    assertEquals("jbtest", d.tm.getValueAt(1, 1));
    close(d);
    // After Cancel the title is the bare version and Edit stays disabled, so no result set is
    // open.
    assertEquals(frame.jamblast_version, frame.getTitle());
    assertFalse(frame.jEdit.isEnabled());
  }

  @Test
  @Order(3)
  void openingShowsTheFilteredTableAndAsksForAFilter() throws Exception {
    frameopen d = openDialog();
    onEdt(() -> d.sel_db.changeSelection(listed(d), 0, false, false));
    // Opening a result set with an empty bl_filter first shows a message and then the Main Filter
    // dialog; cancelling leaves bl_filter empty.
    press(d.opendb);
    assertTrue(answer("No Filter defined yet").contains("set the filters first"));
    mainfilter m = window(mainfilter.class, "Main Filter");
    press(m.BCancel);
    waitUntil(() -> !m.isShowing());
    assertTrue(frame.getTitle().endsWith("db:jbtest"));
    assertEquals(0, top.getRowCount());
    // 31 columns, with their own renderers on columns 0, 10, 17 and 18. The scientific renderer
    // shows empty text for a null value.
    assertEquals(31, top.getColumnCount());
    assertEquals("E Value", label(18).getText());
    assertTrue(top.getColumnModel().getColumn(0).getCellRenderer() instanceof MyRenderer);
    assertTrue(top.getColumnModel().getColumn(10).getCellRenderer() instanceof IndicatorCellRenderer);
    assertTrue(top.getColumnModel().getColumn(17).getCellRenderer() instanceof floatCellRenderer);
    assertTrue(top.getColumnModel().getColumn(18).getCellRenderer() instanceof ScientificCellRenderer);
    assertEquals("", ((JLabel) top.getColumnModel().getColumn(18).getCellRenderer()
        .getTableCellRendererComponent(top, null, false, false, 0, 18)).getText());
    // Opening enables the Edit menu, the filter item and the toolbar button used in the next test.
    assertTrue(frame.jEdit.isEnabled() && frame.jfilter.isEnabled() && frame.jButton8.isEnabled());
  }

  @Test
  @Order(4)
  void mainFilterCountsAndReplacesTheFilteredRows() throws Exception {
    press(frame.jButton8);
    mainfilter m = window(mainfilter.class, "Main Filter");
    // Everything runs in one event-thread task, so Evaluate reads the bounds just set. The third
    // selection of Query(Q) ID adds no row.
    onEdt(() -> {
      m.jComboBox1.setSelectedItem("Query(Q) ID");
      m.jComboBox1.setSelectedItem("Hsp rank");
      m.jComboBox1.setSelectedItem("Query(Q) ID");
      // Query Max 2 and Hsp Max 0 let two bl rows pass, so the count label starts with "2 ".
      m.jTable1.setValueAt("2", 0, 2);
      m.jTable1.setValueAt("0", 1, 2);
      m.Bevaluate.doClick();
    });
    assertEquals(2, m.criteria.getRowCount());
    assertTrue(m.jLabelcount.getText().startsWith("2 "));

    // A Min that is not a number stops OK with the "Wrong value" message naming it, and bl_filter
    // stays empty.
    onEdt(() -> m.jTable1.setValueAt("x1", 1, 1));
    press(m.BOK);
    assertTrue(answer("Wrong value").contains("x1"));
    assertEquals("", hits(top));

    // With that Min cleared, Query <= 2 and Hsp <= 0 copy TOTAL_HIT 1 and 4 into bl_filter.
    onEdt(() -> m.jTable1.setValueAt("", 1, 1));
    press(m.BOK);
    waitUntil(() -> !m.isShowing());
    assertEquals("1,4", hits(top));

    // The test keeps using m, so the dialog shown from the menu must be the same instance, still
    // holding its two criteria. Raising Hsp Max to 1 adds hit 2.
    press(frame.mainfilter);
    window(mainfilter.class, "Main Filter");
    onEdt(() -> m.jTable1.setValueAt("1", 1, 2));
    press(m.BOK);
    waitUntil(() -> !m.isShowing());
    assertEquals("1,2,4", hits(top));
  }

  @Test
  @Order(5)
  void sortDialogOrdersTheFilteredTable() throws Exception {
    press(frame.jButton7);
    sort s = window(sort.class, "Multi fields sorting");
    // Adds Query(Q) ID (set to Desc), Hit rank and BIT score, then deletes the second row, Hit
    // rank. Sorting by query descending, then BIT score ascending, gives 4,2,1, and Hit rank's
    // header gets no icon.
    onEdt(() -> {
      s.jComboBox1.setSelectedItem("Query(Q) ID");
      s.jBadd.doClick();
      s.jTable1.setValueAt("Desc", 0, 1);
      s.jComboBox1.setSelectedItem("Hit rank");
      s.jBadd.doClick();
      s.jComboBox1.setSelectedItem("BIT score");
      s.jBadd.doClick();
      s.jTable1.setRowSelectionInterval(1, 1);
      s.jBdel.doClick();
      s.jBsort.doClick();
    });
    assertEquals("4,2,1", hits(top));
    assertSame(s.icon_sort_za, label(1).getIcon());
    assertSame(s.icon_sort_az, label(17).getIcon());
    assertNull(label(2).getIcon());
    onEdt(s.jBreturn::doClick);
    assertFalse(s.isShowing());
  }

  @Test
  @Order(6)
  void headerClickSortsAscendingThenDescending() throws Exception {
    // The first click sorts ascending and removes the dialog's arrow from column 1; a second click
    // reverses the order.
    clickHeader(0);
    assertEquals("1,2,4", hits(top));
    assertSame(frame.icon_sort_az, label(0).getIcon());
    assertNull(label(1).getIcon());
    clickHeader(0);
    assertEquals("4,2,1", hits(top));
    assertSame(frame.icon_sort_za, label(0).getIcon());
  }

  @Test
  @Order(7)
  void popupShowsOtherHitsAndHspsSelectsAndCopies() throws Exception {
    // The left click selects the row the popup then acts on.
    click(top, row(top, 1));
    popup(top, row(top, 1), "Show other HITS");
    // For hit 1, the bottom table shows TOTAL_HIT 3, whose E value renders as 1E-5.
    waitUntil(() -> hits(bottom).equals("3"));
    assertEquals("1E-5", ((JLabel) bottom.prepareRenderer(bottom.getCellRenderer(0, 18), 0, 18)).getText());
    click(top, row(top, 2));
    popup(top, row(top, 2), "Show other HSP");
    // For hit 2, the bottom table shows TOTAL_HIT 2 and 3.
    waitUntil(() -> hits(bottom).equals("2,3"));

    popup(top, row(top, 2), "Select all");
    waitUntil(() -> top.getSelectedRowCount() == 3);
    popup(top, row(top, 2), "Copy");

    // A condition that is already true still runs an empty event-thread task, which lets the
    // queued copy finish before the clipboard is read.
    waitUntil(() -> true);
    assertEquals(3, clipboard().split("\n").length);
    // Three selected rows give three lines and no header line.
    assertTrue(clipboard().contains("2\t1\t2\t1\tq1 first query\t22\tsubjB\t"));
  }

  @Test
  @Order(8)
  void showAlignmentFromEitherTable() throws Exception {
    click(top, row(top, 1));
    popup(top, row(top, 1), "Show Alignemt");
    showali a = window(showali.class, "query:1, hit:1");
    assertEquals("QUERY:  (1)q1 first query\nSUBJECT: subjA\nScore = 1 bits\nQuery: 1 ACGTACGTACGT 12\n"
        + "         ||||||||||||\nSbjct: 1 ACGTACGTACGT 12\n", a.jdbTextArea1.getText());
    // Focus moves to the top table and the selection is cleared. When the alignment text then gets
    // focus, the row of hit 1 is selected again.
    onEdt(top::requestFocus);
    waitUntil(top::hasFocus);
    onEdt(top::clearSelection);
    onEdt(a.jdbTextArea1::requestFocus);
    waitUntil(() -> top.getSelectedRow() == row(top, 1));
    onEdt(a::dispose);

    // The alignment also opens from the bottom table; its title names query 1 and hit 3.
    click(bottom, row(bottom, 3));
    popup(bottom, row(bottom, 3), "Show Alignemt");
    showali b = window(showali.class, "query:1, hit:3");
    assertTrue(b.jdbTextArea1.getText().startsWith("QUERY:  (1)q1 first query\nSUBJECT: subjB\n"));
    onEdt(b::dispose);
  }

  @Test
  @Order(9)
  void queriesFastaFileFillsQseq() throws Exception {
    press(frame.jMenuItem10);
    choose(frame.chooser, data("jbtest.fasta"));
    // Uses the same empty event-thread task, so qseq is read after loading; all four queries of
    // the FASTA file end up in qseq.
    waitUntil(() -> true);
    assertEquals("1 >q1 first query ACGTACGTACGT|2 >q2 second query TTTTGGGGCC|"
        + "3 >q3 third query CCCCAAAA|4 >q4 fourth query GGGAAACCC|",
        query("SELECT qseqID, qdef, seq FROM jbtest.qseq ORDER BY qseqID"));
  }

  @Test
  @Order(10)
  void saveQueriesSequencesForEachChoice() throws Exception {
    String q1 = ">q1 first query\nACGTACGTACGT\n";
    String q2 = ">q2 second query\nTTTTGGGGCC\n";
    String q3 = ">q3 third query\nCCCCAAAA\n";
    String q4 = ">q4 fourth query\nGGGAAACCC\n";
    // The filtered table is in TOTAL_HIT order 4,2,1 since the header click.
    String[] expected = {q1, q2 + q1, q3, q3 + q4};
    for (int i = 0; i < 4; i++) {
      click(top, row(top, 1));
      // Only the second pass adds hit 4 to the selection.
      if (i == 1) {
        onEdt(() -> top.changeSelection(row(top, 4), 0, true, false));
      }
      popup(top, row(top, 1), "Save Queries sequences");
      SaveQseqDlg s = window(SaveQseqDlg.class, null);
      JRadioButton choice = new JRadioButton[] {s.jRadioButton1, s.jRadioButton2, s.jRadioButton3,
          s.jRadioButton4}[i];
      onEdt(choice::doClick);
      File file = out("queries" + i + ".fa");
      press(s.jButton1);
      choose(s.chooser, file);
      waitUntil(() -> !s.isShowing());
      assertEquals(expected[i], Files.readString(file.toPath()), choice.getText());
    }

    // With nothing selected, saving shows an error message and the dialog closes afterwards.
    onEdt(top::clearSelection);
    popup(top, 0, "Save Queries sequences");
    SaveQseqDlg s = window(SaveQseqDlg.class, null);
    press(s.jButton1);
    choose(s.chooser, out("none.fa"));
    answer("ERROR Saving Queries sequences");
    waitUntil(() -> !s.isShowing());
  }

  @Test
  @Order(11)
  void exportWritesTheToolbarsOrTheLastClickedTable() throws Exception {
    // The toolbar export writes the top table with display labels: a header line and three rows,
    // the last being hit 1 since the order is 4,2,1.
    press(frame.jButton6);
    choose(frame.chooser, out("top.csv"));
    waitUntil(() -> true);
    List<String> lines = Files.readAllLines(out("top.csv").toPath());
    assertEquals(4, lines.size());
    assertTrue(lines.get(0).startsWith("Graphic view & result ID\tQuery(Q) ID\tHit rank\tHsp rank\tQ Name\t"));
    assertEquals("1\t1\t1\t0\tq1 first query\t11\tsubjA\t12\t12\t12\t100.0\t100.0\t1\t12\t1\t12\t24\t200.5"
        + "\t1.0E-50\t12\t100.0\t12\t100.0\t0\t0.0\t0\t0\t1\t1\t0\tnone", lines.get(3));

    // After a click on the bottom table, the menu export writes that table instead: a header plus
    // hits 2 and 3.
    click(bottom, 0);
    press(frame.jMenuItem5);
    choose(frame.chooser, out("bottom.csv"));
    waitUntil(() -> true);
    lines = Files.readAllLines(out("bottom.csv").toPath());
    assertEquals(3, lines.size());
    assertTrue(lines.get(1).startsWith("2\t1\t2\t1\t") && lines.get(2).startsWith("3\t1\t2\t2\t"));
  }

  @Test
  @Order(12)
  void exportSelectedAlignmentWritesFasta() throws Exception {
    // With hits 1 and 4 selected, the FASTA file holds a query and subject pair per row in table
    // order, hit 4 first, each pair followed by a blank line.
    click(top, row(top, 1));
    onEdt(() -> top.changeSelection(row(top, 4), 0, true, false));
    press(frame.jMenuItem9);
    choose(frame.chooser, out("ali.fa"));
    waitUntil(() -> true);
    assertEquals(">q2 second query\nTTTTGGGGCC\n>subjC\nTTTTGGCGCC\n\n"
        + ">q1 first query\nACGTACGTACGT\n>subjA\nACGTACGTACGT\n\n", Files.readString(out("ali.fa").toPath()));
  }

  @Test
  @Order(13)
  void editMenuAndToolbarCopyTheRows() throws Exception {
    onEdt(top::clearSelection);
    // Select all and then the first copy item give a line of SQL column names plus three rows; the
    // other copy item gives only the rows.
    onEdt(frame.jMenuItem3::doClick);
    assertEquals(3, top.getSelectedRowCount());
    onEdt(frame.jMenuItem4::doClick);
    String[] lines = clipboard().split("\n");
    assertEquals(4, lines.length);
    assertTrue(lines[0].startsWith("TOTAL_HIT\tQUERY\tHIT\tHSP\tQ_TITLE\t"));
    assertTrue(lines[1].startsWith("4\t2\t1\t0\tq2 second query\t"));
    onEdt(frame.jMenuItem6::doClick);
    assertTrue(clipboard().startsWith("4\t2\t1\t0\tq2 second query\t"));
    assertEquals(3, clipboard().split("\n").length);

    onEdt(() -> top.clearSelection());
    // The toolbar buttons do the same, but their header line uses the display labels.
    onEdt(frame.jButton2::doClick);
    assertEquals(3, top.getSelectedRowCount());
    onEdt(frame.jButton4::doClick);
    assertTrue(clipboard().startsWith("Graphic view & result ID\tQuery(Q) ID\tHit rank\t"));
    assertEquals(4, clipboard().split("\n").length);
  }

  @Test
  @Order(14)
  void helpMenuAndToolbarShowTheHelpPage() throws Exception {
    // The Help menu item and the toolbar button each open the help frame on Help/main.html.
    for (AbstractButton b : new AbstractButton[] {frame.help, frame.jButton3}) {
      onEdt(b::doClick);
      assertTrue(frame.helpframe.isShowing());
      assertTrue(frame.helpViewer.getModel().getCurrentURL().toString().endsWith("Help/main.html"));
      onEdt(frame.helpframe::dispose);
    }
  }

  @Test
  @Order(15)
  void aboutShowsTheVersion() throws Exception {
    press(frame.jMenuHelpAbout);
    jamblast5framemain_AboutBox about = window(jamblast5framemain_AboutBox.class, "About");
    assertEquals(frame.jamblast_version, about.label1.getText());
    press(about.button1);
    waitUntil(() -> !about.isShowing());
  }

  @Test
  @Order(16)
  void openingAgainKeepsOtherHitsAndTheHeaderArrow() throws Exception {
    // The bottom table holds hit 3 before reopening; opening the same result set again empties it.
    click(top, row(top, 1));
    popup(top, row(top, 1), "Show other HITS");
    waitUntil(() -> hits(bottom).equals("3"));
    frameopen d = openDialog();
    onEdt(() -> d.sel_db.changeSelection(listed(d), 0, false, false));
    press(d.opendb);
    // No "No Filter defined yet" message is handled here, since bl_filter still holds rows from
    // the filter.
    waitUntil(() -> !d.isShowing() && bottom.getRowCount() == 0);
    click(top, row(top, 1));
    popup(top, row(top, 1), "Show other HITS");
    waitUntil(() -> hits(bottom).equals("3"));
    // After reopening, one header click sorts ascending and shows the up arrow.
    clickHeader(0);
    assertEquals("1,2,4", hits(top));
    assertSame(frame.icon_sort_az, label(0).getIcon());
  }

  @Test
  @Order(17)
  void dropDbRemovesTheResultSet() throws Exception {
    frameopen d = openDialog();
    onEdt(() -> d.sel_db.changeSelection(listed(d), 0, false, false));
    // Clicked on the event thread and checked right after, so the drop and the list update both
    // happen inside the click.
    onEdt(d.dropdb::doClick);
    assertEquals(-1, listed(d));
    assertEquals("", query("SHOW DATABASES LIKE 'jbtest'"));
    assertEquals("0|", query("SELECT COUNT(*) FROM blastinfos.blastcoll WHERE BLAST_DB = 'jbtest'"));
    close(d);
  }

  @Test
  @Order(18)
  void aNameWithASpaceAndAnApostropheIsImportedOpenedAndDropped() throws Exception {
    // The name needs back quotes as a SQL identifier and a doubled quote inside a string, as the
    // checks below show.
    String name = "jb o'test";
    frameopen d = openDialog();
    importFile(d, copy(name, "Smith's subjects"));
    waitUntil(() -> listed(d, name) >= 0);
    assertEquals("6 Smith's subjects|", query("SELECT (SELECT COUNT(*) FROM `jb o'test`.bl), DB_TITLE "
        + "FROM blastinfos.blastcoll WHERE BLAST_DB = 'jb o''test'"));
    onEdt(() -> d.sel_db.changeSelection(listed(d, name), 0, false, false));
    press(d.opendb);
    answer("No Filter defined yet");
    mainfilter m = window(mainfilter.class, "Main Filter");
    press(m.BCancel);
    waitUntil(() -> !m.isShowing());
    assertTrue(frame.getTitle().endsWith("db:" + name));

    // The returned dialog is ignored and d is used again, so the frame must show that same dialog
    // instance.
    openDialog();
    onEdt(() -> d.sel_db.changeSelection(listed(d, name), 0, false, false));
    onEdt(d.dropdb::doClick);
    assertEquals(-1, listed(d, name));
    assertEquals("", query("SHOW DATABASES LIKE 'jb o''test'"));
    close(d);
  }

  @Test
  @Order(19)
  void importKeepsADatabaseThatIsNoResultSet() throws Exception {
    // jbother already exists with a table of its own. Importing a result file of that name must
    // fail with an error naming it and leave the table in place.
    execute("DROP DATABASE IF EXISTS jbother", "CREATE DATABASE jbother", "CREATE TABLE jbother.kept (i int)");
    frameopen d = openDialog();
    importFile(d, copy("jbother", "other"));
    assertTrue(answer("ERROR Import").contains("jbother"));
    assertEquals("kept|", query("SHOW TABLES FROM jbother"));
    assertEquals(-1, listed(d, "jbother"));
    close(d);
    // Removes the database this test created, so a later run starts clean.
    execute("DROP DATABASE jbother");
  }
}
