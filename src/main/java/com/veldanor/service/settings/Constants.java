/*
 * Gathers shared string constants in one place: service endpoint addresses on a single host, most
 * paired with a script-key string, and a long run of keys for texts on the betting screens. The
 * address and script-key fields are static but not final, so any class can reassign them at
 * runtime and every later reader sees the new value. The text keys are final compile-time
 * constants, so Java inlines them into the classes that use them, and changing one means
 * rebuilding those classes too.
 */
package com.veldanor.service.settings;

public class Constants {
	/* Contact us */
	public static String contactUs = "https://www.appservice.example/esports/service/contact_us.php";
	/**
	 * Paired with contactUs by name only; no code here links the two, so each caller must pick the
	 * matching key for an address itself.
	 */
	public static String contactUsScriptKey = "CONTACT_US_SCRIPT_KEY";

	/* User common data */
	public static String userCommon = "https://www.appservice.example/esports/service/user_common.php";
	/**
	 * Same pairing as above, for the userCommon address.
	 */
	public static String userCommonScriptKey = "USER_COMMON_SCRIPT_KEY";

	/* User account data */
	public static String userAccount = "https://www.appservice.example/esports/service/user_account.php";
	/**
	 * Goes with userAccount; being reassignable, a runtime change here reaches every later reader
	 * of the field.
	 */
	public static String userAccountScriptKey = "USER_ACCOUNT_SCRIPT_KEY";
	
	/* User add user data */
	public static String addUserPhp = "https://www.appservice.example/esports/service/add_user.php";
	
	/* User login data */
	public static String userLogin = "https://www.appservice.example/esports/service/user_login.php";
	/**
	 * Goes with userLogin; addUserPhp above has no key field of its own in this class.
	 */
	public static String userLoginScriptKey = "USER_LOGIN_SCRIPT_KEY";
	
	/* Public */
	public static String scriptKey = "SCRIPT_KEY";
	
	/* Home bet keys */
	public static final String betDlgTitle = "betDlgTitle";
	/**
	 * Each text key's value is spelled exactly like its field name, so a lookup written with the
	 * constant and one written with the literal string reach the same entry; renaming a field
	 * while keeping its value leaves lookups unchanged.
	 */
	public static final String betDlgBtnReal = "betDlgBtnReal";
	public static final String betDlgBtnGame = "betDlgBtnGame";
	public static final String betDlgText = "betDlgText";
	public static final String popInfoTitle = "popInfoTitle";
	public static final String popInfoDraw = "popInfoDraw";
	public static final String popInfoWin = "popInfoWin";
	public static final String popInfoHistory = "popInfoHistory";
	public static final String popInfoLost = "popInfoLost";
	public static final String popInfoSponsorMsg = "popInfoSponsorMsg";
	public static final String popInfoSponsorBtn = "popInfoSponsorBtn";
	public static final String liveMatchBet = "liveMatchBet";
	public static final String registerBetuser = "registerBetuser";
	public static final String menuBetPredictions = "menuBetPredictions";
	public static final String menuBetRank = "menuBetRank";
	public static final String menuBetPicks = "menuBetPicks";
	public static final String betLost = "betLost";
	public static final String betWin = "betWin";
	public static final String betPush = "betPush";
	public static final String betOnTeam = "betOnTeam";
	public static final String betMatchIds = "betMatchIds";
	public static final String betWelcomeBonus = "betWelcomeBonus";
	public static final String betUnregular = "betUnregular";
	public static final String fantasyRegTxt = "fantasyRegTxt";
	public static final String betuserslist = "betuserslist";
	public static final String betHistory = "betHistory";
	public static final String betNickName = "betNickName";
	public static final String noBetsHist = "noBetsHist";
	public static final String betClose = "betClose";
	public static final String betInsertNickName = "betInsertNickName";
	public static final String nickNameEmpty = "nickNameEmpty";
	public static final String homeMatchOdds = "homeMatchOdds";
	public static final String rankMonth = "rankMonth";
	public static final String rankWeeks = "rankWeeks";
	public static final String noBetsYet = "noBetsYet";
	public static final String betDraw = "betDraw";
	public static final String userBets = "userBets";
	public static final String betConfirmationTitle = "betConfirmationTitle";
	public static final String betConfirm = "betConfirm";
	public static final String betCancel = "betCancel";
	public static final String realMoneyPopupText = "realMoneyPopupText";
	public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
	public static final String betPlaced = "betPlaced";
	public static final String betAlreadyExists = "betAlreadyExists";
	public static final String oddWithChance = "oddWithChance";
	public static final String nickName10Chars = "nickName10Chars";
	public static final String noOddToBet = "noOddToBet";
	public static final String nickNameGuest = "nickNameGuest";
	public static final String nickNameGood = "nickNameGood";
	public static final String nickNameCharacters = "nickNameCharacters";
	public static final String betPending = "betPending";
	public static final String betVerificationText = "betVerificationText";
	public static final String btnHomeTitle = "btnHomeTitle";
	public static final String btnDrawTitle = "btnDrawTitle";
	public static final String btnAwayTitle = "btnAwayTitle";
	public static final String homeGameBetInfo = "homeGameBetInfo";
	public static final String betVSTxt = "betVSTxt";
	public static final String betVerificationTitle = "betVerificationTitle";
	public static final String noInternet1 = "noInternet1";
}
