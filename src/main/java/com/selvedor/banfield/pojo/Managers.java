/*
 * Serializable record for one manager: identifier, name, nation, age, number, past clubs, team
 * index, position and a list of pictures. It can be built empty or with just an identifier, then
 * filled through setters.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Managers implements Serializable {

	public Managers() {}

	/**
	 * Sets only the identifier; every other field keeps its initializer.
	 */
	public Managers(String mngId){this.managerID=mngId;}

	private String managerID = "";
	private String managerName = "";
	private String managernation = "";
	private String managerAge="";
	private String managerNumber="";
	private String managerPastClubs="";
	/**
	 * teamIdx and managerPosition have no initializer and start null, unlike the other strings,
	 * which start empty.
	 */
	private String teamIdx;
	/**
	 * Each instance gets its own empty list. The getter returns this same list, so adding to it
	 * changes the manager, while the setter swaps in the caller's list. Java serialization needs
	 * the PlayerPicture elements to be serializable too.
	 */
	private ArrayList<PlayerPicture> managerPictures = new ArrayList<PlayerPicture>();

	private String managerPosition;

	public String getTeamIdx() {
		return teamIdx;
	}

	public void setTeamIdx(String teamIdx) {
		this.teamIdx = teamIdx;
	}

	public String getManagerNumber() {
		return managerNumber;
	}

	public void setManagerNumber(String managerNumber) {
		this.managerNumber = managerNumber;
	}

	public String getManagerPastClubs() {
		return managerPastClubs;
	}

	public void setManagerPastClubs(String managerPastClubs) {
		this.managerPastClubs = managerPastClubs;
	}

	public String getManagerPosition() {
		return managerPosition;
	}

	public void setManagerPosition(String managerPosition) {
		this.managerPosition = managerPosition;
	}

	public String getManagerAge() {
		return managerAge;
	}

	public void setManagerAge(String managerAge) {
		this.managerAge = managerAge;
	}

	public String getManagerID() {
		return managerID;
	}

	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public ArrayList<PlayerPicture> getManagerPictures() {
		return managerPictures;
	}

	public void setManagerPictures(ArrayList<PlayerPicture> managerPictures) {
		this.managerPictures = managerPictures;
	}

	public String getManagernation() {
		return managernation;
	}

	public void setManagernation(String managernation) {
		this.managernation = managernation;
	}

}
