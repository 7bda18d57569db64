/*
 * Extends the Google Maps support fragment so that a caller can be told when the map is touched.
 * onCreateView adds a transparent TouchableWrapper on top of the map's view, and the wrapper calls
 * the registered listener when a finger goes down or up. The wrapper then hands each event to the
 * normal FrameLayout dispatch. setListener must be called before the first touch, because the
 * wrapper calls mListener without a null check.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

    private WorkaroundMapFragment.OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());

        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout);

        return layout;
    }

    public void setListener(WorkaroundMapFragment.OnTouchListener listener) {

        mListener = listener;

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }


    public interface OnTouchListener {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // Other actions, such as moves, are not reported to the listener.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;

            }

            // The event is passed to the standard FrameLayout dispatch rather than being returned
            // as handled here.
            return super.dispatchTouchEvent(event);

        }

    }


}
