/*
 * Gathers the program's fixed values as static fields of one class: menu codes held as digit
 * strings, AdMob app and ad unit identifiers, service addresses and query fragments, image widths,
 * small integer codes, and a long run of string keys whose text mostly equals the field's own
 * name. No method computes anything; other code reads the fields by class name. Seven fields are
 * not final, two ints and five strings, so they act as process-wide shared state that any caller
 * can overwrite and every later reader sees. Final fields set from literals are compile-time
 * constants that Java copies into each class using them, so changing one means recompiling those
 * users.
 */
package com.selvedor.banfield.settings;

/**
 * All members are public and static, so the class works only as a namespace; there are no instance
 * fields, so an instance would hold nothing of its own.
 */
public class Constants {

    //--------------------- CONSTANTS FOR MAIN MENU OPTIONS -------------------------------

    public static final String HOME 					        = "1";
    /**
     * Menu codes are strings of digits, not ints, so they must be matched with equals or a string
     * switch rather than ==. Read as text, "10" sorts before "2", so numeric order is lost if they
     * are ever sorted. Every code in this block, down to RANKINGS and SPORTS_RADAR_FRAGMENT,
     * differs from every other. A string switch over them depends on that, because a repeated case
     * label fails to compile.
     */
    public static final String FACEBOOK_NEWS    	        = "2";
    public static final String YOUTUBE_NEWS             	= "3";
    public static final String COMMERCIAL 			        = "4";
    public static final String QUIZ						    = "5";
    public static final String MOBILE_ADS 				    = "6";
    /**
     * NEWS, VIDEO and MAGAZINE step by ten (10, 20, 30), while the first six codes run 1 to 6
     * without gaps.
     */
    public static final String NEWS 		                = "10";
    public static final String VIDEO 						= "20";
    public static final String MAGAZINE 					= "30";
    /**
     * PARTNER_2 is 72 and PARTNERS is 70. Declaration order does not matter here; what matters is
     * that the values stay distinct from each other and from the rest of the block.
     */
    public static final String PARTNER_2                 	= "72";
    public static final String PARTNERS 					= "70";
    public static final String LIVESCORES 					= "50";
    public static final String STORE	 					= "300";

    /**
     * MANAGERS and PLAYERS sit at 200 and 190, in the same hundreds range as STADIUM (160) and
     * COMISION_DIRECTIVA (170), without sharing a value.
     */
    public static final String MANAGERS =                   "200";
    public static final String PLAYERS =                   "190";
    /**
     * Each basketball variant is its base code plus one: MANAGERS 200 gives MANAGERS_BASQUET 201,
     * and PLAYERS 190 gives PLAYERS_BASQUET 191. A new code in this range must avoid these
     * neighbours.
     */
    public static final String MANAGERS_BASQUET =                   "201";
    public static final String PLAYERS_BASQUET =                   "191";

    /**
     * The four social network codes rise by ten, from 210 to 240. SOCIAL_YOUTUBE (240) and
     * YOUTUBE_NEWS (3) are separate codes and do not collide.
     */
    public static final String SOCIAL_FACEBOOK				= "210";
    public static final String SOCIAL_TWITTER				= "220";
    public static final String SOCIAL_INSTAGRAM				= "230";
    public static final String SOCIAL_YOUTUBE 				= "240";

    /**
     * CLUB1 is 251 and CLUB3 is 253; no field of this class holds 252.
     */
    public static final String CLUB1 						= "251";
    public static final String CLUB3 						= "253";
    public static final String STADIUM						= "160";
    public static final String GIVEAWAY						= "510";
    public static final String COMISION_DIRECTIVA 			= "170";

    /**
     * TITLES (460) and HONORS (450) are ten apart. Like SOCIO_2 and SOCIO3 at 472 and 473, they
     * fall in the 400s without sharing a value.
     */
    public static final String TITLES						= "460";
    public static final String HONORS						= "450";

    public static final String AVENUE2                     = "572";
    public static final String TICKET                     	= "340";

    /**
     * SOCIO_2 and SOCIO3 are consecutive, 472 and 473. The underscore appears only in the first
     * name, so a search by one spelling misses the other.
     */
    public static final String SOCIO_2   				 	= "472";
    public static final String SOCIO3   				 	= "473";
    public static final String HISTORY 					    = "140";

    public static final String CONTACT 					    = "130";

