/*
 * A window for building a multi-column sort order for the JdbTable it is given, then re-running
 * the shared query with that order. In jbInit, fillcombo copies each column's header text into the
 * combo box and into map, keyed to the column identifier. Add puts the chosen header into the
 * first empty list row with "Asc", the second list column switches between Asc and Desc, and Del
 * shifts later rows up. SORT reads rows from the top until an empty name, builds an ORDER BY over
 * bl_filter through map, marks the headers with arrow icons, reopens dmsort.q1 and binds the table
 * to it.
 */
package calvidex;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class sort extends JFrame {
  /**
   * Header text to column identifier, filled by fillcombo and read by jBsort to turn list entries
   * into SQL column names and header lookups; with duplicate header texts the last column's
   * identifier wins.
   */
  Map map = new HashMap();
  /**
   * The icons are looked up next to jamblast5framemain.
   */
  ImageIcon icon_sort_az = new ImageIcon(jamblast5framemain.class.getResource("1downarrow.png"));
  ImageIcon icon_sort_za = new ImageIcon(jamblast5framemain.class.getResource("1uparrow.png"));
  /**
   * asc and desc are both the direction values in the list and the SQL keyword appended after each
   * column name, so changing them changes the query text.
   */
  String asc = "Asc";
  String desc = "Desc";
  DataModule1 dmsort;
  private boolean DEBUG = false;
  /**
   * Usable list rows; field initializers run in order, so this is set before mytblmodel below is
   * built with it.
   */
  private int mrows = 30;
  JFrame myfmain = null;

  JPanel panel1 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  MyTableModel mytblmodel = new MyTableModel(mrows);
  public JTable jTable1 = new JTable(mytblmodel);
  JButton jBsort = new JButton();
  JButton jBreturn = new JButton();
  JButton jBadd = new JButton();
  JButton jBdel = new JButton();
  JComboBox jComboBox1 = new JComboBox();
  JdbTable mytable = null;
  JTableHeader tblHeader = null;
  public TableColumnModel tblcolmodel;
  QueryDataSet qfilter = new QueryDataSet();
  DataModule1 dmfilter;
  TitledBorder titledBorder1 = new TitledBorder("");
  TitledBorder titledBorder2 = new TitledBorder("");
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * tab must be non-null because jbInit reads its header and column model; forml is repainted
   * after each sort, and any exception during setup is only printed.
   */
  public sort(JdbTable tab, JFrame forml) {
    try {
      mytable = tab;
      myfmain = forml;
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  public sort() {
    this(null, null);
  }

  private void jbInit() throws Exception {
    setTitle("Multi fields sorting");
    dmsort = calvidex.DataModule1.getDataModule();
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(184,
        207, 229), 2), "List of fields to sort");
    panel1.setLayout(gridBagLayout1);
    jScrollPane1.setBorder(titledBorder1);
    jBsort.setText("SORT");
    jBsort.addActionListener(new sort1_actionAdapter(this));
    panel1.setMinimumSize(new Dimension(510, 300));
    panel1.setPreferredSize(new Dimension(510, 300));
    panel1.setToolTipText("");

    jBreturn.setText("Return to Main");
    jBreturn.addActionListener(new sort1_jBreturn_actionAdapter(this));
    jBadd.setToolTipText("Add select filed to the list");
    jBadd.setText("Add");
    jBadd.addActionListener(new sort1_jBadd_actionAdapter(this));
    jBdel.setToolTipText("Remove selected filed from the list");
    jBdel.setText("Del");
    jBdel.addActionListener(new sort1_jBdel_actionAdapter(this));
    this.getContentPane().add(panel1);
    jScrollPane1.getViewport().add(jTable1, null);
    panel1.add(jScrollPane1,
               new GridBagConstraints(0, 1, 4, 1, 1.0, 1.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.BOTH,
                                      new Insets(8, 30, 0, 35), -33, -263));
    panel1.add(jBsort,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(15, 30, 15, 0), 30, 12));
    panel1.add(jBreturn,
               new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(22, 70, 15, 35), 12, 5));
    panel1.add(jBdel,
               new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(19, 32, 0, 35), 14, 2));
    panel1.add(jComboBox1,
               new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(19, 30, 0, 0), 206, 2));
    panel1.add(jBadd,
               new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(19, 31, 0, 0), 14, 3));
    // These steps need mytable: tblcolmodel is used by jBsort, and fillcombo needs the header
    // labels.
    tblHeader = mytable.getTableHeader();
    tblcolmodel = tblHeader.getColumnModel();
    dmfilter = DataModule1.getDataModule();
    // Gives list column 1 the Asc/Desc combo editor.
    setUpsortColumn(jTable1,
                    jTable1.getColumnModel().getColumn(1));
    fillcombo();
  }

  public void jBsort_actionPerformed(ActionEvent e) {
    int row = 0;

    // All header icons are cleared first so that only the columns in the new order show an arrow;
    // each header value is cast to a JLabel.
    for (int i = 0; i < tblcolmodel.getColumnCount(); i++) {
            // get label of current column
            JLabel label = (JLabel)mytable.getColumnModel().getColumn(i).getHeaderValue();
            // erase icon...
            label.setIcon(null);
          }

    String strquery = "select * from  bl_filter ORDER BY ";
    // List rows stay packed from row 0, because Add fills the first empty row and rremove shifts
    // rows up, so the first empty name ends the order. Example: rows (A, Asc), (B, Desc), then
    // empty, where map sends A to x and B to y, give "select * from  bl_filter ORDER BY x Asc, y
    // Desc".
    while (!jTable1.getModel().getValueAt(row,0).equals("") )
    {
      strquery = strquery + map.get(jTable1.getModel().getValueAt(row,0)) +" "+
      jTable1.getModel().getValueAt(row, 1);
      TableColumnModel model=mytable.getColumnModel();
      // Représentation de la colonne
      TableColumn column=model.getColumn(model.getColumnIndex(map.get(jTable1.getModel().getValueAt(row,0))));
      JLabel label=(JLabel) column.getHeaderValue();
      if ( jTable1.getModel().getValueAt(row , 1).equals(asc))
        label.setIcon(icon_sort_az);
      else
        label.setIcon(icon_sort_za);
      // Looks at the next row so a comma goes in only between terms, never after the last one.
      if (!jTable1.getModel().getValueAt(row+1 , 0).equals("") )
        strquery = strquery + ", ";
      row++;
    }
    System.out.println("Sort sql="+strquery.toString());
    dmsort.q1.setSort(null);
    mytable.repaint();
    myfmain.repaint();
    // A NullPointerException from closing the old statement is dropped so the new query is still
    // set.
    try {
      dmsort.q1.closeStatement();
    }
    catch (NullPointerException nulle) {}
    // The rebuilt SQL replaces q1's query on database1; with Load.ALL every row is loaded when it
    // is opened.
    dmsort.q1.setQuery(new QueryDescriptor(dmsort.database1, strquery.toString(), null, true, Load.ALL));
    try {
      dmsort.q1.open();
      mytable.setDataSet(dmsort.q1);
    }
    catch (NullPointerException nulle) {}
    mytable.repaint();
    myfmain.repaint();

  }

  /**
   * Runs once, from jbInit; each call adds every header again to the combo box and rewrites map.
   */
  public void fillcombo() {
    JLabel label;
    String strfld;
    int nbfld = mytable.getTableHeader().getColumnModel().
        getColumnCount();
    System.out.println("nb fields=" + nbfld);
    for (int i = 0; i < nbfld; i++) {
      label = (JLabel) mytable.getTableHeader().
          getColumnModel().getColumn(i).getHeaderValue();
      jComboBox1.addItem(label.getText());
      map.put(label.getText() ,
              mytable.getTableHeader().getColumnModel().getColumn(i).getIdentifier().toString());
    }
  }

  /**
   * Only column 1 is editable (see isCellEditable), and the combo editor limits it to asc or desc.
   */
  public void setUpsortColumn(JTable table,
                              TableColumn sortColumn) {
    JComboBox comboBox = new JComboBox();
    comboBox.addItem(asc);
    comboBox.addItem(desc);

    sortColumn.setCellEditor(new DefaultCellEditor(comboBox));

    DefaultTableCellRenderer renderer =
        new DefaultTableCellRenderer();
    renderer.setToolTipText("Click for combo box to chose sorting type");
    sortColumn.setCellRenderer(renderer);
  }

  /**
   * The first loop stops without adding if the selected field is already listed. The second loop
   * writes to the first empty row, and it does nothing when all mrows rows are full.
   */
  public void jBadd_actionPerformed(ActionEvent e) {
    int i = 0;
    while (!jTable1.getModel().getValueAt(i, 0).equals(""))
    {
      if (jTable1.getModel().getValueAt(i, 0).equals(jComboBox1.getSelectedItem().
          toString()))
        return;
      i++;
    }
    for(i=0; i<mrows; i++)
    {
      if (jTable1.getModel().getValueAt(i, 0).equals(""))
      {
        // The name is written before the direction because setValueAt ignores column 1 on a row
        // whose name is still empty.
        jTable1.setValueAt(jComboBox1.getSelectedItem().toString(),i, 0);
        jTable1.setValueAt(asc,i, 1);
        break;
      }
    }
    jTable1.repaint();
  }

  public void jBdel_actionPerformed(ActionEvent e) {
    // getSelectedRow returns -1 when nothing is selected; no row index equals it, so rremove then
    // copies every row unchanged.
    mytblmodel.rremove( jTable1.getSelectedRow());

    // rremove fires no model event, so the view is refreshed here.
    jTable1.revalidate();

    jTable1.repaint();
  }

  public void jBreturn_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * A fixed grid of maxrows + 1 rows: column 0 holds a header text, column 1 holds asc or desc,
   * and "" marks an empty row.
   */
  class MyTableModel extends AbstractTableModel {
    private String[] columnNames = {
        "Field to sort",
        "Sorting type"};
    private int maxrows = 30;
    private Object[][] data;

    public MyTableModel(int nbrows) {
      maxrows = nbrows;
      // create data for max row that we can sort
      // plus one empty for nulle pass
      data = new Object[maxrows + 1][2];
      // Only the first maxrows rows get "", so the extra last row keeps null values.
      for (int i = 0; i < maxrows; i++) {
        data[i][0] = "";
        data[i][1] = "";
      }

    }
    public final Object[] longValues = {
        "", ""
    };

    /**
     * Copies rows into a new array and skips rowtor by moving the read index j one ahead. Example:
     * rows A, B, C, "" with rowtor 1 become A, C, "", "".
     */
    public void rremove(int rowtor) {
      Object[][] tmp = new Object[maxrows + 1][2];
      int i = 0;
      int j = 0;
      while (i < maxrows) {
        if (rowtor == i) {
          j++;
          tmp[i][0] = data[j][0];
          tmp[i][1] = data[j][1];
          data[j][0] = "";
        }
        else {
          tmp[i][0] = data[j][0];
          tmp[i][1] = data[j][1];
          data[j][0] = "";
        }
        i++;
        j++;
      }
      data = tmp;

    }

    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Counts the extra row too, so the table shows maxrows + 1 rows.
     */
    public int getRowCount() {
      return data.length;
    }

    public String getColumnName(int col) {
      return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
      return data[row][col];
    }

    /**
     * Row 0 starts as "", so both columns report String.
     */
    public Class getColumnClass(int col) {
      return getValueAt(0, col).getClass();
    }

    /*
         * Don't need to implement this method unless your table's
         * editable.
     */
    public boolean isCellEditable(int row, int col) {
      // Column 0 is read-only; names get into the list only through Add.
      if (col < 1)
        return false;
      else
        return true;

    }

    /*
         * Don't need to implement this method unless your table's
         * data can change.
     */
    public void setValueAt(Object value, int row, int col) {
      if (DEBUG) {
      }

      // A direction cannot be set on a row that has no field name yet.
      if ( (getValueAt(row, 0).equals("") && (col == 1)))
        return;

      // ajout de value dans la table

      data[row][col] = value;
      fireTableCellUpdated(row, col);

      if (DEBUG) {
        printDebugData();
      }
    }

    private void printDebugData() {
      int numRows = getRowCount();
      int numCols = getColumnCount();

      for (int i = 0; i < numRows; i++) {
        for (int j = 0; j < numCols; j++) {
        }
      }
    }
  }
}
