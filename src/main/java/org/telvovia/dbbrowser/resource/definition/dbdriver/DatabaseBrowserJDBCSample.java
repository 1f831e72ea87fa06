package org.telvovia.dbbrowser.resource.definition.dbdriver;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.telvovia.dbbrowser.exception.DatabaseBrowserResourceException;
import org.telvovia.dbbrowser.util.DatabaseBrowserUtil;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Telvovia database browser
 * 
 * Loads the JDBC driver definition sample file.
 *
 * @see DatabaseBrowserJDBCSampleContentHandler
 * @see DatabaseBrowserJDBCSampleDefinition
 */
public final class DatabaseBrowserJDBCSample implements Serializable {
    private Log log = LogFactory.getLog(getClass());

    public static final String JDBC_SAMPLE_XML = "/org/telvovia/dbbrowser/resource/definition/dbdriver/DatabaseBrowserJDBCSample.xml";

    private static DatabaseBrowserJDBCSample instance = null;

    private List list = null;

    private DatabaseBrowserJDBCSample() {
        list = new LinkedList();
    }

    /**
     * Get an instance of this object.
     *
     * @return this object
     */
    public static DatabaseBrowserJDBCSample instance() throws DatabaseBrowserResourceException {
        if (instance == null) {
            DatabaseBrowserJDBCSample sample = new DatabaseBrowserJDBCSample();
            // The instance is kept only once loaded, so a failed load is tried again on the next call.
            sample.initialize();
            instance = sample;
        }
        return instance;
    }

    /**
     * Initialize the object.
     *
     * @throws DatabaseBrowserResourceException
     */
    private void initialize() throws DatabaseBrowserResourceException {
        try {
            DatabaseBrowserJDBCSampleContentHandler handler = new DatabaseBrowserJDBCSampleContentHandler();
            XMLReader reader = DatabaseBrowserUtil.createXMLReader();
            reader.setContentHandler(handler);
            // The leading slash makes the resource path absolute on the classpath rather than
            // relative to this package.
            reader.parse(new InputSource(
                    getClass().getResourceAsStream(JDBC_SAMPLE_XML)));
            // Replaces the empty constructor list, and is reached only when parsing completed.
            this.list = handler.getDefinitionList();
            log.info("JDBC sample definition resource loaded.");
        } catch (Throwable t) {
            throw new DatabaseBrowserResourceException(
                      "failed to load JDBC sample definition.", t);
        }
    }

    /**
     * Get the JDBC sample definition iterator.
     *
     * @return the JDBC sample definition iterator
     */
    public Iterator getSampleDefinitionIterator() {
        return this.list.iterator();
    }

    /**
     * Get the JDBC sample definition specified by index number.
     *
     * @return the JDBC sample definition specified by index number
     */
    public DatabaseBrowserJDBCSampleDefinition getSampleDefinition(int index) {
        // An index outside 0 to size minus one throws IndexOutOfBoundsException.
        return (DatabaseBrowserJDBCSampleDefinition) this.list.get(index);
    }
}
