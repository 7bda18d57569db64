/*
 * Bare view holder that keeps only the row view and caches no child views.
 */
package com.selvedor.banfield.adapters.predictions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
