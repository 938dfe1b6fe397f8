// Replacement for Borland DataExpress (not served by any registry), written from this program's calls.
package com.borland.dx.sql.dataset;

/** Where and as whom a Database connects, and the JDBC driver class it loads. */
public class ConnectionDescriptor {
  private final String connectionURL;
  private final String userName;
  private final String password;
  private final String driver;

  public ConnectionDescriptor(String connectionURL, String userName, String password,
                              boolean promptPassword, String driver) {
    this.connectionURL = connectionURL;
    this.userName = userName;
    this.password = password;
    this.driver = driver;
  }

  public String getConnectionURL() {
    return connectionURL;
  }

  public String getUserName() {
    return userName;
  }

  public String getPassword() {
    return password;
  }

  public String getDriver() {
    return driver;
  }
}
