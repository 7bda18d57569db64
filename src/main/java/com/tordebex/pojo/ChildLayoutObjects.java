package com.tordebex.pojo;

import android.widget.LinearLayout;

/**
 * Links one sub-cell view of the square pull strip with the menu index it opens.
 */
public class ChildLayoutObjects {
    private String index;
    private LinearLayout childLayout;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setChildLayout(LinearLayout childLayout) {
        this.childLayout = childLayout;
    }
}
