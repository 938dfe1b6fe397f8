/*
 * Lists the BLAST result sets recorded in the MySQL table blastinfos.blastcoll, shows the stored
 * run parameters of the selected set, and lets the user open, drop or import sets. Construction
 * runs jbInit, which makes sure blastcoll exists, binds the list query to the JdbTable sel_db, and
 * opens a second JDBC connection (con) that valueChanged uses to copy the selected row into the
 * field/value table tm and three text fields. Import, open and drop all send statements through
 * the shared DataModule1 connection dmfopen.database1, whose current database is switched by "use"
 * statements. Import and open leave it on the chosen result set's database, and create_blastinfos
 * leaves it on blastinfos. The open and cancel buttons leave their outcome in gvopen.selecteddb.
 */
package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The dialog listens to its own list: jbInit registers it on sel_db's selection model, so every
 * selection change in the list runs valueChanged.
 */
public class frameopen extends JDialog implements ListSelectionListener {
  /**
   * Two-column model of field names and their values: 61 rows, each value starting as an empty
   * string. The row order must follow blastcoll's column order after BLASTID, because the fill
   * loops write result column c+1 into row c-1.
   */
  TableModel tm = new AbstractTableModel() {
    String[][] data = { { "BLAST_VERSION", "" }, {
                        "BLAST_DB", "" }, {
                        "LOCAL_TIME", "" }, {
                        "LOCAL_PATH", "" }, {
                        "QUERY_IS_DNA", "" }, {
                        "DB_IS_DNA", "" }, {
                        "DB_TITLE", "" }, {
                        "DB_DATE", "" }, {
                        "DB_FORMATDB_VER", "" }, {
                        "DB_TOTAL_NUM", "" }, {
                        "DB_TOTAL_LEN", "" }, {
                        "DB_MAX_LEN", "" }, {
                        "ARG_PROGRAM", "" }, {
                        "ARG_DB", "" }, {
                        "ARG_QUERY", "" }, {
                        "ARG_EVALUE", "" }, {
                        "ARG_FORMAT", "" }, {
                        "ARG_OUT", "" }, {
                        "ARG_FILTER", "" }, {
                        "ARG_GAPOPEN", "" }, {
                        "ARG_GAPEXT", "" }, {
                        "ARG_XDROP", "" }, {
                        "ARG_SHOWGIS", "" }, {
                        "ARG_MISMATCH", "" }, {
                        "ARG_MATCH", "" }, {
                        "ARG_DESCRIPTIONS", "" }, {
                        "ARG_ALIGNMENTS", "" }, {
                        "ARG_THRESHOLD", "" }, {
                        "ARG_GAPPED", "" }, {
                        "ARG_QGENETIC_CODE", "" }, {
                        "ARG_DBGENCODE", "" }, {
                        "ARG_THREADS", "" }, {
                        "ARG_ASNOUT", "" }, {
                        "ARG_BELIEVEQUERY", "" }, {
                        "ARG_MATRIX", "" }, {
                        "ARG_WORDSIZE", "" }, {
                        "ARG_DBSIZE", "" }, {
                        "ARG_BESTHITS", "" }, {
                        "ARG_MULTIPLEHITS", "" }, {
                        "ARG_SEARCHSP", "" }, {
                        "ARG_STRAND", "" }, {
                        "ARG_HTML", "" }, {
                        "ARG_GILIST", "" }, {
                        "ARG_LCASE", "" }, {
                        "ARG_XDROP_UNGAPPED", "" }, {
                        "ARG_XDROP_FINAL", "" }, {
                        "ARG_PSITCHKPNT", "" }, {
                        "ARG_USEMEGABLAST", "" }, {
                        "ARG_QUERYLOC", "" }, {
                        "ARG_WINDOW", "" }, {
                        "ARG_FRAMESHIFT", "" }, {
                        "ARG_INTRON", "" }, {
                        "ARG_NUMQUERIES", "" }, {
                        "ARG_COMP_BASED_STATS", "" }, {
                        "ARG_SMITH_WATERMAN", "" }, {
                        "ARG_SPLITDB", "" }, {
                        "RUN_TIME", "" }, {
                        "QUERY_NUM", "" }, {
                        "TOTAL_Q_RES", "" }, {
                        "TOTAL_HITS", "" }, {
                        "RUN_TIME_FORMATED", ""}
    };
    // Both the jt value table and the row-header table read from this model; only their column
    // models differ.
    String[]   headers = { "Field", "Values" };

    public int    getColumnCount() {
      return headers.length;
    }

    public int    getRowCount() {
      return data.length;
    }

    public String getColumnName(int column) {
      return headers[column];
    }

    public Object getValueAt(int row, int column) {
      return data[row][column];
    }

    @Override
    public void   setValueAt(Object value, int row, int column) {
      // The cast means only strings can be stored; the fill loops call toString before writing.
      data[row][column] = (String) value;
    }
  };
  /**
   * Column model for the value table jt: it drops the first column it receives (Field) and keeps
   * the rest at a minimum width of 1000 pixels. Because of the first flag it expects a single
   * createDefaultColumnsFromModel call; a second call would also add the Field column.
   */
  TableColumnModel cm = new DefaultTableColumnModel() {
    boolean first = true;

    // With tm's two columns, the first call skips "Field" and adds only "Values".
    public void addColumn(TableColumn column) {
      if (first) {
        first = false;
        return;
      }

      column.setMinWidth(1000);
      column.setResizable(true);
      super.addColumn(column);
    }
  };
  /**
   * Column model for the row-header table: it keeps only the first column (Field) and silently
   * ignores every later one. Together with cm this splits tm so field names stay fixed while the
   * values scroll sideways.
   */
  TableColumnModel rowHeaderModel = new DefaultTableColumnModel() {
    boolean first = true;

    public void addColumn(TableColumn column) {
      if (first) {
        column.setMinWidth(150);
        // Capping the maximum at the preferred width stops the name column from being stretched by
        // the layout.
        column.setMaxWidth(column.getPreferredWidth());
        column.setResizable(true); // this is the default, just being
                                   // explicit.
        super.addColumn(column);
        first = false;
      }
    }
  };
  JPanel         panel1 = new JPanel();
  JButton        opendb = new JButton();
  JButton        cancel = new JButton();
  /**
   * Read-only data set holding BLAST_DB and BLASTID for every listed result set; sel_db displays
   * it and refresh reloads it after an import or drop.
   */
  QueryDataSet   qdb    = new QueryDataSet();
  JButton        jbimport = new JButton();
  /**
   * Shared data module; its database1 connection carries every DDL, "use" and import statement in
   * this class.
   */
  DataModule1    dmfopen;
  Column         Database = new Column();
  JdbTable       sel_db = new JdbTable();
  /**
   * Taken from sel_db at field initialisation, so it is the model the dialog later listens to.
   */
  ListSelectionModel selectionModel = sel_db.getSelectionModel();
  JTable         jt;

