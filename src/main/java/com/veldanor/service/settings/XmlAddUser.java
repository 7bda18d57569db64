/*
 * Reads the add_user.php reply with SAX and copies its values into Settings. parseXmlFile runs the
 * parse with this object as content handler. Each startElement starts a fresh text buffer,
 * characters fills it and endElement stores the trimmed text by element name, so unknown elements
 * are ignored. Afterwards the response is always saved, while the other values are saved only on
 * "OK".
 */
package com.veldanor.service.settings;

import android.content.Context;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the add_user.php reply, for example
 * {@code <addUser><response>OK</response><device_id>5001</device_id><user_d>2001</user_d>
 * <sign_up_pages>1</sign_up_pages><token_exists>0</token_exists></addUser>}. On "OK" the values
 * are stored in Settings.
 */
public class XmlAddUser extends DefaultHandler {

    private Context context;
    /**
     * Text of the element being read; null until the first element starts, so text before it is
     * dropped.
     */
    private StringBuilder sb = null;
    private UserData userData;
    /**
     * Kept here rather than in userData, and saved under the same "OK" rule.
     */
    private String tokenExists;

    public XmlAddUser(Context context) {
        this.context = context;
        this.userData = new UserData();
    }

    /**
     * Returns the reply's response text ("OK" on success), or "Error" when the reply has none.
     */
    public String parseXmlFile(StringBuffer fileSBuffer) throws Exception {

        XMLReader xReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        xReader.setContentHandler(this);
        xReader.parse(new InputSource(new StringReader(new String(fileSBuffer))));

        // No response element at all yields "Error", and nothing is written to Settings.
        if (userData.getResponse() == null) {
            return "Error";
        }
        Settings.setServerResponse(context, userData.getResponse());
        if (userData.getResponse().equals("OK")) {
            // A value missing from the reply stays null and is skipped, so the one already in
            // Settings is kept.
            if (userData.getDevicId() != null) Settings.setDeviceId(context, userData.getDevicId());
            if (userData.getUserD() != null) Settings.setUserD(context, userData.getUserD());
            if (userData.getSignUpPages() != null) Settings.setSignUpPages(context, userData.getSignUpPages());
            if (tokenExists != null) Settings.setTokenExists(context, tokenExists);
        }
        return userData.getResponse();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (sb != null) {
            sb.append(ch, start, length);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A fresh buffer at every start tag means an element's text holds only what follows its
        // last child's opening tag, which is enough for the flat leaf elements this reply uses.
        sb = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("response")) {
            userData.setResponse(sb.toString().trim());
        } else if (localName.equals("device_id")) {
            userData.setDeviceId(sb.toString().trim());
        } else if (localName.equals("user_d")) {
            userData.setUserD(sb.toString().trim());
        } else if (localName.equals("sign_up_pages")) {
            userData.setSignUpPages(sb.toString().trim());
        } else if (localName.equals("token_exists")) {
            tokenExists = sb.toString().trim();
        }
    }
}
