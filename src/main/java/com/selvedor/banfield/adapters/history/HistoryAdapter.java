/*
 * Feeds a RecyclerView from a list of header and child rows, inflating the history header or child
 * layout per view type and passing each item to its holder. Tapping any header but the first plays
 * the shared animation on that row and replaces R.id.fragment_main with a HistoryChildFragment
 * built from the header's title and index, added to the back stack. The list must hold only
 * HeaderItem and ChildItem instances, since binding casts by the reported type.
 */
package com.selvedor.banfield.adapters.history;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.aboutUs.HistoryChildFragment;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    private List<Item> items;
    private Context context;
    /**
     * Runs the transaction on a header tap, replacing R.id.fragment_main.
     */
    private FragmentManager fragmentManager;
    /**
     * Started on the tapped header's view; one instance is shared by all rows.
     */
    private Animation animation;

    public HistoryAdapter(List<Item> items, FragmentManager fragmentManager, Context context, Animation animation) {
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (viewType == Item.TYPE_HEADER?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_header, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_child, parent, false));
        return new HistoryHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {

        int type = items.get(position).getTypeItem();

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
        // Non-header types are reported as TYPE_FIRST_CHILD, matching the two layouts
        // onCreateViewHolder can inflate.
        return items.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_FIRST_CHILD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHeader(HistoryHolder huracanHolder, final int position) {

        final HeaderItem item = (HeaderItem) items.get(position);
        huracanHolder.bindHeaderData(item, position);

        huracanHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The header at index 0 ignores taps; for index 3 the bundle carries the title and
                // position 3.
                if (position > 0) {
                    huracanHolder.itemView.startAnimation(animation);

                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    bundle.putInt("position", position);
                    HistoryChildFragment childFragment = HistoryChildFragment.newInstance(bundle);
                    // addToBackStack lets Back pop the child fragment and show the list again.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, childFragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
    }

    public void openWeb(String url, Context context) {
        // From API 24 the link opens in a Custom Tab with the app's red toolbar; older versions
        // show it in a WebSocialFragment, which needs this.context to be a MainActivity because of
        // the cast.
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

    /**
     * The item at this index must be a ChildItem, which getItemViewType has already routed to the
     * child layout.
     */
    public void bindChild(HistoryHolder huracanHolder, int position) {

        ChildItem item = (ChildItem) items.get(position);
        huracanHolder.bindChildData(item, position);
    }
}
