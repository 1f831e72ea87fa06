package org.telvovia.dbbrowser.util;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Telvovia database browser
 * 
 * Utility class
 */
public final class DatabaseBrowserUtil {

    private DatabaseBrowserUtil() {
    }

    /**
     * Create a XMLReader for parsing an XML document.
     *
     * @return a new XMLReader that does not resolve external entities
     */
    public static XMLReader createXMLReader() throws SAXException {
        XMLReader xReader = new SAXParser();
        // External general and parameter entities are both off, so parsing never pulls in content
        // from outside the document.
        xReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return xReader;
    }

}
