/*
 * Builds the main window for browsing BLAST results stored in a MySQL database. The window has a
 * toolbar and menus, a vertical split with filtered results above and other HITs/HSPs below, and a
 * status line. The constructor runs jbInit, which checks the ini file, lays out the components and
 * connects each menu item, button, mouse and key adapter to a handler method on this frame. Most
 * Edit, Filter & Sort and export controls start disabled. openimport, reached from the File menu
 * or the open button, binds query q1 to the upper table and q2 to the lower one, builds their
 * columns once, enables those controls and recreates the filter and sort dialogs. Copy,
 * select-all, export and header-click handlers then act on the tables, with istable_filter
 * recording which table was clicked last.
 */
package calvidex;

import com.borland.dbswing.DBDisposeMonitor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps every widget and dialog as a field so the listener adapters, each built with this frame,
 * can call back into the handler methods and reach the shared tables.
 */
public class jamblast5framemain extends JFrame {
        /**
         * Used as the window title, and as the prefix of the longer title that names the open
         * database once openimport succeeds.
         */
        String jamblast_version = "JAMBLAST V1.10";
        /**
         * True when the upper, filtered table was clicked last and false after a click on the
         * lower table. It starts true, so an export before any click uses the upper table. Only
         * the Export and Export selected Alignment menu handlers read it.
         */
        boolean istable_filter = true;

        /**
         * MIN and MAX are the range given to myIndicatorCellRenderer, which draws the
         * percentage-style columns such as POURC_Q and POUR_IDENT.
         */
        private static final int MAX = 100;
        private static final int MIN = 0;

        /**
         * Shared data module fetched in jbInit; its database1, q1 and q2 are what openimport
         * queries and binds to the two tables.
         */
        DataModule1
                             dmfmain = null;

        private static JHelp jh = null;
        HelpSet hs = null;
        JDialog selectionDialog = null;
        private static JFrame frame;
        /**
         * False until the first successful openimport has built both tables' columns and attached
         * header and button listeners. Comparing it with == false relies on auto-unboxing of this
         * Boolean.
         */
        Boolean jtable_first = new Boolean(false);

        JPanel contentPane;
        globvar gvfmain = new globvar();
        Configuration conf = new Configuration();
        JMenuBar jMenuBar1 = new JMenuBar();
        JMenu jMenuFile = new JMenu();
        JMenuItem open_db = new JMenuItem();

        JMenuItem jMenuFileExit = new JMenuItem();
        JMenu jMenuHelp = new JMenu();
        JMenuItem help = new JMenuItem();

        JMenuItem jMenuHelpAbout = new JMenuItem();
        JMenuItem jMenuItem1 = new JMenuItem();
        JMenuItem jMenuItem2 = new JMenuItem();
        JMenu jconfig = new JMenu();

        JMenuItem mysql = new JMenuItem();
        JMenu jfilter = new JMenu();
        JMenuItem mainfilter = new JMenuItem();
        JMenu jEdit = new JMenu();
        JToolBar jToolBar = new JToolBar();
        JButton jButton1 = new JButton();
        JButton jButton2 = new JButton();
        JButton jButton3 = new JButton();

       ImageIcon image1;
       ImageIcon image2;
       ImageIcon image3;

        JLabel statusBar = new JLabel();
        JSplitPane jSplitPane1 = new JSplitPane();

    /**
     * Empty placeholder models the two JdbTables are created with; openimport replaces them by
     * calling setDataSet with the q1 and q2 data sets.
     */
    DefaultTableModel dm_bl_filter = new DefaultTableModel();
    DefaultTableModel dm_bl = new DefaultTableModel();
    JdbTable table_bl_filter = new JdbTable(dm_bl_filter);
    JdbTable table_bl = new JdbTable(dm_bl);

        TableCellRenderer defaultRenderer;  //stands for any type of renderer

        TableScrollPane tableScrollPane_bl_filter = new TableScrollPane();
        TableScrollPane tableScrollPane_bl = new TableScrollPane();

        String i_file_noext = new String();
        String i_file_path = new String();
        String i_file_complete = new String();
    DBDisposeMonitor dBDisposeMonitor1 = new DBDisposeMonitor();
    JFileChooser chooser = new JFileChooser();
    myFileFilter filter = new myFileFilter();

       Border border1;
       TitledBorder titledBorder1;
       Border border2;
       TitledBorder titledBorder2;
       Border border3;
       TitledBorder titledBorder3;
       Border border4;
       TitledBorder titledBorder4;
    Popup_bl_filter mypop_bl_filter;
    popup_bl mypop_bl;
    /**
     * One renderer instance shared by both tables for every percentage column. Its colour limits
     * are set near the end of jbInit.
     */
    IndicatorCellRenderer myIndicatorCellRenderer = new IndicatorCellRenderer(MIN,MAX);
    frameopen dlgopen;

    /**
     * Created once with this frame as owner and reused on every Help > About; the centring code
     * recomputes its position each time.
     */
    jamblast5framemain_AboutBox dlg = new jamblast5framemain_AboutBox(this, "", true);
    /**
     * Null until the first openimport. Each later openimport may dispose the previous dialog and
     * always replaces it, so the handlers that show it must not run before a database is opened.
     */
    mainfilter newfilter;
    sort mysort;
    JButton jButton5 = new JButton();
    Mysqlconf mysqlconfig;
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    JMenuItem jMenuItem5 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();
    JMenuItem jMenuItem10 = new JMenuItem();
        private JFrame controllingFrame;
        JMenuItem jMenuItem6 = new JMenuItem();
        JButton jButton4 = new JButton();
        JButton jButton6 = new JButton();
        JMenuItem jMenuItem7 = new JMenuItem();

        JButton jButton7 = new JButton();
        JButton jButton8 = new JButton();
        /**
         * Header arrow icons used by ColumnListener, which compares a label's icon against this
         * exact instance to decide the next state.
         */
        ImageIcon icon_sort_az = new ImageIcon(jamblast5framemain.class.getResource("1downarrow.png"));
        ImageIcon icon_sort_za = new ImageIcon(jamblast5framemain.class.getResource("1uparrow.png"));

        BufferedImage fimage=null;
        /**
         * The look-and-feel border for header cells, given to every header JLabel in setcolumns so
         * the custom labels keep the standard header frame.
         */
        Border headerBorder_bl_filter = UIManager.getBorder(
                "TableHeader.cellBorder");
        Border headerBorder_bl = UIManager.getBorder(
                "TableHeader.cellBorder");

