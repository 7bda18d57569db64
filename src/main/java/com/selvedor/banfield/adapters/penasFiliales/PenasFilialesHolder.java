/*
 * Wraps one row view of the picture, header or child list and looks up only the widgets its type
 * needs, so the other fields stay null. Each bind method fills its widgets from the matching item;
 * the adapter must call only the one that fits the holder's type.
 */
package com.selvedor.banfield.adapters.penasFiliales;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class PenasFilialesHolder extends RecyclerView.ViewHolder {
    protected ImageView ivFirst;
    protected TextView tvHeaderTitle;
    protected TextView tvText1;
    protected TextView tvFacebook;
    protected TextView tvText2;
    private Context context;


    public PenasFilialesHolder(View view, int type) {
        super(view);
        this.context = view.getContext();
        if (type == Item.TYPE_PICTURE) {
            ivFirst = view.findViewById(R.id.ivFirst);
        } else if (type == Item.TYPE_HEADER) {
            tvHeaderTitle = view.findViewById(R.id.tvHeaderTitle);
        } else if (type == Item.TYPE_CHILD) {
            tvText1 = view.findViewById(R.id.tvText1);
            tvFacebook = view.findViewById(R.id.tvFacebook);
            tvText2 = view.findViewById(R.id.tvText2);
        }
    }

    public void bindChildData(ChildItem childItem, Integer position) {
        tvText1.setText(childItem.getText1(), TextView.BufferType.SPANNABLE);
        // A non-empty Facebook string shows the view; an empty one clears and hides it, so a
        // recycled row does not keep old text.
        if (!childItem.getTextFacebook().equals("")) {
            tvFacebook.setVisibility(View.VISIBLE);
            tvFacebook.setText(childItem.getTextFacebook());
        } else {
            tvFacebook.setText("");
            tvFacebook.setVisibility(View.GONE);
        }

        // The second text is hidden both when null and when its text is empty; it is only set when
        // shown, so a hidden view may still hold earlier text.
        if (childItem.getText2() != null) {
            if (!childItem.getText2().toString().equals("")) {
                tvText2.setVisibility(View.VISIBLE);
                tvText2.setText(childItem.getText2(), TextView.BufferType.SPANNABLE);
            } else {
                tvText2.setVisibility(View.GONE);
            }
        } else {
            tvText2.setVisibility(View.GONE);
        }
    }


    public void bindPictureData(PictureItem pictureItem, int position) {
        Bitmap bitmap = pictureItem.getPicture();
        ivFirst.setImageBitmap(bitmap);
    }

    public void bindHeaderData(HeaderItem headerItem, int position) {
        String title = headerItem.getHeaderTitle();
        tvHeaderTitle.setText(title);
    }
}
