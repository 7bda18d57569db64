/*
 * One player image size. Util preloads picURL with "?pic=" and picChangeTime appended, and uses
 * picChangeTime as the Glide cache signature, so a new change time fetches a fresh copy.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;

public class PlayerPicture implements Serializable {

    private int picWidth;
    private String picURL;
    private String picChangeTime;

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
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
