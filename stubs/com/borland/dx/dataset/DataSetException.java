// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** A refused connection, statement or read; unchecked, as the program calls without try blocks. */
public class DataSetException extends RuntimeException {
  public DataSetException(String message, Throwable cause) {
    super(message, cause);
  }
}