    public static final String ECLECTICA_MARKETING 		= "850";

    public static final String SPORTS 					= "530";
    public static final String PRIVATION 				= "540";
    public static final String SPORTY 				    = "580";
    public static final String MENU_MORE 				= "900";
    public static final String PREDICITONS 				= "620";
    public static final String RANKINGS 				= "740";

    /**
     * SPORTS_RADAR_FRAGMENT (700) shares the 700s with RANKINGS (740) but differs from it, so both
     * can be case labels in one string switch.
     */
    public static final String SPORTS_RADAR_FRAGMENT 	= "700";
    /**
     * The address ends in a question mark and widgetKey ends in an ampersand, so the pieces join
     * by plain concatenation in that order. For example, widget + widgetKey + lineUps gives a
     * query whose first parameter is key and whose second is wn=7. Reversing the order, or adding
     * another separator between them, would give a malformed query string.
     */
    public static final String widget                   = "http://www.app-backend.example/esports/service/sportsradar.php?";
    /**
     * Belongs directly after widget and before one of the wn= fragments. It carries its own
     * trailing ampersand, so the parameter that follows needs none.
     */
    public static final String widgetKey                = "key=YOUR_WIDGET_KEY&";

    /**
     * Not final: it starts at 0 and keeps whatever value was last stored into it for as long as
     * the class stays loaded. Because it is static, every reader in the process sees the same
     * value, so one part of the program setting it changes what all the others read.
     */
    public static int insideBasquet = 0;
    /**
     * A shared, non-final int like insideBasquet, also starting at 0. The two are independent, so
     * setting one leaves the other unchanged.
     */
    public static int insideBasquetManagers = 0;

    /**
     * The twelve month names are declared in alphabetical order of their English field names, not
     * in calendar order. Code that needs month 1 must therefore pick
     * JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE by name rather than rely on declaration position.
     * All values are upper case, so comparing them with lower- or mixed-case text needs
     * equalsIgnoreCase or a case conversion first.
     */
    public static final String APRIL_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ABRIL";
    public static final String AUGUST_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "AGOSTO";
    public static final String DECEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "DICIEMBRE";
    public static final String FEBRUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "FEBRERO";
    public static final String JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "ENERO";
    public static final String JULY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JULIO";
    public static final String JUNE_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "JUNIO";
    public static final String MARCH_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MARZO";
    public static final String MAY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "MAYO";
    public static final String NOVEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "NOVIEMBRE";
    public static final String OCTOBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "OCTUBRE";
    public static final String SEPTEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE = "SEPTIEMBRE";

    //--------------------- CONSTANTS FOR MAIN MENU OPTIONS -------------------------------

    public static final int INSIDE_HOME_PAGE = 0;
    /**
     * INSIDE_ROW equals INSIDE_HOME_PAGE (both 0), and INSIDE_YOUTUBE equals INSIDE_CELL (both 1).
     * A comparison cannot tell either pair apart, and using both members of a pair as case labels
     * in one switch does not compile.
     */
    public static final int INSIDE_ROW = 0;
    public static final int INSIDE_CELL = 1;
    public static final int INSIDE_YOUTUBE = 1;
    /**
     * Together with INSIDE_HOME_PAGE (0) and INSIDE_YOUTUBE (1), these fill the run 0 to 4 with
     * one value each, so those five can share a switch without clashing.
     */
    public static final int INSIDE_PLAYERS = 2;
    public static final int INSIDE_MANAGMENT = 3;
    public static final int INSIDE_NEWS = 4;

    //--------------------- PHOTO WIDTH -------------------------------

    public static final int NEWS_PICTURE_WIDTH_FIRST = 768;
    /**
     * News picture widths rise strictly: 768, 1080, 1280, 1536, or about 1, 1.41, 1.67 and 2 times
     * the first. A caller that picks the first width not below a screen width gets 1080 for a
     * 1000-pixel screen, and nothing at all for a screen wider than 1536.
     */
    public static final int NEWS_PICTURE_WIDTH_SECOND = 1080;
    public static final int NEWS_PICTURE_WIDTH_THIRT = 1280;
    public static final int NEWS_PICTURE_WIDTH_FOURTH = 1536;
    /**
     * Tutorial widths are exact multiples of 320: 1x, 2x, 3x and 4x. The largest, 1280, equals
     * NEWS_PICTURE_WIDTH_THIRT, but the two groups are separate fields and can change
     * independently.
     */
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FIRST = 320;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_SECOND = 640;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_THIRD = 960;
    public static final int PROGNOSTICOS_TUTORIAL_WIDTH_FOURTH = 1280;

