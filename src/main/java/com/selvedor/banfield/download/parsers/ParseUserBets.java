/*
 * Parses the user's bets XML with SAX, collecting one UserBet per Events element into a list. As
 * the matching elements arrive, it writes wallet, bonus and win/lost/draw totals to Settings. A
 * meritum start creates the list and the match-id map, and the current bet is then filled from
 * whichever attributes appear. A meritum end stores the bet count in Settings and both collections
 * in MyApplication. ParseUserBets runs the parse and, if no BetResult total was seen, sets all
 * three totals to "0".
 */
package com.selvedor.banfield.download.parsers;

import android.content.Context;
import android.util.Log;

import com.selvedor.banfield.fantasygame.UserBet;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.pojo.TournamentTerms;
import com.selvedor.banfield.pojo.TournamentUnique;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;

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

public class ParseUserBets extends DefaultHandler {
    /**
     * Bets in document order; the list is created when meritum starts.
     */
    private ArrayList<UserBet> userBets;
    /**
     * The bet being filled. Every element after an Events start writes into it until the next
     * Events start replaces it.
     */
    private UserBet userBet;
    private final StringBuilder sb = null;
    private Context context;
    /**
     * Maps each match id to itself, serving as an ordered set of the matches the user bet on. A
     * repeated id keeps its first position.
     */
    private LinkedHashMap<String, String> betMatchIds;
    /**
     * Set when any BetResult total is read, and checked once the parse finishes.
     */
    boolean hasBets;

