package com.tordebex.pojo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Callback that a host implements so that menu cells can open content and control the menu.
 */
public interface HandleFragments {
    void openFragment(String tag, View cellView);
    /**
     * This overload takes the cell's menu code along with the loading indicator and image views
     * for that cell.
     */
    void openFragment(String code, View cellView, AVLoadingIndicatorView anim, ImageView image);
    void dismisPopUp(PopupWindow popUp);
    /**
     * Receives the cell that triggered the lock.
     */
    void lockNavigationMenu(LinearLayout cell);
    void refreashAdapter();

}
