/*
 * Mutable holder for app-wide settings: maintenance and version integers, social, store and ticket
 * links, and sponsor, bet game, tutorial, quiz and home match values. Nothing is computed here;
 * each getter returns exactly what its matching setter last stored, or the field's initial value
 * if no setter has run. With no declared constructor, an instance starts from these initial values
 * and is filled one setter at a time. Most strings start empty, so early reads give "" instead of
 * null. A few strings start as "0", and the integers start at 0 or -1.
 */
package com.selvedor.banfield.pojo;

public class AllLinks {

	/**
	 * No initializer, so both start at 0, the Java default for int fields, until setAppMaintenance
	 * or setAppVersionProtect runs.
	 */
	private int appMaintenance, appVersionProtect;
	private String temporary;
	/**
	 * All seven links start as empty strings; the first is named FacebookURL with a capital F, and
	 * its setter relies on that spelling.
	 */
	private String FacebookURL = "", twitterURL = "", storeURL = "",
			ticketsURL = "", instagramURL = "", youtubeUrl = "",magazineUrl = "";
	private String homeMatchID = "";
    private String droidBetPopup = "", droidConfBetPopup = "";
    /**
     * These two start as "0", not "", so a read before their setters run returns "0"; the value
     * stays text, since this class never converts it.
     */
    private String betGameIcons = "0", betGameUnregMenu = "0";
    private String tutorialImg = "";
    private String tutorialImgTs = "";
    /**
     * Public, unlike the other fields, so code can read or write it directly as well as through
     * getAppMaintenanceOff and setAppMaintenanceOff; both paths see the same value. It has no
     * initializer and starts at 0.
     */
    public int appMaintenanceOff;
    /**
     * Starts at -1 rather than the int default of 0, so getTopNewsLimit returns -1 until
     * setTopNewsLimit is called.
     */
    private int topNewsLimit = -1;
    private String clubIcons = "";
    private String eclecticaLink = "";
    private String betGameDollarEnabled = "";
    private String betGameBirthScroll="";
    /**
     * Kept as an int, unlike the neighbouring string settings, and starts at 0.
     */
    private int oddBoost = 0;
    /**
     * Each string field from here to homeTournamentName starts empty and is stored on its own; no
     * setter updates anything but its own field.
     */
    private String sponsor24Dialog = "", sponsorDlgTopIcon = "";
    private String sponsorDlgButton = "";
    private String sponsorHomeBg = "";
    private String sponsorHomeLogo = "";
    private String bannerTimeStamp = "";
    private String sponsor_api_integration = "";
    private String gcmApiKey = "";
    private String droidBetGameEnabled = "";
    private String sponsorBannerLinkTimeStamp = "";
    private String sponsorId = "";
    private String sponsorTitle = "";
    private String sponsorName = "";
    private String sponsorUrl = "";
    private String sponsorBannerLink = "";
    private String droidRealBet = "";
    private String activeRealBetSafary = "";
    private String activeRealBetFromDate = "";
    private String homeMatchTourId = "";

    private String homeTournamentName = "";
    /**
     * quiz starts as "0" like betGameIcons, while its timestamp starts empty; both are plain
     * strings with no parsing or validation.
     */
    private String quiz = "0";
    private String quizTimeStamp = "";


    public String getGcmApiKey() {
        return gcmApiKey;
    }

    /**
     * Like every setter in this class, it assigns the argument as given, with no null check,
     * trimming or validation. Passing null replaces the empty default, and the getter then returns
     * null.
     */
    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public void setSponsor24Dialog(String sponsor24Dialog) {
        this.sponsor24Dialog = sponsor24Dialog;
    }

    public String getSponsorDlgTopIcon() {
        return sponsorDlgTopIcon;
    }

