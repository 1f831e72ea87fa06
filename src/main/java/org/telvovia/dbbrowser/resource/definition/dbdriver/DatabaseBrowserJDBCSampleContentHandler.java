package org.telvovia.dbbrowser.resource.definition.dbdriver;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Telvovia database browser
 * 
 * Reads the "definition" elements of the JDBC driver definition sample file.
 */
public final class DatabaseBrowserJDBCSampleContentHandler extends DefaultHandler {
    private final List list = new LinkedList();

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("definition".equals(qName)) {
            list.add(new DatabaseBrowserJDBCSampleDefinition(attributes.getValue("name"),
                    attributes.getValue("driver"), attributes.getValue("url")));
        }
    }

    /**
     * Get the definitions in file order.
     *
     * @return the list of DatabaseBrowserJDBCSampleDefinition
     */
    public List getDefinitionList() {
        return list;
    }
}