    /**
     * This has a void return type, so it is an ordinary method and not a constructor. Create the
     * parser first, then call it with the response and a Context, which is used for every Settings
     * write.
     */
    public void ParseUserBets(StringBuffer response, Context context) {
        hasBets = false;
        this.context = context;
        try {
            XMLReader mXmlReader = null;
            SAXParserFactory mSaxParserFactory = SAXParserFactory.newInstance();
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

            // The zero reset runs only after a complete parse. If parsing throws, the catch skips
            // it, and any Settings writes made before the failure stay in place.
            if (!hasBets) {
                Settings.setUserWonGames(context, "0");
                Settings.setUserLostGames(context, "0");
                Settings.setUserDrawGames(context, "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void characters(char[] ch, int start, int length) throws SAXException {
        if (sb != null)
            for (int i = start; i < start + length; i++) {
                sb.append(ch[i]);
            }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        super.startElement(uri, localName, qName, attributes);

        // meritum must start before any element with a match_id or is_history attribute, because
        // the list and map used by those attributes are created only here.
        if (localName.equals("meritum")) {
            userBets = new ArrayList<>();

            betMatchIds = new LinkedHashMap<>();

        }
        if (localName.equals("Events")) {
            userBet = new UserBet();
        }

        // Float.parseFloat throws on a non-numeric value, and the exception ends the whole parse
        // through the outer catch.
        if (localName.equals("Wallet")) {
            if (attributes.getValue("user_wallet") != null) {
                Log.i("wallet_given_by_server", attributes.getValue("user_wallet"));
                Settings.setWallet(context, Float.parseFloat(attributes.getValue("user_wallet")));
            }
            if (attributes.getValue("wallet_bonus") != null) {
                Log.i("bonus_given_by_server", attributes.getValue("wallet_bonus"));
                Settings.setBonusAmount(context, Float.parseFloat(attributes.getValue("wallet_bonus")));
            }
        }
        // The attribute checks from here on run for every element, not only Events. Any element
        // carrying these attribute names writes into the current bet.
        if (attributes.getValue("match_id") != null) {
            userBet.setMatchId(attributes.getValue("match_id"));
            betMatchIds.put(attributes.getValue("match_id"), attributes.getValue("match_id"));

        }
        if (attributes.getValue("bet_value") != null) {
            userBet.setBetValue(attributes.getValue("bet_value"));
        }
        if (attributes.getValue("bet_odd") != null) {
            userBet.setBetOdd(attributes.getValue("bet_odd"));
        }
        if (attributes.getValue("bet_win") != null) {
            userBet.setBetWin(attributes.getValue("bet_win"));
        }
        if (attributes.getValue("bet_result") != null) {
            userBet.setBetResult(attributes.getValue("bet_result"));
        }
        // The bet joins the list when is_history is seen. The list holds a reference, so
        // attributes handled after this line still reach the stored bet. A bet whose elements
        // never carry is_history is not added to the list.
        if (attributes.getValue("is_history") != null) {
            userBet.setIsHistory(Integer.parseInt(attributes.getValue("is_history")));
            userBets.add(userBet);
        }
        if (attributes.getValue("bet_amount") != null) {
            userBet.setBetAmount(attributes.getValue("bet_amount"));
        }
        if (attributes.getValue("home_score") != null) {
            userBet.setHomeScore(attributes.getValue("home_score"));
        }
        if(attributes.getValue("away_score") != null){
            userBet.setAwayScore(attributes.getValue("away_score"));
        }
        if (attributes.getValue("match_date") != null) {
            // If match_date fails to parse, the error is printed and the bet keeps the current
            // time created here.
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            try {
                date = sdf.parse(attributes.getValue("match_date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            userBet.setMatchTime(date);
        }
        // Team names come from "teamTermses". An unknown id keeps the id on the bet but leaves the
        // name unset.
        if (attributes.getValue("home_team_id") != null) {
            userBet.setHomeTeamId(attributes.getValue("home_team_id"));
            if (((LinkedHashMap) MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("home_team_id")) != null) {
                userBet.setHomeTeamName(((TeamTerms) ((LinkedHashMap) MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("home_team_id"))).getTerm());
            }
        }
        if (attributes.getValue("away_team_id") != null) {
            userBet.setAwayTeamId(attributes.getValue("away_team_id"));
            if (((LinkedHashMap) MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("away_team_id")) != null) {
                userBet.setAwayTeamName(((TeamTerms) ((LinkedHashMap) MyApplication.getInstance().get("teamTermses")).get(attributes.getValue("away_team_id"))).getTerm());
            }
        }
        if (attributes.getValue("bet_percent") != null) {
            userBet.setBetPercent(attributes.getValue("bet_percent"));
        }
        // The tournament name is resolved first by looking up the unique id in
        // "stringTournamentUniqueLinkedHashMap". If that misses and tournament_id is present, the
        // stored id is replaced by tournament_id and the name is looked up in "tournamentTermses".
        // Without unique_tournament_id, tournament_id is not read at all.
        if (attributes.getValue("unique_tournament_id") != null) {
            userBet.setTournamentId(attributes.getValue("unique_tournament_id"));

            if (((LinkedHashMap) MyApplication.getInstance().get("stringTournamentUniqueLinkedHashMap")).get(attributes.getValue("unique_tournament_id")) != null) {
                userBet.setTournamentName(((TournamentUnique) ((LinkedHashMap) MyApplication.getInstance().get("stringTournamentUniqueLinkedHashMap")).get(attributes.getValue("unique_tournament_id"))).getTerm());
            } else if (attributes.getValue("tournament_id") != null) {
                userBet.setTournamentId(attributes.getValue("tournament_id"));
                if (((LinkedHashMap) MyApplication.getInstance().get("tournamentTermses")).get(attributes.getValue("tournament_id")) != null) {
                    userBet.setTournamentName(((TournamentTerms) ((LinkedHashMap) MyApplication.getInstance().get("tournamentTermses")).get(attributes.getValue("tournament_id"))).getTerm());
                    Log.i("copa:", ((TournamentTerms) ((LinkedHashMap) MyApplication.getInstance().get("tournamentTermses")).get(attributes.getValue("tournament_id"))).getTerm());
                }
            }
        }

        // Each total is stored exactly as given. Any one of the three being present sets hasBets,
        // so the zero reset after the parse is skipped.
        if (localName.equals("BetResult")) {
            if (attributes.getValue("win") != null) {
                Settings.setUserWonGames(context, attributes.getValue("win"));
                hasBets = true;
            }
            if (attributes.getValue("lost") != null) {
                Settings.setUserLostGames(context, attributes.getValue("lost"));
                hasBets = true;
            }
            if (attributes.getValue("push") != null) {
                Settings.setUserDrawGames(context, attributes.getValue("push"));
                hasBets = true;
            }
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {

        super.endElement(uri, localName, qName);

        if (localName.equals("meritum")) {
            // The count is stored as a string, and both collections are put in the app-wide holder
            // under "userBets" and "betMatchIds".
            Settings.setNumberUserBets(context, String.valueOf(userBets.size()));

            MyApplication.getInstance().set("userBets", userBets);
            MyApplication.getInstance().set("betMatchIds", betMatchIds);

        }
    }
}
