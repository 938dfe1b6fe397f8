// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.ParameterRow;

/** The query of a QueryDataSet: its Database, SQL and parameters. */
public class QueryDescriptor {
  final Database database;
  final String query;
  final ParameterRow parameters;
  final boolean executeOnOpen;

  public QueryDescriptor(Database database, String query, ParameterRow parameters,
                         boolean executeOnOpen, int loadOption) {
    this.database = database;
    this.query = query;
    this.parameters = parameters;
    this.executeOnOpen = executeOnOpen;
  }
}
