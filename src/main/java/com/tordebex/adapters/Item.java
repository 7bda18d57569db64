/*
 * Bare ViewHolder that ChildMenuAdapter uses for each inflated menu cell.
 */
package com.tordebex.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Item extends RecyclerView.ViewHolder{

    public Item(View v) {
        super(v);
    }

}
