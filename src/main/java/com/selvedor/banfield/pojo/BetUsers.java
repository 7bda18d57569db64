/*
 * Plain holder for a user's rank, score, wallet, nickname, app id, user id and rank count, each
 * with a getter and setter.
 */
package com.selvedor.banfield.pojo;

public class BetUsers {
	/**
	 * Every field, including rank, score and count, is a string that starts empty; setters store
	 * arguments unchanged, so null or non-numeric text passes through.
	 */
	private String userRank = "", score = "";
	private String userWallet = "";
	private String userNick = "";
	private String appId = "";
	private String userId = "";
	private String rankCount = "";
	
	
	public String getRankCount() {
		return rankCount;
	}
	public void setRankCount(String rankCount) {
		this.rankCount = rankCount;
	}
	public String getUserRank() {
		return userRank;
	}
	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getUserWallet() {
		return userWallet;
	}
	public void setUserWallet(String userWallet) {
		this.userWallet = userWallet;
	}
	public String getUserNick() {
		return userNick;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
	
}
