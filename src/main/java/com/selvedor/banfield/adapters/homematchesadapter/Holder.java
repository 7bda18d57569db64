/*
 * Plain RecyclerView view holder for home match rows; it only stores the row view it is given.
 */
package com.selvedor.banfield.adapters.homematchesadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