        /**
         * One renderer per table, set as header renderer on all 31 columns; it draws the JLabel
         * header values that setcolumns creates.
         */
        TableCellRenderer renderer_bl_filter = new JComponentTableCellRenderer();
        TableCellRenderer renderer_bl = new JComponentTableCellRenderer();

        /**
         * Captured in openimport right after setDataSet, then filled with 31 columns by setcolumns
         * on the first open only.
         */
        TableColumnModel table_bl_filter_columnModel;
        TableColumnModel table_bl_columnModel;
        JFrame helpframe;
        /**
         * Replaced with a new JHelp on every starthelp call; if the help set cannot be loaded, an
         * empty JHelp is used instead.
         */
        JHelp helpViewer=null;
    BorderLayout borderLayout1 = new BorderLayout();

  //Construct the frame
  public jamblast5framemain() {
        // Enables window events on this frame so processWindowEvent sees WINDOW_CLOSING and can
        // end the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
                // Any exception from jbInit is printed and the constructor still returns. The
                // frame then keeps whatever setup finished before the failure.
                jbInit();
        } catch (Exception e) {
          e.printStackTrace();
        }
  }




  //Component initialization
  private void jbInit() throws  Exception  {
        // Result of the ini check. Only the value 1 starts the first-time MySQL setup; any other
        // value skips the dialog.
        int i=0;
        try{
                i = conf.checkfile("jamblast.ini");
                // Built before the check so the same dialog instance serves both the first-time
                // setup and the later Config > Mysql menu item.
                mysqlconfig = new Mysqlconf(this,"Mysqlconf",true);
                if (i == 1){
                    JOptionPane.showMessageDialog(controllingFrame,
                                 "<html>For the first time you will now configure your MySQL connection.<br>" +
                                  "You should have:<br> - access to a running MySQL server<br> - " +
                                  "and a valid account (granted to Create/Drop MySQL databases)</html>", "First time configuration",
                                  JOptionPane.WARNING_MESSAGE);
                  // The frame has not been sized or placed yet (setSize comes later in this method),
                  // so the dialog is centred on the screen.
                  Dimension dlgsize = mysqlconfig.getPreferredSize();
                  Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
                  Point loc = getLocation();
                  mysqlconfig.setLocation((screensize.width - dlgsize.width) / 2 + loc.x, (screensize.height - dlgsize.height) / 2 + loc.y);
                  mysqlconfig.setSize(dlgsize);
                  mysqlconfig.setVisible(true);
                  System.out.println("no init");
                }
        }
        catch(Exception er){
              // A failure while reading or writing the ini file is reported in a dialog. After
              // that, jbInit carries on building the rest of the window.
              System.out.println("!!!! ERROR could not read/write configs in jamblast.ini");
              JOptionPane.showMessageDialog(controllingFrame,
                              "<html>!!!! ERROR...<br>" +
                              "I could not create the jamblast.ini file in your Home  directory.<br>" +
                              "Pease, fix (Read/Write access) it and restart the jamblast application...</html>", "First time failed",
                              JOptionPane.ERROR_MESSAGE);
                      er.printStackTrace();
        }


        dmfmain = DataModule1.getDataModule();
        // The open dialog is created once and made modal; each openimport call recentres and
        // reshows this same instance.
        dlgopen = new frameopen(this, "", true);

        try {
              // On IOException fimage stays null. The same image is later passed to the filter,
              // sort and help windows as their icon.
              fimage = ImageIO.read(getClass().getResource ("dna16.png"));
        }
        catch (IOException k) {
              k.printStackTrace();
        }
        setIconImage (fimage);
        // Both popup helpers receive both tables and this frame. Their menus are built by
        // createPopupMenu near the end of jbInit, after the tables are configured.
        mypop_bl_filter = new Popup_bl_filter(this.table_bl_filter, this.table_bl, this);
        mypop_bl = new popup_bl(this.table_bl_filter, this.table_bl, this);

    image1 = new ImageIcon(jamblast5framemain.class.getResource("openFile.png"));
    image2 = new ImageIcon(jamblast5framemain.class.getResource("closeFile.png"));
    image3 = new ImageIcon(jamblast5framemain.class.getResource("help.png"));
    contentPane = (JPanel) getContentPane();

   border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder1 = new TitledBorder(border1,"Filtered Blast results");
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder2 = new TitledBorder(border2,"Others  HITs/HSPs");
    border3 = new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(178, 178, 178));
    titledBorder3 = new TitledBorder(border3,"Query");
    border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder4 = new TitledBorder(border4,"query");
    this.setFont(new Font("Allegro BT", Font.ITALIC, 12));

    // Initial size of the frame, which every dialog here is centred on. For example, a 400x300
    // dialog over a 667x408 frame at (100,50) lands at ((667-400)/2+100, (408-300)/2+50) =
    // (233,104), because integer division drops the half pixel.
    setSize(new Dimension(667, 408));

    setTitle(jamblast_version);
    // The close that ends the program is done by processWindowEvent, not by this adapter.
    this.addWindowListener(new jbdb1framemain_this_windowAdapter(this));

        setLocale(Locale.US);
    statusBar.setBorder(BorderFactory.createEtchedBorder());
    // A single space instead of empty text keeps the status label from collapsing to zero height
    // in the SOUTH area.
    statusBar.setText(" ");
    jMenuFile.setText("File");
    open_db.setText("Open/Import BLAST results");
    open_db.addActionListener(new jbdb1framemain_open_db_actionAdapter(this));
    jMenuFileExit.setText("Exit");
        jMenuFileExit.addActionListener(new
        jbdb1framemain_jMenuFileExit_ActionAdapter(this));
    jMenuHelp.setText("Help");
    jMenuHelpAbout.setText("About");
        jMenuHelpAbout.addActionListener(new
        jbdb1framemain_jMenuHelpAbout_ActionAdapter(this));
    jMenuItem1.setText("1");
    jMenuItem2.setText("2");

        // Edit and Filter & Sort start disabled. openimport enables them through getMenu(1) and
        // getMenu(2), which depends on the order the menus are added to the bar below: File, Edit,
        // Filter & Sort, Config, Help.
        jEdit.setEnabled(false);
    jEdit.setText("Edit");
        jfilter.setEnabled(false);
    jfilter.setText("Filter & Sort");
    jconfig.setText("Config");
    mainfilter.setText("Main Filter");
    mainfilter.addActionListener(new jbdb1framemain_mainfilter_actionAdapter(this));
    mysql.setText("Mysql");
    mysql.addActionListener(new jbdb1framemain_mysql_actionAdapter(this));
        help.setText("Help");
        help.addActionListener(new
        jamblast5framemain_help_actionAdapter(this));

        // Turning off automatic column creation keeps JTable from rebuilding the column model from
        // the data set. Without it, the labelled columns built by setcolumns would be replaced on
        // setDataSet.
        table_bl_filter.setAutoCreateColumnsFromModel(false);
        table_bl_filter.setCellSelectionEnabled(false);
        table_bl_filter.setRowHeight(18);
        // A click here sets istable_filter to true, and the key adapter forwards presses to
        // table_bl_filter_keyPressed.
        table_bl_filter.addMouseListener(new
             jamblast5framemain_table_bl_filter_mouseAdapter(this));
        table_bl_filter.setColumnSortEnabled(false);

        table_bl_filter.addKeyListener(new jamblast5framemain_table_bl_filter_keyAdapter(this));

       table_bl_filter.setDefaultLocale(Locale.US);

       table_bl.setAutoCreateColumnsFromModel(false);
       table_bl.setCellSelectionEnabled(false);

       table_bl.setRowHeight(18);

       table_bl.setColumnSortEnabled(false);
       table_bl.setPopupMenuEnabled(false);
       // Several separate row ranges may be selected; the copy handlers still copy every row from
       // the lowest to the highest selected index.
       table_bl.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       table_bl.addMouseListener(new jamblast5framemain_table_bl_mouseAdapter(this));
       table_bl.addKeyListener(new jamblast5framemain_table_bl_keyAdapter(this));
       table_bl.setEditable(true);

       table_bl.setDefaultLocale(Locale.US);
       jMenuItem3.setText("Select All");
       jMenuItem3.addActionListener(new
             jamblast5framemain_jMenuItem3_actionAdapter(this));
             jMenuItem4.setText("Copy with header");
       jMenuItem4.addActionListener(new
             jamblast5framemain_jMenuItem4_actionAdapter(this));
       // Export, Export selected Alignment and Import Queries Fasta file start disabled.
       // openimport enables them once both tables have data sets.
       jMenuItem5.setEnabled(false);
    jMenuItem5.setText("Export");
    jMenuItem5.addActionListener(new jamblast5framemain_jMenuItem5_actionAdapter(this));
    jMenuItem9.setEnabled(false);
    jMenuItem9.setText("Export selected Alignment");
    jMenuItem9.addActionListener(new
                               jamblast5framemain_jMenuItem9_actionAdapter(this));
    jMenuItem10.setEnabled(false);
    jMenuItem10.setText("Import Queries Fasta file");
    jMenuItem10.addActionListener(new
                               jamblast5framemain_jMenuItem10_actionAdapter(this));
    jMenuItem6.setText("Copy");
    jMenuItem6.addActionListener(new
                                 jamblast5framemain_jMenuItem6_actionAdapter(this));
    jButton2.setIcon(new ImageIcon(jamblast5framemain.class.getResource("contents2.png")));
    jButton2.addActionListener(new
      jamblast5framemain_jButton2_actionAdapter(this));
    jButton4.setToolTipText("Copy");
    jButton4.setIcon(new ImageIcon(jamblast5framemain.class.getResource("editcopy.png")));
    jButton4.addActionListener(new
      jamblast5framemain_jButton4_actionAdapter(this));
    jButton1.addActionListener(new jamblast5framemain_jButton1_actionAdapter(this));
    jButton3.addActionListener(new jamblast5framemain_jButton3_actionAdapter(this));
    jButton6.setToolTipText("Export as csv");
    jButton6.setIcon(new ImageIcon(jamblast5framemain.class.getResource("fileexport.png")));
    jButton6.addActionListener(new
                             jamblast5framemain_jButton6_actionAdapter(this));
    jMenuItem7.setText("Sort");
    jMenuItem7.addActionListener(new
                               jamblast5framemain_jMenuItem7_actionAdapter(this));
    jButton7.setToolTipText("Sort filter table");
    jButton7.setIcon(new ImageIcon(jamblast5framemain.class.getResource("stock_sort-ascending.png")));
    jButton7.addActionListener(new
                               jamblast5framemain_jButton7_actionAdapter(this));
    jButton8.setToolTipText("Filter ");
    jButton8.setIcon(new ImageIcon(jamblast5framemain.class.getResource("stock_advanced-filter.png")));
    jButton8.addActionListener(new
                               jamblast5framemain_jButton8_actionAdapter(this));
    jMenuBar1.setAlignmentY((float) 0.5);
    jMenuBar1.setBorder(null);
    jMenuBar1.setMargin(new Insets(0, 0, 0, 0));
               jMenuFile.add(open_db);
    jMenuFile.add(jMenuItem10);
    jMenuFile.add(jMenuItem5);
    jMenuFile.add(jMenuItem9);
    jMenuFile.add(jMenuFileExit);
    jfilter.add(mainfilter);
    jfilter.add(jMenuItem7);
    jconfig.add(mysql);
    jMenuHelp.add(help);
    jMenuHelp.add(jMenuHelpAbout);
    jMenuBar1.add(jMenuFile);
    jMenuBar1.add(jEdit);
    jMenuBar1.add(jfilter);
    jMenuBar1.add(jconfig);
    jMenuBar1.add(jMenuHelp);
    this.setJMenuBar(jMenuBar1);
    jButton1.setIcon(new ImageIcon(jamblast5framemain.class.getResource("fileopen.png")));
    jButton1.setToolTipText("Open/Import databse");
    jButton2.setToolTipText("Select All");
    jButton3.setIcon(image3);
    jButton3.setToolTipText("Help");
    contentPane.setLayout(borderLayout1);
    // In a vertical split, JSplitPane treats the left component as the top and the right component
    // as the bottom.
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane1.setBorder(BorderFactory.createLineBorder(Color.black));
    jSplitPane1.setDebugGraphicsOptions(0);
    jSplitPane1.setDoubleBuffered(true);
    jSplitPane1.setOpaque(true);
    // The top and bottom are set, then cleared through setLeftComponent(null) and
    // setRightComponent(null), then re-added with LEFT and RIGHT constraints. The result is the
    // filtered table on top and other hits below, with the divider 200 pixels down.
    jSplitPane1.setTopComponent(tableScrollPane_bl_filter);
    jSplitPane1.setBottomComponent(tableScrollPane_bl);
    jSplitPane1.setDividerSize(5);
    jSplitPane1.setDividerLocation(200);
    jSplitPane1.setLastDividerLocation(10);
    jSplitPane1.setLeftComponent(null);
    jSplitPane1.setRightComponent(null);
    tableScrollPane_bl_filter.setHorizontalScrollBarPolicy(
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    tableScrollPane_bl_filter.setAutoscrolls(true);
    tableScrollPane_bl_filter.setBorder(titledBorder1);
    tableScrollPane_bl_filter.setDebugGraphicsOptions(0);
    tableScrollPane_bl.setHorizontalScrollBarPolicy(
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    tableScrollPane_bl.setBorder(titledBorder2);
    tableScrollPane_bl.setDebugGraphicsOptions(0);
    dBDisposeMonitor1.setDataAwareComponentContainer(this);
    // Toolbar order: open, export csv, select all, copy, filter, sort, help.
    jToolBar.add(jButton1);
    jToolBar.add(jButton6);
    jToolBar.add(jButton2);
    jToolBar.add(jButton4);
    jToolBar.add(jButton8);
    jToolBar.add(jButton7);
    jToolBar.add(jButton3);
    jSplitPane1.add(tableScrollPane_bl, JSplitPane.RIGHT);
    jSplitPane1.add(tableScrollPane_bl_filter, JSplitPane.LEFT);
    jEdit.add(jMenuItem3);
    jEdit.add(jMenuItem6);
    jEdit.add(jMenuItem4);
    contentPane.add(jToolBar, BorderLayout.NORTH);
    contentPane.add(jSplitPane1, BorderLayout.CENTER);
    contentPane.add(statusBar, BorderLayout.SOUTH);
    // The popup menus are built only after both tables and scroll panes are set up, because each
    // popup was constructed with references to both tables.
    this.mypop_bl_filter.createPopupMenu();

    this.mypop_bl.createPopupMenu();
    myIndicatorCellRenderer.setStringPainted(true);
    myIndicatorCellRenderer.setBackground(this.table_bl_filter.getBackground());
    // Maps an Integer threshold to a Color for the indicator renderer, with keys 0, 50 and 65
    // paired with yellow, orange and red.
    Hashtable table = new Hashtable();

    table.put(new Integer(0), Color.yellow);
    table.put(new Integer(50), Color.orange);
    table.put(new Integer(65), Color.red);
    myIndicatorCellRenderer.setLimits(table);
    tableScrollPane_bl_filter.getViewport().putClientProperty(
        "EnableWindowBlit", Boolean.TRUE);
    tableScrollPane_bl_filter.setAutoVerticalScrollSpeedUp(true);
    tableScrollPane_bl.getViewport().putClientProperty(
        "EnableWindowBlit", Boolean.TRUE);
    tableScrollPane_bl.setAutoVerticalScrollSpeedUp(true);
    // Until a database is opened, only the open and help buttons stay active.
    jButton6.setEnabled(false);
    jButton2.setEnabled(false);
    jButton4.setEnabled(false);
    jButton8.setEnabled(false);
    jButton7.setEnabled(false);
    // Per-cell tooltips driven by mouse movement over each table.
    table_bl_filter.addMouseMotionListener(new SetTableCellTooltips(table_bl_filter));
    table_bl.addMouseMotionListener(new SetTableCellTooltips(table_bl));
    this.jMenuBar1.validate();
    this.jMenuBar1.repaint();
    this.repaint();
  }
  //File | Exit action performed
  public void jMenuFileExit_actionPerformed(ActionEvent e) {
        // Ends the whole JVM at once. Window closing also routes here with a null event, which
        // this method never reads.
        System.exit(0);
  }

  //Help | About action performed
  public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                        (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so setVisible blocks until the About box is closed.
        dlg.setModal(true);
        dlg.pack();
        dlg.setVisible(true);
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first so registered window listeners see the event before the
        // program exits on WINDOW_CLOSING.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          jMenuFileExit_actionPerformed(null);
        }
  }

  void open_db_actionPerformed(ActionEvent e) {
        this.openimport();
  }
