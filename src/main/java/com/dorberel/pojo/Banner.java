/*
 * Serializable holder for one parsed banner, including values it inherits from its campaign:
 * campaign id, where to open links, the preroll count and the AdMob flag. Every field except
 * width, height and screenWidth is a String, so numbers such as position, close delay or the
 * preroll count are kept as feed text and must be parsed by the caller. String fields start empty
 * and the three ints start at -1, which is what a reader sees when the feed gave no value.
 */
package com.dorberel.pojo;

import java.io.Serializable;

public class Banner implements Serializable{

	private String appPositionId="",campaignId="";
	private String appPageIndex = "",bannerId = "",bannerType = "",position = "",targetUrl = "",sourceUrl = "";
	private String backgroundUrl = "",urlTimeStamp = "", videoPosition = "",closeDelay = "",replayMode = "";
	private String openInApp="", preRollBetwenCount="", googleAdMobStatus="";
	/**
	 * -1 marks a size that was never set. The parser fills width and height only when the
	 * attribute is present, and it never sets screenWidth.
	 */
	private int width=-1, height=-1,screenWidth=-1;
	public String getGoogleAdMobStatus() {
		return googleAdMobStatus;
	}

	public void setGoogleAdMobStatus(String googleAdMobStatus) {
		this.googleAdMobStatus = googleAdMobStatus;
	}

	public String getAppPositionId() {
		return appPositionId;
	}

	public void setAppPositionId(String appPositionId) {
		this.appPositionId = appPositionId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getPreRollBetwenCount() {
		return preRollBetwenCount;
	}

	public void setPreRollBetwenCount(String preRollBetwenCount) {
		this.preRollBetwenCount = preRollBetwenCount;
	}

	public String getBannerType() {
		return bannerType;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public String getUrlTimeStamp() {
		return urlTimeStamp;
	}

	public void setUrlTimeStamp(String urlTimeStamp) {
		this.urlTimeStamp = urlTimeStamp;
	}

	public String getVideoPosition() {
		return videoPosition;
	}

	public void setVideoPosition(String videoPosition) {
		this.videoPosition = videoPosition;
	}

	/**
	 * Holds the raw attribute text. The parser keeps only banners where the attribute was present,
	 * but the value can still be an empty string.
	 */
	public String getReplayMode() {
		return replayMode;
	}

	public void setReplayMode(String replayMode) {
		this.replayMode = replayMode;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getOpenInApp() {
		return openInApp;
	}

	public void setOpenInApp(String openInApp) {
		this.openInApp = openInApp;
	}

	public String getAppPageIndex() {
		return appPageIndex;
	}

	public void setAppPageIndex(String appPageIndex) {
		this.appPageIndex = appPageIndex;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getCloseDelay() {
		return closeDelay;
	}

	public void setCloseDelay(String closeDelay) {
		this.closeDelay = closeDelay;
	}

}
