/*
 * Bundles view references, namely a LinearLayout, a RelativeLayout, an AVLoadingIndicatorView and
 * an ImageView, with two int positions, an index tag and a click flag, each exposed through a
 * getter and setter with no other logic. Fields start at Java defaults: null for the views and the
 * tag, 0 for both positions, and false for canClick.
 */
package com.tordebex.pojo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

public class LayoutsObjects {
    private LinearLayout layoutObject;
    /**
     * cellPosition and parentPosition both default to 0, so an unset position cannot be told apart
     * from a real position 0.
     */
    private int cellPosition;
    private int parentPosition;
    /**
     * Because canClick starts false, getCanClick returns false until setCanClick(true) is called.
     */
    private boolean canClick = false;
    private String indexTag;
    private RelativeLayout relativeObject;
    private AVLoadingIndicatorView anim;
    private ImageView image;

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public AVLoadingIndicatorView getAnim() {
        return anim;
    }

    public void setAnim(AVLoadingIndicatorView anim) {
        this.anim = anim;
    }

    public RelativeLayout getRelativeObject() {
        return relativeObject;
    }

    public void setRelativeObject(RelativeLayout relativeObject) {
        this.relativeObject = relativeObject;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public LinearLayout getLayoutObject() {
        return layoutObject;
    }

    public void setLayoutObject(LinearLayout layoutObject) {
        this.layoutObject = layoutObject;
    }

    public int getCellPosition() {
        return cellPosition;
    }

    public void setCellPosition(int cellPosition) {
        this.cellPosition = cellPosition;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
