/*
 * Reads a live-score XML document with SAX and turns every Events element into a Games entry in
 * one list. Each entry is tagged with a flag for the section it appeared in: 0 for historyGames, 1
 * for liveGames and 2 for upcomingGames. The section field is set by the most recent section
 * element, and startElement uses it to pick which attributes are read. When a meritum element
 * closes, endElement inserts one flag-3 marker before the first upcoming game and hands the list
 * to MyApplication under "livescoreGames". ParseScores drives the parse, and the handler methods
 * are called only by the SAX reader it creates.
 */
package com.selvedor.banfield.download.parsers;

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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler state lives in instance fields, so an instance carries its list and current section from
 * one callback to the next and from one ParseScores call to the next.
 */
public class ParseLiveScores extends DefaultHandler {

    /**
     * Holds the entries of all three sections in document order. The list is created once per
     * instance, so a second ParseScores call on the same instance appends to the entries already
     * there.
     */
    private final ArrayList<Games> historyGames = new ArrayList<>();
    private final StringBuilder sb = null;
    /**
     * Current section: 0 is history, 1 is live and 2 is upcoming. It starts at 0, so Events that
     * arrive before any section element are read as history games.
     */
    private int section = 0;

    /**
     * Builds a fresh SAX reader on each call, with this object as content handler, and parses the
     * whole response. Any exception is printed and swallowed, including a NumberFormatException
     * thrown from startElement for a non-numeric match_id. Parsing stops at that point, so if
     * meritum has not closed yet, nothing is handed to MyApplication.
     */
    public void ParseScores(StringBuffer response) {
        try {
            XMLReader mXmlReader = null;
            SAXParserFactory mSaxParserFactory = SAXParserFactory
                    .newInstance();
            SAXParser mSaxParser = mSaxParserFactory.newSAXParser();
            mXmlReader = mSaxParser.getXMLReader();
            mXmlReader.setContentHandler(this);
            // External entities resolve to nothing
            mXmlReader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // The StringBuffer is copied into a String so it can be fed to the parser through a
            // StringReader.
            StringReader sr = new StringReader(new String(response));
            mXmlReader.parse(new InputSource((sr)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (sb != null) {
            for (int i = start; i < start + length; i++) {
                sb.append(ch[i]);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        localName.trim();

        // The list is finalized only when a meritum element closes. Entries added after that close
        // stay in the list but are not handed over again by this parse.
        if (localName.equals("meritum")) {
            // Insert a separator entry before the first upcoming game
            for (int i = 0; i < historyGames.size(); i++) {
                // Because of the break, only the first flag-2 entry gets a marker. With flags
                // 0,0,1,2,2 the marker lands at index 3, giving 0,0,1,3,2,2. With no upcoming
                // games, no marker is added.
                if (historyGames.get(i).getFlag() == 2) {
                    Games tempGame = new Games();
                    tempGame.setFlag(3);
                    // add(i, ...) shifts the found game and everything after it one place right,
                    // so the marker sits directly before it.
                    historyGames.add(i, tempGame);
                    break;
                }
            }
            // Stores the list in the app-wide holder under "livescoreGames" for other code to
            // read.
            MyApplication.getInstance().set("livescoreGames",historyGames);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        localName.trim();

        // Section elements only switch the section field; they create no entry themselves.
        if (localName.equals("historyGames")) {
            section = 0;
        } else if (localName.equals("liveGames")) {
            section = 1;
        } else if (localName.equals("upcomingGames")) {
            section = 2;
        } else if (localName.equals("Events") && section == 0) {
            Games game = new Games();
            game.setFlag(0);
            if (attributes.getValue("match_id") != null) {

                // A non-numeric match_id throws here, and the exception ends the whole parse
                // through the catch in ParseScores.
                int id = Integer.parseInt(attributes.getValue("match_id"));
                game.setMatchID(id);
            }
            if (attributes.getValue("homeID") != null) {
                game.setHomeID(attributes.getValue("homeID"));
                // The team id is looked up in the "teamTermses" map. An unknown id leaves the
                // names unset.
                TeamTerms home = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
                if (home != null) {
                    game.setHomeName(home.getTerm());
                    game.setHomeShortName(home.getShortName());
                }
            }
            if (attributes.getValue("awayID") != null) {
                game.setAwayID(attributes.getValue("awayID"));
                TeamTerms away = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
                if (away != null) {
                    game.setAwayName(away.getTerm());
                    game.setAwayShortName(away.getShortName());
                }
            }
            if (attributes.getValue("dtime") != null) {
                // If dtime does not match yyyy-MM-dd HH:mm:ss, the parse error is printed and the
                // entry keeps the current time created here. The pattern is read in the device's
                // default time zone.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");

                try {
                    date = sdf.parse(attributes.getValue("dtime"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                game.setDtime(date);
            }
            if (attributes.getValue("homeScore") != null) {
                game.setHomeScore(attributes.getValue("homeScore"));
            }
            if (attributes.getValue("awayScore") != null) {
                game.setAwayScore(attributes.getValue("awayScore"));
            }
            historyGames.add(game);
        } else if (localName.equals("Events") && section == 1) {
            Games game = new Games();
            game.setFlag(1);
            if (attributes.getValue("match_id") != null) {

                int id = Integer.parseInt(attributes.getValue("match_id"));
                game.setMatchID(id);
            }
            if (attributes.getValue("homeID") != null) {
                game.setHomeID(attributes.getValue("homeID"));
                TeamTerms home = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
                if (home != null) {
                    game.setHomeName(home.getTerm());
                    game.setHomeShortName(home.getShortName());
                }
            }
            if (attributes.getValue("awayID") != null) {
                game.setAwayID(attributes.getValue("awayID"));
                TeamTerms away = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
                if (away != null) {
                    game.setAwayName(away.getTerm());
                    game.setAwayShortName(away.getShortName());
                }
            }
            if (attributes.getValue("dtime") != null) {
                // Same fallback as for history games: a bad dtime leaves the current time in the
                // entry.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");

                try {
                    date = sdf.parse(attributes.getValue("dtime"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                game.setDtime(date);
            }
            if (attributes.getValue("min") != null)
                game.setMin(attributes.getValue("min"));
            if (attributes.getValue("match_state") != null)
                game.setMatchState(attributes.getValue("match_state"));
            if (attributes.getValue("homeScore") != null) {
                game.setHomeScore(attributes.getValue("homeScore"));
            }
            if (attributes.getValue("awayScore") != null) {
                game.setAwayScore(attributes.getValue("awayScore"));
            }
            if (attributes.getValue("outcome1") != null) {
                game.setHomeOdd(attributes.getValue("outcome1"));
            }
            if (attributes.getValue("outcomeX") != null) {
                game.setxOdd(attributes.getValue("outcomeX"));
            }
            if (attributes.getValue("outcome2") != null) {
                game.setAwayOdd(attributes.getValue("outcome2"));
            }
            if (attributes.getValue("percent1") != null) {
                game.setPercentHome(attributes.getValue("percent1"));
            }
            if (attributes.getValue("percentX") != null) {
                game.setPercentX(attributes.getValue("percentX"));
            }
            if (attributes.getValue("percent2") != null) {
                game.setPercentAway(attributes.getValue("percent2"));
            }

            historyGames.add(game);
        } else if (localName.equals("Events") && section == 2) {
            Games game = new Games();
            game.setFlag(2);
            if (attributes.getValue("match_id") != null) {

                int id = Integer.parseInt(attributes.getValue("match_id"));
                game.setMatchID(id);
            }
            if (attributes.getValue("homeID") != null) {
                game.setHomeID(attributes.getValue("homeID"));
                TeamTerms home = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("homeID"));
                if (home != null) {
                    game.setHomeName(home.getTerm());
                    game.setHomeShortName(home.getShortName());
                }
            }
            if (attributes.getValue("awayID") != null) {
                game.setAwayID(attributes.getValue("awayID"));
                TeamTerms away = (TeamTerms) ((LinkedHashMap)MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("awayID"));
                if (away != null) {
                    game.setAwayName(away.getTerm());
                    game.setAwayShortName(away.getShortName());
                }
            }
            if (attributes.getValue("dtime") != null) {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");

                try {
                    date = sdf.parse(attributes.getValue("dtime"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                game.setDtime(date);
            }
            if (attributes.getValue("outcome1") != null) {
                game.setHomeOdd(attributes.getValue("outcome1"));
            }
            if (attributes.getValue("outcomeX") != null) {
                game.setxOdd(attributes.getValue("outcomeX"));
            }
            if (attributes.getValue("outcome2") != null) {
                game.setAwayOdd(attributes.getValue("outcome2"));
            }
            if (attributes.getValue("percent1") != null) {
                game.setPercentHome(attributes.getValue("percent1"));
            }
            if (attributes.getValue("percentX") != null) {
                game.setPercentX(attributes.getValue("percentX"));
            }
            if (attributes.getValue("percent2") != null) {
                game.setPercentAway(attributes.getValue("percent2"));
            }

            historyGames.add(game);
        }
    }

    /**
     * Builds one fixed live game (flag 1) and inserts the same Games instance at twelve positions,
     * so every one of those list slots refers to one object. add(6, ...) needs at least six
     * entries already in the list or it throws IndexOutOfBoundsException. Each insert shifts later
     * entries right, so each index counts positions after the previous inserts.
     */
    public void addStaticActiveGames(){
        Games game = new Games();
        game.setMatchID(105758);
        game.setFlag(1);
        game.setHomeID("2530");
        game.setHomeName("Schalke");
        game.setAwayID("2671");
        game.setAwayName("HoffenHeinm");
        game.setMin("35'");

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");

        try {
            date = sdf.parse("2016-09-21 18:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        game.setDtime(date);

        game.setAwayScore("3");
        game.setHomeScore("5");
        game.setHomeOdd("1.1");
        game.setAwayOdd("1.1");
        game.setxOdd("1.1");
        game.setMatchState("stat_awaiting_extra");

        historyGames.add(6,game);
        historyGames.add(8, game);
        historyGames.add(9, game);
        historyGames.add(10, game);
        historyGames.add(11, game);
        historyGames.add(12, game);
        historyGames.add(13, game);
        historyGames.add(14, game);
        historyGames.add(15, game);
        historyGames.add(16, game);
        historyGames.add(17, game);
        historyGames.add(18, game);
    }
}
