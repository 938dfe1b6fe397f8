// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** Data type codes. */
public class Variant {
  public static final int STRING = 16;
}