    //--------------------- PHOTO WIDTH-------------------------------

    //--------------------- ADMOB -------------------------------
    public static final String appAdMobId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    /**
     * AdMob identifies an app with a tilde-separated ID (appAdMobId) and each ad unit with a
     * slash-separated one, so the fields from here on are ad unit IDs and must not be swapped with
     * the app ID. Each unit is its own constant, so one placement can get a different unit without
     * touching the others.
     */
    public static final String liveScoresHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresFourthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresSixthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresNinthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Live score detail placements: one upcoming banner and one interstitial. Both are separate
     * constants from the click interstitial declared below.
     */
    public static final String liveScoresDetailsUpcomingBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String liveScoresDetailsInterstitialBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String liveScoreDetailsInterstitialClickBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String sportRadarInterstitialClickBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Unlike its neighbours, this is not an ad unit ID but a key string equal to the field name.
     * It is related to the two click interstitial fields only by its name.
     */
    public static final String clickInterstitialAdCounter = "clickInterstitialAdCounter";

    public static final String sportsRadarInterstitialBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String sportsRadarSmallBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * The news, video, ranking and home groups repeat the same fourth, sixth and ninth placement
     * names, each with its own ID. Adding a placement to one group does not add it to the others.
     */
    public static final String newsVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsFourthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsSixthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String newsNinthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String videoVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoFourthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoSixthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String videoNinthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String rankingHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingFourthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingSixthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String rankingNinthBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final String homeHeaderBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeVideoBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeFourthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeSixthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String homeNinthPlaceLargeBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * A key string, not an ad unit ID, despite sitting in the AdMob block; its value equals the
     * field name.
     */
    public static final String banners = "banners";

    //--------------------- ADMOB -------------------------------

    //--------------------- USER LOGIN -------------------------------
    public static final String userLogin = "http://www.app-backend.example/esports/service/user_login.php";
    /**
     * Unlike widgetKey, this value carries no parameter name or separator of its own, so it cannot
     * be concatenated onto userLogin as a ready-made query fragment.
     */
    public static final String userLoginScriptKey = "YOUR_USER_LOGIN_SCRIPT_KEY";

    /**
     * From here on, most String constants are keys whose value is exactly the field name. Renaming
     * a field in an IDE leaves the stored text unchanged, and it is the text, not the name, that
     * must match wherever the key is looked up. The few whose text differs from the name are noted
     * where they occur.
     */
    public static final String Log1Email = "Log1Email";
    public static final String Log1Pass = "Log1Pass";

    /**
     * Registration keys are grouped by their Reg1 or Reg2 prefix, and each text is unique within
     * the group.
     */
    public static final String Reg1Btn = "Reg1Btn";
    public static final String Reg1Email = "Reg1Email";
    public static final String Reg1FirstName = "Reg1FirstName";
    public static final String Reg1LastName = "Reg1LastName";
    public static final String Reg1Mobile = "Reg1Mobile";
    public static final String Reg1OptionText = "Reg1OptionText";
    public static final String Reg1Pass = "Reg1Pass";
    public static final String Reg1Title = "Reg1Title";
    public static final String Reg2Add1 = "Reg2Add1";
    public static final String Reg2Add2 = "Reg2Add2";
    public static final String Reg2City = "Reg2City";
    public static final String Reg2Province = "Reg2Province";

    public static final String titleLogin = "titleLogin";
    public static final String titlePassword = "titlePassword";
    public static final String titleUsername = "titleUsername";
    public static final String forgotPass = "forgotPass";

    //--------------------- USER LOGIN -------------------------------

    //--------------------- NEWS -------------------------------

    public static final String NORMAL_NEWS = "1";

    //--------------------- NEWS -------------------------------

    //---------------------MENU OPTIONS -------------------------

