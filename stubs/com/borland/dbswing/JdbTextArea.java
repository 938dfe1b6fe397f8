// Replacement for Borland dbSwing (not served by any registry), written from this program's calls.
package com.borland.dbswing;

import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JTextArea;

/** A JTextArea that records its dataset; the program writes the text itself. */
public class JdbTextArea extends JTextArea {
  private QueryDataSet dataSet;

  public void setDataSet(QueryDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public QueryDataSet getDataSet() {
    return dataSet;
  }
}
