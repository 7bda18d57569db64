/*
 * Plain holder for one hit statistics row with campaign, banner, position, hit type, count and
 * time. All six fields are Strings that start empty, so whoever uses the count must parse it.
 */
package com.dorberel.pojo;

public class HitRow {
	private String campaignId="",bannerId="",appPositionId="",hitType="",hitCount="",hitTime = "";

	public String getHitTime() {
		return hitTime;
	}

	public void setHitTime(String hitTime) {
		this.hitTime = hitTime;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getAppPositionId() {
		return appPositionId;
	}

	public void setAppPositionId(String appPositionId) {
		this.appPositionId = appPositionId;
	}

	public String getHitType() {
		return hitType;
	}

	public void setHitType(String hitType) {
		this.hitType = hitType;
	}

	public String getHitCount() {
		return hitCount;
	}

	public void setHitCount(String hitCount) {
		this.hitCount = hitCount;
	}
}
