/*
 * Holds the views of one row of the managers grid. Depending on the view type it is built with, it
 * looks up either the header text or the manager cell's name, picture and background views.
 */
package com.selvedor.banfield.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class ManagmentHolder extends RecyclerView.ViewHolder {


    /**
     * Only the fields for the holder's own view type are set; the others stay null.
     */
    protected ImageView managerImage, placeholderImage;
    protected TextView name, textHeader;


    public ManagmentHolder(View itemView, int viewType) {
        super(itemView);

        // View type 0 is a section header, anything else a manager cell
        if (viewType != 0) {
            this.name = (TextView) itemView.findViewById(R.id.name_left);
            this.managerImage = (ImageView) itemView.findViewById(R.id.manager_picture);
            this.placeholderImage = (ImageView) itemView.findViewById(R.id.row_placeholder);
        } else {
            this.textHeader = (TextView) itemView.findViewById(R.id.header_text);
        }
    }

}
