// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.dataset;

/** Marks a class that holds a program's shared datasets. */
public interface DataModule {
}
