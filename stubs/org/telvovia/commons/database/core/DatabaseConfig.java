// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.database.core;

/**
 * JDBC connection settings: driver class, URL, user and password.
 */
public class DatabaseConfig {
    private final String driver;
    private final String url;
    private final String user;
    private final String password;

    public DatabaseConfig(String driver, String url, String user, String password) {
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
