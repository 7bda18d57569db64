/*
 * Plain holder for four strings (response, deviceId, signUpPages, userD) with no validation; each
 * stays null until its setter runs.
 */
package com.veldanor.service.settings;

public class UserData {
	private String response;
	private String deviceId;
	private String signUpPages;
	private String userD;
	
	public String getUserD() {
		return userD;
	}
	public void setUserD(String userD) {
		this.userD = userD;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	/**
	 * The getter is spelled getDevicId while the setter is setDeviceId, so callers must use both
	 * names as written.
	 */
	public String getDevicId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getSignUpPages() {
		return signUpPages;
	}
	public void setSignUpPages(String signUpPages) {
		this.signUpPages = signUpPages;
	}
}
