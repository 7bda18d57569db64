package com.selvedor.banfield.fragments.standings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Helper class used to create content for standings tab host.
 */
public class DummyTabContent implements TabHost.TabContentFactory {
    /**
     * Used only to create empty placeholder views.
     */
    private final Context mContext;

    public DummyTabContent(Context context) {
        mContext = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(mContext);
    }
}// end of DummyTabContent class
