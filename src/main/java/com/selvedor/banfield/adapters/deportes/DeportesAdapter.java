/*
 * Feeds a RecyclerView from a mixed list of header and child rows, choosing a layout per row from
 * the type each item reports and handing the item to the holder to fill. getItemViewType and
 * onCreateViewHolder agree on two view types, and onBindViewHolder casts each item to the class
 * matching its type, so the list must hold only HeaderItem and ChildItem instances. It can also
 * open a link in a Custom Tab or, on older systems, in a WebSocialFragment inside MainActivity.
 */
package com.selvedor.banfield.adapters.deportes;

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
import com.selvedor.banfield.fragments.aboutUs.DepartamentosChildFragment;

import java.util.List;

public class DeportesAdapter extends RecyclerView.Adapter<DeportesHolder>{

    private List<Item> items;
    /**
     * Also used by openWeb's fallback, which casts it to MainActivity, so that branch needs the
     * adapter built with that activity.
     */
    private Context context;

    public DeportesAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public DeportesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows get the header layout; every other view type falls to the child layout.
        View v = (viewType == Item.TYPE_HEADER ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_deportes_header, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_deportes_child, parent, false));
        return new DeportesHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(DeportesHolder holder, int position) {

        int type = items.get(position).getTypeItem();

        // Types other than the two constants match no case and leave the row unbound.
        switch (type) {
            case Item.TYPE_HEADER:
                bindHeader(holder, position);
                break;
            case Item.TYPE_FIRST_CHILD:
                bindChild(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type that is not a header is reported as a child, so for a list of header, child,
        // header the view types are 1, 2, 1.
        return items.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_FIRST_CHILD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHeader(DeportesHolder holder, final int position) {

        final HeaderItem item = (HeaderItem) items.get(position);
        holder.bindHeaderData(item, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Taps on the row at index 0 do nothing; position is the value captured when this
                // row was bound.
                if (position > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    bundle.putInt("position", position);
                    DepartamentosChildFragment childFragment = DepartamentosChildFragment.newInstance(bundle);
                }
            }
        });
    }

    public void openWeb(String url, Context context) {
        // API 24 and up opens the link in a Custom Tab with the app's red toolbar; below that a
        // WebSocialFragment replaces R.id.fragment_main and goes on the back stack so Back returns
        // to the list.
        if (Build.VERSION.SDK_INT >= 24) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_red_color));

            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);

            builder.setExitAnimations(this.context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.build().launchUrl(context, Uri.parse(url));

        } else { // fallback a WebSocialFragment
            Bundle bundle = new Bundle();
            Fragment fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            ((MainActivity)this.context).fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void bindChild(DeportesHolder holder, int position) {

        ChildItem item = (ChildItem) items.get(position);
        holder.bindChildData(item, position);
    }

}
