/*
 * Caches the child views of one players-list row, looking up only the views that belong to the
 * layout chosen for its view type.
 */
package com.selvedor.banfield.adapters.players;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class PlayerHolder extends RecyclerView.ViewHolder {

    protected TextView name, playerNumber, textHeader;
    protected ImageView playerImage, rowPlaceholder;

    public PlayerHolder(View itemView, int viewtype) {
        super(itemView);
        // Header holders fill only textHeader, and other holders leave it null, so a holder must
        // be bound as the same type it was created with.
        if (viewtype == Item.TYPE_HEADER) {
            textHeader = (TextView) itemView.findViewById(R.id.header_text);
        } else {
            name = (TextView) itemView.findViewById(R.id.player_name);
            playerImage = (ImageView) itemView.findViewById(R.id.player_picture);
            playerNumber = (TextView) itemView.findViewById(R.id.number);
            rowPlaceholder = (ImageView) itemView.findViewById(R.id.row_placeholder);
        }
    }
}
