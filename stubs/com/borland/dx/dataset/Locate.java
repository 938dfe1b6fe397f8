// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** Options of QueryDataSet.locate. */
public class Locate {
  public static final int FIRST = 2;
}
