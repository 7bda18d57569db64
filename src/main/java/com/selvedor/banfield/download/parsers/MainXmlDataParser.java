/*
 * Turns one XML document into the app's news lists, links and sponsor settings, player and manager
 * groups, tournament tables and menu layout, and puts them in the MyApplication key-value store.
 * parseXMLFile sets up per-document lists, runs a SAX parse that calls startElement, characters
 * and endElement on this object, then prunes the menu, dates and ranks the news, splices banner
 * and ad rows into the lists and stores the results. startElement creates the object for an
 * element and switches the mode fields; characters gathers text into sb; endElement writes that
 * text into whichever object the modes point at. Lookup maps such as "teamCategories" and
 * "teamTermses" must already be in the store.
 */
package com.selvedor.banfield.download.parsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Category;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.Managers;
import com.selvedor.banfield.pojo.NewsPicture;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.pojo.PlayerPicture;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.pojo.TeamCategory;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.pojo.TourUnique;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.pojo.TournamentTerms;
import com.selvedor.banfield.pojo.TournamentUnique;
import com.selvedor.banfield.pojo.TvNews;
import com.selvedor.banfield.pojo.TvNewsPictures;
import com.selvedor.banfield.pojo.extraInfoPlayer;
import com.selvedor.banfield.settings.Constants;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.pojo.Banner;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Build a new instance for each document. After parseXMLFile the tag-name fields are null, so
 * endElement no longer matches those tags, and completedHomeScreenArrayList still holds the rows
 * of the earlier run.
 */
public class MainXmlDataParser extends DefaultHandler {

    /**
     * Element and attribute local names that startElement and endElement compare against. Several
     * fields hold the same text: TAG_NEWS_ID and TAG_DIM_TV_NEWS_ID are both "newsID".
     * setAllVariablesToNull sets many of them to null once parsing is over.
     */
    private String TAG_HOME_NEWS = "homeNews";
    private String TAG_NEWS_ID = "newsID";
    private String TAG_NEWS_DATE = "newsDate";
    private String TAG_NEWS_TIME = "newsTime";
    private String TAG_NEWS_TYPE = "newsType";
    private String TAG_NEWS_VIEWS = "newsViews";
    private String TAG_NEWS_TITLE = "newsTitle";
    private String TAG_NEWS_BODY_URL = "newsBodyURL";
    private String TAG_NEWS_YOUTUBE_URL = "newsYoutubeURL";
    private String TAG_PREV_PICTURES = "prevPicture";
    private String TAG_PIC_WIDTH = "picWidth";
    private String TAG_PIC_URL = "picURL";
    private String TAG_PIC_CHANGE_TIME = "picChangeTime";
    private String TAG_DIM_TV_VIDEO = "dimVideo";
    private String TAG_DIM_TV_NEWS_ID = "newsID";
    private String TAG_DIM_TV_NEWS_DATE = "newsDate";
    private String TAG_DIM_TV_NEWS_TIME = "newsTime";
    private String TAG_DIM_TV_NEWS_TYPE = "newsType";
    private String TAG_DIM_TV_NEWS_VIEWS = "newsViews";
    private String TAG_DIM_TV_NEWS_TITLE = "newsTitle";
    private String TAG_DIM_TV_NEWS_BODY_URL = "newsBodyURL";
    private String TAG_DIM_TV_NEWS_YOUTUBE_URL = "newsYoutubeURL";
    private String TAG_DIM_TV_HOME_PICTURES = "homePictures";
    private String TAG_DIM_TV_PREV_PICTURES = "prevPicture";
    private String TAG_DIM_TV_PIC_WIDTH = "picWidth";
    private String TAG_DIM_TV_PIC_HEIGHT = "picHeight";
    private String TAG_DIM_TV_PIC_URL = "picURL";
    private String TAG_DIM_TV_PIC_CHANGE_TIME = "picChangeTime";
    private String TAG_SINGLE_PLAYER = "singlePlayer";
    private String TAG_PLAYER_ID = "playerID";
    private String TAG_PLAYER_TEAM_ID = "teamIdx";
    private String TAG_PLAYER_NAME = "playerName";
    private String TAG_PLAYER_NATION = "playerNation";
    private String TAG_PLAYER_AGE = "playerAge";
    private String TAG_PLAYER_POSITION = "playerPosition";
    private String TAG_PLAYER_NUMBER = "playerNumber";
    private String TAG_TOP_BANNER = "topBanner";
    private String TAG_LEAGUE_ID = "leagueID";
    private String TAG_LEAGUE_NAME = "leagueName";
    /**
     * Gathers the menu header and the row map for the UI. It is put in the store under "wParser"
     * when menuHeader closes, and it receives menuRowmap when menuData closes.
     */
    private WraperParser wparser;
    /**
     * Menu rows keyed "0", "1", "2" in the order their menuRow elements close. removeEmptySubCells
     * and removeEmptyCells look rows up by String.valueOf(i) for each i below size(), so the keys
     * must form an unbroken run from "0". The map is created only when a menuData element starts.
     */
    private LinkedHashMap<String,MenuRow> menuRowmap;
    /**
     * Text of the element being read. startElement replaces it with an empty builder, characters
     * appends to it, and endElement reads it. For a leaf element it holds that element's whole
     * untrimmed text; for a container it holds only the text after the last nested start tag.
     */
    private StringBuilder sb = null;
    private HomeScreenNews homeScreenNews;
    private Header header;
    private Player playerDescription;
    private Managers managers;
    private ArrayList<Banner> banners;
    private ArrayList<HomeScreenNews> homeScreenArrayList;
    private ArrayList<HomeScreenNews> newses;
    private ArrayList<HomeScreenNews> youtubeNews;
    private ArrayList<Player> playerArrayList;
    private ArrayList<Player> playersSection;
    private ArrayList<Player> basquetSections;
    private ArrayList<Player> basquetPlayerArrayList;
    private AllLinks allLinks;
    private NewsPicture newsPicture;
    /**
     * Mode that sends the shared element names newsID, newsDate, prevPicture and teamIdx to the
     * right object. A homeYoutubeFeed or homeNewsFeed start switches it to a feed mode, and a
     * singlePlayer or singleManager start to player or manager mode. Nothing switches it back to
     * INSIDE_HOME_PAGE, so homeNews items count as home-page news only before the first of those
     * elements.
     */
    private int insideHomePageOrDimTvOrPlayers = Constants.INSIDE_HOME_PAGE;
    private int insidePlayers = 0;
    private TvNews dimTV;
    private TvNewsPictures dimTVPictures;
    private MenuRow menuRow;
    private List<MenuCell> menuCells;
    private MenuCell menuCell;
    private String position;
    private String basquetPosition;
    /**
     * Player groups for non-basketball positions, keyed by the position counter as a string ("0",
     * "1", ...). Whether this map is empty also decides whether the PLAYERS submenu and the
     * "menuSquad" menu cell are kept.
     */
    private final LinkedHashMap<String, ArrayList<Player>> allPlayerSections = new LinkedHashMap<String, ArrayList<Player>>();
    private final LinkedHashMap<String, ArrayList<Player>> allBasquetPlayerSection = new LinkedHashMap<String, ArrayList<Player>>();
    /**
     * Three maps filled at each Category end, all keyed by category name: the Category itself, its
     * livescore tournament list and its standings tournament list. When two categories share a
     * name, only the later one is kept.
     */
    private final LinkedHashMap<String,Category> completedTournamentses = new LinkedHashMap<String, Category>();
    private final LinkedHashMap<String, ArrayList<Tournament>> livescoreData = new LinkedHashMap<String, ArrayList<Tournament>>();
    private final LinkedHashMap<String, ArrayList<Tournament>> standingsLeagueData = new LinkedHashMap<String, ArrayList<Tournament>>();
    /**
     * The Tournament being read; Standing rows and the tournament_id and game_count values go into
     * it. tournamentStandingses collects the current category's livescore tournaments and
     * tournamentStandingses1 its standings tournaments; both lists are replaced at each Category
     * start.
     */
    private Tournament tournamentStandings;
    private ArrayList<Tournament> tournamentStandingses;
    private ArrayList<Tournament> tournamentStandingses1;
    private Category tournaments;
    /**
     * The current TourUniqueID element. Its TourUID, looked up in tournamentUniqueLinkedHashMap,
     * decides whether the tournaments below it are handled as a unique tour.
     */
    private TourUnique tourUnique;
    private ArrayList<Managers> managerses = new ArrayList<Managers>();
    private ArrayList<Managers> basquetManagers = new ArrayList<Managers>();
    /**
     * Set at a TourUniqueID whose TourUID is in the unique map. While it is true, a Tournament
     * start creates a new Tournament. It is cleared at the first Tournament end whose summed game
     * count is nonzero.
     */
    private boolean uniqueTourLivescorePending = false;
    /**
     * Next keys for the non-basketball and basketball player groups. They count separately, so
     * both maps start at "0".
     */
    private int playerPositionCounter = 0;
    private int basquetPlayerPositionCounter = 0;
    private String headerPlayers;
    private String headerBasquetPlayer;
    /**
     * Set together with uniqueTourLivescorePending at a unique TourUniqueID. The first Standings
     * end with at least one row adds the current tournament to the standings list and clears this
     * flag.
     */
    private boolean uniqueTourStandingsPending = false;
    /**
     * 0 inside a menuCell, 1 from a subMenuCell start on. It is set only at those two starts, so a
     * menuCell's own index, term and icon elements must come before its first subMenuCell;
     * anything after that is written to the sub cell.
     */
    private int insideMenuorSub = 0;
    private SubMenuCell subMenuCell;
    /**
     * Running sum of the game_count values under one unique TourUniqueID, set back to 0 at each
     * TourUniqueID end.
     */
    private int gameCounter;
    /**
     * Key for the next menuRow in menuRowmap.
     */
    private int counter = 0;
    /**
     * Index given to a menu cell whose index text is empty and matches an empty entry in
     * menuIndexes. The first such cell gets "100"; the counter then becomes 101, and 101 is
     * appended to indexesList.
     */
    private int indexCounter = 100;
    private MenuIndexesParser indexparser;
    private int managerPositionCounter = 0;
    private int basquetManagerPositionCounter = 0;
    /**
     * Last manager position seen in each branch. A different position starts a new group and files
     * the finished one in the matching map.
     */
    private String temporaryMangerPosition = "";
    private String temporaryBasquetManagerPosition = "";
    /**
     * Manager groups keyed by the group counter as a string, in the order the positions change.
     * The last group is added at the managementInfo end.
     */
    private LinkedHashMap<String,ArrayList<Managers>> hashmapManagers = new LinkedHashMap<String,ArrayList<Managers>>();
    private LinkedHashMap<String,ArrayList<Managers>> hashMapBasquetManagers = new LinkedHashMap<String,ArrayList<Managers>>();
    /**
     * Maps a TourUID (as a string) to a TournamentUnique, read from the store under
     * "stringTournamentUniqueLinkedHashMap" at the start of parseXMLFile. A TourUID present here
     * marks a unique tour: its name comes from this map, its game counts are summed, and its
     * Tournament is added to each list once.
     */
    private LinkedHashMap<String,TournamentUnique> tournamentUniqueLinkedHashMap;
    /**
     * Index strings a menu or submenu cell may carry. A cell whose index text is not in this list
     * gets a null index and is not attached.
     */
    private List<String> menuIndexes = new ArrayList<String>();
    private List<Integer> indexesList = new ArrayList<Integer>();
    private Bitmap comercialPicture;
    private Context context;

