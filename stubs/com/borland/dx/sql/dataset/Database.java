// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * One JDBC connection, opened on first need. Every statement and query runs on it, so a "use X"
 * decides the database of what follows.
 */
public class Database {
  private ConnectionDescriptor descriptor;
  private Connection connection;

  public void setConnection(ConnectionDescriptor descriptor) {
    closeConnection();
    this.descriptor = descriptor;
  }

  public ConnectionDescriptor getConnection() {
    return descriptor;
  }

  public boolean isOpen() {
    return connection != null;
  }

  public void closeConnection() {
    try {
      if (connection != null) {
        connection.close();
      }
    } catch (Exception e) {
      throw new DataSetException(e.getMessage(), e);
    } finally {
      connection = null;
    }
  }

  public Connection getJdbcConnection() {
    if (connection == null) {
      try {
        Class.forName(descriptor.getDriver());
        connection = DriverManager.getConnection(descriptor.getConnectionURL(),
            descriptor.getUserName(), descriptor.getPassword());
      } catch (Exception e) {
        throw new DataSetException(e.getMessage(), e);
      }
    }
    return connection;
  }

  /** Runs any statement and returns its update count (-1 for a statement that gives rows). */
  public int executeStatement(String sql) {
    try (Statement statement = getJdbcConnection().createStatement()) {
      statement.execute(sql);
      return statement.getUpdateCount();
    } catch (DataSetException e) {
      throw e;
    } catch (Exception e) {
      throw new DataSetException(e.getMessage(), e);
    }
  }

  // Connection settings: recorded only, the JDBC defaults stay.
  public void setTransactionIsolation(int level) {
  }

  public void setUseCaseSensitiveQuotedId(boolean use) {
  }

  public void setUseSchemaName(boolean use) {
  }

  public void setUseSpacePadding(boolean use) {
  }

  public void setUseStatementCaching(boolean use) {
  }

  public void setUseTableName(boolean use) {
  }
}
