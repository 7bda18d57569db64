/*
 * Holds the views for one departamentos row. Header rows look up the title and arrow at
 * construction, while child rows look up their description view only while binding. The adapter
 * calls bindHeaderData or bindChildData according to the item type.
 */
package com.selvedor.banfield.adapters.departamentos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class DepartamentosHolder extends RecyclerView.ViewHolder {

    protected TextView headerTitle, tvHistoryDescription;
    private Context context;
    protected ImageView ivArrow;
    public DepartamentosHolder(View itemView, int viewType) {
        super(itemView);
        context= itemView.getContext();
        // Child holders leave headerTitle and ivArrow null, so bindHeaderData must only be called
        // on header holders.
        if (viewType == Item.TYPE_HEADER){
            headerTitle = itemView.findViewById(R.id.headerTitle);
            ivArrow = itemView.findViewById(R.id.ivArrow);
        }

    }

    public void bindChildData(ChildItem item, Integer position) {
        // Only the child at adapter position 1 gets its description set; other child rows keep the
        // layout's text.
        if(position == 1) {
            tvHistoryDescription = itemView.findViewById(R.id.tvHistoryDescription);
            tvHistoryDescription.setText(item.getDescription());
        }
    }

    public void bindHeaderData(HeaderItem item, int position) {
        headerTitle.setText(item.getHeaderTitle());
        // Positions 0 and 1 hide the arrow; later headers decode history_arrow on each bind and
        // show it.
        if(position > 1) {
            ivArrow.setVisibility(View.VISIBLE);
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.history_arrow);
            ivArrow.setImageBitmap(bm);
        }else{
            ivArrow.setVisibility(View.GONE);
        }
    }
}
