/*
 * Bare view holder that only passes the inflated row view to RecyclerView.
 */
package com.selvedor.banfield.adapters.prognosticosrankings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
