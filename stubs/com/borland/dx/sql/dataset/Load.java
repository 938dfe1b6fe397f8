// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.sql.dataset;

/** Load options of a QueryDescriptor: every row is loaded at open. */
public class Load {
  public static final int ALL = 0;
}