    public static final String menuHome = "menuHome";
    /**
     * Menu label keys. Two fields in this block, menuDirective and menuDirectiva, hold the same
     * text.
     */
    public static final String menuPlayers = "menuPlayers";
    public static final String menuManag = "menuManag";
    public static final String menuStadium = "menuStadium";
    public static final String menuAcademy = "menuAcademy";
    public static final String menuAbout = "menuAbout";
    public static final String menuMore = "menuMore";
    public static final String menuTitles = "menuTitles";
    public static final String menuHonors = "menuHonors";
    public static final String menuContact = "menuContact";
    public static final String menuBetPredictions = "menuBetPredictions";
    public static final String menuBetRank = "menuBetRank";
    public static final String menuBetPicks="menuBetPicks";
    public static final String menuSporty="menuSporty";
    public static final String menuSports="menuSports";
    public static final String menuNews="menuNews";
    public static final String menuLive="menuLive";
    public static final String menuDirective="menuDirective";
    public static final String menuPartners2 = "menuPartners2";
    public static final String menuAvenue2="menuAvenue2";
    public static final String menuVideo="menuVideo";
    public static final String menuTshirt="menuTshirt";
    public static final String menuWallpapers="menuWallpapers";
    public static final String menuSocio="menuSocio";
    public static final String menuSocio1="menuSocio1";
    public static final String menuSocio2="menuSocio2";
    public static final String menuSocio3="menuSocio3";
    public static final String menuHistory="menuHistory";
    public static final String menuHistory1="menuHistory1";
    public static final String menuClub="menuClub";
    public static final String menuClub1="menuClub1";
    public static final String menuClub2="menuClub2";
    public static final String menuAnthem="menuAnthem";
    public static final String menuManag1="menuManag1";
    public static final String menuPlayers1="menuPlayers1";
    public static final String menuPrivation="menuPrivation";
    /**
     * Holds "menuDirective", the same text as menuDirective above. Any lookup by string treats the
     * two fields as one key, so a value stored under either is read back through both.
     */
    public static final String menuDirectiva="menuDirective";
    //---------------------MENU OPTIONS -------------------------

    //--------------------- OTHER STRINGS -------------------------------

    public static final String btnProceed = "btnProceed";
    public static final String gameShowed="gameShowed";
    public static final String basicErrorTxt = "basicErrorTxt";
    public static final String helpTxt = "helpTxt";

    //--------------------- OTHER STRINGS -------------------------------

    //--------------------- BET SCREEN DATA -------------------------------

    public static final String betPlaced = "betPlaced";
    public static final String oddTxt = "oddTxt";
    public static final String oddWithChance = "oddWithChance";
    public static final String betAmountTxt = "betAmountTxt";
    public static final String betCancel = "betCancel";
    public static final String betConfirm = "betConfirm";
    public static final String betConfirmationTitle = "betConfirmationTitle";
    public static final String betVerificationTitle = "betVerificationTitle";
    public static final String betVerificationText = "betVerificationText";
    public static final String betMatchIds = "betMatchIds";
    public static final String betOnTeam = "betOnTeam";
    public static final String betNickName = "betNickName";
    /**
     * betuserslist and registerBetuser do not follow the camel case of their neighbours, but their
     * text still equals the field name, so lookups must use that exact casing.
     */
    public static final String betuserslist="betuserslist";
    public static final String registerBetuser="registerBetuser";
    public static final String noBetsYet = "noBetsYet";
    public static final String betHistory = "betHistory";
    public static final String betVSTxt = "betVSTxt";
    public static final String betWin = "betWin";
    public static final String betLost = "betLost";
    public static final String betPending = "betPending";
    public static final String betPush = "betPush";
    public static final String betWelcomeBonus = "betWelcomeBonus";
    public static final String userBets = "userBets";
    public static final String walletTxt = "walletTxt";

    public static final String betClose = "betClose";
    public static final String bonusTitle = "bonusTitle";
    public static final String bonusMessage = "bonusMessage";
    public static final String popInfoTitle = "popInfoTitle";
    public static final String betDlgTitle = "betDlgTitle";
    public static final String betDlgText = "betDlgText";
    public static final String betDlgBtnGame = "betDlgBtnGame";
    public static final String betDlgBtnReal = "betDlgBtnReal";
    /**
     * Here the text differs from the field name: bet_dialog_hedear holds "betDlg24Title" and
     * bet_dialog_body holds "betDlg24Text". Searching for the field name's spelling as a string
     * finds nothing, because lookups use the stored text.
     */
    public static final String bet_dialog_hedear = "betDlg24Title";
    public static final String bet_dialog_body = "betDlg24Text";
    public static final String popInfoWin = "popInfoWin";
    public static final String popInfoLost = "popInfoLost";
    public static final String popInfoDraw = "popInfoDraw";
    public static final String popInfoSponsorBtn = "popInfoSponsorBtn";
    public static final String popInfoSponsorMsg = "popInfoSponsorMsg";