  Border         border1;
  TitledBorder   titledBorder1;
  Border         border2;
  TitledBorder   titledBorder2;
  JButton        dropdb = new JButton();
  globvar        gvopen = new globvar();
  Configuration  conf   = new Configuration();
  JFileChooser   chooser = new JFileChooser();
  myFileFilter   filter = new myFileFilter();
  /**
   * Selected file name without its last extension; it becomes the MySQL database name and the
   * BLAST_DB value of the imported set.
   */
  String         i_file_noext = new String();
  String i_file_path = new String();
  /**
   * Full path of the selected file with backslashes doubled for use inside a SQL string literal;
   * the .par file path is built from it too.
   */
  String i_file_complete = new String();

  int            ropen = 0;
  /**
   * Separate JDBC connection opened with database1's URL, user and password; valueChanged queries
   * through it with fully qualified table names, so database1's current database does not affect
   * it.
   */
  Connection     con;
  Statement      stmt;
  ResultSet      resstmt;

  JPanel         jPanel1 = new JPanel();
  JPanel         jPanel3 = new JPanel();
  JLabel         jLabel1 = new JLabel();
  JLabel         jLabel2 = new JLabel();
  JLabel         jLabel3 = new JLabel();
  JLabel         jLabel4 = new JLabel();
  JLabel         jLabel5 = new JLabel();
  JLabel         jLabel6 = new JLabel();
  JPanel         jPanel2 = new JPanel();
  Border         border3    = BorderFactory.createEtchedBorder(Color.white,
      new Color(166, 166, 166));
  Border         border4    = new TitledBorder(border3, "Database Info");
  JScrollPane    jScrollPane1 = new JScrollPane();
  TitledBorder   titledBorder3 = new TitledBorder("");
  PaneLayout     paneLayout2 = new PaneLayout();
  GridBagLayout  gridBagLayout1 = new GridBagLayout();
  GridBagLayout  gridBagLayout2 = new GridBagLayout();
  JTextField     jText_query = new JTextField();
  JTextField     jText_database = new JTextField();
  JTextField     jText_program = new JTextField();
  GridBagLayout  gridBagLayout3 = new GridBagLayout();
  private JFrame controllingFrame;

  /**
   * Builds the whole dialog through jbInit; any exception during setup is only printed, leaving a
   * partly built dialog.
   */
  public frameopen(Frame owner, String title, boolean modal) {
    super(owner, title, modal);

    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Non-modal dialog with no owner and an empty title; jbInit later sets the title.
   */
  public frameopen() {
    this(null, "", false);
  }

  /**
   * Setup order matters: blastinfos and blastcoll are created before the list query runs, tm is
   * filled from the first blastcoll row before display, and the column models get their columns
   * only after the tables are built.
   */
  private void jbInit() throws Exception {
    border4      = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(166, 166, 166)), "Blast Run parameters");


    panel1.setLayout(gridBagLayout3);
    panel1.setPreferredSize(new Dimension(700, 400));
    panel1.setInputVerifier(null);

    // Must precede create_blastinfos and the list query, which both go through dmfopen.
    dmfopen      = DataModule1.getDataModule();
    titledBorder1 = new TitledBorder(border1, "Message");
    titledBorder2 =
      new TitledBorder(BorderFactory.createLineBorder(new Color(184, 207,
            229), 2), "Blast Results set list");