    public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
        this.sponsorDlgTopIcon = sponsorDlgTopIcon;
    }

    public String getSponsorDlgButton() {
        return sponsorDlgButton;
    }

    public void setSponsorDlgButton(String sponsorDlgButton) {
        this.sponsorDlgButton = sponsorDlgButton;
    }

    public String getSponsorHomeBg() {
        return sponsorHomeBg;
    }

    public void setSponsorHomeBg(String sponsorHomeBg) {
        this.sponsorHomeBg = sponsorHomeBg;
    }

    public String getSponsorHomeLogo() { return sponsorHomeLogo; }

    public void setSponsorHomeLogo(String sponsorHomeLogo) { this.sponsorHomeLogo = sponsorHomeLogo; }

    /**
     * Timestamps in this class, such as this one, sponsorBannerLinkTimeStamp, tutorialImgTs and
     * quizTimeStamp, are kept as strings with no parsing or comparison here.
     */
    public String getBannerTimeStamp() {
        return bannerTimeStamp;
    }

    public void setBannerTimeStamp(String bannerTimeStamp) {
        this.bannerTimeStamp = bannerTimeStamp;
    }

    public String getSponsor_api_integration() {
        return sponsor_api_integration;
    }

    public void setSponsor_api_integration(String sponsor_api_integration) {
        this.sponsor_api_integration = sponsor_api_integration;
    }

    public String getClubIcons() {
        return clubIcons;
    }

    public void setClubIcons(String clubIcons) {
        this.clubIcons = clubIcons;
    }

    public int getTopNewsLimit() { return topNewsLimit; }

    public void setTopNewsLimit(int topNewsLimit) { this.topNewsLimit = topNewsLimit; }

    public String getBetGameIcons() {
        return betGameIcons;
    }

    /**
     * The parameter is named logoIcon, but the value is stored in betGameIcons and read back by
     * getBetGameIcons.
     */
    public void setBetGameIcons(String logoIcon) {
        this.betGameIcons = logoIcon;
    }

    public String getBetGameUnregMenu() { return betGameUnregMenu; }

    /**
     * The parameter is named betGameLogin; the value goes into betGameUnregMenu, replacing its "0"
     * default.
     */
    public void setBetGameUnregMenu(String betGameLogin) { this.betGameUnregMenu = betGameLogin; }

    public String getTutorialImg() {
        return tutorialImg;
    }

    public void setTutorialImg(String tutorialImg) {
        this.tutorialImg = tutorialImg;
    }

    /**
     * The tutorial image and its timestamp are separate fields; setting one leaves the other
     * unchanged, so keeping them in step is up to the caller.
     */
    public String getTutorialImgTs() {
        return tutorialImgTs;
    }

    public void setTutorialImgTs(String tutorialImgTs) {
        this.tutorialImgTs = tutorialImgTs;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public String getDroidConfBetPopup() {
        return droidConfBetPopup;
    }

    public void setDroidConfBetPopup(String droidConfBetPopup) {
        this.droidConfBetPopup = droidConfBetPopup;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getSponsorBannerLink() {
        return sponsorBannerLink;
    }

    public void setSponsorBannerLink(String sponsorBannerLink) {
        this.sponsorBannerLink = sponsorBannerLink;
    }

    public String getSponsorBannerLinkTimeStamp() {
        return sponsorBannerLinkTimeStamp;
    }

    public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
        this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetSafary() {
        return activeRealBetSafary;
    }

    public void setActiveRealBetSafary(String activeRealBetSafary) {
        this.activeRealBetSafary = activeRealBetSafary;
    }

    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    public String getHomeMatchTourId() {
        return homeMatchTourId;
    }

    public void setHomeMatchTourId(String homeMatchTourId) {
        this.homeMatchTourId = homeMatchTourId;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getQuizTimeStamp() {
        return quizTimeStamp;
    }

    public void setQuizTimeStamp(String quizTimeStamp) {
        this.quizTimeStamp = quizTimeStamp;
    }

    /**
     * Returns the public field itself, so a direct write to appMaintenanceOff elsewhere is visible
     * here without going through the setter.
     */
    public int getAppMaintenanceOff() {
		return appMaintenanceOff;
	}

	public void setAppMaintenanceOff(int appMaintenanceOff) {
		this.appMaintenanceOff = appMaintenanceOff;
	}

	public int getAppMaintenance() {
		return appMaintenance;
	}

	public void setAppMaintenance(int appMaintenance) {
		this.appMaintenance = appMaintenance;
	}

	public int getAppVersionProtect() {
		return appVersionProtect;
	}

	public void setAppVersionProtect(int appVersionProtect) {
		this.appVersionProtect = appVersionProtect;
	}

	public String getHomeMatchID() {
		return homeMatchID;
	}

	public void setHomeMatchID(String homeMatchID) {
		this.homeMatchID = homeMatchID;
	}

	public String getFacebookURL() {
		return FacebookURL;
	}

	/**
	 * The parameter facebookURL differs from the field FacebookURL only in case; Java names are
	 * case-sensitive, so this assignment targets the field without needing this.
	 */
	public void setFacebookURL(String facebookURL) {
		FacebookURL = facebookURL;
	}

	public String getInstagramURL() {
		return instagramURL;
	}

	public void setInstagramURL(String instagramURL) {
		this.instagramURL = instagramURL;
	}

	public String getStoreURL() {
		return storeURL;
	}

	public void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}

	public String getTicketsURL() {
		return ticketsURL;
	}

	public void setTicketsURL(String ticketsURL) {
		this.ticketsURL = ticketsURL;
	}

	public String getTwitterURL() {
		return twitterURL;
	}

	public void setTwitterURL(String twitterURL) {
		this.twitterURL = twitterURL;
	}

	public String getYoutubeUrl() {
		return youtubeUrl;
	}

	public void setYoutubeUrl(String youtubeUrl) {
		this.youtubeUrl = youtubeUrl;
	}

	public String getMagazineUrl() {
		return magazineUrl;
	}

	public void setMagazineUrl(String magazineUrl) {
		this.magazineUrl = magazineUrl;
	}

	public String getEclecticaLink() { return eclecticaLink; }

	public void setEclecticaLink(String eclecticaLink) { this.eclecticaLink = eclecticaLink; }



	/**
	 * betGameDollarEnabled and betGameBirthScroll start empty, not "0" like betGameIcons, so a
	 * read before their setters run gives an empty string.
	 */
	public String getBetGameDollarEnabled() {
		return betGameDollarEnabled;
	}

	public void setBetGameDollarEnabled(String betGameDollarEnabled) {
		this.betGameDollarEnabled = betGameDollarEnabled;
	}

	public String getBetGameBirthScroll() {
		return betGameBirthScroll;
	}

	public void setBetGameBirthScroll(String betGameBirthScroll) {
		this.betGameBirthScroll = betGameBirthScroll;
	}

	/**
	 * Returned as an int. Unlike the string settings, it cannot hold an empty value, so a stored 0
	 * cannot be told apart from the initial 0.
	 */
	public int getOddBoost() {
		return oddBoost;
	}

	public void setOddBoost(int oddBoost) {
		this.oddBoost = oddBoost;
	}
}
