/*
 * Parses an XML string of terms into five maps keyed by id and hands them, along with two icon URL
 * strings, to the MyApplication store. parseXmlFile runs a SAX parse with this object as the
 * handler. startElement records in wichTerms which section tag was opened last and turns every
 * "Term" element into an object of that section's type. characters collects element text for
 * endElement, which passes each section's map to the store when that section closes and each icon
 * URL when its element closes. The maps live as long as the instance, so a second parse on it adds
 * to them.
 */
package com.selvedor.banfield.download.parsers;

import android.content.Context;

import com.selvedor.banfield.pojo.TeamCategory;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.pojo.TournamentTerms;
import com.selvedor.banfield.pojo.TournamentUnique;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import com.selvedor.banfield.settings.Constants;

public class TermsParser extends DefaultHandler {

    /**
     * Text of the current element; null before the first start tag and replaced by an empty
     * builder at every start tag, so it holds only text read since the most recent opening tag.
     */
    private StringBuilder sb = null;
    private Context context;
    private final LinkedHashMap<String, TeamCategory> teamCategories;
    private final LinkedHashMap<String, TeamTerms> teamTermses;
    private final LinkedHashMap<String, TournamentTerms> tournamentTermses;
    private final LinkedHashMap<String, AppTerm> appTerms;
    private final LinkedHashMap<String, TournamentUnique> stringTournamentUniqueLinkedHashMap;

    private String temp, temp1;
    /**
     * Section selector compared with the Constants section codes; it is set by a section's start
     * tag and not reset at its end, so a "Term" that follows a closed section is still filed under
     * that section.
     */
    private int wichTerms;

    public TermsParser() {

        this.wichTerms = 0;
        this.teamCategories = new LinkedHashMap<String, TeamCategory>();
        this.teamTermses = new LinkedHashMap<String, TeamTerms>();
        this.tournamentTermses = new LinkedHashMap<String, TournamentTerms>();
        this.appTerms = new LinkedHashMap<String, AppTerm>();
        this.stringTournamentUniqueLinkedHashMap = new LinkedHashMap<String, TournamentUnique>();
    }

    /**
     * Load, parse and store xml terms data.
     *
     * @param fileSBuffer the xml string buffer.
     */
    public void parseXmlFile(StringBuffer fileSBuffer) throws Exception {

        XMLReader xReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        try {
            // Turns off loading of external general and parameter entities; a parser that rejects
            // a feature throws SAXException, which is swallowed so parsing continues, and if the
            // first call throws, the second is not attempted.
            xReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // parser does not support these features
        }
        xReader.setContentHandler(this);
        // parse runs synchronously, so the maps and store entries exist when it returns; malformed
        // XML or a non-numeric id escapes from here as an exception.
        xReader.parse(new InputSource(new StringReader(new String(fileSBuffer))));
    }