    /**
     * Keys naming collections; each value equals its field name, including the mixed case in
     * allBasquetPlayerArrayList.
     */
    public static final String allBasquetPlayerArrayList = "allBasquetPlayerArrayList";
    public static final String allBasquetPlayerSection =  "allBasquetPlayerSection";
    public static final String allPlayerSections =  "allPlayerSections";
    public static final String hashmapManagers = "hashmapManagers";
    public static final String hashmapBasquetManagers = "hashmapBasquetManagers";

    public static final String realMoneyPopupText = "realMoneyPopupText";
    public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
    //--------------------- BET SCREEN DATA  -------------------------------

    //--------------------- PLACEHOLDER HEIGHTS  -------------------------------

    public static final String placeholderHeightForNewsPictures = "placeholderHeightForNewsPictures";
    /**
     * placeholderHeightForNewsPictures and placeHolderPlayers capitalise "holder" differently, and
     * each key matches only its own exact text.
     */
    public static final String placeHolderPlayers = "placeHolderPlayers";
    public static final String standingsLivescorePlaceholder = "standingsLivescorePlaceholder";

    //--------------------- PLACEHOLDER HEIGHTS  -------------------------------

    public static final String teamTermses = "teamTermses";
    /**
     * teamTermses and teamTerms are different keys despite the shared stem. The same holds for
     * tournamentTermses and torunamentTerms, whose spellings differ beyond the plural. Each key
     * matches only its exact text.
     */
    public static final String teamTerms = "teamTerms";
    public static final String tournamentTermses = "tournamentTermses";
    public static final String torunamentTerms = "torunamentTerms";

    //--------------------- PLAYER INFO ARRAYLIST -------------------------------

    public static final String playerInfo = "playerInfo";

    //--------------------- PLAYER INFO ARRAYLIST -------------------------------

    //--------------------- PLAYER INFO -------------------------------

    public static final String player_name =  "player_name";
    /**
     * Player keys use snake_case text matching their field names, except player_played.
     */
    public static final String player_origin =  "player_origin";
    public static final String player_nationality =  "player_nationality";
    public static final String player_birth =  "player_birth";
    public static final String player_height =  "player_height";
    public static final String player_weight =  "player_weight";
    public static final String player_position = "player_position";
    public static final String player_number =  "player_number";
    public static final String player_goals =  "player_goals";
    /**
     * The text is "player_past_clubs", not the field name, so data stored under this key is found
     * by that string.
     */
    public static final String player_played =  "player_past_clubs";
    public static final String player_titles =  "player_titles";
    public static final String player_age =  "player_age";

    //--------------------- PLAYER INFO -------------------------------

    //--------------------- APP DATA -------------------------------

    public static final String APP_ID = "25";

    //--------------------- APP DATA  -------------------------------

    //--------------------- SCREEN DATA -------------------------------

    public static final float SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG = 0.85f;

    //--------------------- SCREEN DATA -------------------------------

    //--------------------- LIVESCORES DATA -------------------------------

    public static final String liveScoreTitle = "liveScoreTitle";
    public static final String aboutToStart = "aboutToStart";
    public static final String inPlayTxt = "inPlayTxt";
    public static final String toWinTxt = "toWinTxt";
    public static final String matchesTxt = "matchesTxt";
    public static final String liveGames = "liveGames";

    public static final String homeMatchOdds = "homeMatchOdds";

    public static final String standingLeagueData = "standingLeagueData";
    public static final String livescoreData = "livescoreData";
    public static final String livescoreGames = "livescoreGames";
    public static final String upcomingGames = "upcomingGames";
    public static final String liveMatchBet = "liveMatchBet";

    public static final String standingsLivescoreTopLayoutPicture = "standingsLivescoreTopLayoutPicture";

    /**
     * screenHeight and screenWidthType are not final, unlike the neighbouring keys, so any code
     * may reassign them at run time and the change is shared by every reader. Since they are not
     * compile-time constants, users read the current value from this class instead of an inlined
     * copy.
     */
    public static String screenHeight = "screenHeight";
    public static String screenWidthType = "screenWidthType";

