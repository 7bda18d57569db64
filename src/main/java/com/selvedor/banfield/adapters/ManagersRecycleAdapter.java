/*
 * Fills a RecyclerView that uses a GridLayoutManager with a mixed list of section headers and
 * manager cells. Headers take two spans and manager cells take one. Items arrive through addItem,
 * and each bind picks a layout by item type, loads the manager's picture with Glide and sets a
 * click that swaps a ManagersDetailsFragment into R.id.fragment_main. A cell whose manager name is
 * "fake" becomes a filler that shows the logo and cannot be clicked. refresh empties the list and
 * asks the ManagerFragment kept in the MyApplication store to fill it again from one of two stored
 * maps, chosen by the basquet flag given at construction.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.players.HeaderItem;
import com.selvedor.banfield.adapters.players.Item;
import com.selvedor.banfield.adapters.players.ManagerChildItem;
import com.selvedor.banfield.fragments.playersmanagers.ManagerFragment;
import com.selvedor.banfield.fragments.playersmanagers.ManagersDetailsFragment;
import com.selvedor.banfield.pojo.PlayerPicture;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersRecycleAdapter extends RecyclerView.Adapter<ManagmentHolder> {

    /**
     * The span lookup, the view-type method and the bind methods all index this list by position,
     * so it must hold an item for each adapter position.
     */
    private List<Item> mItemList = new ArrayList<>();
    FragmentActivity activity;
    private Context mContext;
    private Fragment fragment;
    private Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    private Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");
    private boolean basquet = false;

    GridLayoutManager layoutManager;
    private Bundle bundle;
    private FragmentManager fragmentManager;

    /**
     * The span lookup is installed on the caller's layout manager here, so the adapter belongs on
     * a RecyclerView that uses that same manager. With a span count of 2, a header fills a whole
     * row and two manager cells share one.
     */
    public ManagersRecycleAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fm, boolean isBasket) {
        mContext = context;
        this.layoutManager = gridLayoutManager;
        this.fragmentManager = fm;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return isHeaderType(i) ? 2 : 1;
            }
        });
        this.basquet = isBasket;
    }

    /**
     * Throws IndexOutOfBoundsException for a position past the end of mItemList.
     */
    private boolean isHeaderType(int i) {
        return mItemList.get(i).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public ManagmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View playerView;
        playerView = viewType == Item.TYPE_HEADER ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_header, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_layout, parent, false);
        return new ManagmentHolder(playerView, viewType);
    }

    @Override
    public void onBindViewHolder(ManagmentHolder holder, int position) {
        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    /**
     * Holders are recycled, so every property a filler cell changes (clickability, name
     * visibility, image scale) is set again on each bind.
     */
    private void bindGridItem(ManagmentHolder holder, int position) {

        final ImageView img = holder.managerImage;
        final ManagerChildItem item = (ManagerChildItem) mItemList.get(position);

        // The item's isLeftImage flag picks between the left and the right background drawable.
        if (item.isLeftImage()) {
            holder.placeholderImage.setBackgroundResource(R.drawable.players_bg_left);
        } else {
            holder.placeholderImage.setBackgroundResource(R.drawable.players_bg_right);
        }

        if (mItemList.size() > 0) {

            // With no pictures, only the placeholder drawable is shown.
            if (item.getManager().getManagerPictures().isEmpty()) {
                Glide.with(mContext).load("")
                        .placeholder(R.drawable.player_placeholder)
                        .into(img);
            } else {
                // Uses the picture at the index stored under "bestPLayerPictureIndex". Its change
                // time is appended as a pic query parameter and also used as the cache signature,
                // so a new change time gives a new cache key and forces a reload.
                Glide.with(mContext)
                        .load(item.getManager().getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + item.getManager().getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime())
                        .placeholder(R.drawable.player_placeholder)
                        .signature(new StringSignature(item.getManager().getManagerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img);
            }
            // Restores full size, undoing the 0.7 scale that a recycled holder may carry from a
            // filler cell.
            img.animate().scaleX(1).scaleY(1).setDuration(1)
                    .start();


        }
        // Each space becomes a line break, so a two-word name is drawn on two lines.
        holder.name.setText(item.getManager().getManagerName().replace(" ", "\n"));

        // Each click builds a new details fragment with the serialized manager under "manager" and
        // replaces R.id.fragment_main. addToBackStack lets Back return to this list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new ManagersDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("manager", item.getManager());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Filler cell: not clickable, shows the logo instead of a manager
        if (item.getManager().getManagerName().equals("fake")) {
            // Must come after setOnClickListener, which makes the view clickable again; in the
            // reverse order the filler would still respond to taps.
            holder.itemView.setClickable(false);
            // INVISIBLE rather than GONE keeps the space the name takes in the cell layout.
            holder.name.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(R.drawable.logo_players).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(img);
            img.setVisibility(View.VISIBLE);
            img.animate().scaleX(0.7f).scaleY(0.7f).setDuration(1)
                    .start();
        } else {
            // Restores the state a filler cell may have left on this recycled holder.
            holder.itemView.setClickable(true);
            holder.name.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An empty header text is shown as "-".
     */
    private void bindHeaderItem(ManagmentHolder holder, int position) {
        TextView textHeader = holder.textHeader;
        HeaderItem item = (HeaderItem) mItemList.get(position);

        if (item.getHeaderText().equals("")) {
            textHeader.setText("-");
        } else {
            textHeader.setText(item.getHeaderText());
        }

        if (item.getHeaderText().toUpperCase().contains("MÉDICO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("AYUDANTE DE CAMPO")) {
            textHeader.setText(item.getHeaderText());

        } else if (item.getHeaderText().toUpperCase().contains("DIRECTOR TÉCNICO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().equals("PREPARADOR FÍSICO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("ENTRENADOR DE ARQUEROS")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("KINESIÓLOGO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("MASAJISTA")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("UTILERO")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("JEFE DE PRENSA")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("AUDIOVISUALES")) {
            textHeader.setText(item.getHeaderText());
        } else if (item.getHeaderText().toUpperCase().contains("INDUMENTARIA")) {
            textHeader.setText(item.getHeaderText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_HEADER is reported as TYPE_ITEM, so onCreateViewHolder only
        // ever receives these two values.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call notifies a full data set change, so adding n items one by one rebinds the visible
     * rows n times.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }


    /**
     * Starts from a new empty list, then hands a manager map to the ManagerFragment stored under
     * "fragment". If basquet is set, the map under "hashmapBasquetManagers" is used; otherwise the
     * one under "hashmapManagers" is used. Both casts throw ClassCastException if the stored
     * entries have other types.
     */
    public void refresh() {
        mItemList.clear();
        mItemList = null;
        mItemList = new ArrayList<>();
        if (basquet) {
            ((ManagerFragment) MyApplication.getInstance().get("fragment")).addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("hashmapBasquetManagers"));
        } else {
            ((ManagerFragment) MyApplication.getInstance().get("fragment")).addRecyclerItems((LinkedHashMap) MyApplication.getInstance().get("hashmapManagers"));
        }
        this.notifyDataSetChanged();
    }
}
