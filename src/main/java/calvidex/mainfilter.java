/*
 * Builds numeric range criteria on columns of the main window's filtered table, counts the
 * matching bl rows and copies them into bl_filter. fillcombo reads the column headers of
 * table_bl_filter into the combo and into map. Picking a combo entry adds a criterion row. where
 * turns the rows into a WHERE clause with ? marks and a Vector of Double bounds in the same order,
 * and prepare binds them. Evaluate runs a COUNT with that clause. OK empties bl_filter, inserts
 * the matches, refreshes and closes. The constructor must set myfmain before jbInit, which calls
 * fillcombo.
 */
package calvidex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Main Filter: each criterion keeps the bl rows whose field lies between its Min and Max (an empty
 * bound sets no limit). OK puts the rows that pass every criterion in bl_filter, the table shown on
 * top of the main window.
 */
public class mainfilter extends JDialog {
  /**
   * Maps combo label text to column identifier; where uses it to name the SQL column of a
   * criterion. If two headers share a label, the later column's identifier wins.
   */
  Map map = new HashMap();
  jamblast5framemain myfmain;
  DataModule1 dmfilter;
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
  /**
   * Column 0 holds the field label and cannot be edited; Min and Max start as empty strings, so
   * where can call toString on them without meeting null.
   */
  DefaultTableModel criteria = new DefaultTableModel(new Object[] {"Field", "Min", "Max"}, 0) {
    public boolean isCellEditable(int row, int col) {
      return col > 0;
    }
  };
  JTable jTable1 = new JTable(criteria);
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton Bevaluate = new JButton();
  JLabel jLabelcount = new JLabel();
  JButton BOK = new JButton();
  JButton BCancel = new JButton();
  TitledBorder titledBorder1 = new TitledBorder("");
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public mainfilter(jamblast5framemain forml) {
    super(forml, true);
    try {
      // Assigned before jbInit, since fillcombo reads the header of myfmain's table.
      myfmain = forml;
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setTitle("Main Filter");
    dmfilter = DataModule1.getDataModule();
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(184,
        207, 229), 2), "Criteria: Min <= field <= Max");
    panel1.setLayout(gridBagLayout1);
    panel1.setPreferredSize(new Dimension(510, 300));
    jScrollPane1.setBorder(titledBorder1);
    jLabel1.setText("Add a criterion on");
    Bevaluate.setText("Evaluate");
    Bevaluate.addActionListener(new mainfilter_Bevaluate_actionAdapter(this));
    BOK.setText("OK");
    BOK.addActionListener(new mainfilter_BOK_actionAdapter(this));
    BCancel.setText("Cancel");
    BCancel.addActionListener(new mainfilter_BCancel_actionAdapter(this));
    // The combo is filled before its listeners are added, and left with no selection, so that
    // any field the user picks adds its criterion.
    fillcombo();
    jComboBox1.setSelectedIndex(-1);
    jComboBox1.addActionListener(new mainfilter_jComboBox1_actionAdapter(this));
    jComboBox1.addItemListener(new mainfilter_jComboBox1_itemAdapter(this));
    this.getContentPane().add(panel1);
    jScrollPane1.getViewport().add(jTable1, null);
    panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 30, 0, 0), 0, 0));
    panel1.add(jComboBox1, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(19, 10, 0, 35), 0, 0));
    panel1.add(jScrollPane1, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 30, 0, 35), 0, 0));
    panel1.add(Bevaluate, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 0, 0));
    panel1.add(jLabelcount, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel1.add(BOK, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 0, 15, 0), 30, 0));
    panel1.add(BCancel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 10, 15, 35), 0, 0));
  }

  /**
   * Each header label of the main table becomes a combo entry, and the map holds label to field
   * identifier, as in sort.
   */
  public void fillcombo() {
    JLabel label;
    // Each header value is cast to JLabel, so a column whose header value is not a JLabel makes
    // this throw ClassCastException.
    int nbfld = myfmain.table_bl_filter.getTableHeader().getColumnModel().getColumnCount();
    for (int i = 0; i < nbfld; i++) {
      label = (JLabel) myfmain.table_bl_filter.getTableHeader().
          getColumnModel().getColumn(i).getHeaderValue();
      jComboBox1.addItem(label.getText());
      map.put(label.getText(), myfmain.table_bl_filter.getTableHeader().
              getColumnModel().getColumn(i).getIdentifier().toString());
    }
  }

  public void jComboBox1_actionPerformed(ActionEvent e) {

  }

  /**
   * A field that is chosen gets its criterion row once.
   */
  public void jComboBox1_itemStateChanged(ItemEvent e) {
    // A change of selection also fires DESELECTED for the old item; only the SELECTED event adds a
    // row.
    if (e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    // A field already listed is skipped, so each field has at most one row. For example, choosing
    // Query(Q) ID, Hsp rank and then Query(Q) ID again gives two rows.
    for (int i = 0; i < criteria.getRowCount(); i++) {
      if (criteria.getValueAt(i, 0).equals(e.getItem())) {
        return;
      }
    }
    criteria.addRow(new Object[] {e.getItem(), "", ""});
  }

  /**
   * Returns the WHERE clause of the criteria, "" for none, and puts their bounds in bounds in the
   * order of its marks. A bound that is not a number is reported and gives null.
   */
  String where(Vector bounds) {
    // A cell still being edited has not reached the model yet; stopping the edit commits the typed
    // bound so it is read below.
    if (jTable1.isEditing()) {
      jTable1.getCellEditor().stopCellEditing();
    }
    String where = "";
    for (int i = 0; i < criteria.getRowCount(); i++) {
      // j = 1 is Min, giving >=, and j = 2 is Max, giving <=. An empty bound adds neither a mark
      // nor a value, so marks and bounds stay in step.
      for (int j = 1; j < 3; j++) {
        String bound = criteria.getValueAt(i, j).toString().trim();
        if (bound.length() == 0) {
          continue;
        }
        try {
          // The value is parsed before the clause grows. On a parse failure the method returns
          // null, and callers drop the partly filled Vector.
          bounds.addElement(Double.valueOf(bound));
        } catch (NumberFormatException nfe) {
          JOptionPane.showMessageDialog(this, "<html>" + criteria.getValueAt(i, 0) + ": " + bound +
              "<br>is not a number.</html>", "Wrong value", JOptionPane.ERROR_MESSAGE);
          return null;
        }
        where = where + (where.length() == 0 ? " WHERE " : " AND ") +
            map.get(criteria.getValueAt(i, 0)) + (j == 1 ? " >= ?" : " <= ?");
      }
    }
    return where;
  }

  PreparedStatement prepare(String sql, Vector bounds) throws Exception {
    // JDBC parameters count from 1, so bounds element i binds mark i + 1, in the order where
    // appended them.
    PreparedStatement ps = dmfilter.database1.getJdbcConnection().prepareStatement(sql);
    for (int i = 0; i < bounds.size(); i++) {
      ps.setDouble(i + 1, ((Double) bounds.elementAt(i)).doubleValue());
    }
    return ps;
  }

  /**
   * Any SQL failure ends here; the dialog stays open so the user can change the criteria and try
   * again.
   */
  void error(Exception ex) {
    ex.printStackTrace();
    JOptionPane.showMessageDialog(this, "<html>ERROR...<br>" + ex.getMessage() + "</html>",
        "Filter failed", JOptionPane.ERROR_MESSAGE);
  }

  public void Bevaluate_actionPerformed(ActionEvent e) {
    Vector bounds = new Vector();
    String where = where(bounds);
    if (where == null) {
      return;
    }
    try {
      // With an empty clause the count covers every row of bl.
      PreparedStatement ps = prepare("SELECT COUNT(*) FROM bl" + where, bounds);
      ResultSet rs = ps.executeQuery();
      // COUNT(*) without GROUP BY returns exactly one row, so the result of next is not checked.
      rs.next();
      jLabelcount.setText(rs.getLong(1) + " hits pass the filter");
      ps.close();
    } catch (Exception ex) {
      error(ex);
    }
  }

  public void BOK_actionPerformed(ActionEvent e) {
    Vector bounds = new Vector();
    String where = where(bounds);
    if (where == null) {
      return;
    }
    try {
      // SELECT * into bl_filter requires bl_filter to have bl's columns in the same order. With an
      // empty clause every bl row is copied.
      PreparedStatement ps = prepare("INSERT INTO bl_filter SELECT * FROM bl" + where, bounds);
      // The DELETE runs before the insert. If the insert fails, error reports it, the dialog stays
      // open, and bl_filter may already be empty.
      dmfilter.database1.executeStatement("DELETE FROM bl_filter");
      ps.executeUpdate();
      ps.close();
      // Runs only after executeUpdate succeeds and before dispose.
      dmfilter.q1.refresh();
      dispose();
    } catch (Exception ex) {
      error(ex);
    }
  }

  /**
   * Closes without touching bl_filter.
   */
  public void BCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
}