    /**
     * Reads the accepted menu index strings through MenuIndexesParser before any document is
     * parsed, so the index checks in endElement have their list ready.
     */
    public MainXmlDataParser(Context context) {
        try {
            indexparser = new MenuIndexesParser(context);
            this.context = context;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        menuIndexes = indexparser.parseJson();
    }

    /**
     * Parses the document in buffer and finishes the lists built from it. All SAX callbacks run
     * inside xmlReader.parse, so every step after it sees the complete data. Any exception from
     * the parse or a later step is printed and dropped, and the method returns normally. The steps
     * after the failing one do not run, including the final store writes and
     * setAllVariablesToNull.
     */
    public void parseXMLFile(StringBuffer buffer) throws Exception {

        try {
            // Fresh per-document lists. The banners come from the store under "banners" and must
            // be there, because the banner loop below reads banners.size().
            playersSection = new ArrayList<>();
            managerses = new ArrayList<>();
            basquetManagers = new ArrayList<>();
            banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
            playerArrayList = new ArrayList<Player>();
            basquetSections = new ArrayList<Player>();
            homeScreenArrayList = new ArrayList<HomeScreenNews>();
            youtubeNews = new ArrayList<HomeScreenNews>();
            newses = new ArrayList<HomeScreenNews>();
            // Looked up at every TourUniqueID, Tournament, tournament_id and game_count element,
            // so it must be in the store before a document with tournaments is parsed.
            tournamentUniqueLinkedHashMap = (LinkedHashMap<String,TournamentUnique>) MyApplication.getInstance().get("stringTournamentUniqueLinkedHashMap");
            wparser = new WraperParser();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            // Turns off external general and parameter entities, so entity references in the
            // document are not loaded from outside resources during the parse.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setContentHandler(this);
            // Runs the whole parse synchronously with this object as handler. When it returns, all
            // news, player, manager, tournament and menu fields are filled.
            xmlReader.parse(new InputSource(new StringReader(new String(buffer))));
            // Sub cells are pruned first because removeEmptyCells then drops cells with an index
            // above 999 that have no sub cells left, which depends on this pruning having run.
            removeEmptySubCells();
            removeEmptyCells();

            // Gives allLinks the name of the livescore tournament whose TourUID equals the home
            // match tour id. If several match, the last one wins. When home_match_id had no
            // TourUID attribute, no tournament matches.
            Iterator<Map.Entry<String, ArrayList<Tournament>>> iterator = livescoreData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<Tournament>> next = iterator.next();
                String s = next.getKey();
                ArrayList<Tournament> tournaments = next.getValue();
                for (int i1 = 0; i1 < tournaments.size(); i1++) {
                    if (String.valueOf(tournaments.get(i1).getTourUID()).equals(allLinks.getHomeMatchTourId())) {
                        allLinks.setHomeTournamentName(tournaments.get(i1).getTournamentName());
                    }
                }
            }

            // Adds the day and month name to each home news item and copies it into
            // completedHomeScreenArrayList. Unlike the other two lists below, this list is not
            // re-created here, so it starts empty only on the first call for an instance.
            for (int i = 0; i < homeScreenArrayList.size(); i++) {
                HomeScreenNews homeScreenNews1 = homeScreenArrayList.get(i);
                homeScreenNews1.setDayOfMonth(getDayOfMonth(homeScreenNews1));
                homeScreenNews1.setNameOfMonth(getNameOfMonth(homeScreenNews1));
                completedHomeScreenArrayList.add(homeScreenNews1);
            }

            completedNormalNewsArrayList = new ArrayList<>();
            for (int p = 0; p < newses.size(); p++) {
                HomeScreenNews homeScreenNews1 = newses.get(p);
                homeScreenNews1.setDayOfMonth(getDayOfMonth(homeScreenNews1));
                homeScreenNews1.setNameOfMonth(getNameOfMonth(homeScreenNews1));
                completedNormalNewsArrayList.add(homeScreenNews1);
            }

            completedYoutubeNewsArrayList = new ArrayList<>();
            for (int o = 0; o < youtubeNews.size(); o++) {
                HomeScreenNews homeScreenNews1 = youtubeNews.get(o);
                homeScreenNews1.setDayOfMonth(getDayOfMonth(homeScreenNews1));
                homeScreenNews1.setNameOfMonth(getNameOfMonth(homeScreenNews1));
                completedYoutubeNewsArrayList.add(homeScreenNews1);
            }

            // Numbers the newsType "3" items of the home list 0, 1, 2 in order and leaves other
            // items untouched. Example: types 1, 3, 2, 3 give the second item "0" and the fourth
            // "1". This runs before top news are removed and banners are inserted, so those later
            // steps do not change the numbers.
            int pos = 0;
            for (int t = 0; t < completedHomeScreenArrayList.size(); t++) {
                HomeScreenNews homeScreenNews1 = completedHomeScreenArrayList.get(t);
                if (homeScreenNews1.getNewsType().equals("3")) {
                    homeScreenNews1.setYoutubeListPosition(String.valueOf(pos));
                    pos++;
                }
            }

            // The video list gets its own numbering from 0, independent of the home list.
            pos = 0;
            for (int q = 0; q < completedYoutubeNewsArrayList.size(); q++) {
                HomeScreenNews homeScreenNews1 = completedYoutubeNewsArrayList.get(q);
                if (homeScreenNews1.getNewsType().equals("3")) {
                    homeScreenNews1.setYoutubeListPosition(String.valueOf(pos));
                    pos++;
                }
            }

            // Home items of types "1", "2" and "3" become candidates in newsTopList. Those whose
            // age in whole hours is at most topNewsLimit × 24 also go into topNews. Example: with
            // topNewsLimit 2 the cut is 48 hours, so an item 48 hours and 50 minutes old (48 after
            // truncation) qualifies and one 49 hours old does not.
            ArrayList<HomeScreenNews> topNews = new ArrayList<>();
            ArrayList<HomeScreenNews> newsTopList = new ArrayList<>();
            for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
                    if (completedHomeScreenArrayList.get(i).getNewsType().equals("1") || completedHomeScreenArrayList.get(i).getNewsType().equals("3") || completedHomeScreenArrayList.get(i).getNewsType().equals("2")) {
                        newsTopList.add(completedHomeScreenArrayList.get(i));
                        String dateInString = completedHomeScreenArrayList.get(i).getNewsDate() + " " + completedHomeScreenArrayList.get(i).getNewsTime();

                        // A date or time that does not match "yyyy-MM-dd HH:mm:ss" leaves newsDate
                        // null, and the getTime call below then throws into the outer catch.
                        Date newsDate = null;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            newsDate = formatter.parse(dateInString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // topNewsLimit comes from the AllLinks stored at the header end, so this
                        // step needs a header element in the document.
                        int newsSpan = ((AllLinks) MyApplication.getInstance().get("allLinks")).getTopNewsLimit();
                        long difference = new Date().getTime() - newsDate.getTime();
                        // Hours are truncated by integer division and then made positive, so an
                        // item dated in the future is judged by its distance from now as well.
                        int hour = (int) Math.abs(difference / (1000 * 60 * 60));
                        Log.i("hours", String.valueOf(hour));
                        if (hour <= newsSpan * 24) {
                            topNews.add(completedHomeScreenArrayList.get(i));
                        }
                    }
            }


            boolean topList;
            // Two or more recent items: they are ordered by views and the header flag is true.
            // Fewer: the candidates are ordered by views, cut to the last ten days, and topNews is
            // filled up to 4. The fill takes candidates in order and skips items already in
            // topNews. Example: 1 recent item and 6 candidates adds the first three other
            // candidates, for 4 in all.
            if (topNews.size() >= 2) {
                topNews = sortingListByRanking(topNews);
                topList = true;
            } else {
                newsTopList = sortingListByRanking(newsTopList);
                newsTopList = lastTenDays(newsTopList);
                topList = false;
                for (int m = 0; m < newsTopList.size(); m++) {
                    if (topNews.size() < 4 && !topNews.contains(newsTopList.get(m))) {
                        topNews.add(newsTopList.get(m));
                    }
                }
            }
            // Tells the UI whether topNews came from the recent-items branch (true) or was filled
            // from the last ten days (false).
            MyApplication.getInstance().set("topNewsHeader",topList);
            // Removes leading home items that are also in topNews, so the top items are not shown
            // twice at the head of the list.
            compareNewsListWithTop(topNews,completedHomeScreenArrayList);
            MyApplication.getInstance().set("topNewsList", topNews);

            // Splices one placeholder row per banner into the list its page index names: "1" the
            // home list, "10" the news list, "20" the video list. Banner type "1", "2" or "5" sets
            // recycler type 3, 4 or 5; any other type inserts nothing. The row goes to the
            // banner's position plus the number of non-news rows newsCounter finds before it. The
            // banner's position is then rewritten to that final index.
            for (int z = 0; z < banners.size(); z++) {
                Banner banner = banners.get(z);
                HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                homeScreenNews1.setNewsType("6");
                // Home banners with position "0" are skipped. Example: position 3 in a list of 10
                // rows with a banner row already at index 1: newsCounter returns 1, the row goes
                // in at index 4, and the banner's position becomes "4".
                if (banner.getAppPageIndex().equals("1") && !banner.getPosition().equals("0")) {
                    if (banner.getBannerType().equals("1")) {
                        homeScreenNews1.setRecyclerType(3);
                        int ad = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        // The index must lie between 1 and the list size, the largest index
                        // ArrayList.add accepts. A banner outside that range is not inserted and
                        // keeps its position.
                        if (Integer.parseInt(banner.getPosition()) >= 1 && Integer.parseInt(banner.getPosition()) + ad <= completedHomeScreenArrayList.size()) {
                            homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            completedHomeScreenArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                        }
                    } else if (banner.getBannerType().equals("2")) {
                        homeScreenNews1.setRecyclerType(4);
                        int ad = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        if (Integer.parseInt(banner.getPosition()) >= 1 && Integer.parseInt(banner.getPosition()) + ad <= completedHomeScreenArrayList.size()) {
                            homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            completedHomeScreenArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                        }
                    }else if(banner.getBannerType().equals("5")){
                        homeScreenNews1.setRecyclerType(5);
                        int ad = newsCounter(completedHomeScreenArrayList, Integer.parseInt(banner.getPosition()));
                        if (Integer.parseInt(banner.getPosition()) >= 1 && Integer.parseInt(banner.getPosition()) + ad <= completedHomeScreenArrayList.size()) {
                            homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            completedHomeScreenArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                        }
                    }
                }
                // News-list banners are placed only when that list has rows. Types "1" and "2"
                // here insert without the range check used for the home list, and type "5" checks
                // only the lower bound, so a position past the end makes add throw into the outer
                // catch.
                if (banner.getAppPageIndex().equals("10")) {
                    if (completedNormalNewsArrayList.size() > 0) {
                        if (banner.getBannerType().equals("1")) {
                            int ad = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            homeScreenNews1.setRecyclerType(3);
                            homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            completedNormalNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                        } else if (banner.getBannerType().equals("2")) {
                            int ad = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            homeScreenNews1.setRecyclerType(4);
                            homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            completedNormalNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                            banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                        }
                        else if(banner.getBannerType().equals("5")){
                            homeScreenNews1.setRecyclerType(5);
                            int ad = newsCounter(completedNormalNewsArrayList, Integer.parseInt(banner.getPosition()));
                            if (Integer.parseInt(banner.getPosition()) >= 1) {
                                homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                                completedNormalNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                                banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            }
                        }
                    }
                } else {
                    // Reached for every banner whose page index is not "10", including home
                    // banners, which match nothing here. Video banners under "20" get the same
                    // placement and checks as the news list.
                    if (banner.getAppPageIndex().equals("20")) {
                        if (completedYoutubeNewsArrayList.size() > 0) {
                            if (banner.getBannerType().equals("1")) {
                                int ad = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                                homeScreenNews1.setRecyclerType(3);
                                homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                                completedYoutubeNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                                banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            } else if (banner.getBannerType().equals("2")) {
                                int ad = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                                homeScreenNews1.setRecyclerType(4);
                                homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                                completedYoutubeNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                                banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                            }else if(banner.getBannerType().equals("5")){
                                homeScreenNews1.setRecyclerType(5);
                                int ad = newsCounter(completedYoutubeNewsArrayList, Integer.parseInt(banner.getPosition()));
                                if (Integer.parseInt(banner.getPosition()) >= 1) {
                                    homeScreenNews1.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                                    completedYoutubeNewsArrayList.add(Integer.parseInt(banner.getPosition()) + ad, homeScreenNews1);
                                    banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + ad));
                                }
                            }
                        }
                    }
                }
            }
            // Only the status of the last banner counts, because the loop overwrites code on each
            // pass. Example: statuses "1" then "0" leave "0", and no ad rows are added. With no
            // banners at all, addAdMobAds is not called.
            if (banners.size() > 0) {
                String code = "";
                for (int v = 0; v < banners.size(); v++) {
                    code = banners.get(v).getGoogleAdMobStatus();
                }
                if (code.equals("1")) {
                    addAdMobAds();
                }
            }

