/*
 * Bare view holder that only wraps the row view and caches no child widgets.
 */
package com.selvedor.banfield.adapters.newsadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }
}
