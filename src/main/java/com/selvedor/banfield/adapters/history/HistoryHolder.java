/*
 * Looks up and fills the views of one history row, choosing views by the view type it was created
 * for.
 */
package com.selvedor.banfield.adapters.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class HistoryHolder extends RecyclerView.ViewHolder{

    private Context context;

    protected TextView headerTitle;
    protected ImageView ivArrow;
    protected TextView tvHistoryTitle;
    protected TextView tvHistoryDescription;

    public HistoryHolder(View v, int viewType) {
        super(v);
        context = v.getContext();

        // Only header views are found here; child views are looked up during binding instead.
        if (viewType == Item.TYPE_HEADER) {
            this.headerTitle = (TextView) v.findViewById(R.id.headerTitle);
            this.ivArrow = (ImageView) v.findViewById(R.id.ivArrow);
        }

    }

    public void bindChildData(ChildItem item, Integer position) {
        // Only the child row at index 1 gets its title and description set; at any other index
        // nothing is set.
        if (position == 1) {
            tvHistoryTitle = (TextView) itemView.findViewById(R.id.tvHistoryTitle);
            tvHistoryDescription = (TextView) itemView.findViewById(R.id.tvHistoryDescription);

            tvHistoryTitle.setText(item.getTitle());
            tvHistoryDescription.setText(item.getDescription());
        }
    }

    public void bindHeaderData(HeaderItem items, int position) {

        headerTitle.setText(items.getHeaderTitle());

        // Headers at index 0 and 1 hide the arrow; from index 2 on it shows a bitmap decoded from
        // R.drawable.history_arrow on each bind.
        if (position > 1) {
            ivArrow.setVisibility(View.VISIBLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.history_arrow);
            ivArrow.setImageBitmap(largeIcon);
        } else {
            ivArrow.setVisibility(View.GONE);
        }

    }
}