/**
 * This method opens a dialog to let the user select an existing database and
 * sets the Table and ColumnModel for Filter and Main result table.
 */
void openimport(){
        // The dialog is centred over the frame with the same arithmetic as the About box.
        Dimension dlgSize = dlgopen.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        dlgopen.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                                 (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlgopen.setModal(true);
        dlgopen.pack();
        // Because the dialog is modal, setVisible returns only after it closes.
        // gvfmain.selecteddb, read next, therefore reflects what the user did in it.
        dlgopen.setVisible(true);
        System.out.println("db="+gvfmain.selecteddb);
        // A null database name leaves both tables, the title and every control exactly as they
        // were before the dialog opened.
        if(gvfmain.selecteddb != null){
        // The previous statement of q2 is closed before its query is replaced.
        dmfmain.q2.closeStatement();
        dmfmain.q2.setQuery(new QueryDescriptor(dmfmain.database1,
                 "SELECT * FROM bl_filter WHERE TOTAL_HIT<0", null, true, Load.ALL));
                 /*
                 We use  dmfmain instance to read both table with 2 query:q1 for filtered table,q2 for "all hits"
                 */
        table_bl.setDataSet(dmfmain.q2);
        dmfmain.q2.open();
        // q2 is empty now, so the next "Show other HITS" must rerun its query whatever it was.
        gvfmain.old_q = null;
        table_bl.setDataSet(dmfmain.q2);
        table_bl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table_bl.setCellSelectionEnabled(false);
        table_bl.setAutoSelection(false);
        table_bl.setColumnSelectionAllowed(false);
        table_bl.setRowSelectionAllowed(true);
        table_bl.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Places table_bl in its scroll pane's viewport; on later opens the same table is simply
        // put there again.
        tableScrollPane_bl.getViewport().add(table_bl, null);
        table_bl_columnModel = table_bl.getColumnModel();
        // Marks column 0, TOTAL_HIT in the order setcolumns uses, as the row identifier of q2.
        dmfmain.q2.getColumn(0).setRowId(true);
        // setcolumns must run only once per table, because it assumes an empty column model.
        if(jtable_first == false){ this.setcolumns(table_bl,table_bl_columnModel,renderer_bl,headerBorder_bl); }
        // E_VALUE, column 18, is shown in a scientific pattern. In DecimalFormat terms 0.000123
        // would appear as 1.23E-4.
        dmfmain.q2.getColumn(18).setDisplayMask("0.###E0");
        // getColumn(name) finds the column whose identifier equals that name. The data set's
        // column names must therefore match the identifiers setcolumns assigned, or JTable throws
        // IllegalArgumentException. Column 5 is GI and gets a button renderer.
        table_bl.getColumn(dmfmain.q2.getColumn(5).getColumnName()).setCellRenderer(new ButtonRenderer());
        // The button click listener is attached on the first open only; later opens reuse it.
        if(jtable_first == false){ table_bl.addMouseListener(new JTableButtonMouseListener(table_bl)); }
        // Indicator bars go on columns 10, 11, 20 and 22, which are POURC_Q, POURC_S, POUR_IDENT
        // and POUR_POSITIVE. The upper table also adds column 24, POUR_GAPS.
        table_bl.getColumn(dmfmain.q2.getColumn(10).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl.getColumn(dmfmain.q2.getColumn(11).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl.getColumn(dmfmain.q2.getColumn(20).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl.getColumn(dmfmain.q2.getColumn(22).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl.setColumnSortEnabled(true);
        table_bl.getColumn(dmfmain.q2.getColumn(0).getColumnName()).setCellRenderer(new MyRenderer());
        JTableHeader th = table_bl.getTableHeader();
        th.setUpdateTableInRealTime(true);
        // The header listener that swaps sort arrows is also attached only on the first open.
        if(jtable_first == false){ th.addMouseListener(new ColumnListener(table_bl)); }
        th.setReorderingAllowed(true);


        // q1 reloads every row of bl_filter for the upper table.
        dmfmain.q1.closeStatement();
        dmfmain.q1.setQuery(new QueryDescriptor(dmfmain.database1, "select  * from bl_filter", null, true, Load.ALL));
        dmfmain.q1.open();
        table_bl_filter.setDataSet(dmfmain.q1);
        table_bl_filter.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table_bl_filter.setCellSelectionEnabled(false);
        table_bl_filter.setAutoSelection(false);
        table_bl_filter.setColumnSelectionAllowed(false);
        table_bl_filter.setRowSelectionAllowed(true);
        table_bl_filter.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        tableScrollPane_bl_filter.getViewport().add(table_bl_filter, null);
        table_bl_filter_columnModel = table_bl_filter.getColumnModel();
        // TOTAL_HIT is the row identifier for q1 as well.
        dmfmain.q1.getColumn(0).setRowId(true);


        if(jtable_first == false){
           setcolumns(table_bl_filter,table_bl_filter_columnModel,renderer_bl_filter,headerBorder_bl_filter);
        }
        dmfmain.q1.getColumn(18).setDisplayMask("0.###E0");
        // BIT_SCORE, column 17, is shown with one decimal, so 52.346 appears as 52.3.
        dmfmain.q1.getColumn(17).setDisplayMask("0.0");
        dmfmain.q1.setLocale(Locale.US);
        // The upper table adds dedicated renderers for E_VALUE and BIT_SCORE, while the lower one
        // relies on the display mask alone.
        table_bl_filter.getColumn(dmfmain.q1.getColumn(18).getColumnName()).setCellRenderer(new ScientificCellRenderer());
        table_bl_filter.getColumn(dmfmain.q1.getColumn(17).getColumnName()).setCellRenderer(new floatCellRenderer());
        table_bl_filter.getColumn(dmfmain.q1.getColumn(5).getColumnName()).setCellRenderer(new ButtonRenderer());
        if(jtable_first == false){ table_bl_filter.addMouseListener(new JTableButtonMouseListener(table_bl_filter)); }
        table_bl_filter.getColumn(dmfmain.q1.getColumn(10).getColumnName()).setCellRenderer(myIndicatorCellRenderer);

        table_bl_filter.getColumn(dmfmain.q1.getColumn(11).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl_filter.getColumn(dmfmain.q1.getColumn(20).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl_filter.getColumn(dmfmain.q1.getColumn(22).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl_filter.getColumn(dmfmain.q1.getColumn(24).getColumnName()).setCellRenderer(myIndicatorCellRenderer);
        table_bl_filter.getColumn(dmfmain.q1.getColumn(0).getColumnName()).setCellRenderer(new MyRenderer());
        table_bl_filter.setColumnSortEnabled(true);
        System.out.println("SELECTED DB="+gvfmain.selecteddb);
               this.setTitle(jamblast_version+" Current BLAST results db:"+gvfmain.selecteddb);
        // Enables Edit and Filter & Sort by their positions in the menu bar.
        jMenuBar1.getMenu(1).setEnabled(true);
        jMenuBar1.getMenu(2).setEnabled(true);
        jButton6.setEnabled(true);
        jButton2.setEnabled(true);
        jButton4.setEnabled(true);
        jButton8.setEnabled(true);
        jButton7.setEnabled(true);
        jMenuItem5.setEnabled(true);
        jMenuItem9.setEnabled(true);
        jMenuItem10.setEnabled(true);
        JTableHeader th1 = table_bl_filter.getTableHeader();
        th1.setUpdateTableInRealTime(true);
        if(jtable_first == false){ th1.addMouseListener(new ColumnListener(table_bl_filter)); }
        // This is set only after both tables have had their columns and listeners, so a later open
        // skips setcolumns and adds no second listener to either.
        jtable_first = new Boolean(true);
        th1.setReorderingAllowed(true);
        // An existing filter dialog is disposed only when it is non-null and enabled. A null or
        // disabled one is left alone, and either way the reference is replaced below.
        if(newfilter == null || newfilter.isEnabled() == false){

        }
        else{
         newfilter.dispose();
        }
        if(mysort == null || mysort.isEnabled() == false){

        }
        else{
         mysort.dispose();
        }

        // Both dialogs are recreated so they act on the freshly loaded q1 data. The sort dialog is
        // given the upper table.
        newfilter = new mainfilter(this);//instantiate the JDialog for main Filter
        mysort = new sort(table_bl_filter,this);//new gere le tri du filtered table

        // When bl_filter has no rows, the user is warned and the filter dialog opens at once. Its
        // position reuses dlgSize, frmSize and loc measured for the open dialog at the top of this
        // method.
        if(dmfmain.q1.getRowCount()<1){
            JOptionPane.showMessageDialog(controllingFrame,
                        "<html>Please, set the filters first.<br>Click OK to continue...</html>", "No Filter defined yet...",
                         JOptionPane.WARNING_MESSAGE);
        newfilter.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
        newfilter.pack();
        newfilter.setIconImage (fimage);
        newfilter.setVisible(true);
        }

      } //if no DB
  }//openimport

/**
 *
 * @param tt JdbTable
 * @param cm TableColumnModel
 * @param rd TableCellRenderer
 * @param b Border
 */
void setcolumns(JdbTable tt,TableColumnModel cm, TableCellRenderer rd, Border b){
                // The four arrays below are parallel and indexed by column position: field
                // identifiers, display labels, tooltips and widths. The identifiers are what
                // openimport later looks up through getColumn(name), so each array needs 31
                // entries to match the loop.
                String[] labelText_id = { "TOTAL_HIT",  "QUERY", "HIT", "HSP",
                                          "Q_TITLE","GI", "S_TITLE", "L_Q",
                                          "L_S", "SIZE_ALI", "POURC_Q",
                                          "POURC_S", "Q_START", "Q_END",
                                          "S_START", "S_END", "SCORE",
                                          "BIT_SCORE", "E_VALUE", "IDENTITY",
                                          "POUR_IDENT", "POSITIVE", "POUR_POSITIVE",
                                          "GAPS", "POUR_GAPS", "QGAPS",
                                          "SGAPS", "QFRAME", "SFRAME","ITERATION","COMMENTS" };

                String[] labelText_Y = { "Graphic view & result ID", "Query(Q) ID", "Hit rank",
                                         "Hsp rank","Q Name", "GI number",
                                         "Subject(S) Name" ,"Q size", "S size",
                                         "Alignment(Ali) size", "% Ali coverage Q", "% Ali coverage S",
                                         "Q Ali start", "Q Ali end", "S Ali start",
                                         "S Ali end", "Score", "BIT score", "E Value", "Identity",
                                         "% Identity", "Positive", "% Positive",
                                         "Gaps Total", "% Gaps Total", "Q Gaps", "S Gaps",
                                               "Q Frame", "S Frame", "ITERATION","COMMENTS"};
        String[] labelText_ToolTip = { "Graphic view of the alignment & blast results ID database field=TOTAL_HIT)",
                                       "Query ID: order in the query file (database field=QUERY)",
                                       "Hit ID for a query others Hits can be viewed with the popup menu (database field=HIT)",
                                       "HSP ID for a Hit: 0 means no other HSP when 1 others HSPs can be viewed with the popup menu (database field=HSP)",
                                       "Query Name (database field=Q_TITLE)",
                                         "GI number or subject ID: order in the subjects file (database field=GI)",
                                         "Subject Name (database field=S_TITLE)" ,
                                         "Length of the Query sequence (database field=L_Q)",
                                         "Length of the subject sequence (database field=L_S)",
                                         "Size of the alignment (database field=SIZE_ALI)",
                                         "% of alignment coverage for the Query, gaps excluded (database field=POURC_Q)",
                                         "% of alignment coverage for the Subject, gaps excluded (database field=POURC_S)",
                                         "Position of the alignment start of the Query (database field=Q_START)",
                                         "Position of the alignment end of the Query (database field=Q_END)",
                                         "Position of the alignment start of the Subject (database field=S_START)",
                                         "Position of the alignment end of the Subject(database field=S_END)",
                                         "Blast Score (databse field=SCORE)",
                                         "Blast Bit score (database field=BIT_SCORE)",
                                         "E value (database field=E_VALUE)",
                                         "Total number of identity (database field=IDENTITY)",
                                         "% of identity (database field=POUR_IDENT)",
                                         "Total number of Positive (database field=POSITIVE)",
                                         "% of positive (database field=POUR_POSITIVE)",
                                         "total number of Gaps (database field=GAPS)",
                                         "% of gaps (database field=POUR_GAPS)",
                                         "Gaps only for the Query (database field=QGAPS)",
                                         "Gaps only for the subject (database field=SGAPS)",
                                           "Query Sense or Frame (database field=QFRAME)",
                                           "Subject Sense or Frame (database field=SFRAME)",
                                           "Number of passes (iterations) for PSI-BLAST) (database field=ITERATION)",
                                           "BLAST message: for PSI-BLAST when search comes to convergence we get \"CONVERGED\" (database field=COMMENTS)"};

        // Preferred column widths in pixels, in the same order as the labels.
        Integer[] sizemax_column = { 140, 89, 66, 72, 85, 66, 122, 55, 52,
                                     126, 114, 114, 78, 78, 78,78, 52, 73, 78, 62, 100,
                                         63, 100, 85, 100, 65, 65, 73, 73, 73, 100};
        // The loop relies on cm starting empty, so that cm.getColumn(i) is the column just added.
        // On a filled model, 31 more columns would be appended while the first 31 were
        // reconfigured.
        for(int i = 0; i < 31 ; i++ ) {
              JLabel label = new JLabel(labelText_Y[i]);
              label.setToolTipText(labelText_ToolTip[i]);
              // Gives each label the look-and-feel header border so it resembles a normal header
              // cell.
              label.setBorder(b);
              Font fontornew = new Font("Dialog", Font.PLAIN, 12);
              label.setFont(fontornew);
                      cm.addColumn(new TableColumn());
              cm.getColumn(i).setModelIndex(i);
              cm.getColumn(i).setIdentifier(labelText_id[i]);
              cm.getColumn(i).setHeaderRenderer(rd);
              // The header value is the JLabel itself. The renderer rd draws it, and
              // jButton4_actionPerformed and ColumnListener cast it back to JLabel.
              cm.getColumn(i).setHeaderValue(label);
              // In openimport, tt.getColumnModel() is the same model passed in as cm, so this sets
              // the width of the column just added.
              tt.getColumnModel().getColumn(i).setPreferredWidth(sizemax_column[i]);
        }
        tt.addMouseMotionListener(new SetTableCellTooltips(tt));
}//setcolumns

/**
 * Does nothing; closing the window is handled in processWindowEvent.
 */
void this_windowClosing(WindowEvent e) {
}

  /**
   * Shows the dialog created by openimport. The Main Filter item sits in a menu enabled only
   * there, so newfilter is non-null by the time this runs.
   */
  void mainfilter_actionPerformed(ActionEvent e) {
        Dimension dlgSize = newfilter.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        newfilter.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
        newfilter.pack();
        newfilter.setIconImage (fimage);
        newfilter.setVisible(true);
  }

  public void jComboBox1_actionPerformed(ActionEvent e) {

  }

  /**
   * Reopens the same dialog used for first-time setup, centred on the frame and sized to its
   * preferred size.
   */
  public void mysql_actionPerformed(ActionEvent e) {
        Dimension dlgSize = mysqlconfig.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        mysqlconfig.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        mysqlconfig.setSize(dlgSize);
        mysqlconfig.setVisible(true);
  }

  /**
   * On approval, the chosen path is copied into a StringBuffer and handed to Export_csv, together
   * with the table picked by istable_filter. Cancelling writes nothing.
   */
  public void jMenuItem5_actionPerformed(ActionEvent e) {
        StringBuffer file=new StringBuffer();
        if(chooser.showSaveDialog(this) ==  JFileChooser.APPROVE_OPTION){
             file.append(chooser.getSelectedFile().toString());
            if(istable_filter){
             new Export_csv(table_bl_filter, file);
            }
            else{
             new Export_csv(table_bl, file);
            }
        }

  }

  /**
   * Same choice of table as the csv export, but the selected path goes to Export_ali.
   */
  public void jMenuItem9_actionPerformed(ActionEvent e) {
        StringBuffer file=new StringBuffer();
        if(chooser.showSaveDialog(this) ==  JFileChooser.APPROVE_OPTION){
             file.append(chooser.getSelectedFile().toString());
             if(istable_filter){
              new Export_ali(table_bl_filter, file);
            }
            else{
              new Export_ali(table_bl, file);
            }
        }

  }

  /**
   * The chosen path is passed to Import_Qseq. The chooser is shared with the exports, so it opens
   * in the last directory used by any of them.
   */
  public void jMenuItem10_actionPerformed(ActionEvent e) {
        String file = new String();
        if(chooser.showOpenDialog(this) ==  JFileChooser.APPROVE_OPTION){

            file = chooser.getSelectedFile().toString();
            new Import_Qseq(file);

        }

  }

  /**
   * Selecting 0..0 puts the anchor at row 0, and moving the lead to the last row extends the
   * selection from anchor to lead. With 40 rows, rows 0 to 39 end up selected.
   */
  public void jMenuItem3_actionPerformed(ActionEvent e) {
        table_bl_filter.getSelectionModel().setSelectionInterval(0, 0);
        table_bl_filter.getSelectionModel().setLeadSelectionIndex(table_bl_filter.getRowCount()-1);
  }

  /**
   * The first line is the column identifiers, which are the database field names, joined by tabs.
   * Each row follows as tab-separated cell values.
   */
  public void jMenuItem4_actionPerformed(ActionEvent e) {
         StringBuffer val = new StringBuffer();
         int j = table_bl_filter.getColumnCount();
         TableColumnModel cm = table_bl_filter.getTableHeader()
        .getColumnModel();
         int z = cm.getColumnCount();
         for(int k=0; k<z; k++){
              val.append(cm.getColumn(k).getIdentifier());
              if (k < z-1){
                  val.append("\t");
              }
         }
         val.append("\n");
         System.out.println("min="+table_bl_filter.getSelectionModel().getMinSelectionIndex());
        System.out.println("lead="+table_bl_filter.getSelectionModel().getLeadSelectionIndex());
        System.out.println("max="+table_bl_filter.getSelectionModel().getMaxSelectionIndex());
        // nothing selected: only the header is copied
        if (table_bl_filter.getSelectionModel().getMinSelectionIndex() >= 0) {
        // Every row from the lowest to the highest selected index is copied, including unselected
        // rows in between: with rows 2 and 5 selected, rows 2, 3, 4 and 5 are copied. A null cell
        // is appended as the text null.
        for (int ligne = table_bl_filter.getSelectionModel().getMinSelectionIndex() ; ligne < table_bl_filter.getSelectionModel().getMaxSelectionIndex()+1; ligne ++ ){
          for (int col = 0 ; col < j; col ++){
            val.append(table_bl_filter.getValueAt(ligne,col));
            if(col < j-1){
              val.append("\t");
            }
          }
          val.append("\n");
        }
        }
        StringSelection ss = new StringSelection(val.toString());
        // The StringSelection is passed as both the contents and the clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss,ss);
  }


  /**
   * Delegates to the upper table's TransferHandler, so the copied text follows Swing's default
   * table export rather than the tab layout built by the copy-with-header handlers.
   */
  public void jMenuItem6_actionPerformed(ActionEvent e) {
        TransferHandler th = table_bl_filter.getTransferHandler();
        if (th != null) {
          Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
          th.exportToClipboard(table_bl_filter, clipboard, TransferHandler.COPY);
        }
  }

  /**
   * The toolbar open button follows the same path as File > Open/Import.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
        this.openimport();
  }

  /**
   * Same select-all technique as the Edit menu item, always on the upper table.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
        table_bl_filter.getSelectionModel().setSelectionInterval(0, 0);
        table_bl_filter.getSelectionModel().setLeadSelectionIndex(table_bl_filter.getRowCount()-1);
  }

  /**
   * Same copy as Copy with header, except the header line is built from the text of the column
   * header labels instead of the field names.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
         StringBuffer val = new StringBuffer();
         int j = table_bl_filter.getColumnCount();
         TableColumnModel cm = table_bl_filter.getTableHeader()
        .getColumnModel();
         int z = cm.getColumnCount();
         for(int k=0; k<z; k++){
              // The cast holds because setcolumns stored a JLabel as every header value. This
              // button is enabled only after openimport has run setcolumns.
              val.append(((JLabel) cm.getColumn(k).getHeaderValue()).getText());
              if (k < z-1){
                  val.append("\t");
              }
         }
         val.append("\n");
         System.out.println("min="+table_bl_filter.getSelectionModel().getMinSelectionIndex());
        System.out.println("lead="+table_bl_filter.getSelectionModel().getLeadSelectionIndex());
        System.out.println("max="+table_bl_filter.getSelectionModel().getMaxSelectionIndex());
        // nothing selected: only the header is copied
        if (table_bl_filter.getSelectionModel().getMinSelectionIndex() >= 0) {
        for (int ligne = table_bl_filter.getSelectionModel().getMinSelectionIndex() ; ligne < table_bl_filter.getSelectionModel().getMaxSelectionIndex()+1; ligne ++ ){
          for (int col = 0 ; col < j; col ++){
            val.append(table_bl_filter.getValueAt(ligne,col));
            if(col < j-1){
              val.append("\t");
            }
          }
          val.append("\n");
        }
        }

        StringSelection ss = new StringSelection(val.toString());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss,ss);



  }
  /**
   * Each call builds a new help viewer and frame before showing it.
   */
  public void help_actionPerformed(ActionEvent e) {
       starthelp();
       helpframe.setIconImage (fimage);
       helpframe.setVisible(true);

  }
  public void jButton3_actionPerformed(ActionEvent e) {
       starthelp();
       helpframe.setIconImage (fimage);
        helpframe.setVisible(true);
  }

  public void starthelp(){
        // The help set is located through a file URL relative to the program's working directory.
        String helpHS = "file:./Help/";
        String helpHSName = "Jamblast.hs";
        URL mainHS = null;
        // Returns a one-element array, or an empty one if the URL cannot be created.
        URL[] urls = parseURLs(helpHS);
        URLClassLoader loader = new URLClassLoader(urls);
        mainHS = HelpSet.findHelpSet(loader, helpHSName);
        try {
        // If the help set fails to load, the user sees an error and an empty JHelp is shown
        // instead, so the frame still opens.
        helpViewer=new JHelp(new HelpSet(loader, mainHS));
        } catch (HelpSetException ee) {
                System.err.println("Could not create HelpSet for "+mainHS);
                JOptionPane.showMessageDialog(controllingFrame, "<html>ERROR...<br>I could not read the help set:<br>"+
                        helpHS+helpHSName+"</html>", "ERROR Help", JOptionPane.ERROR_MESSAGE);
                helpViewer = new JHelp();
        }
        helpframe = new JFrame();
        helpframe.setSize(500,500);
        helpframe.getContentPane().add(helpViewer);
        // Closing the help window disposes only that frame, not the application.
        helpframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    private static URL[] parseURLs(String s) {
           // Any exception while building the URL is printed, and the URL is left out of the
           // result.
           Vector pathV = new Vector();
           try {
               pathV.addElement(new URL(s));
           } catch (Exception e) {
               System.err.println("cannot create URL for "+s);
           }
           URL urlArray[] = new URL[pathV.size()];
           pathV.copyInto(urlArray);
           return urlArray;
    }
  /**
   * The toolbar export always writes the upper table, whatever istable_filter holds.
   */
  public void jButton6_actionPerformed(ActionEvent e) {
        StringBuffer file=new StringBuffer();
        if(chooser.showSaveDialog(this) ==  JFileChooser.APPROVE_OPTION){
             file.append(chooser.getSelectedFile().toString());
            new Export_csv(table_bl_filter, file);
        }

  }

  /**
   * Shows the sort dialog created by openimport; its menu and button are enabled only after that.
   */
  public void jMenuItem7_actionPerformed(ActionEvent e) {
        Dimension dlgSize = mysort.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        mysort.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
        mysort.pack();
        mysort.setIconImage (fimage);
        mysort.setVisible(true);

  }

  /**
   * Toolbar twin of the Sort menu item, with the same centring.
   */
  public void jButton7_actionPerformed(ActionEvent e) {
        Dimension dlgSize = mysort.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        mysort.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
        mysort.pack();
        mysort.setIconImage (fimage);
        mysort.setVisible(true);

  }

  /**
   * Toolbar twin of Filter & Sort > Main Filter.
   */
  public void jButton8_actionPerformed(ActionEvent e) {
        Dimension dlgSize = newfilter.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        newfilter.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
                    (frmSize.height - dlgSize.height) / 2 + loc.y);
        newfilter.pack();
        newfilter.setIconImage (fimage);
        newfilter.setVisible(true);
  }
 /**
  *
  * This method is affected to the Mouse Event of clicking a cell of table_blfilter for selecting such
  * table. It is usefull because we don't know exactly which table is selected for action (like copy..)
  * @param e MouseEvent
  */
  public void table_bl_filter_mouseClicked(MouseEvent e) {
        // Only the two menu export handlers read this flag; the toolbar export ignores it.
        istable_filter = true;

  }
  /**
   *
   * This method is affected to the Mouse Event of clicking a cell of table_bl for selecting such
   * table. It is usefull because we don't know exactly which table is selected for action (like copy..)
   * @param e MouseEvent
   */
  public void table_bl_mouseClicked(MouseEvent e) {
        istable_filter = false;

  }

  /**
   * Moves the selection one row down when the Down key is pressed
   * without modifiers in table_bl_filter.
   * @param e KeyEvent
   */
  public void table_bl_filter_keyPressed(KeyEvent e) {
        int code = e.getKeyCode();

        // Stops at the last row. With no selection, getSelectedRow is -1, so on a 40-row table -1
        // < 39 and Down selects row 0.
        if(table_bl_filter.getSelectedRow() >= table_bl_filter.getRowCount() - 1 ){
        return;
        }
        else  if(e.isShiftDown()){
         return;
       }
       else if(e.isAltDown()){
         return;
       }
       else if(e.isControlDown()){
         return;
       }
       else if(code == KeyEvent.VK_DOWN){
         int r = table_bl_filter.getSelectedRow() ;
         table_bl_filter.setRowSelectionInterval(r+1,r+1);
         // changeSelection also scrolls the new row into view when the table autoscrolls.
         table_bl_filter.changeSelection(r+1,0,true,true);
       }
  }

    /**
     * Moves the selection one row down when the Down key is pressed
     * without modifiers in table_bl.
     * @param e KeyEvent
     */
    public void table_bl_keyPressed(KeyEvent e) {
        int r = 0;
        int code = e.getKeyCode();
        // Same guard as the upper table: the last row, or an empty table, leaves the selection
        // unchanged.
        if (table_bl.getSelectedRow() >= table_bl.getRowCount() - 1) {
            return;
        }
        else if(e.isShiftDown()){
                return;
              }
              else if(e.isAltDown()){
                return;
              }
              else if(e.isControlDown()){
                return;
              }
        else if (code == KeyEvent.VK_DOWN) {
            // With nothing selected, r becomes -1 and Down selects row 0.
            r = table_bl.getSelectedRow();
            table_bl.setRowSelectionInterval(r + 1, r + 1);
            table_bl.changeSelection(r + 1, 0, true, true);
        }

    }


/**
 * Reacts to clicks on a table header by cycling the clicked column's arrow icon and clearing the
 * arrows on every other column. It changes only header icons and then repaints the table.
 */
private class ColumnListener
                            extends MouseAdapter{

        protected JTable table;
        Icon icon = new ImageIcon("stock_sort-ascending.png");
  public ColumnListener(JTable t){
        table = t;
  }

  public void mouseClicked(MouseEvent e){
        TableColumnModel colModel = table.getColumnModel();
        // getColumnIndexAtX returns -1 when x lies beyond the last column.
        int columnModelIndex =
          colModel.getColumnIndexAtX(e.getX());
        int modelIndex = columnModelIndex < 0 ? -1 : colModel.
                getColumn(columnModelIndex).getModelIndex();

        // A negative index means the click was past the last column, so the header is left
        // unchanged.
        if (modelIndex < 0) {
                return;
        }
        JLabel label = (JLabel)table.getTableHeader().getColumnModel().getColumn(columnModelIndex).getHeaderValue();
        // The icon cycles none, ascending, descending, ascending. ImageIcon does not override
        // equals, so only the exact icon_sort_az instance counts as ascending.
        if (label.getIcon() == null)
            {
                label.setIcon(icon_sort_az);
            } else if (label.getIcon().equals(icon_sort_az))
            {
                label.setIcon(icon_sort_za);
            } else
            {
                label.setIcon(icon_sort_az);
            }

        // Clearing every other column leaves a single arrow in the header at any time.
        for (int i = 0; i < colModel.getColumnCount(); i++)
        {
            if (i != columnModelIndex)
            {
                 ((JLabel)table.getTableHeader().getColumnModel().getColumn(i).getHeaderValue()).setIcon(null);
            }
        }

        // Repaints the table after the header icons change.
        table.repaint();
  }
}

}//End of class
