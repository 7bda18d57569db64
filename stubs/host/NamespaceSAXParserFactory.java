// Stand-in for the host platform's SAX parser factory: like Android's, it processes namespaces
// by default (so handlers get localName). It hands out the JDK's built-in parser and is named
// by the system property javax.xml.parsers.SAXParserFactory.
package host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class NamespaceSAXParserFactory extends SAXParserFactory {

    private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

    public NamespaceSAXParserFactory() {
        // The wrapped JDK factory starts with namespace processing off, so it is switched on here;
        // callers can still turn it off through setNamespaceAware.
        jdk.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jdk.newSAXParser();
    }

    @Override
    public void setNamespaceAware(boolean awareness) {
        jdk.setNamespaceAware(awareness);
    }

    @Override
    public boolean isNamespaceAware() {
        return jdk.isNamespaceAware();
    }

    @Override
    public void setValidating(boolean validating) {
        jdk.setValidating(validating);
    }

    @Override
    public boolean isValidating() {
        return jdk.isValidating();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jdk.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jdk.getFeature(name);
    }

    @Override
    public void setSchema(Schema schema) {
        jdk.setSchema(schema);
    }

    @Override
    public Schema getSchema() {
        return jdk.getSchema();
    }

    @Override
    public void setXIncludeAware(boolean state) {
        jdk.setXIncludeAware(state);
    }

    @Override
    public boolean isXIncludeAware() {
        return jdk.isXIncludeAware();
    }
}
