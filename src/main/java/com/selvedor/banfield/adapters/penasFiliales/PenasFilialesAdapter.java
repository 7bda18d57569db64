/*
 * Feeds a mixed list of picture, header and child rows to a RecyclerView. A row's type constant is
 * its view type: it picks the layout to inflate and the holder widgets to look up, and then the
 * bind method, which casts the row to its subclass and passes it to the holder. Links open in a
 * Custom Tab or, on older systems, in a web fragment swapped into the main activity.
 */
package com.selvedor.banfield.adapters.penasFiliales;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.WebSocialFragment;

import java.util.List;

public class PenasFilialesAdapter extends RecyclerView.Adapter<PenasFilialesHolder> {
    /**
     * Read by index on each bind and by size for the count; its order is the display order.
     */
    private List<Item> items;
    private Context context;

    public PenasFilialesAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PenasFilialesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than picture or header gets the child layout.
        if (viewType == Item.TYPE_PICTURE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_penas_picture, parent, false);
        } else if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_penas_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_penas_child, parent, false);
        }
        return new PenasFilialesHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(PenasFilialesHolder holder, int position) {
        // Branches on the row's own type, the same value getItemViewType gave for this position,
        // so the cast in each bind method matches the holder's widgets.
        switch (items.get(position).getTypeItem()) {
            case Item.TYPE_PICTURE:
                bindPicture(holder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case Item.TYPE_CHILD:
                bindChild(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps picture and header to themselves and every other value to TYPE_CHILD, matching the
        // fallback in onCreateViewHolder.
        return items.get(position).getTypeItem() == Item.TYPE_PICTURE ? Item.TYPE_PICTURE : items.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindPicture(PenasFilialesHolder holder, int position) {
        holder.bindPictureData((PictureItem) items.get(position), position);
    }

    public void bindHeader(PenasFilialesHolder holder, int position) {
        holder.bindHeaderData((HeaderItem) items.get(position), position);
    }

    public void bindChild(PenasFilialesHolder holder, int position) {
        holder.bindChildData((ChildItem) items.get(position), position);
    }

    public void openWeb(String link, Context context) {
        // API 24 and above open the link in a Custom Tab tinted with the app's red and with slide
        // animations; below that the link loads in WebSocialFragment.
        if(Build.VERSION.SDK_INT>= 24){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_red_color));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left );
            builder.setExitAnimations(this.context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.build().launchUrl(context, Uri.parse(link));
        } else {
            Bundle bundle = new Bundle();
            Fragment fragment = new WebSocialFragment();
            // The URL travels in the fragment's arguments under the key "link".
            bundle.putString("link",link);
            // The transaction replaces the main container and goes on the back stack, so Back
            // returns to this list; this.context must be a MainActivity for the cast to hold.
            fragment.setArguments(bundle);

            ((MainActivity) this.context).fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
        }
    }
}
