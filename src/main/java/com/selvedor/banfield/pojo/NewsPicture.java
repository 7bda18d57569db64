/*
 * Describes one available size of a news image: an int width and height, its URL and a change-time
 * string. Util picks among a news item's pictures by comparing picWidth with the screen width it
 * has stored, choosing the narrowest picture at least as wide as the screen.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;

public class NewsPicture implements Serializable {

    private int picWidth;
    private int picHeight;
    private String picURL;
    private String picChangeTime;

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
