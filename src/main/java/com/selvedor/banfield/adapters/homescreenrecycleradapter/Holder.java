/*
 * Plain RecyclerView view holder for home screen rows; it keeps only the row view it is given.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }
}