            // The final lists replace the intermediate ones the parse stored under the same keys
            // at the homePage, homeNewsFeed and homeYoutubeFeed ends.
            MyApplication.getInstance().set("homeScreenArrayList", completedHomeScreenArrayList);
            MyApplication.getInstance().set("newses", completedNormalNewsArrayList);
            MyApplication.getInstance().set("youtubeNews", completedYoutubeNewsArrayList);
            setAllVariablesToNull();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home, news and video lists after dating, top-news removal and banner and ad insertion.
     * parseXMLFile fills and stores them.
     */
    ArrayList<HomeScreenNews> completedNormalNewsArrayList = new ArrayList<>();
    ArrayList<HomeScreenNews> completedHomeScreenArrayList = new ArrayList<>();
    ArrayList<HomeScreenNews> completedYoutubeNewsArrayList = new ArrayList<>();

    /**
     * Counts non-news rows (recycler types 2 to 5) among the first pos rows, so a banner's
     * position can be shifted past banners already placed. Returns 0 when the list has pos rows or
     * fewer, and stops early once every row seen is such a row. Example: pos 4 over types 1, 3, 1,
     * 4, 1 gives 2.
     */
    private int newsCounter(ArrayList<HomeScreenNews> completedHomeScreenArrayList, int pos) {
        int adsCount = 0;
        if(completedHomeScreenArrayList.size()>pos) {
            for (int i = 0; i < pos; i++) {
                if (completedHomeScreenArrayList.get(i).getRecyclerType() == 2 || completedHomeScreenArrayList.get(i).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i).getRecyclerType() == 5) {
                    adsCount += 1;
                }
                if (adsCount == pos) {
                    break;
                }
            }
            return adsCount;
        }else{
            return adsCount;
        }
    }

    /**
     * Adds ad rows to the home, news and video lists by counting news rows (recycler type 1). When
     * the count stands at 1, 3, 5 or 8 and another row follows, it inserts a row after the current
     * one: type 8 at count 1, and type 7 with a slot-specific id at counts 3, 5 and 8. If the
     * following row is already a banner row, it is stepped over instead. Example: three news rows
     * become news, type 8, news, news, because the third has no row after it.
     */
    private void addAdMobAds() {
        int newsCount = 0;
        for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
            if (completedHomeScreenArrayList.get(i).getRecyclerType() == 1) {
                newsCount += 1;
            }
            if (newsCount == 1) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 5) {
                        // i is advanced past the checked or inserted row, so the loop's own
                        // increment moves to the row after it and the new row is not examined
                        // again.
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(8);
                        completedHomeScreenArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 3) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    // At counts 3, 5 and 8 only types 2, 3 and 4 count as an existing banner; at
                    // count 1, type 5 counts too.
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_HOME_1");

                        completedHomeScreenArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 5) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_HOME_2");

                        completedHomeScreenArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 8) {
                if (completedHomeScreenArrayList.size() > i + 1) {
                    if (completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 3 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 4 || completedHomeScreenArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_HOME_3");

                        completedHomeScreenArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            }
        }

        // Same ad placement for the news list, with the count restarted at 0 and its own ad ids.
        newsCount = 0;
        for (int i = 0; i < completedNormalNewsArrayList.size(); i++) {
            if (completedNormalNewsArrayList.get(i).getRecyclerType() == 1) {
                newsCount += 1;
            }

            if (newsCount == 1) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 5) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(8);
                        completedNormalNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 3) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_NEWS_1");

                        completedNormalNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 5) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_NEWS_2");

                        completedNormalNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 8) {
                if (completedNormalNewsArrayList.size() > i + 1) {
                    if (completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedNormalNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_NEWS_3");

                        completedNormalNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            }

        }

        // Same again for the video list, counted from 0.
        newsCount = 0;
        for (int i = 0; i < completedYoutubeNewsArrayList.size(); i++) {
            if (completedYoutubeNewsArrayList.get(i).getRecyclerType() == 1) {
                newsCount += 1;
            }
            if (newsCount == 1) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 5) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(8);
                        completedYoutubeNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 3) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_VIDEO_1");

                        completedYoutubeNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 5) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_VIDEO_2");

                        completedYoutubeNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            } else if (newsCount == 8) {
                if (completedYoutubeNewsArrayList.size() > i + 1) {
                    if (completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 3 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 4 || completedYoutubeNewsArrayList.get(i + 1).getRecyclerType() == 2) {
                        i = i + 1;
                    } else {
                        HomeScreenNews homeScreenNews1 = new HomeScreenNews();
                        homeScreenNews1.setNewsType("6");
                        homeScreenNews1.setRecyclerType(7);
                        homeScreenNews1.setAdMobId("YOUR_AD_UNIT_ID_VIDEO_3");

                        completedYoutubeNewsArrayList.add(i + 1, homeScreenNews1);
                        i = i + 1;
                    }
                }
            }

        }
    }

    /**
     * Returns the day of month (1 to 31) of the item's "yyyy-MM-dd" date, read back through
     * DateFormat's "dd" pattern. A null or unparseable date gives today's day. The raw date string
     * is also printed to standard output.
     */
    public int getDayOfMonth(HomeScreenNews homeScreenNews){
        String inputdata = homeScreenNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // String to Date

        Date date = new Date();
        System.out.println("Datestring: " +inputdata);
        try {
            date = sdf.parse(inputdata);
        } catch (Exception e) {
            // keeps the current date when the news date can't be parsed
        }

        // Date Format
        return Integer.parseInt((String) android.text.format.DateFormat.format("dd", date));
    }

    /**
     * Passes the month number (1 to 12) of the item's date to Util.getNameOfMonthFromInteger and
     * returns the first three characters of the name. Like getDayOfMonth, it uses today's date
     * when the string cannot be parsed.
     */
    public String getNameOfMonth(HomeScreenNews homeScreenNews){
        String inputdata = homeScreenNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // String to Date

        Date date = new Date();
        try {
            date = sdf.parse(inputdata);

        } catch (Exception e) {
            // keeps the current date when the news date can't be parsed
        }

        // Date Format
        int month = Integer.parseInt((String) android.text.format.DateFormat.format("MM", date));

       return Util.getNameOfMonthFromInteger(month).substring(0,3);
    }

    /**
     * Drops sub cells from every menu cell: those with a null index, the PLAYERS one when no
     * non-basketball player group was read, and the MANAGERS one when managerses is empty. At this
     * point managerses holds the last non-basketball manager group, so it is empty only when no
     * such manager was added.
     */
    private void removeEmptySubCells(){
        for (int i = 0; i < menuRowmap.size();i++){
            String value = String.valueOf(i);
            for (int j = 0; j < menuRowmap.get(value).getMenuCells().size();j++){
                for(int x = 0; x < menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().size();x++){
                    if(menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().get(x).getSubMenuIndex() == null){
                        menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().remove(x);
                        // After a removal, x is decremented so the item that moved into slot x is
                        // looked at. A value of -1 is raised back to 0 so the next get(x) stays in
                        // range.
                        x--;
                        continue;
                    }else{
                        if(allPlayerSections.size() <= 0 && menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().get(x).getSubMenuIndex().equals(Constants.PLAYERS)){
                            menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().remove(x);
                            x--;
                        }
                        if(x == -1){
                            x = 0;
                        }
                        // The managers test runs only while the cell still has sub cells, because
                        // the removal above may have emptied it.
                        if(!menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().isEmpty()){
                            if(managerses.size() <= 0 && menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().get(x).getSubMenuIndex().equals(Constants.MANAGERS)){
                                menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().remove(x);
                                x--;
                            }
                            if(x == -1){
                                x = 0;
                            }
                            if(menuRowmap.get(value).getMenuCells().get(j).getSubMenuCells().isEmpty()){

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops whole menu cells from every row: those with a null index, HOME without home news,
     * LIVESCORES without livescore data, NEWS without news, VIDEO without video news, and the cell
     * with term "menuSquad" when there are neither player groups nor managers. It also drops any
     * cell whose index is above 999 and has no sub cells left. The counts come from the raw parsed
     * lists, before banners are added.
     */
    private void removeEmptyCells() {
        for (int i = 0; i < menuRowmap.size(); i++) {
            String value = String.valueOf(i);
            for (int x = 0; x < menuRowmap.get(value).getMenuCells().size(); x++) {
                    if (menuRowmap.get(value).getMenuCells().get(x).getIndex() == null) {
                        menuRowmap.get(value).getMenuCells().remove(x);
                        x--;
                        continue;
                    }
                // Each test can remove the cell at x. The decrement, the reset of -1 to 0 and the
                // emptiness check keep the next test pointed at a valid cell.
                if(x == -1){
                    x = 0;
                }
                if(menuRowmap.get(value).getMenuCells().isEmpty()){
                    continue;
                }
                if(homeScreenArrayList.size() <= 0 && menuRowmap.get(value).getMenuCells().get(x).getIndex().equals(Constants.HOME)){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                }
                if(x == -1){
                    x = 0;
                }
                if(menuRowmap.get(value).getMenuCells().isEmpty()){
                    continue;
                }
                if(livescoreData.size() <=0 && menuRowmap.get(value).getMenuCells().get(x).getIndex().equals(Constants.LIVESCORES)){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                }

                if(x == -1){
                    x = 0;
                }
                if(menuRowmap.get(value).getMenuCells().isEmpty()){
                    continue;
                }
                if(newses.size() <=0 && menuRowmap.get(value).getMenuCells().get(x).getIndex().equals(Constants.NEWS)){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                }

                if(x == -1){
                    x = 0;
                }
                if(menuRowmap.get(value).getMenuCells().isEmpty()){
                    continue;
                }
                if(youtubeNews.size() <=0 && menuRowmap.get(value).getMenuCells().get(x).getIndex().equals(Constants.VIDEO)){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                }


                if(x == -1){
                    x = 0;
                }
                if(menuRowmap.get(value).getMenuCells().isEmpty()){
                    continue;
                }
                if(allPlayerSections.size() <= 0 && managerses.size() <= 0 && menuRowmap.get(value).getMenuCells().get(x).getTerm().equals("menuSquad")){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                }
                if(x == -1){
                    x = 0;
                }
                // The index is read as an integer here, so every cell reaching this test needs a
                // numeric index. Example: a cell with index "1002" and no sub cells is removed,
                // one with index "1002" and two sub cells is kept, and one with "40" is kept
                // either way.
                if(!menuRowmap.get(value).getMenuCells().isEmpty() && menuRowmap.get(value).getMenuCells().get(x).getSubMenuCells().size() == 0 && Integer.parseInt(menuRowmap.get(value).getMenuCells().get(x).getIndex()) > 999){
                    menuRowmap.get(value).getMenuCells().remove(x);
                    x--;
                    continue;
                }
            }
        }
    }

    /**
     * SAX may deliver one text node in several calls, so each call appends to sb rather than
     * replacing it. Text before the first start tag is ignored because sb is still null.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (sb != null) {
            for (int i = start; i < start + length; i++) {
                sb.append(ch[i]);
            }
            sb.toString().trim();
        }
    }

    /**
     * Writes the collected text into the current object, chosen by element name and the mode
     * fields. Four chains run in turn. A name such as newsID passes through the home, video and
     * news chains, and only the one whose mode matches acts; the last chain handles the menu.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        localName = localName.trim();
        if (localName.equals(TAG_NEWS_ID)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                // Numeric fields use Integer.parseInt on the raw text, so a non-numeric or
                // space-padded value throws and stops the parse.
                homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
            }
        } else if (localName.equals(TAG_NEWS_DATE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsDate(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TIME)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsTime(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TYPE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsType(sb.toString());
                // Recycler type 1 marks a news row; newsCounter and addAdMobAds use it to tell
                // news rows from banner and ad rows.
                homeScreenNews.setRecyclerType(1);
            }

        } else if (localName.equals(TAG_NEWS_VIEWS)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull((sb.toString()))));
            }
        } else if (localName.equals(TAG_NEWS_TITLE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsTitle(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_BODY_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsBodyURL(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
                homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
            }
        } else if (localName.equals("newsArticleURL")) {
            // Set on the current item whatever the mode, so it lands on the latest homeNews object
            // created.
            homeScreenNews.setNewsArticleURL(sb.toString());
        } else if (localName.equals("homePage")) {
            // Stores the home list as parsed so far. parseXMLFile later stores the finished list
            // under the same key.
            MyApplication.getInstance().set("homeScreenArrayList", homeScreenArrayList);
        }else if (localName.equals("homeNewsFeed")){
        MyApplication.getInstance().set("newses", newses);
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE && homeScreenNews.getNewsPictures().size() >= 4) {
            // A home item is kept only if it has at least four pictures, and in home mode a
            // prevPicture counts only if it has picChangeTime. Example: four prevPicture elements,
            // one without picChangeTime, leave three pictures, so the item is dropped.
            homeScreenArrayList.add(homeScreenNews);

        }
        if (localName.equals(TAG_NEWS_ID)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
            }
        } else if (localName.equals(TAG_NEWS_DATE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsDate(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TIME)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsTime(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TYPE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsType(sb.toString());
                homeScreenNews.setRecyclerType(1);
            }

        } else if (localName.equals(TAG_NEWS_VIEWS)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull((sb.toString()))));
            }
        } else if (localName.equals(TAG_NEWS_TITLE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsTitle(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_BODY_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsBodyURL(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
                homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
            }
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE && homeScreenNews.getNewsPictures().size() >= 4) {
            // Video items also need four pictures, but every prevPicture is counted here.
            youtubeNews.add(homeScreenNews);

        }
        if (localName.equals(TAG_NEWS_ID)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsID(Integer.parseInt(sb.toString()));
            }
        } else if (localName.equals(TAG_NEWS_DATE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsDate(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TIME)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsTime(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_TYPE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsType(sb.toString());
                homeScreenNews.setRecyclerType(1);
            }

        } else if (localName.equals(TAG_NEWS_VIEWS)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsViews(Integer.parseInt(Util.fixNull((sb.toString()))));
            }
        } else if (localName.equals(TAG_NEWS_TITLE)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsTitle(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_BODY_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsBodyURL(sb.toString());
            }
        } else if (localName.equals(TAG_NEWS_YOUTUBE_URL)) {
            if (insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
                homeScreenNews.setNewsYoutubeURL(Util.fixNull(sb.toString()));
            }
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS && homeScreenNews.getNewsPictures().size() >= 4) {
            // The news feed follows the same four-picture rule, counting every prevPicture.
            newses.add(homeScreenNews);

        } else if (localName.equals("storeURL")) {
            // The link fields below go into the AllLinks created at the header start, so they must
            // appear after a header element begins.
            allLinks.setStoreURL(sb.toString());
        } else if (localName.equals("facebookURL")) {
            allLinks.setFacebookURL(sb.toString());
        } else if (localName.equals("twitterURL")) {
            allLinks.setTwitterURL(sb.toString());
        } else if (localName.equals("ticketsURL")) {
            allLinks.setTicketsURL(sb.toString());
        } else if (localName.equals("instagramURL")) {
            allLinks.setInstagramURL(sb.toString());
        } else if (localName.equals("youtubeURL")) {
            allLinks.setYoutubeUrl(sb.toString());
        } else if (localName.equals("magazineURL")) {
            allLinks.setMagazineUrl(sb.toString());
        } else if (localName.equals("home_match_id")) {
            allLinks.setHomeMatchID(sb.toString());
        } else if (localName.equals("app_maintenance")) {
            // These parse the untrimmed text, unlike topNewsLimit and app_maintenance_off_android,
            // which trim before parsing.
            allLinks.setAppMaintenance(Integer.parseInt(sb.toString()));
        } else if (localName.equals("app_version_protect")) {
            allLinks.setAppVersionProtect(Integer.parseInt(sb.toString()));
        } else if (localName.equals("topNewsLimit")) {
            allLinks.setTopNewsLimit(Integer.parseInt(sb.toString().trim()));
        } else if (localName.equals("gcm_api_key")) {
            allLinks.setGcmApiKey(sb.toString());
        } else if (localName.equals("club_icons")) {
            allLinks.setClubIcons(sb.toString().trim());
        } else if (localName.equals("app_maintenance_off_android")) {
            allLinks.setAppMaintenanceOff(Integer.parseInt(sb.toString().trim()));
        } else if (localName.equals("dim_quiz")) {
            allLinks.setQuiz(sb.toString().trim());
        }else if(localName.equals("dim_quiz_timestamp")){
            allLinks.setQuizTimeStamp(sb.toString().trim());
        } else if (localName.equals("header")) {
            // Puts the links in the store at the header end. parseXMLFile reads topNewsLimit back
            // from this stored object.
            MyApplication.getInstance().set("allLinks", allLinks);
        } else if (localName.equals(TAG_PLAYER_ID)) {
            // Player fields are written to the player created at the last singlePlayer start,
            // whatever the mode.
            playerDescription.setPlayerID(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NAME)) {
            playerDescription.setPlayerName(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NATION)) {
            playerDescription.setPlayerNation(sb.toString());
        } else if (localName.equals(TAG_PLAYER_AGE)) {
            playerDescription.setPlayerAge(sb.toString());
        } else if (localName.equals(TAG_PLAYER_NUMBER)) {
            playerDescription.setPlayerNumber(sb.toString());
        } else if (localName.equals(TAG_PLAYER_TEAM_ID) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_PLAYERS) {
            // teamIdx goes to the player only in player mode; in any other mode the chain
            // continues to the managers branch below.
            playerDescription.setTeamIdx(sb.toString());
        } else if (localName.equals(TAG_SINGLE_PLAYER)) {
            // Constants.insideBasquet, set at the playerPosition start, picks the target. A value
            // of 1 adds the player to the current position group and the flat list; 0 adds it to
            // the basketball position group and the flat basketball list.
            if (Constants.insideBasquet == 1) {
                playersSection.add(playerDescription);
                playerArrayList.add(playerDescription);
            } else if (Constants.insideBasquet == 0) {
                basquetPlayerArrayList.add(playerDescription);
                basquetSections.add(playerDescription);
            }
        } else if(localName.equals(TAG_PLAYER_POSITION)){
            // Files the current position group under its counter key when its playerPosition
            // closes. The players were added to that same list object as each one closed.
            if(Constants.insideBasquet == 1){
                allPlayerSections.put(headerPlayers,playersSection);
            }else{
               allBasquetPlayerSection.put(headerBasquetPlayer,basquetPlayerArrayList);
            }
        }else if (localName.equals("tournament_id")) {
            // Copies TourUID and ts from the enclosing TourUniqueID. For a tour not in the unique
            // map, the name is looked up in the stored "tournamentTermses" by tournament_id. For a
            // unique tour, the map's term is written to tourUnique again.
            tournamentStandings.setTournamentID(Integer.parseInt(sb.toString()));
            tournamentStandings.setTourUID(tourUnique.getTourUID());
            tournamentStandings.setTs(tourUnique.getTs());
            int tourIdx = Integer.parseInt(sb.toString());
            String ifPresent = "";
            if (tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                LinkedHashMap<String,TournamentTerms> tournamentTermsLinkedHashMap = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
             tournamentStandings.setTournamentName(tournamentTermsLinkedHashMap.get(String.valueOf(tourIdx)).getTerm());
            } else {
                ifPresent = String.valueOf(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
            }
            if (ifPresent.equals(String.valueOf(tourUnique.getTourUID()))) {
                tourUnique.setName(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTerm());
            }
            Log.i("id", "");
        } else if (localName.equals("game_count")) {
            // Unique tours sum their counts. Example: two Tournament elements under one unique
            // TourUniqueID with counts 3 and 2. The first creates a Tournament set to 3 and adds
            // it to the livescore list; the second creates none, so the same Tournament is updated
            // to 5.
            if(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null){
                tournamentStandings.setGameCount(Integer.parseInt(sb.toString()));
            }else {
                gameCounter = gameCounter + Integer.parseInt(sb.toString());
                tournamentStandings.setGameCount(gameCounter);
            }
        }else if (localName.equals("Category")) {
            // Registers the category's lists at its end, keyed by the name looked up at its start.
            livescoreData.put(tournaments.getCategoryName(), tournamentStandingses);
            standingsLeagueData.put(tournaments.getCategoryName(), tournamentStandingses1);
            completedTournamentses.put(tournaments.getCategoryName(), tournaments);

        }else if (localName.equals("Standings")) {
            // A unique tour's standings are added once, from the first Standings with rows.
            // uniqueTourStandingsPending is cleared so later ones are skipped until the next
            // matching TourUniqueID.
            if (tournamentStandings.getStandings().size() > 0 && uniqueTourStandingsPending) {
                tournamentStandingses1.add(tournamentStandings);
                uniqueTourStandingsPending = false;
            }
        }else if (localName.equals("Tournament")) {
            // A non-unique tournament goes into both lists at every end. A unique tour enters the
            // livescore list once, at the first Tournament end where the summed count is nonzero;
            // its standings entry comes from the Standings branch.
            if(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null) {
                tournamentStandingses1.add(tournamentStandings);
                tournamentStandingses.add(tournamentStandings);
            }else if (uniqueTourLivescorePending) {
                if (gameCounter != 0) {
                    tournamentStandingses.add(tournamentStandings);
                    uniqueTourLivescorePending = false;
                }
            }
        }else if (localName.equals("TourUniqueID")) {
            // Restarts the sum so the next unique tour's counts begin at 0.
            gameCounter = 0;
        } else if (localName.equals("managerID")) {
            // Manager fields go to the manager created at the last singleManager start.
            managers.setManagerID(sb.toString());
        } else if (localName.equals("managerName")) {
            managers.setManagerName(sb.toString());
        } else if (localName.equals("managerNation")) {
            managers.setManagernation(sb.toString());
        } else if (localName.equals(TAG_PLAYER_TEAM_ID) && insidePlayers == 0) {
            // Reached only for teamIdx outside player mode; insidePlayers keeps its initial 0 in
            // this class.
            managers.setTeamIdx(sb.toString());
        } else if (localName.equals("managerAge")) {
            managers.setManagerAge(sb.toString());
        } else if (localName.equals("managerNumber")) {
            managers.setManagerNumber(sb.toString());
        } else if (localName.equals("managerPastClubs")) {
            managers.setManagerPastClubs(sb.toString());
        } else if (localName.equals("managerPosition")) {
            // Text containing "basketball_" sends the manager to the basketball groups with the
            // 11-character prefix cut off; other text goes to the regular groups. When the
            // position differs from the last one in that branch and the current group has members,
            // the group is filed under the next counter key and a new group begins. Example:
            // positions A, A, B file the two A managers under "0" when B is read, and the B
            // manager is added to the new list at its singleManager end.
            String value = sb.toString().trim();
            if (value.contains("basketball_")) {
                Constants.insideBasquetManagers = 0;
                managers.setManagerPosition(sb.toString().substring(11, sb.toString().length()));

                if(!value.equals(temporaryBasquetManagerPosition)){
                    temporaryBasquetManagerPosition = value;

                    if(basquetManagers != null){
                        if(basquetManagers.size() > 0) {
                            hashMapBasquetManagers.put(String.valueOf(basquetManagerPositionCounter), basquetManagers);
                            basquetManagerPositionCounter++;
                            basquetManagers = new ArrayList<>();
                        }
                    }else{
                        basquetManagers = new ArrayList<>();
                    }
                }
            } else if(!value.contains("basketball_")) {
                Constants.insideBasquetManagers = 1;
                managers.setManagerPosition(sb.toString());

                if(!value.equals(temporaryMangerPosition)){
                    temporaryMangerPosition = value;

                    if(managerses != null){
                        if(managerses.size() > 0) {
                            hashmapManagers.put(String.valueOf(managerPositionCounter),managerses);
                            managerPositionCounter++;
                            managerses = new ArrayList<>();
                        }
                    }else{
                        managerses = new ArrayList<>();
                    }
                }
            }
        } else if (localName.equals("singleManager")) {
            // Adds the finished manager to the group chosen by the last managerPosition.
            if (Constants.insideBasquetManagers == 1) {
                managerses.add(managers);
            } else if (Constants.insideBasquetManagers == 0) {
                basquetManagers.add(managers);
            }
        }else if (localName.equals("homeYoutubeFeed")) {
            MyApplication.getInstance().set("youtubeNews", youtubeNews);
        }else if(localName.equals("managementInfo")){
            // Files the last open groups under the current counters and stores both maps. Example:
            // with no basketball managers, hashMapBasquetManagers gets an empty list under "0".
            hashmapManagers.put(String.valueOf(managerPositionCounter),managerses);
            MyApplication.getInstance().set("hashmapManagers",hashmapManagers);
            hashMapBasquetManagers.put(String.valueOf(basquetManagerPositionCounter),basquetManagers);
            MyApplication.getInstance().set("hashmapBasquetManagers",hashMapBasquetManagers);
            MyApplication.getInstance().set("basquetManagerser",basquetManagers);
            Log.i("stop","stop");
        }else if(localName.equals("playerInfo")){
            // Stores the player lists. It then takes the first player that has pictures, asks
            // Util.findTheBestPlayerPictureForEveryMobileDevice for a width, and stores the index
            // of a picture with that width under "bestPLayerPictureIndex". Later players are not
            // examined; if several pictures share the width, the value from the last one found is
            // kept.
            MyApplication.getInstance().set("playerArrayList", playerArrayList);
            MyApplication.getInstance().set("allPlayerSections", allPlayerSections);
            for(int i = 0; i < playerArrayList.size(); i++){
                if(playerArrayList.get(i).getPlayerPictures().size() > 0){
                    int bestPictureWidth = Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(i).getPlayerPictures());
                    for(int j = 0; j < playerArrayList.get(i).getPlayerPictures().size();j++){
                        if(bestPictureWidth == playerArrayList.get(i).getPlayerPictures().get(j).getPicWidth()){
                            MyApplication.getInstance().set("bestPLayerPictureIndex",playerArrayList.get(i).getPlayerPictures().indexOf(playerArrayList.get(i).getPlayerPictures().get(j)));
                        }
                    }
                    break;
                }
            }
            MyApplication.getInstance().set("allBasquetPlayerArrayList",basquetSections);
            MyApplication.getInstance().set("allBasquetPlayerSection",allBasquetPlayerSection);
            Log.i("stop","stop");

        }else if(localName.equals("Tournaments")){
            // Stores the three tournament maps once all categories have closed.
            MyApplication.getInstance().set("completedTournamentses",completedTournamentses);
            MyApplication.getInstance().set("livescoreData", livescoreData);
            MyApplication.getInstance().set("standingLeagueData",standingsLeagueData);
        }
        // Header settings. Colour values get "#" in front, so text "a1b2c3" becomes "#a1b2c3".
        if (localName.equals("menu_version")) {
            header.setMenuVErsion(sb.toString());
        } else if (localName.equals("menu_type")) {
            header.setMenuType(sb.toString());
        } else if (localName.equals("menu_dialog")) {
            header.setMenuDialog(sb.toString());
        } else if (localName.equals("menu_bg_color")) {
            header.setMenuBgColor("#" + sb.toString());
        } else if (localName.equals("menu_offset")) {
            header.setMenuOffset(sb.toString());
        } else if (localName.equals("row_separator_color")) {
            header.setMenuSeparatorColor("#" + sb.toString());
        } else if (localName.equals("menu_selected_bg_color")) {
            header.setMenuSelectedColor("#" + sb.toString());
        } else if (localName.equals("menu_picURL")) {
            header.setMenuPicture(sb.toString());
        }else if (localName.equals("menu_picURL_ts")) {
            header.setMenuPictureTs(sb.toString());
        } else if (localName.equals("menu_extend_picURL")) {
            header.setMenuExtendedPicUrl(sb.toString());
        }else if(localName.equals("menu_extend_picURL_ts")){
            header.setMenuExtendedPicUrlTs(sb.toString());
        } else if (localName.equals("menu_font_uppercase")) {
            header.setMenuFontUpperCase(sb.toString());
        } else if (localName.equals("cell_ratio")) {
            header.setCellRatio(sb.toString());
        } else if (localName.equals("cell_font")) {
            header.setCellFont(sb.toString());
        } else if (localName.equals("cell_font_color")) {
            header.setCellFontColor("#" + sb.toString());
        } else if (localName.equals("cell_font_size")) {
            header.setCellFontSize(sb.toString());
        } else if (localName.equals("subrow_bg_color")) {
            header.setSubRowBgColor("#" + sb.toString());
        } else if (localName.equals("subrow_bg_alpha")) {
            header.setSubrowBgAlpha(sb.toString());
        } else if (localName.equals("subrow_font_color")) {
            header.setSubrowFontColor("#" + sb.toString());
        } else if (localName.equals("subrow_font")) {
            header.setSubrowFont(sb.toString());
        } else if (localName.equals("subrow_font_size")) {
            header.setSubrowFontSize(sb.toString());
        } else if (localName.equals("subrow_scroll")) {
            header.setSubrowScroll(sb.toString());
        } else if (localName.equals("subrow_icon_nr")) {
            header.setSubrowIconNr(sb.toString());
        } else if (localName.equals("subrow_icon_offset")) {
            header.setSubRowIconOffset(sb.toString());
        } else if (localName.equals("subrow_ratio")) {
            header.setSubrowRatio(sb.toString());
        } else if (localName.equals("submenu_offset")) {
            header.setSubrowOffset(sb.toString());
        } else if (localName.equals("submenu_separator_color")) {
            header.setSubrowSeperatorColor("#" + sb.toString());
        } else if (localName.equals("subrow_font_uppercase")) {
            header.setSubrowFontUpperCase(sb.toString());
        }else if(localName.equals("bottom_toolbar")){

        }else if(localName.equals("toolBarNumberItems")){

        }else if (localName.equals("menuHeader")) {
            // Attaches the finished header and puts wparser in the store. The row map is added to
            // the same object at the menuData end.
            wparser.setHeader(header);
            MyApplication.getInstance().set("wParser", wparser);
            Log.d("", "");
        } else if (localName.equals("index") && insideMenuorSub == 0) {
            // A cell index is kept only if its text equals an entry of menuIndexes. Otherwise it
            // is set to null, and the menuCell end does not attach the cell. Example: an empty
            // index matching an empty entry gets "100" the first time and "101" the next.
            boolean flag = false;
            for(int i = 0; i < menuIndexes.size(); i++){
                if(menuIndexes.get(i).equals(sb.toString())){
                    if(sb.toString().equals("")){
                    menuCell.setIndex(String.valueOf(indexCounter));
                    indexesList.add(indexCounter+=1);
                    }else {
                        menuCell.setIndex(sb.toString());
                    }
                    flag = true;
                }
            }
                if(!flag){
                    menuCell.setIndex(null);
                }
        } else if (localName.equals("term") && insideMenuorSub == 0) {
            menuCell.setTerm(sb.toString());
        } else if (localName.equals("icon_url") && insideMenuorSub == 0) {
            menuCell.setIconUrl(sb.toString());
        }else if(localName.equals("icon_url_ts") && insideMenuorSub == 0){
            menuCell.setIconTs(sb.toString());
        } else if (localName.equals("cell_bg_color") && insideMenuorSub == 0) {
            menuCell.setCellBgColor("#" + sb.toString());
        } else if (localName.equals("cell_bg_alpha") && insideMenuorSub == 0) {
            menuCell.setCellBgAlpha(sb.toString());
        } else if (localName.equals("index") && insideMenuorSub == 1) {
            // Sub cells get the same index check, without the counter for empty text.
            boolean falg = false;
            for(int i = 0; i < menuIndexes.size(); i++){
                if(menuIndexes.get(i).equals(sb.toString())){
                    subMenuCell.setSubMenuIndex(sb.toString());
                    falg = true;
                }
            }
            if(!falg) {
                subMenuCell.setSubMenuIndex(null);
            }
        } else if (localName.equals("term") && insideMenuorSub == 1) {
            subMenuCell.setSubMenuTerm(sb.toString());
        } else if (localName.equals("icon_url") && insideMenuorSub == 1) {
            subMenuCell.setSubMenuIconUrl(sb.toString());
        }else if(localName.equals("icon_url_ts") && insideMenuorSub == 1){
            subMenuCell.setSubMenuIconTs(sb.toString());
        }else if (localName.equals("menuCell")) {
            // Attaches the cell to the current row unless its index points at a feature whose link
            // or switch is empty or off: the social, store, ticket and magazine URLs, a quiz value
            // of "0" for index "510", or droid_betgame_enabled "0" for predictions. Sub cells were
            // already attached to the cell at their own ends, whether or not the cell is kept.
            if(menuCell.getIndex() != null) {
                if (allLinks.getYoutubeUrl().equals("") && menuCell.getIndex().equals(Constants.SOCIAL_YOUTUBE)) {

                } else if (allLinks.getTwitterURL().equals("") && menuCell.getIndex().equals(Constants.SOCIAL_TWITTER)) {

                } else if (allLinks.getFacebookURL().equals("") && menuCell.getIndex().equals(Constants.SOCIAL_FACEBOOK)) {

                } else if (allLinks.getInstagramURL().equals("") && menuCell.getIndex().equals(Constants.SOCIAL_INSTAGRAM)) {

                } else if (allLinks.getStoreURL().equals("") && menuCell.getIndex().equals(Constants.STORE)) {

                } else if (allLinks.getQuiz().equals("0") && menuCell.getIndex().equals("510")) {

                }else if (allLinks.getTicketsURL().isEmpty() && menuCell.getIndex().equals(Constants.TICKET)) {

                }else if(allLinks.getMagazineUrl().isEmpty() && menuCell.getIndex().equals(Constants.MAGAZINE)){

                }else if(allLinks.getDroidBetGameEnabled().equals("0") && menuCell.getIndex().equals(Constants.PREDICITONS)){

                }else{
                    menuRow.getMenuCells().add(menuCell);
                }
            }
        } else if (localName.equals("menuRow")) {
            // Files the row under the next counter key, so rows stay in document order.
            menuRowmap.put(String.valueOf(counter),menuRow);
            counter++;
        } else if (localName.equals("subMenuCell")) {
            // Attaches the sub cell to the current menu cell, skipping social, store, magazine and
            // ticket entries whose URL is empty.
            if(subMenuCell.getSubMenuIndex() != null) {
                if (allLinks.getYoutubeUrl().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.SOCIAL_YOUTUBE)) {

                } else if (allLinks.getTwitterURL().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.SOCIAL_TWITTER)) {

                } else if (allLinks.getFacebookURL().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.SOCIAL_FACEBOOK)) {

                } else if (allLinks.getInstagramURL().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.SOCIAL_INSTAGRAM)) {

                } else if (allLinks.getStoreURL().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.STORE)) {

                }else if(allLinks.getMagazineUrl().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.MAGAZINE)){

                }else if(allLinks.getTicketsURL().equals("") && subMenuCell.getSubMenuIndex().equals(Constants.TICKET)){

                }else {
                    menuCell.getSubMenuCells().add(subMenuCell);
                }
            }
        }else if(localName.equals("menuData")){
            // Hands the row map to wparser. Pruning happens after the parse, in parseXMLFile.
            wparser.setMenuRowmap(menuRowmap);
            Log.d("","");
        }
    }

    /**
     * Creates the object an element starts and switches the modes. The builder is replaced first,
     * so an enclosing element's text is cut off at every child start. Two chains run: the first
     * for news, links, players and tournaments, the second for menu, standings, managers and
     * sponsor data.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        sb = new StringBuilder();
        localName = localName.trim();

        if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            homeScreenNews = new HomeScreenNews();
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_HOME_PAGE;

        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_HOME_PAGE) {
            // Width and height are parsed as integers when present. In home mode the picture is
            // attached only when picChangeTime is present, which feeds the four-picture rule at
            // the homeNews end.
            newsPicture = new NewsPicture();
            if (attributes.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(attributes
                        .getValue(TAG_PIC_WIDTH)));
            if (attributes.getValue(TAG_DIM_TV_PIC_HEIGHT) != null)
                newsPicture.setPicHeight(Integer.parseInt(attributes
                        .getValue(TAG_DIM_TV_PIC_HEIGHT)));
            if (attributes.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(attributes
                        .getValue(TAG_PIC_CHANGE_TIME));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                homeScreenNews.getNewsPictures().add(newsPicture);
        }else if(localName.equals("homeYoutubeFeed")){
            // Switches to video mode; items read from here on go to youtubeNews until another
            // element changes the mode.
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_YOUTUBE;
        }  else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            homeScreenNews = new HomeScreenNews();
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_YOUTUBE) {
            // In video and news modes every picture is attached, with or without picChangeTime.
            newsPicture = new NewsPicture();
            if (attributes.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(attributes
                        .getValue(TAG_PIC_WIDTH)));
            if (attributes.getValue(TAG_DIM_TV_PIC_HEIGHT) != null)
                newsPicture.setPicHeight(Integer.parseInt(attributes
                        .getValue(TAG_DIM_TV_PIC_HEIGHT)));
            if (attributes.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(attributes
                        .getValue(TAG_PIC_CHANGE_TIME));
            String changeTime = attributes.getValue(TAG_PIC_CHANGE_TIME);
            homeScreenNews.getNewsPictures().add(newsPicture);
        }else if(localName.equals("homeNewsFeed")){
            // Switches to news mode for the homeNews items that follow.
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_NEWS;
        } else if (localName.equals(TAG_HOME_NEWS) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            homeScreenNews = new HomeScreenNews();
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_NEWS) {
            newsPicture = new NewsPicture();
            if (attributes.getValue(TAG_PIC_WIDTH) != null)
                newsPicture.setPicWidth(Integer.parseInt(attributes
                        .getValue(TAG_PIC_WIDTH)));
            if (attributes.getValue(TAG_DIM_TV_PIC_HEIGHT) != null)
                newsPicture.setPicHeight(Integer.parseInt(attributes
                        .getValue(TAG_DIM_TV_PIC_HEIGHT)));
            if (attributes.getValue(TAG_PIC_URL) != null)
                newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                newsPicture.setPicChangeTime(attributes
                        .getValue(TAG_PIC_CHANGE_TIME));
            String changeTime = attributes.getValue(TAG_PIC_CHANGE_TIME);
            homeScreenNews.getNewsPictures().add(newsPicture);
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_PLAYERS) {
            // In player mode, pictures go to the current player, and only those with
            // picChangeTime.
            PlayerPicture playerPicture = new PlayerPicture();
            if (attributes.getValue(TAG_PIC_WIDTH) != null)
                playerPicture.setPicWidth(Integer.parseInt(attributes
                        .getValue(TAG_PIC_WIDTH)));
            if (attributes.getValue(TAG_PIC_URL) != null)
                playerPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerPicture.setPicChangeTime(attributes
                        .getValue(TAG_PIC_CHANGE_TIME));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerDescription.getPlayerPictures().add(playerPicture);
        } else if (localName.equals("header")) {
            // A new AllLinks for each header. The link, sponsor and game_droid values read later
            // go into it.
            allLinks = new AllLinks();
        } else if (localName.equals("Term")) {
            String term = attributes.getValue("term_id");
            String value = attributes.getValue("term");
            value = Util.fixNull(value);

        } else if (localName.equals(TAG_PLAYER_POSITION)) {
            // The positionName attribute must be present. A name containing "basketball_" opens a
            // new basketball group and keeps the text after the 11-character prefix, so
            // "basketball_Guard" gives "Guard"; any other name opens a regular group. Each branch
            // takes the next key from its own counter and sets Constants.insideBasquet, a static
            // field also read at the singlePlayer and playerPosition ends.
            if(attributes.getValue("positionName").contains("basketball_")){
                basquetPlayerArrayList = new ArrayList<>();
                headerBasquetPlayer = String.valueOf(basquetPlayerPositionCounter);
                basquetPlayerPositionCounter++;
                basquetPosition = attributes.getValue("positionName").substring(11,attributes.getValue("positionName").length());
                Constants.insideBasquet = 0;
            }else if(!attributes.getValue("positionName").contains("basketball_")) {
                playersSection = new ArrayList<>();
                headerPlayers = String.valueOf(playerPositionCounter);
                playerPositionCounter++;
                position = attributes.getValue("positionName");
                Constants.insideBasquet = 1;
            }
        }else if(localName.equals(TAG_SINGLE_PLAYER)){
            // Starts a player with the position of the current group and enters player mode. The
            // mode stays on until a feed or singleManager start changes it.
            playerDescription = new Player();
            if(Constants.insideBasquet == 0) {
                playerDescription.setPlayerPosition(basquetPosition);
            }else if(Constants.insideBasquet == 1){
                playerDescription.setPlayerPosition(position);
            }
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_PLAYERS;
        }else if(localName.equals("eInfo")){
            // Extra info is attached to the current player only when termID is present.
            extraInfoPlayer extraInfoPlayer = new extraInfoPlayer();
            if(attributes.getValue("infoID")!=null)
                extraInfoPlayer.setInfoID(attributes.getValue("infoID"));
            if(attributes.getValue("infoValue")!=null)
                extraInfoPlayer.setInfoValue(attributes.getValue("infoValue"));
            if(attributes.getValue("termID")!=null)
                extraInfoPlayer.setTermID(attributes.getValue("termID"));
            if(attributes.getValue("termID")!=null)
                playerDescription.getExtraInfoPlayer().add(extraInfoPlayer);

        }else if(localName.equals("Category")){
            // Names the category from the stored "teamCategories" map by category_id, which must
            // be in that map, and gives the category new livescore and standings lists.
            tournaments = new Category();
                LinkedHashMap<String,TeamCategory> teamCategoryLinkedHashMap = (LinkedHashMap<String,TeamCategory>) MyApplication.getInstance().get("teamCategories");
                tournaments.setCategoryID(Integer.parseInt(attributes.getValue("category_id")));
                tournaments.setCategoryName(teamCategoryLinkedHashMap.get(attributes.getValue("category_id")).getTerm());
                tournamentStandingses = new ArrayList<>();
                tournamentStandingses1 = new ArrayList<>();
        }else if(localName.equals("TourUniqueID")){
            // uniqueTourLivescorePending and uniqueTourStandingsPending become true only when the
            // TourUID is in the unique map. uniqueTourStandingsPending is cleared when it is not,
            // and uniqueTourLivescorePending is left as it was.
            tourUnique = new TourUnique();
            // TourUID must be present and numeric, or Integer.parseInt throws.
            tourUnique.setTourUID(Integer.parseInt(attributes.getValue("TourUID")));
            tourUnique.setTs(attributes.getValue("ts"));
            String ifPresent = "";
            if(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null){
                uniqueTourStandingsPending = false;
            }else{
                ifPresent = String.valueOf(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
            }
            if(ifPresent.equals(String.valueOf(tourUnique.getTourUID()))){
                tourUnique.setName(tournamentUniqueLinkedHashMap.get(String.valueOf(attributes.getValue("TourUID"))).getTerm());
                uniqueTourLivescorePending = true;
                uniqueTourStandingsPending = true;
            }
        }else if(localName.equals("Tournament")){
            // For a unique tour, a new Tournament is created only while uniqueTourLivescorePending
            // is true. uniqueTourLivescorePending is cleared at the Tournament end once the game
            // count is nonzero.
            if(tournamentUniqueLinkedHashMap.get(String.valueOf(tourUnique.getTourUID())) == null){
                tournamentStandings = new Tournament();
                // Each new non-unique Tournament is added to the category's list at its start,
                // before any of its Standing rows are read.
                tournaments.getTournamentUniques().add(tournamentStandings);
            }else {
                if(uniqueTourLivescorePending) {
                    tournamentStandings = new Tournament();
                    tournamentStandings.setTournamentName(tourUnique.getName());
                    tournaments.getTournamentUniques().add(tournamentStandings);
                }
            }
        }else if(localName.equals("home_match_id")){
            // The TourUID attribute is stored trimmed and compared with the livescore tournaments
            // after the parse.
            if(attributes.getValue("TourUID") != null){
            allLinks.setHomeMatchTourId(attributes.getValue("TourUID").toString().trim());
        }}
        // Second chain: the menu elements create their holders here, and insideMenuorSub is set at
        // the cell and sub cell starts.
        if (localName.equals("menuHeader")) {
          header = new Header();
        } else if (localName.equals("menuData")) {
            // New row map for this menuData; rows are filed into it at each menuRow end.
            menuRowmap = new LinkedHashMap<String,MenuRow>();
            menuCells = new ArrayList<MenuCell>();
        } else if (localName.equals("menuRow")) {
            menuRow = new MenuRow();
        } else if (localName.equals("menuCell")) {
            insideMenuorSub = 0;
            menuCell = new MenuCell();
        } else if (localName.equals("subMenuCell")) {
            insideMenuorSub = 1;
            subMenuCell = new SubMenuCell();
        } else if (localName.equals("Standing")) {
            // Copies each present attribute as a string, except team_id, which is parsed and also
            // used to fetch the team name from the stored "teamTermses". The row is added to
            // tournamentStandings, the Tournament most recently created.
            Standing standing = new Standing();
            if(attributes.getValue("team_id") != null){
                standing.setTeamID(Integer.parseInt(attributes.getValue("team_id")));
            }
            if(attributes.getValue("position") != null){
                standing.setPosition(attributes.getValue("position"));
            }
            if(attributes.getValue("team_id") != null) {
                LinkedHashMap<String,TeamTerms> teamTermses = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
                standing.setTeamName(teamTermses.get(attributes.getValue("team_id")).getTerm());
            }
            if(attributes.getValue("points_total") != null){
                standing.setTotalPoints(attributes.getValue("points_total"));
            }
            if(attributes.getValue("matches_total") != null){
                standing.setTotalPlayed(attributes.getValue("matches_total"));
            }
            if(attributes.getValue("win_total") != null){
                standing.setTotalWon(attributes.getValue("win_total"));
            }
            if(attributes.getValue("draw_total") != null){
                standing.setTotalDraw(attributes.getValue("draw_total"));
            }
            if(attributes.getValue("loss_total") != null){
                standing.setTotalLost(attributes.getValue("loss_total"));
            }
            if(attributes.getValue("goals_for_total") != null){
                standing.setTotalScored(attributes.getValue("goals_for_total"));
            }
            if(attributes.getValue("goals_against_total") != null){
                standing.setTotalConceded(attributes.getValue("goals_against_total"));
            }
            if(attributes.getValue("points_home") != null){
                standing.setHomePoints(attributes.getValue("points_home"));
            }
            if(attributes.getValue("matches_home") != null){
                standing.setHomePlayed(attributes.getValue("matches_home"));
            }
            if(attributes.getValue("win_home") != null){
                standing.setHomeWon(attributes.getValue("win_home"));
            }
            if(attributes.getValue("draw_home") != null){
                standing.setHomeDraw(attributes.getValue("draw_home"));
            }
            if(attributes.getValue("loss_home") != null){
                standing.setHomeLost(attributes.getValue("loss_home"));
            }
            if(attributes.getValue("goals_for_home") != null){
                standing.setHomeScored(attributes.getValue("goals_for_home"));
            }
            if(attributes.getValue("goals_against_home") != null){
                standing.setHomeConceded(attributes.getValue("goals_against_home"));
            }
            if(attributes.getValue("points_away") != null){
                standing.setAwayPoints(attributes.getValue("points_away"));
            }
            if(attributes.getValue("matches_away") != null){
                standing.setAwayPlayed(attributes.getValue("matches_away"));
            }
            if(attributes.getValue("win_away") != null){
                standing.setAwayWon(attributes.getValue("win_away"));
            }
            if(attributes.getValue("draw_away") != null){
                standing.setAwayDraw(attributes.getValue("draw_away"));
            }
            if(attributes.getValue("loss_away") != null){
                standing.setAwayLost(attributes.getValue("loss_away"));
            }
            if(attributes.getValue("goals_for_away") != null){
                standing.setAwayScored(attributes.getValue("goals_for_away"));
            }
            if(attributes.getValue("goals_against_away") != null){
                standing.setAwayConceded(attributes.getValue("goals_against_away"));
            }
            tournamentStandings.getStandings().add(standing);
        }else if (localName.equals("singleManager")) {
            // Starts a manager and enters manager mode, so the prevPicture elements that follow go
            // to its pictures when they carry picChangeTime.
            managers = new Managers();
            insideHomePageOrDimTvOrPlayers = Constants.INSIDE_MANAGMENT;
        } else if (localName.equals(TAG_PREV_PICTURES) && insideHomePageOrDimTvOrPlayers == Constants.INSIDE_MANAGMENT) {
            PlayerPicture playerPicture = new PlayerPicture();
            if (attributes.getValue(TAG_PIC_WIDTH) != null)
                playerPicture.setPicWidth(Integer.parseInt(attributes
                        .getValue(TAG_PIC_WIDTH)));
            if (attributes.getValue(TAG_PIC_URL) != null)
                playerPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                playerPicture.setPicChangeTime(attributes
                        .getValue(TAG_PIC_CHANGE_TIME));
            if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null)
                managers.getManagerPictures().add(playerPicture);
        }else if(localName.equals("game_sponsor")){
            // Sponsor attributes go into the current AllLinks. banner_timestamp fills both the
            // sponsor banner time stamp and the banner time stamp.
            if(attributes.getValue("sponsor_id") != null){
                allLinks.setSponsorId(attributes.getValue("sponsor_id"));
            }
            if(attributes.getValue("title") != null){
                allLinks.setSponsorTitle(attributes.getValue("title"));
            }
            if(attributes.getValue("name") != null){
                allLinks.setSponsorName(attributes.getValue("name"));
            }
            if(attributes.getValue("url") != null){
                allLinks.setSponsorUrl(attributes.getValue("url"));
            }
            if(attributes.getValue("banner") != null){
                allLinks.setSponsorBannerLink(attributes.getValue("banner"));
            }
            if(attributes.getValue("banner_timestamp") != null){
                allLinks.setSponsorBannerLinkTimeStamp(attributes.getValue("banner_timestamp"));
            }
            if(attributes.getValue("sponsor24_dialog") != null){
                allLinks.setSponsor24Dialog(attributes.getValue("sponsor24_dialog"));
            }
            if(attributes.getValue("sponsor_dlg_top_icon") != null){
                allLinks.setSponsorDlgTopIcon(attributes.getValue("sponsor_dlg_top_icon"));
            }
            if(attributes.getValue("sponsor_dlg_button") != null){
                allLinks.setSponsorDlgButton(attributes.getValue("sponsor_dlg_button"));
            }
            if(attributes.getValue("sponsor_home_bg") != null){
                allLinks.setSponsorHomeBg(attributes.getValue("sponsor_home_bg"));
            }
            if(attributes.getValue("sponsor_home_logo") != null){
                allLinks.setSponsorHomeLogo(attributes.getValue("sponsor_home_logo"));
            }
            if(attributes.getValue("banner_timestamp") != null){
                allLinks.setBannerTimeStamp(attributes.getValue("banner_timestamp"));
            }

            if(attributes.getValue("sponsor_api_integration") != null){
                allLinks.setSponsor_api_integration(attributes.getValue("sponsor_api_integration"));
            }
        }else if(localName.equals("game_droid")){
            // Game settings go from attributes into the current AllLinks; only droid_odds_boost is
            // parsed as a number. droid_betgame_enabled is later compared with "0" when menu cells
            // close.
            if(attributes.getValue("droid_betgame_enabled") != null){
                allLinks.setDroidBetGameEnabled(attributes.getValue("droid_betgame_enabled"));
            }
            if(attributes.getValue("droid_realbet_safari") != null){
                allLinks.setActiveRealBetSafary(attributes.getValue("droid_realbet_safari"));
            }
            if(attributes.getValue("droid_realbet") != null){
                allLinks.setDroidRealBet(attributes.getValue("droid_realbet"));
            }
            if(attributes.getValue("droid_realbet_from_date") != null){
                allLinks.setActiveRealBetFromDate(attributes.getValue("droid_realbet_from_date"));
            }
            if(attributes.getValue("droid_bet_popup") != null){
                allLinks.setDroidBetPopup(attributes.getValue("droid_bet_popup"));
            }
            if(attributes.getValue("droid_conf_popup") != null){
                allLinks.setDroidConfBetPopup(attributes.getValue("droid_conf_popup"));
            }
            if(attributes.getValue("droid_betgame_icons") != null){
                allLinks.setBetGameIcons(attributes.getValue("droid_betgame_icons"));
            }
            if(attributes.getValue("droid_betgame_unreg_menu") != null){
                allLinks.setBetGameUnregMenu(attributes.getValue("droid_betgame_unreg_menu"));
            }
            if(attributes.getValue("droid_game_tutorial_img")!= null){
                allLinks.setTutorialImg(attributes.getValue("droid_game_tutorial_img"));
            }
            if(attributes.getValue("droid_game_tutorial_ts") != null){
                allLinks.setTutorialImgTs(attributes.getValue("droid_game_tutorial_ts"));
            }
            if(attributes.getValue("droid_betgame_dollar") != null){
                allLinks.setBetGameDollarEnabled(attributes.getValue("droid_betgame_dollar"));
            }
            if(attributes.getValue("droid_betgame_birthpopup") != null){
                allLinks.setBetGameBirthScroll(attributes.getValue("droid_betgame_birthpopup"));
            }
            if(attributes.getValue("droid_odds_boost") != null){
                allLinks.setOddBoost(Integer.parseInt(attributes.getValue("droid_odds_boost")));
            }
        }else if(localName.equals("eclectica_link")){
            // Stores this element's url attribute in the current AllLinks.
            if(attributes.getValue("url") != null){
                allLinks.setEclecticaLink(attributes.getValue("url"));
            }
        }
    }

    /**
     * Drops the buffer, the current news objects, the context and many tag-name fields once the
     * results are stored. With those tag fields null, endElement's comparisons with them no longer
     * match, and characters ignores text until a new startElement.
     */
    private void setAllVariablesToNull() {
        sb = null;
        homeScreenNews = null;
        newsPicture = null;
        TAG_HOME_NEWS = null;
        TAG_NEWS_ID = null;
        TAG_NEWS_DATE = null;
        TAG_NEWS_TIME = null;
        TAG_NEWS_TYPE = null;
        TAG_NEWS_VIEWS = null;
        TAG_NEWS_TITLE = null;
        TAG_NEWS_BODY_URL = null;
        TAG_NEWS_YOUTUBE_URL = null;
        TAG_PREV_PICTURES = null;
        TAG_PIC_WIDTH = null;
        TAG_PIC_URL = null;
        TAG_PIC_CHANGE_TIME = null;
        TAG_SINGLE_PLAYER = null;
        TAG_PLAYER_ID = null;
        TAG_PLAYER_NAME = null;
        TAG_PLAYER_NATION = null;
        TAG_PLAYER_AGE = null;
        TAG_PLAYER_POSITION = null;
        TAG_PLAYER_NUMBER = null;
        context = null;
    }

    /**
     * Sorts in place and returns the same list object, so the caller's reassignment still refers
     * to the argument. The comparator subtracts the view counts. Collections.sort is stable, so
     * equal counts keep their input order. Example: views 10, 40, 25 become 40, 25, 10.
     */
    private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> completedHomeScreenArrayList) {
        // most viewed first
        Collections.sort(completedHomeScreenArrayList, new Comparator<HomeScreenNews>() {
            @Override
            public int compare(final HomeScreenNews object1, final HomeScreenNews object2) {
                return object2.getNewsViews() - object1.getNewsViews();
            }
        });
        return completedHomeScreenArrayList;
    }

    /**
     * Returns a new list of the items whose age in whole hours is at most 240, counted in either
     * direction from now, in input order. Example: an item 240 hours and 50 minutes old truncates
     * to 240 and is kept; one 241 hours old is dropped. An unparseable date leaves newsDate null,
     * and getTime then throws.
     */
    private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> newsTopList) {
        ArrayList<HomeScreenNews> newsArrayList = new ArrayList<>();
        for (HomeScreenNews homeScreenNews1: newsTopList){
            String dateInString = homeScreenNews1.getNewsDate() + " " + homeScreenNews1.getNewsTime();

            Date newsDate = null;

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                newsDate = formatter.parse(dateInString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long difference = new Date().getTime() - newsDate.getTime();
            int hours = (int) Math.abs((difference / (1000 * 60 * 60)));
            if(hours <= 240){
                newsArrayList.add(homeScreenNews1);
            }

        }
        return newsArrayList;
    }

    /**
     * Removes top items from the head of the list. Only positions 0 and 1 are checked, against the
     * first four top items (or all of them when there are fewer). After a removal, flag makes the
     * next pass step back one place, so the item that moved up is compared too. Example: list T1,
     * T2, A with top news T2, T1. T1 is removed at index 0, the step back finds T2 at index 0 and
     * removes it, and A, now first, stays.
     */
    private void compareNewsListWithTop(ArrayList<HomeScreenNews> topNews, ArrayList<HomeScreenNews> completedHomeScreenArrayList) {
        boolean flag = false;
        for (int i = 0; i < completedHomeScreenArrayList.size(); i++) {
            if (flag) {
                if (i == 0) {

                } else {
                    i = i - 1;
                    flag = false;
                }
            }
            if (i == 0 || i == 1) {
                if(topNews.size() > 3){
                    for (int p = 0; p < 4; p++) {
                        if (completedHomeScreenArrayList.get(i).equals(topNews.get(p))) {
                            completedHomeScreenArrayList.remove(topNews.get(p));
                            flag = true;
                        }
                    }
                }else{
                    for (int p = 0; p < topNews.size(); p++) {
                        if (completedHomeScreenArrayList.get(i).equals(topNews.get(p))) {
                            completedHomeScreenArrayList.remove(topNews.get(p));
                            flag = true;
                        }
                    }
                }
            } else {
                continue;
            }
        }
    }
}