    // With DISPOSE_ON_CLOSE the window closes without touching gvopen.selecteddb, unlike the
    // cancel button.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(paneLayout2);
    addWindowListener(new frameopen_this_windowAdapter(this));
    opendb.setToolTipText("open the selected blast results set");
    opendb.setText("open Selected db");
    opendb.addActionListener(new frameopen_opendb_actionAdapter(this));
    cancel.setSelectedIcon(null);
    cancel.setText("Cancel");
    cancel.addActionListener(new frameopen_cancel_actionAdapter(this));
    jbimport.setToolTipText(
        "Import a blast result produced with the option m18/m19");
    jbimport.setText("Import blast result");
    jbimport.addActionListener(new frameopen_jbimport_actionAdapter(this));
    Database.setDataType(Variant.STRING);
    qdb.setEditable(false);
    qdb.setEnableInsert(false);
    sel_db.setBorder(null);
    sel_db.setToolTipText("");
    sel_db.setAutoResizeMode(JdbTable.AUTO_RESIZE_OFF);
    sel_db.setColumnSortEnabled(true);
    sel_db.setPopupMenuEnabled(false);
    // From here on every selection change in the list runs valueChanged.
    selectionModel.addListSelectionListener(this);
    dropdb.setToolTipText("delete the selected databse from the list");
    dropdb.setText("drop db");
    dropdb.addActionListener(new frameopen_dropdb_actionAdapter(this));

    // Ensures blastinfos.blastcoll exists, so the list query below and later inserts have a table
    // to use; it also leaves database1 on blastinfos.
    create_blastinfos();

    // Given an explicit column model, the JTable does not build its own columns; they appear only
    // when createDefaultColumnsFromModel is called further down.
    jt    = new JTable(tm, cm);

    // Row-header table over the same tm; it shows only the Field column and is placed as the
    // scroll pane's row header below.
    JTable         table = new JTable(tm, rowHeaderModel);
    JViewport      viewport = new JViewport();
    JScrollPane    pane = new JScrollPane(jt);

    jPanel1.setBorder(border4);
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    jPanel3.setLayout(gridBagLayout1);
    pane.setAutoscrolls(true);
    pane.setPreferredSize(new Dimension(100, 100));
    jScrollPane1.setBorder(titledBorder2);
    jScrollPane1.setToolTipText("");
    jText_program.setBounds(new Rectangle(136, 81, 160, 27));
    jLabel3.setBounds(new Rectangle(16, 84, 63, 29));
    jText_query.setBounds(new Rectangle(136, 53, 160, 28));
    jLabel2.setBounds(new Rectangle(16, 51, 63, 29));
    jText_query.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jText_query.setToolTipText("Query File used");
    jText_query.setHorizontalAlignment(SwingConstants.LEFT);
    jText_query.setBounds(new Rectangle(136, 15, 160, 31));
    jLabel1.setBounds(new Rectangle(16, 18, 63, 29));
    jText_query.setBorder(BorderFactory.createEtchedBorder());
    jText_query.setEditable(false);
    jText_query.setText("...");
    jText_query.setBounds(new Rectangle(86, 21, 270, 25));
    jText_database.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jText_database.setBorder(BorderFactory.createEtchedBorder());
    jText_database.setToolTipText("Subject database File used");
    jText_database.setEditable(false);
    jText_database.setText("...");
    jText_database.setHorizontalAlignment(SwingConstants.LEFT);
    jText_database.setBounds(new Rectangle(86, 51, 270, 25));
    jText_program.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
    jText_program.setBorder(BorderFactory.createEtchedBorder());
    jText_program.setEditable(false);
    jText_program.setText("...");
    jText_program.setHorizontalAlignment(SwingConstants.LEFT);
    jText_program.setBounds(new Rectangle(86, 81, 270, 25));
    jText_program.setBorder(BorderFactory.createEtchedBorder());
    jText_program.setMinimumSize(new Dimension(50, 100));
    jText_query.setBorder(BorderFactory.createEtchedBorder());
    jText_query.setBorder(BorderFactory.createEtchedBorder());
    jLabel1.setText("Queries");
    jLabel2.setText("Database");
    jLabel3.setToolTipText("");
    jLabel3.setText("Program");
    jText_query.setText("...");
    jText_query.setText("...");
    jText_program.setToolTipText("Blast program used");
    jText_program.setText("...");
    jPanel2.setLayout(null);
    jPanel1.setLayout(gridBagLayout2);

    try {
      // Closes any earlier statement of qdb before a new query is attached to it.
      qdb.closeStatement();
    } catch (Exception ex) {
      System.out.println("qdb closeStatement failed.......");
      ex.printStackTrace();
    }

    try {
      // Load.ALL fetches every listed set at once; only BLAST_DB and BLASTID are read, BLAST_DB
      // being column 0 shown in sel_db.
      qdb.setQuery(new QueryDescriptor(dmfopen.getDatabase1(),
                                       "SELECT BLAST_DB,BLASTID FROM blastinfos.blastcoll;", null, true,
                                       Load.ALL));
      qdb.open();

      sel_db.setDataSet(qdb);

      // A 1000-pixel minimum makes long database names fit; the list scrolls sideways instead.
      sel_db.getColumnModel().getColumn(0).setPreferredWidth(1000);
      sel_db.getColumnModel().getColumn(0).setMinWidth(1000);
      jScrollPane1.getViewport().add(sel_db);
    } catch (Exception exc) {
      System.out.println("qdb set query failed.......");
      exc.printStackTrace();
    }

