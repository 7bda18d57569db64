/*
 * Parses the prediction-matches XML with SAX into a two-level map. The outer key is the section
 * name ("liveGames" or "upcomingGames"), and each value maps a tournament id to that tournament's
 * Games in document order. When a section element starts, startElement opens a new per-section map
 * and sets the flag; it then files each Events element under its tournament_id. endElement adds
 * the section's map to allGames only if it holds at least one tournament. parseXml resets
 * allGames, runs the parse and returns whatever was collected, even after an error.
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

public class ParsePredictionMatches extends DefaultHandler {
    private final StringBuilder sb = null;
    /**
     * Result of the current parseXml call; it is replaced at the start of every call.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> allGames = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>();
    /**
     * Tournament map of the section being read. It is replaced when a section starts, so live and
     * upcoming results are separate maps.
     */
    private LinkedHashMap<String, ArrayList<Games>> games = new LinkedHashMap<String, ArrayList<Games>>();
    /**
     * Maps a team id to its names. The reference is taken from the app-wide holder when the parser
     * is constructed, and all lookups use it rather than fetching from the holder again.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
    /**
     * Tournament id of the last group created in the current section. It gives a direct path when
     * consecutive events share a tournament.
     */
    String lastTournamentId = "";
    /**
     * Empty list handed to the next new tournament group. It is replaced right after being put in
     * the map, so no two groups share a list.
     */
    private ArrayList<Games> clubMatches = new ArrayList<>();

    String matchState = "match_state";
    String awayScore = "awayScore";
    String homeScore = "homeScore";


    /**
     * Flag given to events of the current section: 1 for live, 2 for upcoming, and -1 before any
     * section has started.
     */
    int flag = -1;

    /**
     * Exceptions, such as a non-numeric match_id, are printed and swallowed. The returned map then
     * holds only the sections whose end tag was reached before the failure.
     */
    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> parseXml(StringBuffer response) {
        allGames = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>();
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

            StringReader sr = new StringReader(new String(response));
            mXmlReader.parse(new InputSource((sr)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allGames;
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

        if (localName.equals("liveGames")) {
            // An empty section is left out entirely, so callers must handle a missing key rather
            // than an empty map.
            if (games.size() > 0)
                allGames.put("liveGames", games);
        }
        if (localName.equals("upcomingGames")) {
            if (games.size() > 0)
                allGames.put("upcomingGames", games);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        if (localName.equals("liveGames")) {
            games = new LinkedHashMap<>();
            flag = 1;
        }

        if (localName.equals("upcomingGames")) {
            games = new LinkedHashMap<>();
            // The reset is needed because games has just been replaced. Without it, an upcoming
            // event with the same tournament id as the last one grouped before would take the
            // equal-id path and find no list in the new map.
            lastTournamentId = "";
            flag = 2;
        }

        if (localName.equals("Events")) {

            Games game = new Games();
            String lastTournamentIdTemp = "";
            // The flag is set only when tournament_id is present. Events without a tournament_id
            // are not stored at all, so every stored game carries the section flag.
            if (attributes.getValue("tournament_id") != null) {
                lastTournamentIdTemp = attributes.getValue("tournament_id");
                game.setTournamentId(attributes.getValue("tournament_id"));
                game.setFlag(flag);

            }
            if (attributes.getValue(matchState) != null) {
                game.setMatchState(attributes.getValue(matchState));
            }

            if (attributes.getValue(homeScore) != null) {
                game.setHomeScore(attributes.getValue(homeScore));
            }
            if (attributes.getValue(awayScore) != null) {
                game.setAwayScore(attributes.getValue(awayScore));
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

            if (attributes.getValue("match_id") != null) {
                int id = Integer.parseInt(attributes.getValue("match_id"));
                game.setMatchID(id);
                attributes.getValue("match_id");
            }
            if (attributes.getValue("homeID") != null) {
                game.setHomeID(attributes.getValue("homeID"));
                // A homeID missing from teamTerms leaves the home names unset.
                TeamTerms homeTerms = teamTerms.get(attributes.getValue("homeID"));
                if (homeTerms != null) {
                    game.setHomeName(homeTerms.getTerm());
                    game.setHomeShortName(homeTerms.getShortName());
                }
            }
            if (attributes.getValue("awayID") != null) {
                game.setAwayID(attributes.getValue("awayID"));
                TeamTerms awayTerms = teamTerms.get(attributes.getValue("awayID"));
                if (awayTerms != null) {
                    game.setAwayName(awayTerms.getTerm());
                    game.setAwayShortName(awayTerms.getShortName());
                }
            }
            if (attributes.getValue("dtime") != null) {
                // If dtime fails to parse, the error is printed and the game keeps the current
                // time created here.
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


            // Group games by tournament id
            if (attributes.getValue("tournament_id") != null) {
                // Example with tournament ids A, A, B, A. The first A is new, so it gets a group
                // and becomes the last id. The second A takes the equal path. B gets a new group
                // and becomes the last id. The final A differs from B but is found by containsKey.
                // The result is {A: three games, B: one game}, with map order following first
                // appearance.
                if (lastTournamentIdTemp.equals(lastTournamentId)) {
                    games.get(lastTournamentIdTemp).add(game);
                } else if (!lastTournamentIdTemp.equals(lastTournamentId)) {
                    if (games.containsKey(lastTournamentIdTemp)) {
                        games.get(lastTournamentIdTemp).add(game);
                    } else {
                        games.put(lastTournamentIdTemp, clubMatches);
                        clubMatches = new ArrayList<>();
                        games.get(lastTournamentIdTemp).add(game);
                        lastTournamentId = lastTournamentIdTemp;

                    }
                }

            }
        }
    }
}