    //--------------------- LIVESCORES DATA -------------------------------

    //--------------------- ALL LINKS -------------------------------

    public static final String allLinks = "allLinks";

    /**
     * Query fragments for the widget address. Each is a single wn parameter with no leading
     * separator, so it goes after widgetKey's trailing ampersand. The six values 7, 6, 4, 5, 0 and
     * 1 are distinct; no field here uses 2 or 3.
     */
    public static final String lineUps = "wn=7";
    public static final String headToHead = "wn=6";
    public static final String statistics = "wn=4";
    public static final String commentary = "wn=5";
    public static final String main = "wn=0";
    public static final String news_sports = "wn=1";

    //--------------------- ALL LINKS -------------------------------

    //--------------------- PARSERS --------------------------------

    public static final int APP_VERSION_PROTECT = 1;
    //--------------------- PARSERS --------------------------------

    //--------------------- MSG KEYS -------------------------------

    public static final String MSG_KEY_APP_VERSION_PROTECT = "app_version_protect";
    /**
     * Message keys use lower-case snake_case text, unlike most keys in this class.
     */
    public static final String MSG_KEY_APP_MAINTENANCE_MODE = "app_maintenance_mode";

    //--------------------- MSG KEYS -------------------------------

    //--------------------- FRAGMENTS -------------------------------

    public static final String fragmentManager = "fragmentManager";
    public static final String fragment = "fragment";
    public static final String toolbarAdapter = "toolbarAdapter";
    public static final String adapter = "adapter";
    public static final String loginUser = "loginUser";
    public static final String leaguesTxt = "leaguesTxt";
    public static final String rankingDetailTitle = "rankingDetailTitle";
    /**
     * errLogin5 is declared apart from errLogin1 to errLogin4, which come further down; all five
     * are separate keys.
     */
    public static final String errLogin5 = "errLogin5";
    public static final String rankingLeagueTitle = "rankingLeagueTitle";
    public static final String rankingsTitle = "rankingsTitle";
    public static final String rankingsTxt = "rankingsTxt";
    public static final String rankMonth = "rankMonth";
    public static final String rankPositionT = "rankPositionT";
    public static final String rankTotalT = "rankTotalT";
    public static final String rankWeeks = "rankWeeks";
    public static final String myAccount = "myAccount";
    public static final String rankPointsT = "rankPointsT";
    public static final String rankHomeT = "rankHomeT";
    public static final String rankAwayT = "rankAwayT";
    public static final String rankOverallT = "rankOverallT";
    public static final String rankPlayedT = "rankPlayedT";
    public static final String rankWonT = "rankWonT";
    public static final String rankDrawT = "rankDrawT";
    public static final String rankLostT = "rankLostT";
    public static final String rankScoredT = "rankScoredT";
    public static final String rankConcededT = "rankConcededT";
    public static final String rankDifferenceT = "rankDifferenceT";
    public static final String facebookHome = "facebookHome";
    public static final String youtubeHome = "youtubeHome";
    public static final String logoHome = "logoHome";
    public static final String topNewsHeader = "topNewsHeader";
    public static final String topNewsList = "topNewsList";
    public static final String mostReadNews = "mostReadNews";
    public static final String latestNews = "latestNews";
    /**
     * bestPictureIndex and bestPLayerPictureIndex differ in more than the added word, including
     * the capital L. Each matches only its own text.
     */
    public static final String bestPictureIndex = "bestPictureIndex";
    public static final String bestPLayerPictureIndex = "bestPLayerPictureIndex";
    public static final String newses = "newses";
    public static final String youtubeNews = "youtubeNews";

    public static final String readMore = "readMore";
    public static final String managerses = "managerses";
    /**
     * The text is "basquetManagerser", which does not equal the field name, so lookups must use
     * that exact string. managerses just above, by contrast, holds its own name.
     */
    public static final String basquetManagerses = "basquetManagerser";
    public static final String managerItems = "managerItems";
    public static final String noData = "noData";
    public static final String topNews = "topNews";

    public static final String stringTournamentUniqueLinkedHashMap = "stringTournamentUniqueLinkedHashMap";
    public static final String tournamentIconURL = "tournamentIconURL";
    public static final String tournamentUniqueId = "tournamentUniqueId";
    public static final String completedTournamentses = "completedTournamentses";

