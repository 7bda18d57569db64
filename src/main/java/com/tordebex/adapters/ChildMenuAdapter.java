/*
 * Binds a list of SubMenuCell entries to RecyclerView cells, each showing an icon loaded with
 * Glide above a text label. Header settings from wraperParser and util set each cell's width,
 * height, font, colour, size and letter case. The terms map swaps a cell's raw term key for a
 * display term when one exists. Clicking a cell hides its icon and passes the cell's sub menu
 * index, the clicked view, the loading indicator and the image to the delegate.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChildMenuAdapter extends RecyclerView.Adapter<Item>{

    public ArrayList<SubMenuCell> items;
    public Context context;
    private Util util;
    private WraperParser wraperParser;
    private LayoutInflater layoutInflater;
    private Typeface bariol, bariolBold;
    private HandleFragments delegate;
    private PopupWindow pw;
    /**
     * Set in onCreateViewHolder, so it holds the drawer width only after the first cell is
     * created.
     */
    private int dialogWidth;
    /**
     * Keyed by a cell's sub menu term; when a key is found, its term replaces the raw key as the
     * label.
     */
    private LinkedHashMap<String, AppTerm> terms;


    public ChildMenuAdapter(Context context, ArrayList<SubMenuCell> items, Util util, WraperParser wraperParser, Typeface bariol, Typeface bariolBold, HandleFragments delegate, PopupWindow pw, LinkedHashMap<String, AppTerm> terms){
        this.context = context;
        this.items = items;
        this.util = util;
        this.wraperParser = wraperParser;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        this.pw = pw;
        this.terms = terms;
    }

    @NonNull
    @Override
    public Item onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.square_dialog_item, parent, false);
        RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        dialogWidth = (int) v.getResources().getDimension(R.dimen.navigation_drawer_width);
        // Splits the drawer width evenly across the configured number of icons per row, e.g. a
        // 300px drawer with "3" gives 100px cells; text that is not a number throws
        // NumberFormatException, and "0" throws ArithmeticException.
        params.width = dialogWidth / Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        params.height = util.getSubRowHeight(context);
        mainLayout.setLayoutParams(params);
        return new Item(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Item holder, int position) {
       addSubItem(holder, position);
    }

    private void addSubItem(Item wrapper, final int index) {
        View child = wrapper.itemView;
        final ImageView image = (ImageView) child.findViewById(R.id.image);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) child.findViewById(R.id.animation);
        TextView text = (TextView) child.findViewById(R.id.text);
        // Color.parseColor throws IllegalArgumentException on an unrecognised colour string, and
        // the parsed size is applied in sp.
        text.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
        text.setTextSize((Float.parseFloat(util.getHeaders().getSubrowFontSize())));
        // Any font name other than exactly "Bariol-Regular" falls back to the bold typeface.
        if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular")) {
            text.setTypeface(bariol);
        } else {
            text.setTypeface(bariolBold);
        }
        // Upper case is applied only when the flag is exactly "1"; either way the mapped term is
        // used when present, otherwise the raw key.
        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
            if(terms.get(items.get(index).getSubMenuTerm()) != null) {
                text.setText(terms.get(items.get(index).getSubMenuTerm()).getTerm().toUpperCase());
            }else {
                text.setText(items.get(index).getSubMenuTerm().toUpperCase());
            }
        } else {
            if(terms.get(items.get(index).getSubMenuTerm()) != null) {
                text.setText(terms.get(items.get(index).getSubMenuTerm()).getTerm());
            }else {
                text.setText(items.get(index).getSubMenuTerm());
            }
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a square one third of the row height, e.g. a 150px row gives a 50px icon,
        // centred with a five dp bottom margin.
        params1.width = (int) (util.getSubRowHeight(context) / 3.0F);
        params1.height = (int) (util.getSubRowHeight(context) / 3.0F);
        params1.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.five_dp));
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(params1);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same params object is given to the indicator, so it sits exactly where the icon is
        // drawn.
        animation.setLayoutParams(params1);
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the label below the icon by looking up the icon's view id.
        newParams.addRule(RelativeLayout.BELOW, image.getId());
        text.setLayoutParams(newParams);
        try {
            // The timestamp is added both to the URL and as the cache signature, so a new
            // timestamp makes Glide fetch the image again instead of reusing the cached copy.
            Glide.with(context)
                    .load(items.get(index).getSubMenuIconUrl() + "?pic=" + items.get(index).getSubMenuIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(items.get(index).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
            Log.i("running","run");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // index is fixed when the cell is bound; the icon is hidden before the delegate gets the
        // indicator and image views.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image.setVisibility(View.INVISIBLE);
                delegate.openFragment(items.get(index).getSubMenuIndex(), view, animation, image);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so changes to it must be followed by RecyclerView notify
        // calls.
        return items.size();
    }
}
