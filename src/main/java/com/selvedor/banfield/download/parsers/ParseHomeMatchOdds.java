/*
 * Parses a match-list XML feed into Games entries and publishes the odds for the current home
 * match. The ParseHomeMatchOdds method runs a SAX parse with this object as handler. startElement
 * tracks which section the parser is in (history, live or upcoming). For each Events element it
 * builds a Games with that section as its flag and resolves team names from the shared
 * "teamTermses" map. After parsing, the method stores the entry matching the home match ID of the
 * shared "allLinks" object under "homeMatchOdds", or stores null when none qualifies.
 */
package com.selvedor.banfield.download.parsers;

import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseHomeMatchOdds extends DefaultHandler {

	/**
	 * Holds every Events entry from all three sections, in document order. The list is final and
	 * never cleared, so a second call on the same instance adds to the first call's entries.
	 */
	private final ArrayList<Games> historyGames = new ArrayList<Games>();

	/**
	 * 0 means history, 1 live and 2 upcoming. Starting at 0 treats Events that come before any
	 * section tag as history.
	 */
	private int section = 0;

	private final StringBuilder sb = null;

	public void ParseHomeMatchOdds(StringBuffer xmlBuffer) {
		try {
			// set up the XML parser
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

			boolean set = false;

			if (historyGames.size() > 0) {

				// Each entry is checked, so when several share the home match ID, the last one
				// whose home odd is not "-" is stored. Example: with a home match ID of "7" and
				// two match-7 entries with odds "-" and then "1.85", the "1.85" entry is stored.
				for (int i = 0; i < historyGames.size(); i++) {

					// The shared "allLinks" object is read inside the loop, so it must be stored
					// before this method runs on a feed with any entries.
					AllLinks obj = (AllLinks) MyApplication.getInstance().get("allLinks");
					// A non-numeric home match ID throws NumberFormatException, which the outer
					// catch prints, leaving "homeMatchOdds" as it was.
					int mId = Integer.parseInt(obj.getHomeMatchID());
					if (historyGames.get(i).getMatchID() == mId) {
						if (!historyGames.get(i).getHomeOdd().equals("-")) {
							MyApplication.getInstance().set("homeMatchOdds",
									historyGames.get(i));
							set = true;
						}

					}
				}

			}

			// Clearing the key when nothing matches keeps an earlier call's odds from staying
			// visible.
			if (!set)
				MyApplication.getInstance().set("homeMatchOdds", null);

		} catch (Exception e) {

			// Exceptions from the handler, such as a non-numeric match_id, end the parse here. The
			// lookup is then skipped and "homeMatchOdds" is left unchanged.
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


		// Trimmed so that whitespace around the reported name does not break the tag comparisons
		// below.
		localName = localName.trim();

		if (localName.equals("historyGames")) {

			section = 0;

		}

		else if (localName.equals("liveGames")) {

			section = 1;

		}

		else if (localName.equals("upcomingGames")) {

			section = 2;
		} else if (localName.equals("Events") && section == 0) {

			// History entries carry only IDs, names, time and scores; no odds, minute or state are
			// read.
			Games games = new Games();

			games.setFlag(0);

			// Integer.parseInt throws on a non-numeric match_id, which aborts the whole parse
			// rather than skipping the entry.
			if(attributes.getValue("match_id")!=null)games.setMatchID((Integer.parseInt(attributes
					.getValue("match_id"))));
			
			if(attributes.getValue("homeID")!=null)
			{
				games.setHomeID(attributes.getValue("homeID"));
				// A team ID missing from the "teamTermses" map leaves the names unset.
				TeamTerms home = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
				if (home != null) {
					games.setHomeName(home.getTerm());
					games.setHomeShortName(home.getShortName());
				}
			}
			
			if(attributes.getValue("awayID")!=null)
			{
				games.setAwayID(attributes.getValue("awayID"));
				TeamTerms away = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
				if (away != null) {
					games.setAwayName(away.getTerm());
					games.setAwayShortName(away.getShortName());
				}
			}

			if (attributes.getValue("dtime") != null) {
				// The current time is the fallback. If dtime does not fit yyyy-MM-dd HH:mm:ss, the
				// parse error is printed and the entry keeps the time at which it was parsed.
				Date dtime = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					dtime = dateFormat.parse(attributes.getValue("dtime"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				games.setDtime(dtime);
			}
			
			if (attributes.getValue("homeScore") != null)
				games.setHomeScore(attributes.getValue("homeScore"));

			if (attributes.getValue("awayScore") != null)
				games.setAwayScore(attributes.getValue("awayScore"));

			historyGames.add(games);

		} else if (localName.equals("Events") && section == 1) {
			// Live entries add the minute, match state, scores, the three outcome odds and their
			// percentages.
			Games games = new Games();

			games.setFlag(1);

			if (attributes.getValue("match_id") != null)
				games.setMatchID((Integer.parseInt(attributes
						.getValue("match_id"))));
			
			if(attributes.getValue("homeID")!=null)
			{
				games.setHomeID(attributes.getValue("homeID"));
				TeamTerms home = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
				if (home != null) {
					games.setHomeName(home.getTerm());
					games.setHomeShortName(home.getShortName());
				}
			}
			
			if(attributes.getValue("awayID")!=null)
			{
				games.setAwayID(attributes.getValue("awayID"));
				TeamTerms away = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
				if (away != null) {
					games.setAwayName(away.getTerm());
					games.setAwayShortName(away.getShortName());
				}
			}
			if (attributes.getValue("dtime") != null) {
				Date dtime = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					dtime = dateFormat.parse(attributes.getValue("dtime"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				games.setDtime(dtime);
			}

			if (attributes.getValue("min") != null)
				games.setMin(attributes.getValue("min"));

			if (attributes.getValue("match_state") != null) // //Match status
				games.setMatchState(attributes.getValue("match_state"));

			if (attributes.getValue("homeScore") != null)
				games.setHomeScore(attributes.getValue("homeScore"));

			if (attributes.getValue("awayScore") != null)
				games.setAwayScore(attributes.getValue("awayScore"));

			// outcome1 becomes the home odd that the post-parse lookup compares with "-".
			if (attributes.getValue("outcome1") != null)
				games.setHomeOdd(attributes.getValue("outcome1"));

			if (attributes.getValue("outcomeX") != null)
				games.setxOdd(attributes.getValue("outcomeX"));

			if (attributes.getValue("outcome2") != null)
				games.setAwayOdd(attributes.getValue("outcome2"));

			if (attributes.getValue("percent1") != null)
				games.setPercentHome(attributes.getValue("percent1"));

			if (attributes.getValue("percentX") != null)
				games.setPercentX(attributes.getValue("percentX"));

			if (attributes.getValue("percent2") != null)
				games.setPercentAway(attributes.getValue("percent2"));

			historyGames.add(games);

		} else if (localName.equals("Events") && section == 2) {

			// Upcoming entries read odds and percentages but no scores, minute or state.
			Games games = new Games();

			games.setFlag(2);

			if (attributes.getValue("match_id") != null)
				games.setMatchID((Integer.parseInt(attributes
						.getValue("match_id"))));
			
			if(attributes.getValue("homeID")!=null)
			{
				games.setHomeID(attributes.getValue("homeID"));
				TeamTerms home = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
				if (home != null) {
					games.setHomeName(home.getTerm());
					games.setHomeShortName(home.getShortName());
				}
			}
			
			if(attributes.getValue("awayID")!=null)
			{
				games.setAwayID(attributes.getValue("awayID"));
				TeamTerms away = (TeamTerms)((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
				if (away != null) {
					games.setAwayName(away.getTerm());
					games.setAwayShortName(away.getShortName());
				}
			}

			if (attributes.getValue("dtime") != null) {
				Date dtime = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					dtime = dateFormat.parse(attributes.getValue("dtime"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				games.setDtime(dtime);
			}

			if (attributes.getValue("outcome1") != null)
				games.setHomeOdd(attributes.getValue("outcome1"));

			if (attributes.getValue("outcomeX") != null)
				games.setxOdd(attributes.getValue("outcomeX"));

			if (attributes.getValue("outcome2") != null)
				games.setAwayOdd(attributes.getValue("outcome2"));

			if (attributes.getValue("percent1") != null)
				games.setPercentHome(attributes.getValue("percent1"));

			if (attributes.getValue("percentX") != null)
				games.setPercentX(attributes.getValue("percentX"));

			if (attributes.getValue("percent2") != null)
				games.setPercentAway(attributes.getValue("percent2"));

			// All three sections feed the same list, and only the flag tells them apart.
			historyGames.add(games);

		}

	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		localName = localName.trim();

		if (localName.equals("meritum")) {

		}

	}

}