    public static final String loginTitle = "loginTitle";
    public static final String logoutQuestion = "logoutQuestion";
    public static final String accountTxt = "accountTxt";
    public static final String logoutUser = "logoutUser";
    public static final String guestContext = "guestContext";

    /**
     * Not final, so its text can be replaced at run time and every reader then sees the new value.
     * It is not a compile-time constant, so users read it from this class each time rather than
     * keeping a copied value.
     */
    public static String question = "question";
    public static final String canceltxt = "canceltxt";
    public static final String loadingPage = "loadingPage";
    public static final String noInternet1 = "noInternet1";
    public static final String noInternet2 = "noInternet2";
    public static final String networkProblem = "networkProblem";
    public static final String retryTxt = "retryTxt";
    public static final String popInfoHistory = "popInfoHistory";
    public static final String redownloadStarted = "redownloadStarted";

    public static final String noOddToBet = "noOddToBet";

    public static final String betInsertNickName = "betInsertNickName";

    public static final String holaUser = "holaUser";
    public static final String holaGuest = "holaGuest";
    public static final String nickNameGood = "nickNameGood";
    public static final String nickNameEmpty = "nickNameEmpty";
    public static final String nickNameGuest = "nickNameGuest";
    public static final String nickNameCharacters = "nickNameCharacters";
    public static final String nickName10Chars = "nickName10Chars";
    public static final String noBetsHist = "noBetsHist";
    public static final String redownloadData = "redownloadData";
    public static final String noDataList = "noDataList";

    /**
     * Four separate keys for one font family: regular, italic, bold and bold italic.
     */
    public static final String bariol = "bariol";
    public static final String bariolItalic = "bariolItalic";
    public static final String bariolBold = "bariolBold";
    public static final String bariolBoldItalic = "bariolBoldItalic";

    public static final String whoWillWinn = "whoWillWinn";
    public static final String mandatoryFields = "mandatoryFields";
    public static final String regAccount = "regAccount";
    public static final String regFB = "regFB";
    public static final String regEmail = "regEmail";
    public static final String regGuest = "regGuest";
    public static final String regQuote = "regQuote";

    public static final String fbNameSurname = "fbNameSurname";
    public static final String fbGender = "fbGender";
    public static final String fbBirthday = "fbBirthday";
    public static final String fbLocation = "fbLocation";
    public static final String quitTxt = "quitTxt";
    public static final String betAlreadyExists = "betAlreadyExists";
    public static final String betUnregular = "betUnregular";
    public static final String notificationHeight = "notificationHeight";
    public static final String textSizeNotification = "textSizeNotification";

    /**
     * Together with errLogin5, declared earlier, these give five distinct login error keys
     * numbered 1 to 5.
     */
    public static final String errLogin1 = "errLogin1";
    public static final String errLogin2 = "errLogin2";
    public static final String errLogin3 = "errLogin3";
    public static final String errLogin4 = "errLogin4";

    public static final String contactName = "contactName";
    public static final String contactEmail = "contactEmail";
    public static final String contactMessage = "contactMessage";
    public static final String contactTitle = "contactTitle";

    public static final String commingFromSportsRadar = "commingFromSportsRadar";

    public static final String passBtn = "passBtn";
    public static final String sendBtn = "sendBtn";
    public static final String passRecTitle = "passRecTitle";
    public static final String pass_recover_sent = "pass_recover_sent";
    public static final String err_not_confirmed = "err_not_confirmed";
    public static final String buttonLogin = "buttonLogin";
    public static final String err_mandatory = "err_mandatory";
    public static final String err_wrong_confirmation = "err_wrong_confirmation";
    public static final String ok_updatePlayer = "ok_updatePlayer";
    public static final String fantasyRegTxt = "fantasyRegTxt";
    public static final String err_updatePlayer = "err_updatePlayer";
    public static final String err_deletePlayer = "err_deletePlayer";
    public static final String err_insertPlayer = "err_insertPlayer";
    public static final String conf_text = "conf_text";
    public static final String conf_ok = "conf_ok";
    public static final String conf_err = "conf_err";
    public static final String conf_email = "conf_email";
    /**
     * noData1 and noData2 are not final, unlike noData, so they may be reassigned at run time and
     * the change is shared by every reader.
     */
    public static String noData1 = "noData1";
    public static String noData2 = "noData2";

