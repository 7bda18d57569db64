/*
 * Holds the views of one row and fills them from an item; which views it looks up depends on the
 * view type it was created for.
 */
package com.selvedor.banfield.adapters.deportes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class DeportesHolder extends RecyclerView.ViewHolder{

    protected TextView headerTitle;
    protected ImageView ivArrow;
    protected TextView tvText1;
    protected TextView tvText2;
    protected TextView tvText3;

    private Context context;

    public DeportesHolder(View itemView, int viewType) {
        super(itemView);
        context = itemView.getContext();

        // Only the views of the matching layout are found and the other fields stay null, so each
        // bind method must only run on a holder of its own type.
        if (viewType == Item.TYPE_HEADER) {
            this.headerTitle = (TextView) itemView.findViewById(R.id.headerTitle);
            this.ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
        } else if (viewType == Item.TYPE_FIRST_CHILD) {
            this.tvText1 = (TextView) itemView.findViewById(R.id.tvText1);
            this.tvText2 = (TextView) itemView.findViewById(R.id.tvText2);
            this.tvText3 = (TextView) itemView.findViewById(R.id.tvText3);
        }

    }

    public void bindChildData(ChildItem item, Integer position) {
        tvText1.setText(item.getDescription1());

        // Views are reused across rows, so the present branch sets VISIBLE again after an earlier
        // row hid the view, and the missing branch hides it and clears its text.
        if (item.getDescription2() != null) {
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText(item.getDescription2());
        } else {
            tvText2.setVisibility(View.GONE);
            tvText2.setText("");
        }

        if (item.getDescription3() != null) {
            tvText3.setVisibility(View.VISIBLE);
            tvText3.setText(item.getDescription3());
        } else {
            tvText3.setVisibility(View.GONE);
            tvText3.setText("");
        }
    }

    public void bindHeaderData(HeaderItem items, int position) {

        headerTitle.setText(items.getHeaderTitle());
        ivArrow.setImageBitmap(items.getArrowResource());

    }
}