    /**
     * SAX may split one element's text across several calls, so chunks are appended rather than
     * replacing the buffer.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        if (sb != null) {
            for (int i = start; i < start + length; i++) {
                sb.append(ch[i]);
            }
        }
    }

    /**
     * Icon URLs come from the buffered text after trimming, so "  icons/  " is stored as "icons/";
     * a section's whole map is passed to the store at that section's closing tag.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("teamIconURL"))
            MyApplication.getInstance().set("teamIconUrl", sb.toString().trim());
        if (localName.equals("tournamentIconURL"))
            MyApplication.getInstance().set("tournamentIconURL", sb.toString().trim());

        if (localName.equals("teamCategory")) {
            MyApplication.getInstance().set("teamCategories", teamCategories);
        } else if (localName.equals("teamTerms")) {
            MyApplication.getInstance().set("teamTermses", teamTermses);
        } else if (localName.equals("tournamentTerms")) {
            MyApplication.getInstance().set("tournamentTermses", tournamentTermses);
        } else if (localName.equals("appTerms")) {
            MyApplication.getInstance().set("appTerms", appTerms);
        } else if (localName.equals("tournamentUnique")){
            MyApplication.getInstance().set("stringTournamentUniqueLinkedHashMap", stringTournamentUniqueLinkedHashMap);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Resetting here discards any parent text read before this child tag.
        sb = new StringBuilder();

        if (localName.equals("appTerms"))
            wichTerms = Constants.appTerms1;
        // An app term is put only when it has a "term" attribute and is keyed by the raw term_id
        // string; a repeated id replaces the earlier object but keeps its first position in the
        // LinkedHashMap.
        if (localName.equals("Term") && wichTerms == Constants.appTerms1) {
            AppTerm appTerm = new AppTerm();

            if (attributes.getValue("term_id")!=null) appTerm.setTermID(attributes.getValue("term_id"));
            if (attributes.getValue("term")!=null) appTerm.setTerm(attributes.getValue("term"));

            if (attributes.getValue("term")!=null) appTerms.put(attributes.getValue("term_id"), appTerm);
        }

        if (localName.equals("teamCategory"))
            wichTerms = Constants.teamCategory1;
        if (localName.equals("Term") && wichTerms == Constants.teamCategory1) {
            TeamCategory teamCategory = new TeamCategory();

            // Integer.parseInt throws NumberFormatException for a non-numeric id, which aborts the
            // whole parse; the map key stays the raw string, so "07" is keyed "07" while
            // categoryID is 7.
            if (attributes.getValue("category_id") != null)
                teamCategory.setCategoryID(Integer.parseInt(attributes.getValue("category_id")));
            if (attributes.getValue("term") != null)
                teamCategory.setTerm(attributes.getValue("term"));
            if (attributes.getValue("term") != null)
                teamCategories.put(attributes.getValue("category_id"), teamCategory);
        }

        if (localName.equals("teamTerms"))
            wichTerms = Constants.teamTerms1;
        if (localName.equals("Term") && wichTerms == Constants.teamTerms1) {
            TeamTerms teamTerm = new TeamTerms();

            if(attributes.getValue("team_id")!=null) teamTerm.setTeamID(Integer.parseInt(attributes.getValue("team_id")));
            if(attributes.getValue("term")!=null) teamTerm.setTerm(attributes.getValue("term"));
            if(attributes.getValue("country_iso")!=null) teamTerm.setCountryISO(attributes.getValue("country_iso"));
            if(attributes.getValue("ts")!=null) teamTerm.setTs(attributes.getValue("ts"));

            // Whether the entry is stored depends on country_iso rather than term; short_name is
            // set after the put and still reaches the stored object, because the map holds that
            // same instance.
            if(attributes.getValue("country_iso")!=null) teamTermses.put(attributes.getValue("team_id"), teamTerm);
            if(attributes.getValue("short_name")!=null) teamTerm.setShortName(attributes.getValue("short_name"));
        }

        if (localName.equals("tournamentTerms"))
            wichTerms = Constants.torunamentTerms1;
        if (localName.equals("Term") && wichTerms == Constants.torunamentTerms1) {
            TournamentTerms tournamentTerm = new TournamentTerms();

            if(attributes.getValue("tournament_id")!=null) tournamentTerm.setTournamentID(Integer.parseInt(attributes.getValue("tournament_id")));
            if(attributes.getValue("term")!=null) tournamentTerm.setTerm(attributes.getValue("term"));
            if(attributes.getValue("ts")!=null) tournamentTerm.setTs(attributes.getValue("ts"));

            if (attributes.getValue("term")!=null) tournamentTermses.put(attributes.getValue("tournament_id"), tournamentTerm);
        }

        if (localName.equals("tournamentUnique"))
            wichTerms = Constants.tournamentUnique;
        if (localName.equals("Term") && wichTerms == Constants.tournamentUnique) {
            TournamentUnique tournamentUnique = new TournamentUnique();

            if (attributes.getValue("TourUID")!= null) tournamentUnique.setTourUID(Integer.parseInt(attributes.getValue("TourUID")));
            if (attributes.getValue("term")!= null) tournamentUnique.setTerm(attributes.getValue("term"));
            // Keyed by the raw TourUID string, while the parsed integer goes only into the object.
            if (attributes.getValue("term")!= null) stringTournamentUniqueLinkedHashMap.put(attributes.getValue("TourUID"), tournamentUnique);
        }

    }

}