    try {
      // Loads the MySQL JDBC driver class so DriverManager can open con from database1's
      // connection settings.
      Class.forName("com.mysql.jdbc.Driver");
      con = DriverManager.getConnection(dmfopen.database1.getConnection().getConnectionURL(),
                                        dmfopen.database1.getConnection().getUserName(),
                                        dmfopen.database1.getConnection().getPassword());
      stmt     = con.createStatement();
      resstmt  = stmt.executeQuery("SELECT * FROM blastinfos.blastcoll;");
      // Moves to the first blastcoll row so the dialog opens with some set's parameters shown; on
      // an empty table the reads below throw and the catch prints the "empty" message, leaving
      // every value blank.
      resstmt.absolute(1);

      // Column 1 is BLASTID and is skipped: for col = 1 the loop reads column 2 (BLAST_VERSION)
      // into row 0, and for col = 61 it reads column 62 (RUN_TIME_FORMATED) into row 60, the last
      // row of tm.
      for (int col = 1; col < resstmt.getMetaData().getColumnCount(); col++) {
        tm.setValueAt(resstmt.getObject(col + 1).toString(), col - 1, 1);
      }
    } catch (Exception exc) {
      System.out.println("\ntable blastinfos.blastcoll empty.......");
    }

    // finish creation of table
    table.createDefaultColumnsFromModel();
    // The row-header table takes the panel's background and allows no selection of its own, so it
    // looks like labels next to the values.
    table.setBackground(panel1.getBackground());
    table.setColumnSelectionAllowed(false);
    table.setCellSelectionEnabled(false);
    // The viewport holds the name table as the scroll pane's row header, and the header of that
    // table fills the upper-left corner above the names.
    viewport.setView(table);
    viewport.setPreferredSize(table.getMaximumSize());
    pane.setRowHeader(viewport);
    pane.setCorner(JScrollPane.UPPER_LEFT_CORNER, table.getTableHeader());
    pane.setBorder(null);

    getContentPane().add(panel1,
                         new PaneConstraints("panel1", "panel1",
                  "Root", 1.0f));

    jPanel2.add(jText_query, null);

    jPanel2.add(jText_program, null);

