/*
 * Spinner adapter for a list of country names. The closed spinner and its dropdown rows both go
 * through getCustomView. That method inflates a fresh row, applies the shared typeface from the
 * application store, and shows a fixed "Country" prompt at position 0 and the list string at every
 * other position.
 */
package com.selvedor.banfield.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.RegisterSecondActivity;
import com.selvedor.banfield.settings.MyApplication;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    String tempValues = null;
    LayoutInflater inflater;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Field initializers run during construction, so the typeface is looked up once for each
     * adapter.
     */
    private Typeface barioldDefault = (Typeface) myApp.get("bariol");

    public CountryAdapter(
            RegisterSecondActivity activitySpinner,
            int textViewResourceId,
            ArrayList objects,
            Resources resLocal
    ) {
        super(activitySpinner, textViewResourceId, objects);


        activity = activitySpinner;
        data = objects;
        res = resLocal;

        // The inflater comes from the activity passed in, so rows are inflated with that
        // activity's theme.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }


    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so each call builds a new row.
        View row = inflater.inflate(R.layout.country_spinner, parent, false);
        TextView label;

        tempValues = null;
        // data is a raw ArrayList. An element that is not a String throws ClassCastException here.
        tempValues = (String) data.get(position);

        label = (row.findViewById(R.id.country));
        label.setTypeface(barioldDefault);

        // The element at index 0 is never displayed; its slot shows the prompt. For example, a
        // list of ["x", "France"] shows "Country" and then "France". Both branches use the same
        // text color.
        if (position == 0) {
            label.setText("Country");
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        } else {
            label.setText(tempValues);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));

        }

        return row;
    }
}
