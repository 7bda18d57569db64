/*
 * Serializable data holder for one sub-menu entry under a MenuCell: index, term, icon URL and icon
 * timestamp.
 */
package com.tordebex.pojo;

import java.io.Serializable;

public class SubMenuCell implements Serializable {

    /**
     * All four default to "" rather than null, so a new entry can be compared or concatenated at
     * once. The setters can still store null.
     */
    private String subMenuIndex = "", subMenuTerm = "", subMenuIconUrl = "", subMenuIconTs = "";

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }

    public void setSubMenuIconTs(String subMenuIconTs) {
        this.subMenuIconTs = subMenuIconTs;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public void setSubMenuIconUrl(String subMenuIconUrl) {
        this.subMenuIconUrl = subMenuIconUrl;
    }

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public void setSubMenuIndex(String subMenuIndex) {
        this.subMenuIndex = subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public void setSubMenuTerm(String subMenuTerm) {
        this.subMenuTerm = subMenuTerm;
    }

}
