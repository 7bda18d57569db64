/*
 * Groups a Bitmap with a description string and a points string. It does not implement
 * Serializable, and the setter stores the caller's Bitmap reference, so the caller's bitmap and
 * this field are the same object.
 */
package com.selvedor.banfield.pojo;

import android.graphics.Bitmap;

public class PointData {

    private Bitmap picture;
    private String description;
    private String points;

    public Bitmap getPicture() {
        return picture;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
