package com.tordebex.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated list used by the scrolling square pull menu. It adds nothing to
 * AnimatedExpandableListView, whose AnimatedExpandableListAdapter its adapters extend.
 */
public class AnimatedExListViewSquareP extends AnimatedExpandableListView {

    public AnimatedExListViewSquareP(Context context) {
        super(context);
    }

    public AnimatedExListViewSquareP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each constructor passes its arguments unchanged to AnimatedExpandableListView, so the view
     * can be built in code or inflated from layout XML.
     */
    public AnimatedExListViewSquareP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
