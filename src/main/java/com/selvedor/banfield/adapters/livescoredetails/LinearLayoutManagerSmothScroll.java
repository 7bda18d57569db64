/*
 * A linear layout manager whose smooth scrolls bring the target item to the start of the list,
 * rather than stopping as soon as it is visible. Each call to smoothScrollToPosition builds a new
 * scroller, aims it at the position and starts it.
 */
package com.selvedor.banfield.adapters.livescoredetails;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerSmothScroll extends LinearLayoutManager {

    public LinearLayoutManagerSmothScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The inner class is non-static so it can pass direction finding to the enclosing
            // manager.
            return LinearLayoutManagerSmothScroll.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only the vertical preference is overridden, so horizontal scrolls keep the default
            // snapping.
            return SNAP_TO_START;
        }
    }
}
