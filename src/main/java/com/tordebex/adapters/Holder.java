/*
 * Bare ViewHolder that only wraps a view, with no fields.
 */
package com.tordebex.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public  class Holder extends RecyclerView.ViewHolder {
    public Holder(View v) {
        super(v);
    }
}