    public static final String err_acc_exist = "err_acc_exist";
    public static final String err_pass_format = "err_pass_format";
    public static final String err_pass_alpha = "err_pass_alpha";
    public static final String err_wrong_email = "err_wrong_email";
    public static final String err_wrong_emailpass = "err_wrong_emailpass";
    public static final String err_acc_youhave = "err_acc_youhave";
    public static final String err_conf_email = "err_conf_email";
    public static final String err_enter_userpass = "err_enter_userpass";
    public static final String err_user_notf = "err_user_notf";
    public static final String loginFBError = "loginFBError";
    public static final String loginTwtError = "loginTwtError";
    public static final String over_18_msg = "over_18_msg";

    public static final String ok_deletePlayer = "ok_deletePlayer";
    public static final String ok_insertPlayer = "ok_insertPlayer";

    public static final String err_create_user = "err_create_user";
    public static final String amountEmpty = "amountEmpty";
    public static final String amountBiggerWallet = "amountBiggerWallet";
    public static final String amountBiggerValue = "amountBiggerValue";

    public static final String teamIconUrl = "teamIconUrl";
    public static final String teamCategory = "teamCategory";
    public static final String teamCategories = "teamCategories";
    public static final String teamRank = "teamRank";
    public static final String betDraw = "betDraw";
    public static final String homeGameBetInfo = "homeGameBetInfo";
    public static final String tutorial1Subtitle = "tutorial1Subtitle";
    public static final String tutorial1Title = "tutorial1Title";
    public static final String tutorial1Text = "tutorial1Text";
    public static final String tutorial2Title = "tutorial2Title";
    public static final String tutorial3Title = "tutorial3Title";
    public static final String tutorial4Btn = "tutorial4Btn";
    public static final String tutorial4Text = "tutorial4Text";
    public static final String tutorial4Title = "tutorial4Title";
    public static final String shareFile = "shareFile";
    public static final String allMyBets = "allMyBets";
    public static final String quizAlreadyPlayed = "quizAlreadyPlayed";
    public static final String quizRegisterTxt = "quizRegisterTxt";
    public static final String app_permission_title = "app_permission_title";
    public static final String app_permission_text = "app_permission_text";
    public static final String app_permisison_refused = "app_permisison_refused";

    /**
     * screenWidth is final, while screenWidthType and screenHeight, declared earlier, are not.
     * Only the latter two can change at run time.
     */
    public static final String diagonalInches = "diagonalInches";
    public static final String screenWidth = "screenWidth";
    public static final String managementInfo = "managementInfo";

    public static final String quizWrongAnswer = "quizWrongAnswer";
    public static final String quizCorrectAnswer = "quizCorrectAnswer";
    public static final String quizClose = "quizClose";
    public static final String quizTryAgain = "quizTryAgain";
    public static final String quizLoading = "quizLoading";

    /**
     * This is the string key. appTerms1 further down is a separate int and cannot stand in for it.
     */
    public static final String appTerms = "appTerms";

    //--------------------- FRAGMENTS -------------------------------


    //--------------------- ARRAY LISTS ---------------------------

    public static final String homeScreenArrayList = "homeScreenArrayList";
    public static final String lvHomeScreenNews = "lvHomeScreenNews";
    public static final String playerArrayList = "playerArrayList";
    public static final String playerItems = "playerItems";
    /**
     * Unlike the list keys just above, mainData and mainTerms are service addresses rather than
     * keys.
     */
    public static final String mainData = "http://app-backend.example/esports/content/main_data_new";
    public static final String mainTerms = "http://www.app-backend.example/esports/content/terms";
    //--------------------- ARRAY LISTS -------------------------------

    //---------------------TERMS CATEGORIES --------------------------

    public static final int teamCategory1 = 1;
    /**
     * With teamCategory1 (1), these five ints run 1 to 5 with no gap or repeat, so all five can be
     * case labels in one switch. Their names share a stem with the string keys teamCategory,
     * teamTerms, torunamentTerms and appTerms, but being ints they cannot be used in place of
     * those keys.
     */
    public static final int teamTerms1 = 2;
    public static final int torunamentTerms1 = 3;
    public static final int appTerms1 = 4;
    public static final int tournamentUnique = 5;
    //---------------------TERMS CATEGORIES --------------------------

    public static final String wParser = "wParser";

}
