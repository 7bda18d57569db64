/*
 * Feeds a RecyclerView grid of player cards grouped under section headers. Rows live in mItemList,
 * and each append through addItem redraws the whole list. Row type decides everything downstream:
 * getItemViewType folds every non-header type into TYPE_ITEM, onCreateViewHolder picks the
 * matching layout, the span lookup gives headers two spans and cards one, and onBindViewHolder
 * routes each position to bindHeaderItem or bindGridItem. Tapping a card replaces the main
 * fragment container with a PlayersDetailsFragment for that player. refresh empties the list and
 * hands the stored section map to the PlayersFragment kept in MyApplication.
 */
package com.selvedor.banfield.adapters.players;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.fragments.playersmanagers.PlayersDetailsFragment;
import com.selvedor.banfield.fragments.playersmanagers.PlayersFragment;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<PlayerHolder> {

    private List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private ArrayList<Player> players;
    private final FragmentManager fragmentManager;
    private Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    private Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");
    /**
     * Set by the constructor; refresh uses it to pick which section map to reload, and the click
     * handler passes it to the details screen.
     */
    private boolean basquet = false;

    private Fragment fragment;

    public PlayersAdapter(Context c, GridLayoutManager manager, FragmentManager fragmentManager, boolean basquet) {
        this.mContext = c;
        this.fragmentManager = fragmentManager;
        // Read from the MyApplication store under "playerArrayList"; the cast assumes that key
        // holds an ArrayList<Player>.
        this.players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        // The lookup reads mItemList each time it is called, so it keeps working after rows are
        // added or refresh replaces the list.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 2 : 1;
            }
        });

        this.basquet = basquet;
    }

    /**
     * The position must be within mItemList, or List.get throws.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }


    @Override
    public PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        // Header rows inflate player_header and all others player_layout; PlayerHolder then looks
        // up views for that same viewType.
        row = viewType == Item.TYPE_HEADER ? LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_header, parent, false) : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_layout, parent, false);
        return new PlayerHolder(row, viewType);
    }


    @Override
    public void onBindViewHolder(PlayerHolder holder, int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindGridItem(PlayerHolder holder, int position) {
        ImageView playerImage = holder.playerImage;
        // Every non-header row is cast to ChildItem, so any non-header row added to the list must
        // be of that type or binding throws ClassCastException.
        final ChildItem item = (ChildItem) mItemList.get(position);

        // Both branches set both the background and the number gravity, so a recycled holder does
        // not keep the previous row's side.
        if (!item.isLeftImage()) {
            holder.rowPlaceholder.setBackgroundResource(R.drawable.players_bg_right);
            holder.playerNumber.setGravity(Gravity.RIGHT);
        } else {
            holder.rowPlaceholder.setBackgroundResource(R.drawable.players_bg_left);
            holder.playerNumber.setGravity(Gravity.LEFT);
        }

        if (mItemList.size() > 0) {
            if (item.getPlayerImage() != null) {
                // The timestamp goes into both the query string and the cache signature, so a new
                // timestamp makes Glide load fresh: the same URL with timestamp 5, then 6, is
                // fetched twice rather than served from the cache.
                Glide.with(mContext)
                        .load(item.getPlayerImage() + "?pic=" + item.getTimeStamp())
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .signature(new StringSignature(item.getTimeStamp()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(playerImage);
                // Scales the image back to full size, undoing the 0.7 shrink a fake row may have
                // left on this recycled view.
                playerImage.animate().scaleX(1).scaleY(1).setDuration(1).start();
            }

        }

        // A number of "-" clears the text, so a recycled holder shows no number for this player.
        if (!item.getPlayerNumber().equals("-")) {
            holder.playerNumber.setText(item.getPlayerNumber());
        } else {
            holder.playerNumber.setText("");
        }

        holder.name.setText(item.getPlayerName());

        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new PlayersDetailsFragment();
                // The details screen gets the basquet flag, the player's position string and its
                // numeric position as a string; the transaction slides it in over
                // R.id.fragment_main and goes on the back stack, so Back returns to this grid.
                Bundle bundle = new Bundle();
                bundle.putBoolean("basquet", basquet);
                bundle.putString("playerPosition", item.getPlayerPosition());
                bundle.putString("playerID", String.valueOf(item.getPosition()));
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

        // A player named "fake" is shown as a logo card that cannot be tapped. This check runs
        // after setOnClickListener, which itself makes the view clickable, so setClickable(false)
        // must come afterward to take effect; the else branch restores every property because
        // holders move between fake and real rows.
        if (item.getPlayerName().equals("fake")) {
            holder.itemView.setClickable(false);
            holder.name.setVisibility(View.INVISIBLE);
            holder.playerNumber.setVisibility(View.INVISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.logo_players)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerImage);
            playerImage.setVisibility(View.VISIBLE);
            playerImage.animate().scaleX(.7f).scaleY(.7f).setDuration(1).start();
        } else {
            holder.itemView.setClickable(true);
            holder.name.setVisibility(View.VISIBLE);
            holder.playerNumber.setVisibility(View.VISIBLE);
            playerImage.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaderItem(PlayerHolder holder, int position) {
        final TextView textHeader = holder.textHeader;
        HeaderItem item = (HeaderItem) mItemList.get(position);
        // An empty header still sets "" explicitly, so a recycled header never keeps an older
        // section's text.
        if (item.getHeaderText().equals("")) {
            textHeader.setText("");
        } else {
            textHeader.setText(item.getHeaderText());
        }

        if (item.getHeaderText().contains("ARQUERO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().contains("DEFENSOR")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().contains("MEDIOCAMPISTA")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().contains("DELANTERO")) {
            textHeader.setText(item.getHeaderText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_TOP_HEADER also maps to TYPE_ITEM here, so only two layouts and two holder shapes
        // are ever created.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call redraws the whole list, so adding n rows triggers n full refreshes.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    private void addHeader(String header) {
        HeaderItem headerItem = new HeaderItem(header);
        addItem(headerItem);
    }

    /**
     * Empties the rows, then calls addRecyclerItems on the PlayersFragment stored under
     * "fragment", passing "allBasquetPlayerSection" when basquet is set and "allPlayerSections"
     * otherwise. Both casts assume the MyApplication store holds a PlayersFragment and a
     * LinkedHashMap under those keys.
     */
    public void refresh() {
        mItemList.clear();
        mItemList = null;
        mItemList = new ArrayList<>();
        if (basquet) {
            ((PlayersFragment) MyApplication.getInstance().get("fragment"))
                    .addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("allBasquetPlayerSection"));
        } else {
            ((PlayersFragment) MyApplication.getInstance().get("fragment"))
                    .addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("allPlayerSections"));
        }
    }

}
