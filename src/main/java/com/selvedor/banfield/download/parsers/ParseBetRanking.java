/*
 * Parses a bet-ranking XML feed into BetUsers entries and shares them through the MyApplication
 * store. Callers create the object and then call the ParseBetRanking method. That method sets the
 * mode, creates a fresh list and the registerBetUser holder, and runs a SAX parse with this object
 * as handler. startElement fills registerBetUser from userRank attributes and builds a BetUsers
 * for each rankLine. endElement records the rankCount text and, in mode 0, publishes the list and
 * the holder when meritum closes.
 */
package com.selvedor.banfield.download.parsers;

import com.selvedor.banfield.pojo.BetUsers;
import com.selvedor.banfield.settings.MyApplication;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseBetRanking extends DefaultHandler {

	
	/**
	 * In mode 0, rankLine users go into this parser's own list, which is published when meritum
	 * closes. In mode 1 they are appended to the list already stored under "betuserslist". Any
	 * other value stores no rankLine users and publishes nothing.
	 */
	private int extraDataParsing;
	private BetUsers betUser;
	private BetUsers registerBetUser;
	private ArrayList<BetUsers> betUserses;
	
	/**
	 * Holds the text of the most recently opened element. It is null until the first start tag, so
	 * characters ignores any text before it.
	 */
	private StringBuilder sb = null;

	public void ParseBetRanking(StringBuffer xmlBuffer, int extraDataParsing) {
		
		this.extraDataParsing = extraDataParsing;
		
		try {

			// set up the XML parser
			betUserses = new ArrayList<BetUsers>();
			registerBetUser = new BetUsers();

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();

			// do not resolve external entities
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// feature not supported by this parser
			}

			// attach this handler to the parser
			xr.setContentHandler(this);

			InputSource inStream = new InputSource(new StringReader(
					new String(xmlBuffer)));

			// parse the XML
			xr.parse(inStream);

		} catch (Exception e) {

			// Any failure ends the parse here and is only printed, including exceptions thrown
			// inside the handler methods. Users already appended to the shared list in mode 1 stay
			// there, and in mode 0 nothing is published unless meritum had already closed.
			e.printStackTrace();
		}

	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (sb != null) {
			for (int i = start; i < (start + length); i++) {
				sb.append(ch[i]);
			}
		}

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, name, attributes);
		// A new builder per start tag means rankCount receives only the text after its own opening
		// tag, trimmed when it closes.
		sb = new StringBuilder();

		if (localName.equals("userRank")) {
			if(attributes.getValue("user_rank")!=null)registerBetUser.setUserRank(attributes.getValue("user_rank"));
			if(attributes.getValue("score")!=null)registerBetUser.setScore(attributes.getValue("score"));
			if(attributes.getValue("user_wallet")!=null)registerBetUser.setUserWallet(attributes.getValue("user_wallet"));
			if(attributes.getValue("user_nick")!=null)registerBetUser.setUserNick(attributes.getValue("user_nick"));

		}
		if (localName.equals("rankLine")) {
			betUser = new BetUsers();
			if(attributes.getValue("app_id")!=null)betUser.setAppId(attributes.getValue("app_id"));
			
			if(attributes.getValue("user_id")!=null)betUser.setUserId(attributes.getValue("user_id"));
			if(attributes.getValue("score")!=null)betUser.setScore(attributes.getValue("score"));
			if(attributes.getValue("user_wallet")!=null)betUser.setUserWallet(attributes.getValue("user_wallet"));
			// A rankLine without user_nick is built but never stored, in either mode.
			if(attributes.getValue("user_nick")!=null && extraDataParsing == 0)
			{
				betUser.setUserNick(attributes.getValue("user_nick"));
				betUserses.add(betUser);
				
			}
			// Mode 1 needs an ArrayList already stored under "betuserslist", such as the one a
			// mode-0 parse publishes.
			if(attributes.getValue("user_nick")!=null && extraDataParsing == 1)
			{
				betUser.setUserNick(attributes.getValue("user_nick"));
				((ArrayList<BetUsers>)(MyApplication.getInstance().get("betuserslist"))).add(betUser);
				
			}
			
			
		}

	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		super.endElement(uri, localName, name);

		if (localName.equals("meritum") && extraDataParsing == 0) {
			
			if(betUserses == null)betUserses = new ArrayList<BetUsers>();
			
			MyApplication.getInstance().set("betuserslist", betUserses);
			MyApplication.getInstance().set("registerBetuser", registerBetUser);
		}

		if (localName.equals("rankCount")) {
			registerBetUser.setRankCount(sb.toString().trim());
			
		}

	}

}
