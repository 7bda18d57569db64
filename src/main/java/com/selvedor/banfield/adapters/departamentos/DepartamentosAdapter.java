/*
 * Drives a RecyclerView of header and child rows built from a list of Item objects.
 * getItemViewType maps each item's getTypeItem to one of two layouts, and onCreateViewHolder
 * inflates that layout. onBindViewHolder hands the row to bindHeader or bindChild, which cast the
 * item and delegate to DepartamentosHolder. Tapping any header after the first opens
 * DepartamentosChildFragment in fragment_main. openWeb shows a link either in a Custom Tab or in
 * WebSocialFragment, depending on the Android version.
 */
package com.selvedor.banfield.adapters.departamentos;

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
import com.selvedor.banfield.fragments.aboutUs.DepartamentosChildFragment;

import java.util.List;

public class DepartamentosAdapter extends RecyclerView.Adapter<DepartamentosHolder>{

    private List<Item> items;
    private Context context;
    private FragmentManager fragmentManager;
    private Animation animation;

    /**
     * The animation plays on a header row when it is tapped; context is used by openWeb and must
     * be a MainActivity on older Android versions.
     */
    public DepartamentosAdapter(List<Item> items, FragmentManager fragmentManager, Context context, Animation animation){
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.animation = animation;
    }

    @Override
    public DepartamentosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only these two values, so one of the branches always inflates a
        // view.
        switch (viewType) {
            case Item.TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_departamentos_header,parent,false);
                break;
            case Item.TYPE_FIRST_CHILD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_departamentos_child,parent,false);
                break;
        }
        return new DepartamentosHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DepartamentosHolder holder, int position) {
        // Dispatch uses the item's own type, which keeps the casts in bindHeader and bindChild
        // matched to the item.
        switch (items.get(position).getTypeItem()) {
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
        switch (items.get(position).getTypeItem()) {
            case Item.TYPE_HEADER:
                return Item.TYPE_HEADER;
            // Any type other than header is treated as a child row.
            default:
                return Item.TYPE_FIRST_CHILD;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The position is captured when the row is bound and is sent with the header title to the
     * child fragment.
     */
    public void bindHeader(final DepartamentosHolder huracanHolder, final int position) {
        final HeaderItem item = (HeaderItem) items.get(position);
        huracanHolder.bindHeaderData(item,position);
        huracanHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header at position 0 does nothing when tapped.
                if(position > 0) {
                    huracanHolder.itemView.startAnimation(animation);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getHeaderTitle());
                    bundle.putInt("position", position);
                    Fragment fragment = DepartamentosChildFragment.newInstance(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
    }

    public void openWeb(String url, Context context){
        // From API 24 (N) up, the link opens in a Custom Tab with the red toolbar and slide
        // animations; below that it is loaded inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_red_color));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(this.context, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }else{
            // Older versions load the URL in WebSocialFragment under the "link" key through
            // MainActivity's fragment manager, so the cast throws ClassCastException if the
            // adapter's context is another type.
            Bundle bundle = new Bundle();
            Fragment fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            ((MainActivity)this.context).fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Child rows get no click handling; the holder only fills their text.
     */
    public void bindChild(DepartamentosHolder holder, int position) {

        ChildItem item = (ChildItem) items.get(position);

        holder.bindChildData(item,position);
    }
}
