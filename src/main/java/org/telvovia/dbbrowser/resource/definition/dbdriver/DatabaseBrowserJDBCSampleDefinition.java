package org.telvovia.dbbrowser.resource.definition.dbdriver;

import java.io.Serializable;

/**
 * Telvovia database browser
 * 
 * One JDBC driver definition sample: its name, driver class and URL.
 */
public final class DatabaseBrowserJDBCSampleDefinition implements Serializable {
    private final String name;
    private final String driver;
    private final String url;

    public DatabaseBrowserJDBCSampleDefinition(String name, String driver, String url) {
        this.name = name;
        this.driver = driver;
        this.url = url;
    }

    public String getDriver() {
        return driver;
    }

    public String getUrl() {
        return url;
    }

    public String toString() {
        return name;
    }
}