    jPanel2.add(jLabel1, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(jLabel3, null);
    jPanel2.add(jText_program);
    jPanel2.add(jText_query, null);
    jPanel2.add(jText_database);
    jPanel2.add(jText_query);
    jPanel1.add(jPanel3,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), -70, 0));
    jPanel3.add(pane,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 304, 19));
    jPanel1.add(jPanel2,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                       GridBagConstraints.CENTER,
                                       GridBagConstraints.BOTH,
                                       new Insets(0, 0, 0, 0), 337, 121));
    panel1.add(opendb,
               new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 27, 14, 0), 22, 12));
    panel1.add(cancel,
               new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(9, 67, 14, 34), 17, 4));
    panel1.add(jScrollPane1,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.BOTH,
                                      new Insets(25, 18, 0, 0), -240, -153));
    panel1.add(jPanel1,
               new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.BOTH,
                                      new Insets(25, 10, 0, 0), 22, 0));
    panel1.add(jbimport,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(12, 18, 0, 65), 4, 3));
    panel1.add(dropdb,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 18, 14, 131), 6, 3));

    // The starting folder for the file chooser is read from jamblast.ini; an import writes the
    // folder of the chosen file back under the same key.
    String         config = conf.getConfig("jamblast.ini", "Cur_Path");
    System.out.println("Cur_Path:" + config);
    config.replaceAll("\\\\", "\\\\\\\\");

    File           file = new File(config);
    chooser.setCurrentDirectory(file);
    // Builds jt's columns through cm, which keeps only the Values column.
    jt.createDefaultColumnsFromModel();
    jt.setAutoResizeMode(JdbTable.AUTO_RESIZE_OFF);
    // Sharing one selection model keeps a selected row highlighted in both the name and value
    // tables.
    jt.setSelectionModel(table.getSelectionModel());
    // Column 0 of jt is the Values column, the only one cm kept.
    jt.getColumnModel().getColumn(0).setCellRenderer(new LeftRenderer());
    ((DefaultTableCellRenderer) jt.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);

    // Tooltips on column header
    Border         border = UIManager.getBorder(
        "TableHeader.cellBorder");
    // The JLabel used as the header value carries its own tooltip; this renderer draws it in the
    // header of sel_db's only column.
    JComponentTableCellRenderer renderer = new JComponentTableCellRenderer();
    TableColumnModel columnModel = sel_db.getColumnModel();
    JLabel         label = new JLabel("List of blast results");
    label.setToolTipText(
        "List of blast results stored in mysql databases");
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setBorder(border);
    label.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    columnModel.getColumn(0).setHeaderRenderer(renderer);
    columnModel.getColumn(0).setHeaderValue(label);
    // Adds per-cell tooltips to the list of result sets as the mouse moves over it.
    sel_db.addMouseMotionListener(new SetTableCellTooltips(sel_db));
    this.setTitle("Open import blast results");
  }

  /**
   * Runs on every selection change of sel_db, including when the selection is cleared, which the
   * row check below filters out.
   */
  public void valueChanged(ListSelectionEvent e) {
    String         dbName = new String();

    if (sel_db.getSelectedRow() >= 0) {
      try {

        // au moins 1 resultat blast selectionne, on va remplir les differents champs en info
        // sinon valueChanged est appele au debut
        dbName = sel_db.getValueAt(sel_db.getSelectedRow(), 0).toString();

        // BLAST_DB is passed as a parameter, so any name, quotes included, is matched as data.
        PreparedStatement query = con.prepareStatement(
            "SELECT * FROM blastinfos.blastcoll WHERE BLAST_DB = ?");
        query.setString(1, dbName);
        resstmt = query.executeQuery();

        int            col = 1;

        // If several rows share the name, the last one read fills the table; if none matches, the
        // table and text fields keep what they showed before.
        while (resstmt.next()) {
          for (col = 1; col < resstmt.getMetaData().getColumnCount(); col++) {
            // Same mapping as in jbInit: result column c+1 goes into tm row c-1, skipping BLASTID.
            tm.setValueAt(resstmt.getObject(col + 1).toString(), col - 1, 
                          1);
          }

          // The three summary fields show the query file, the subject database title and the BLAST
          // program of the selected set.
          jText_query.setText(resstmt.getObject("ARG_QUERY").toString());
          jText_database.setText(resstmt.getObject("DB_TITLE").toString());
          jText_program.setText(resstmt.getObject("ARG_PROGRAM").toString());
        }
        query.close();

        // repaint table...need ?
        repaint();
      } catch (Exception e2) {
        System.out.println("\n!!! select DB ERROR !!!");
        e2.printStackTrace();
      }
    }
  }

  /**
   * Imports one tab-separated BLAST output file as a new MySQL database named after the file:
   * create and select the database, load table bl, move alignments to table ali, create an empty
   * bl_filter, then record the run parameters from the matching .par file in blastcoll. Only a
   * failure to create or select the database stops the import; failures of later steps are printed
   * and the next step still runs.
   */
  void jbimport_actionPerformed(ActionEvent e) {
    int            compt = 0;
    int            k;
    String         line = "";
    // One slot per line of the .par file; only the first 60 are inserted into blastcoll.
    String[]       value = new String[100];

    // The chooser only offers files with the "bls" extension.
    filter.addExtension("bls");
    filter.setDescription("blast output");
    chooser.setFileFilter(filter);

    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      i_file_noext = chooser.getSelectedFile().getName();

      // Strips only the last extension: "run1.bls" gives "run1", "a.b.bls" gives "a.b", and a name
      // with no dot is kept whole.
      int            indexPoint = i_file_noext.lastIndexOf(".");

      if (indexPoint >= 0) {
        i_file_noext = i_file_noext.substring(0, indexPoint);
      }

      System.out.println("file: " + chooser.getSelectedFile().getName());
      System.out.println("path: " + chooser.getSelectedFile().getParent());
      // Doubling backslashes lets a Windows path survive the SQL string literal of LOAD DATA:
      // C:\data\run1.bls is sent as C:\\data\\run1.bls.
      i_file_complete = chooser.getSelectedFile().getPath();
      i_file_complete =
        i_file_complete.replaceAll("\\\\", "\\\\\\\\");

      // Stays -2 when the name is not listed and no drop runs; it is otherwise only printed.
      int            tmp2 = -2;

      try {
        // Only a result set of the list is replaced: another database of that name stays.
        try (PreparedStatement listed = dmfopen.database1.getJdbcConnection().prepareStatement(
            "SELECT BLAST_DB FROM blastinfos.blastcoll WHERE BLAST_DB = ?")) {
          listed.setString(1, i_file_noext);
          if (listed.executeQuery().next()) {
            // Dropped only when blastcoll lists the name, so an import of "run1" replaces a listed
            // set "run1" but not an unlisted database that happens to share its name.
            tmp2 = dmfopen.database1.executeStatement("DROP DATABASE IF EXISTS " + quotedName(i_file_noext));
          }
        }
        System.out.println("DROPED DB=" + tmp2);
      } catch (Exception ex) {
        System.out.println("dropped db failed=" + tmp2);
      }

      try {
        // Fails when a database of that name exists without being listed; the import then stops
        // with an error dialog before any table is created.
        tmp2 = dmfopen.database1.executeStatement("CREATE DATABASE " + quotedName(i_file_noext));
      } catch (com.borland.dx.dataset.DataSetException ex) {
        tmp2 = -1;
        importFailed(ex);
        return;
      }

      System.out.println("created db=" + tmp2);

      try {
        // Switches database1's current database, so the unqualified bl, ali and bl_filter below
        // are created in the new database.
        tmp2 = dmfopen.database1.executeStatement("use " + quotedName(i_file_noext));
        System.out.println("using db=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("use db failed=" + -2);
        importFailed(ex);
        return;
      }

      try {
        // Table bl holds one row per HSP keyed by TOTAL_HIT, with the alignment text in ALI until
        // it is moved to ali.
        tmp2 =
          dmfopen.database1.executeStatement("CREATE TABLE bl (TOTAL_HIT int, PRIMARY KEY (TOTAL_HIT), QUERY int, HIT int, HSP int, Q_TITLE text, GI tinytext, S_TITLE text, L_Q int, L_S int, SIZE_ALI int, POURC_Q double, POURC_S double, Q_START int, Q_END int, S_START int, S_END int, SCORE int, BIT_SCORE double, E_VALUE double, IDENTITY int, POUR_IDENT double, POSITIVE int, POUR_POSITIVE double, GAPS int, POUR_GAPS double, QGAPS int, SGAPS int,QFRAME int,SFRAME int,ITERATION int,COMMENTS text, ALI MEDIUMTEXT) ENGINE = MYISAM;");
        System.out.println("created table_bl=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("create table bl failed=" + -2);
      }

      // Loads the file with tabs between fields, double quotes around fields, newline-ended lines
      // and the first line skipped as a header; a single quote in the path is escaped, so
      // "it's.bls" is sent as it\'s.bls.
      try {

        // LOAD DATA LOCAL INFILE 
        tmp2 =
          dmfopen.database1.executeStatement("load data local infile '" +
                                             i_file_complete.replace("'", "\\'") +
                                             "' into table bl fields terminated by '\\t' enclosed by '\"' lines terminated by '\\n' IGNORE 1 LINES");
        System.out.println("loaded data in table_bl=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("loaded data in table_bl failed=" + -2);
      }

      try {
        // Copies each hit's alignment into its own table keyed by TOTAL_HIT before ALI is dropped
        // from bl; if this step fails, the drop below still runs.
        tmp2 =
          dmfopen.database1.executeStatement("CREATE TABLE ali (TOTAL_HIT int, PRIMARY KEY (TOTAL_HIT), ALI MEDIUMTEXT) ENGINE = MYISAM;");
        System.out.println("created table ali=" + tmp2);
        tmp2 =
          dmfopen.database1.executeStatement("INSERT INTO ali SELECT TOTAL_HIT,ALI FROM bl");
        System.out.println("loaded data in table ali=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("creat table ali failed=" + -2);
      }

      // DEL ALI fields in bl
      try {
        // Leaves bl with the same columns as bl_filter.
        tmp2 =
          dmfopen.database1.executeStatement("ALTER TABLE bl DROP COLUMN ALI");
        System.out.println("ALI droped in table bl=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("drop ali failed=" + -2);
      }

      try {
        // Created empty with bl's columns minus ALI; this method puts no rows in it.
        tmp2 =
          dmfopen.database1.executeStatement("CREATE TABLE bl_filter (TOTAL_HIT int, PRIMARY KEY (TOTAL_HIT), QUERY int, HIT int, HSP int, Q_TITLE text, GI tinytext, S_TITLE text, L_Q int, L_S int, SIZE_ALI int, POURC_Q double, POURC_S double, Q_START int, Q_END int, S_START int, S_END int, SCORE int, BIT_SCORE double, E_VALUE double, IDENTITY int, POUR_IDENT double, POSITIVE int, POUR_POSITIVE double, GAPS int, POUR_GAPS double, QGAPS int, SGAPS int, QFRAME int, SFRAME int, ITERATION int,COMMENTS text) ENGINE = MYISAM;");
        System.out.println("created table bl_filter=" + tmp2);
      } catch (com.borland.dx.dataset.DataSetException ex) {
        System.out.println("create table bl_filter failed=" + -2);
      }

      // Defaults for lines the .par file lacks: "0" for numeric columns such as value[8],
      // DB_TOTAL_NUM, and "NA" set next for text columns such as value[11], ARG_PROGRAM.
      for (k = 0; k < 60; k++) {
        value[k] = "0";
      }

      // value[k] is bound to insert parameter k+2, so value[0] lands in BLAST_VERSION and
      // value[59] in RUN_TIME_FORMATED.
      value[0]  = "NA";            //blast version
      value[1]  = "NA";            // local time
      value[2]  = "NA";
      value[3]  = "NA";
      value[4]  = "NA";
      value[5]  = "NA";            // dbs title
      value[6]  = "NA";            // dbs date
      value[11] = "NA";
      value[12] = "NA";
      value[13] = "NA";
      value[16] = "NA";
      value[17] = "NA";
      value[21] = "NA";
      value[27] = "NA";
      value[31] = "NA";
      value[32] = "NA";
      value[33] = "NA";
      value[40] = "NA";
      value[41] = "NA";
      value[42] = "NA";
      value[45] = "NA";
      value[46] = "NA";
      value[47] = "NA";
      value[52] = "NA";
      value[53] = "NA";
      value[59] = "NA";

      // The parameter file is the selected file's path with ".par" appended, e.g. run1.bls.par; if
      // it cannot be opened, the defaults above are inserted.
      try (FileReader fr = new FileReader(i_file_complete + ".par")) {

        System.out.println("FileReader");

        BufferedReader br = new BufferedReader(fr);

        System.out.println("BufferedReader");
        compt = 0;

        String         buff = br.readLine();

        // In this loop, we split the blast par lines and save the values
        while (buff != null) {
          line = buff;
          // Line k gives value[k], its fifth tab-separated field; a line with fewer than five
          // fields, or more than 100 lines, throws and ends the reading, keeping the values read
          // so far.
          value[compt] = line.split("\t")[4];
          buff = br.readLine();
          compt++;
        }

        br.close();
      } catch (Exception exc) {
        System.out.println("!!! WARNING I could not read blast par file : " +
                           i_file_complete);
      }

      try {
        // The name and the parameter file's values go in as parameters, so they are stored as read.
        unlist(i_file_noext);

        // 61 columns and 61 markers: "?" plus 60 times ",?", the first for BLAST_DB and the rest
        // for value[0] to value[59].
        String         rqt = "INSERT INTO blastinfos.blastcoll ( BLAST_DB, BLAST_VERSION, LOCAL_TIME, LOCAL_PATH, QUERY_IS_DNA, DB_IS_DNA, DB_TITLE, DB_DATE, DB_FORMATDB_VER, DB_TOTAL_NUM, DB_TOTAL_LEN, DB_MAX_LEN, ARG_PROGRAM, ARG_DB, ARG_QUERY, ARG_EVALUE, ARG_FORMAT, ARG_OUT, ARG_FILTER, ARG_GAPOPEN, ARG_GAPEXT, ARG_XDROP, ARG_SHOWGIS, ARG_MISMATCH, ARG_MATCH, ARG_DESCRIPTIONS, ARG_ALIGNMENTS, ARG_THRESHOLD, ARG_GAPPED, ARG_QGENETIC_CODE, ARG_DBGENCODE, ARG_THREADS, ARG_ASNOUT, ARG_BELIEVEQUERY, ARG_MATRIX, ARG_WORDSIZE, ARG_DBSIZE, ARG_BESTHITS, ARG_MULTIPLEHITS, ARG_SEARCHSP, ARG_STRAND, ARG_HTML, ARG_GILIST, ARG_LCASE, ARG_XDROP_UNGAPPED, ARG_XDROP_FINAL, ARG_PSITCHKPNT, ARG_USEMEGABLAST, ARG_QUERYLOC, ARG_WINDOW, ARG_FRAMESHIFT, ARG_INTRON, ARG_NUMQUERIES, ARG_COMP_BASED_STATS, ARG_SMITH_WATERMAN, ARG_SPLITDB, RUN_TIME, QUERY_NUM, TOTAL_Q_RES, TOTAL_HITS, RUN_TIME_FORMATED) VALUES (?" + ",?".repeat(60) + ");";
        PreparedStatement insert = dmfopen.database1.getJdbcConnection().prepareStatement(rqt);
        // Removing the old row first keeps one blastcoll row per name through this path, even
        // after a re-import.
        insert.setString(1, i_file_noext);
        for (k = 0; k < 60; k++) {
          insert.setString(k + 2, value[k]); // value[k] is line k of the parameter file
        }
        // If the insert fails, the path in jamblast.ini is not updated, because the setConfig call
        // sits in the same try.
        tmp2 = insert.executeUpdate();
        insert.close();
        System.out.println("insert=" + tmp2);

        // We save the directory of the blastoutput file
        conf.setConfig("jamblast.ini", "Cur_Path",
                       chooser.getSelectedFile().getParent());
      } catch (Exception ex) {
        System.out.println("insert failed=" + -2);
        ex.printStackTrace();
      }

      // RE-open JdbTable////////
      qdb.refresh();
      // The list data set is refreshed first, so the new set shows up in sel_db.
      sel_db.getRowHeader().repaint();
      sel_db.getRowHeader().updateUI();
      sel_db.getRowHeader().validate();
    }
  }

  /**
   * Opens the selected result set: switches database1 to it with "use", closes the dialog when
   * that works, and records the name in gvopen.selecteddb.
   */
  void opendb_actionPerformed(ActionEvent e) {
    int            tmp = 0;
    String         dbName = new String();

    // Without a selected row a warning is shown and nothing changes.
    if (sel_db.getSelectedRow() < 0) {
      JOptionPane.showMessageDialog(controllingFrame,
                                    "<html>Please select a BLAST results set first...<br></html>",
                                    "No db selected", JOptionPane.WARNING_MESSAGE);

      return;
    }

    dbName = sel_db.getValueAt(sel_db.getSelectedRow(), 0).toString();

    try {
      // The name is backquoted, so a name with spaces or dots still names one database.
      tmp = dmfopen.database1.executeStatement("use " + quotedName(dbName));
      System.out.println("using db=" + dbName + "tmp=" + tmp);
    } catch (com.borland.dx.dataset.DataSetException ex) {
      tmp = -2;
      System.out.println("use db failed=" + tmp);
    }

    // A failed "use" keeps the dialog open so another set can be chosen; the name below is still
    // recorded.
    if (tmp != -2) this.dispose();

    // stocke la db selectionne
    gvopen.selecteddb = dbName;
  }

  /**
   * A null selecteddb tells the caller that no set was chosen.
   */
  void cancel_actionPerformed(ActionEvent e) {
    gvopen.selecteddb = null;

    this.dispose();
  }

  /**
   * Deletes the selected set's database and its blastcoll row, then reloads the list.
   */
  void dropdb_actionPerformed(ActionEvent e) {
    int            tmp = 0;
    String         dbName = new String();

    // Needs a selected cell; a row with no selected column does nothing.
    if (sel_db.getSelectedRow() < 0 || sel_db.getSelectedColumn() < 0) {
      return;
    }

    dbName = sel_db.getValueAt(sel_db.getSelectedRow(), 0).toString();

    try {
      // IF EXISTS lets a listed set whose database is already gone still be unlisted; if the drop
      // throws, unlist is skipped because it sits in the same try.
      tmp = dmfopen.database1.executeStatement("drop database if exists " + quotedName(dbName));
      System.out.println("dropped db=" + dbName + "tmp=" + tmp);

      //table blastcoll  + delete row
      unlist(dbName);

      // Re-print table..need?
      this.repaint();
    } catch (Exception ex) {
      System.out.println("drop db failed=" + -2);
    }

    // Reloads the list even after a failed drop.
    qdb.refresh();
  }

  /**
   * Intentionally empty: closing is handled by DISPOSE_ON_CLOSE and leaves gvopen.selecteddb as it
   * was.
   */
  void this_windowClosing(WindowEvent e) {}

  /**
   * Creates the blastinfos database and its blastcoll table when missing and selects blastinfos on
   * database1; each step catches its own failure, so a later step runs even if an earlier one
   * failed.
   */
  void create_blastinfos() {
    int            tmp = 0;

    try {
      // IF NOT EXISTS makes this a no-op on every dialog after the first.
      tmp = dmfopen.database1.executeStatement("CREATE DATABASE IF NOT EXISTS blastinfos;");
      System.out.println("CREATE DATABASE IF NOT EXISTS blastinfos tmp=" +
                         tmp);
    } catch (com.borland.dx.dataset.DataSetException ex) {
      System.out.println("Cretae blastinfos failed=" + -2);
    }

    try {
      tmp = dmfopen.database1.executeStatement("use blastinfos;");
      System.out.println("use blastinfos tmp=" + tmp);
    } catch (com.borland.dx.dataset.DataSetException ex) {
      System.out.println("use blastinfos failed=" + -2);
    }

    try {
      // Column order after BLASTID must match tm's row order, which the fill loops rely on;
      // BLASTID is filled by auto_increment on each insert.
      tmp = dmfopen.database1.executeStatement("CREATE TABLE IF NOT EXISTS blastcoll (BLASTID int NOT NULL auto_increment, PRIMARY KEY (BLASTID),BLAST_VERSION text, BLAST_DB text, LOCAL_TIME text, LOCAL_PATH text, QUERY_IS_DNA text, DB_IS_DNA text, DB_TITLE text, DB_DATE text, DB_FORMATDB_VER text, DB_TOTAL_NUM int, DB_TOTAL_LEN BIGINT, DB_MAX_LEN int, ARG_PROGRAM text, ARG_DB text, ARG_QUERY text, ARG_EVALUE double, ARG_FORMAT int, ARG_OUT text, ARG_FILTER text, ARG_GAPOPEN int, ARG_GAPEXT int, ARG_XDROP int, ARG_SHOWGIS text, ARG_MISMATCH int, ARG_MATCH int, ARG_DESCRIPTIONS int, ARG_ALIGNMENTS int, ARG_THRESHOLD float, ARG_GAPPED text, ARG_QGENETIC_CODE int, ARG_DBGENCODE int, ARG_THREADS int, ARG_ASNOUT text, ARG_BELIEVEQUERY text, ARG_MATRIX text, ARG_WORDSIZE int, ARG_DBSIZE float, ARG_BESTHITS int, ARG_MULTIPLEHITS int, ARG_SEARCHSP float, ARG_STRAND int, ARG_HTML text, ARG_GILIST text, ARG_LCASE text, ARG_XDROP_UNGAPPED float, ARG_XDROP_FINAL int, ARG_PSITCHKPNT text, ARG_USEMEGABLAST text, ARG_QUERYLOC text, ARG_WINDOW int, ARG_FRAMESHIFT int, ARG_INTRON int, ARG_NUMQUERIES int, ARG_COMP_BASED_STATS text, ARG_SMITH_WATERMAN text, ARG_SPLITDB text, RUN_TIME float,QUERY_NUM int,TOTAL_Q_RES int, TOTAL_HITS int, RUN_TIME_FORMATED text) ENGINE = MYISAM;");
      System.out.println("created blastcoll=" + tmp);
    } catch (com.borland.dx.dataset.DataSetException ex) {
      System.out.println("create table blastcoll failed=" + -2);
    }
  }

  /** Takes the result set of that name out of the list. */
  void unlist(String dbName) throws SQLException {
    // Every row with that BLAST_DB is deleted; SQL errors go to the caller, which catches them in
    // both uses.
    try (PreparedStatement delete = dmfopen.database1.getJdbcConnection().prepareStatement(
        "DELETE FROM blastinfos.blastcoll WHERE BLAST_DB = ?")) {
      delete.setString(1, dbName);
      delete.executeUpdate();
    }
  }

  /** The name as a quoted MySQL identifier, so any file name names one database. */
  static String quotedName(String dbName) {
    // Backquotes the name and doubles any backquote inside it: run1 becomes `run1`, and a`b
    // becomes `a``b`.
    return "`" + dbName.replace("`", "``") + "`";
  }

  /** Tells that the result set's database could not be created or used: nothing is imported. */
  void importFailed(Exception ex) {
    // The message names the database from i_file_noext and adds the driver's error text.
    JOptionPane.showMessageDialog(controllingFrame,
                                  "<html>ERROR...<br>I could not create or open the database:<br>" + i_file_noext +
                                  "<br>" + ex.getMessage() + "</html>",
                                  "ERROR Import", JOptionPane.ERROR_MESSAGE);
  }
}
