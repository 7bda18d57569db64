/*
 * Lets an expandable list open and close a group with its children growing or shrinking in height,
 * driven from expandGroupWithAnimation and collapseGroupWithAnimation. Both check whether the
 * group's children would be on screen and, if so, register a GroupAnimation in the adapter and
 * refresh the list. While registered, the adapter reports a single child, a DummyView built on
 * first request, whose reported height a ValueAnimator steps each frame. When the animator ends,
 * the adapter drops the animation and either refreshes to show the real children or collapses the
 * group through its link back to the list.
 */
package com.tordebex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * ExpandableListView whose groups can open and close with their children growing or shrinking in
 * height. While a group animates, its adapter reports one child: a view holding all real children
 * and drawn at the animated height.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length of each open or close animation in milliseconds.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * The same object given to setAdapter, kept with the animated adapter type so animations can
     * be started and stopped on it.
     */
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be an AnimatedExpandableListAdapter, or this cast throws after the list
        // has already taken it; the back link set next lets an ending collapse animation call
        // collapseGroup.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        this.adapter.parent = this;
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        if (isGroupExpanded(groupPos)) {
            // A collapse still running is stopped, which leaves the group open.
            return adapter.stopAnimation(groupPos);
        }
        // An off-screen group opens without animation, because its dummy view would never be built
        // and so the animation would never end.
        if (childrenOnScreen(groupPos)) {
            adapter.startAnimation(groupPos, true);
        }
        // The animation is registered before expanding, so when the list asks for this group's
        // children it already sees the one dummy child.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        // Off screen there is nothing to show shrinking, so any running animation is dropped and
        // the group closes at once.
        if (!childrenOnScreen(groupPos)) {
            adapter.stopAnimation(groupPos);
            return collapseGroup(groupPos);
        }
        // The group itself is collapsed when the animation ends.
        adapter.startAnimation(groupPos, false);
        return true;
    }

    /**
     * True when the first child row of the group falls inside the rows on screen, so the
     * animation's view will be built and its end will be reached.
     */
    private boolean childrenOnScreen(int groupPos) {
        // For example, with rows 5 to 12 on screen, a group at flat position 4 counts, since its
        // first child is row 5, while a group at 12 does not, since its first child would be row
        // 13.
        int groupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        return groupFlatPos >= getFirstVisiblePosition() - 1 && groupFlatPos < getLastVisiblePosition();
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Running animations keyed by group position; a group appears here only while it animates.
         */
        private final SparseArray<GroupAnimation> animations = new SparseArray<>();
        private AnimatedExpandableListView parent;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        private void startAnimation(int groupPosition, boolean expanding) {
            // Any earlier animation of the group is cancelled first, so a group never has two
            // animators writing to views.
            stopAnimation(groupPosition);
            animations.put(groupPosition, new GroupAnimation(groupPosition, expanding));
            // The refresh makes the list ask again for child counts and views, which is what
            // builds the dummy view and starts the animator.
            notifyDataSetChanged();
        }

        private boolean stopAnimation(int groupPosition) {
            GroupAnimation animation = animations.get(groupPosition);
            if (animation == null) {
                return false;
            }
            // Removed first, so the end callback that cancel() runs finds it is no longer current.
            animations.remove(groupPosition);
            if (animation.animator != null) {
                animation.animator.cancel();
            }
            notifyDataSetChanged();
            return true;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return animations.get(groupPosition) != null ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GroupAnimation animation = animations.get(groupPosition);
            if (animation == null) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // The animator starts on the first request for the view, when the list has a width to
            // measure against, and not in startAnimation.
            if (animation.view == null) {
                animation.start(parent);
            }
            return animation.view;
        }

        // The animating view gets a type of its own, so it is never handed to getRealChildView as
        // a convertView.
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return animations.get(groupPosition) != null ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            // Type 0 is a real child and type 1 the animating dummy.
            return 2;
        }

        private class GroupAnimation {
            private final int groupPosition;
            private final boolean expanding;
            private DummyView view;
            private ValueAnimator animator;

            GroupAnimation(int groupPosition, boolean expanding) {
                this.groupPosition = groupPosition;
                this.expanding = expanding;
            }

            void start(ViewGroup listView) {
                view = new DummyView(listView.getContext());
                int count = getRealChildrenCount(groupPosition);
                for (int i = 0; i < count; i++) {
                    // Each real child is built fresh with a null convertView, since the views are
                    // owned by the dummy and not recycled by the list.
                    view.addView(getRealChildView(groupPosition, i, i == count - 1, null, listView));
                }
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
                // An unbounded height lets the children take their full height, which becomes the
                // animation's end (expanding) or start (collapsing).
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int fullHeight = view.getMeasuredHeight();
                // Set before the first frame so an opening group does not flash at full height;
                // for example, with a full height of 600 px, an open runs from 0 to 600 and a
                // close from 600 to 0.
                view.shownHeight = expanding ? 0 : fullHeight;

                animator = expanding ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(fullHeight, 0);
                animator.setDuration(ANIMATION_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        view.shownHeight = (Integer) valueAnimator.getAnimatedValue();
                        view.requestLayout();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        // An animation that was cancelled or replaced is no longer the current
                        // entry, so its end does nothing.
                        if (animations.get(groupPosition) != GroupAnimation.this) {
                            return;
                        }
                        animations.remove(groupPosition);
                        if (expanding) {
                            notifyDataSetChanged();
                        } else {
                            // A close only hides the group's rows now that they have shrunk to
                            // nothing; an open instead refreshes so the real children replace the
                            // dummy.
                            parent.collapseGroup(groupPosition);
                        }
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Lays out its children at their full height but reports shownHeight, so the list clips the
     * part below it. A negative shownHeight reports the full height.
     */
    private static class DummyView extends LinearLayout {
        /**
         * Height reported to the list; -1 until the animation sets it.
         */
        private int shownHeight = -1;

        DummyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The children are always measured unbounded, so their layout stays at full height
            // whatever the animation is reporting.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (shownHeight >= 0) {
                setMeasuredDimension(getMeasuredWidth(), shownHeight);
            }
        }
    }
}
