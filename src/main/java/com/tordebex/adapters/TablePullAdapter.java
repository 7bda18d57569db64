/*
 * Builds the rows of an expandable side menu from the menu cells held by Util, one group row per
 * cell and one child row per sub-menu cell. The constructor caches row heights, separator offset
 * and icon offset from Util, and the two view methods combine them with the header styling from
 * WraperParser. Each row's label comes from the terms map, or from the raw term key when no entry
 * exists. Icons load through Glide with a timestamp in the URL and signature. Tapping a leaf group
 * or any child hands that cell's index to the HandleFragments delegate, which opens the matching
 * screen.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.RotateTransformation;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Group positions index into menuCells, and child positions index into that cell's
 * getSubMenuCells() list, so both view methods rely on the list not changing between
 * getGroupCount/getChildrenCount and view creation.
 */
public class TablePullAdapter extends BaseExpandableListAdapter {

    private Context context;
    private Util util;
    /**
     * The initial empty list is replaced in the constructor by the list from
     * util.getMenuCellsList(), so group rows reflect that list.
     */
    private List<MenuCell> menuCells = new ArrayList<MenuCell>();
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private Fonts fonts;
    private WraperParser wraperParser;
    private HandleFragments delegate;
    /**
     * Maps a cell's term key to an AppTerm whose getTerm() is the display text; keys missing from
     * the map fall back to the key itself.
     */
    private LinkedHashMap<String, AppTerm> terms;
    /**
     * Separator height in pixels for group rows, resolved once in the constructor from the
     * header's menu offset.
     */
    private int rowOffset;
    private int rowHeight;
    /**
     * Extra left margin added to child rows on top of the _10dp dimension, indenting sub-items.
     */
    private int iconOffset;

    public TablePullAdapter(Context activity, Util util, DrawerLayout drawerLayout,
                            Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms,
                            HandleFragments delegate) {

        this.context = activity;
        this.util = util;

        // The adapter reads positions straight from this list on every call rather than keeping
        // its own snapshot.
        this.menuCells = util.getMenuCellsList();

        this.wraperParser = wraperParser;
        this.terms = terms;

        this.fonts = fonts;

        this.delegate = delegate;

        rowHeight = util.getPullRowHeight();

        // An empty menu offset is replaced by "0" before conversion, so getSeperatorHeight always
        // receives a non-empty string here.
        if (!util.getHeaders().getMenuOffset().equals("")) {
            rowOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        } else {
            rowOffset = util.getSeperatorHeight("0");
        }

        // Height of child rows, read once here and used by getChildView; the field itself is
        // declared further down.
        subrowHeight = util.getSubRowHeight();

        iconOffset = util.getIconOffset();
    }


    /*
     * Prove all functions that tell that what is the numbers of elements in the
     * arrays in the Headers or Childs arrays
     */
    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose sub-menu list is empty reports zero children; getGroupView treats such a
        // group as a leaf that opens a fragment on tap.
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    /*
     * Prove all functions that tell that what is the elements in the arrays in
     * the Headers or Childs arrays in the position
     */
    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply the group positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new header view is inflated on every call, so every style, icon and listener below is
        // applied to a fresh view.
        convertView = infalInflater.inflate(R.layout.table_pull_header,
                null);

        // Captured by the click listener below and handed to the delegate along with the tapped
        // view.
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) convertView.findViewById(R.id.animation);

        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams lp_base = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        rl.setLayoutParams(lp_base);

        View separator = (View) convertView.findViewById(R.id.botom_line);
        // "#" means no separator colour is configured; any other value goes to Color.parseColor,
        // which throws IllegalArgumentException for a string it cannot parse.
        if (!(wraperParser.getHeader().getMenuSeparatorColor().equals("#"))) {
            separator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams ll_sep = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The separator keeps full width, but its height is forced to rowOffset, overriding
        // WRAP_CONTENT.
        ll_sep.height = rowOffset;
        separator.setLayoutParams(ll_sep);

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.header_name);

        // Per-cell background colour, again with "#" meaning keep the layout's default.
        if (!(menuCells.get(groupPosition).getCellBgColor().equals("#"))) {
            rl.setBackgroundColor(Color.parseColor(menuCells.get(groupPosition).getCellBgColor()));
        }

        // An empty alpha leaves opacity untouched; otherwise the string is parsed as a float, for
        // example "0.5" gives a half-transparent background.
        if (!(menuCells.get(groupPosition).getCellBgAlpha().equals(""))) {
            rl.setAlpha(Float.parseFloat(menuCells.get(groupPosition).getCellBgAlpha()));
        }

        // Exactly two font names select the regular typeface; every other value, including an
        // empty one, selects the bold typeface.
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular") || wraperParser.getHeader().getCellFont().equals("Avenir-Book")) {
            lblListHeader.setTypeface(fonts.getBariol());
        } else {
            lblListHeader.setTypeface(fonts.getBariolBold());
        }

        // Only the value "1" turns on upper case. In both branches the cell's term is looked up in
        // terms, and the translated text is shown if present; for example a term "home" with no
        // entry is shown as "HOME" here or "home" below.
        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {

            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                lblListHeader.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm()
                        .toUpperCase());
            } else {
                lblListHeader.setText(menuCells.get(groupPosition).getTerm().toUpperCase());
            }

        } else {

            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                lblListHeader.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm());
            } else {
                lblListHeader.setText(menuCells.get(groupPosition).getTerm());
            }

        }

        // Text colour and size come from Util's headers; the size string is parsed as a float and
        // passed to setTextSize.
        lblListHeader.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        lblListHeader.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams paramsDetail = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        paramsDetail.height = rowHeight;
        paramsDetail.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        ll.setGravity(Gravity.CENTER);

        ll.setLayoutParams(paramsDetail);
        ImageView icon_menu = (ImageView) convertView.findViewById(R.id.icon_menu1);

        try {

            // The icon timestamp is appended as a "?pic=" query and used as the cache signature,
            // so a new timestamp makes Glide treat it as a different image instead of reusing the
            // cached copy. Exceptions are caught and printed so the row is still returned without
            // an icon.
            Glide.with(context).load(menuCells.get(groupPosition).getIconUrl() + "?pic=" + menuCells.get(groupPosition).getIconTs()).priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon_menu);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView arrow_down = (ImageView) convertView.findViewById(R.id.arrow_down1);

        // The expand arrow is loaded only for groups that have sub-menu cells; leaf groups leave
        // arrow_down as the layout defines it.
        if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
            try {

                Glide.with(context).load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs()).priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(arrow_down);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only leaf rows open a fragment directly; rows with sub-items expand instead
        if (menuCells.get(groupPosition).getSubMenuCells().size() == 0) {

            // The delegate receives the cell's index, the tapped row, its loading indicator and a
            // new empty ImageView created for each tap.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView icon = new ImageView(context);
                    delegate.openFragment(menuCells.get(groupPosition).getIndex(), v, animation, icon);
                }
            });
        }

        // Same URL as the earlier load, built once so both branches below can reuse it.
        String iconUrl = menuCells.get(groupPosition).getIconUrl() + "?pic=" + menuCells.get(groupPosition).getIconTs();

        // Because the view is rebuilt on each call, both branches must set the label colour, icon
        // and arrow explicitly to match the current expanded state.
        if (isExpanded) {

            // While expanded, the label uses this fixed colour instead of the configured cell font
            // colour.
            lblListHeader.setTextColor(Color.parseColor("#265A37"));

            try {
                Glide.with(context).load(iconUrl).priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(icon_menu);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {

                try {

                    // The expanded arrow is the same image turned 180 degrees by
                    // RotateTransformation; the signature still uses only the timestamp.
                    Glide.with(context).load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs()).priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                            .transform(new RotateTransformation(context, 180))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(arrow_down);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {

            // Collapsed rows restore the configured font colour and reload the arrow without
            // rotation.
            try {

                Glide.with(context).load(iconUrl).priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(icon_menu);

            } catch (Exception e) {
                e.printStackTrace();
            }

            lblListHeader.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));

            if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {

                try {

                    Glide.with(context).load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs()).priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(arrow_down);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return convertView;
    }

    private int subrowHeight;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Child rows are inflated fresh on each call as well, so none of their styling carries
        // over from an earlier row.
        convertView = infalInflater.inflate(R.layout.table_pull_child,
                null);

        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) convertView.findViewById(R.id.animation);

        View separator = (View) convertView.findViewById(R.id.botom_line);
        if (!(wraperParser.getHeader().getMenuSeparatorColor().equals("#"))) {
            separator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams ll_sep = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Unlike group rows, the separator height is computed on every call from the subrow
        // offset, with no fallback when that offset is empty.
        ll_sep.height = util.getSeperatorHeight(util.getHeaders().getSubrowOffset());
        separator.setLayoutParams(ll_sep);

        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams lp_base = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);
        rl.setLayoutParams(lp_base);

        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams paramsDetail = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        paramsDetail.height = subrowHeight;
        paramsDetail.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        // Left margin is the _10dp dimension in pixels plus iconOffset; for example 20 px plus an
        // offset of 30 gives a 50 px indent.
        int leftM = (int) context.getResources().getDimension(R.dimen._10dp);
        paramsDetail.leftMargin = leftM + iconOffset;

        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(paramsDetail);

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.header_name);

        // Same typeface rule as group rows, but driven by the subrow font setting.
        if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular") || wraperParser.getHeader().getSubrowFont().equals("Avenir-Book")) {
            lblListHeader.setTypeface(fonts.getBariol());
        } else {
            lblListHeader.setTypeface(fonts.getBariolBold());
        }

        // Upper-casing and term lookup follow the group rules, keyed by the sub-menu cell's term
        // and the subrow upper-case flag.
        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {

            if (terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()) != null) {
                lblListHeader.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm().toUpperCase());
            } else {
                lblListHeader.setText(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm().toUpperCase());
            }

        } else {
            if (terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()) != null) {
                Log.i("term", terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm());
                lblListHeader.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm());
            } else {
                lblListHeader.setText(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm());
            }

        }

        // Child labels reuse the group rows' cell font colour and size; no subrow-specific colour
        // or size is applied.
        lblListHeader.setTextColor(Color.parseColor(this.util.getHeaders().getCellFontColor()));
        lblListHeader.setTextSize(Float.parseFloat(this.util.getHeaders().getCellFontSize()));

        // Background colour and alpha come from header-wide subrow settings, so every child row
        // shares them regardless of its parent cell.
        if (!(wraperParser.getHeader().getSubRowBgColor().equals("#"))) {
            rl.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getSubRowBgColor()));
        }

        if (!(wraperParser.getHeader().getSubrowBgAlpha().equals(""))) {
            rl.setAlpha(Float.parseFloat(wraperParser.getHeader().getSubrowBgAlpha()));
        }

        ImageView icon_menu = (ImageView) convertView.findViewById(R.id.icon_menu1);

        try {

            // The child's own icon URL is combined with the parent cell's timestamp, both in the
            // query string and in the cache signature, so all children of a group refresh together
            // when the parent timestamp changes.
            Glide.with(context).load(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIconUrl() + "?pic=" + menuCells.get(groupPosition)
                    .getIconTs()).priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition)
                            .getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon_menu);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Every child row is tappable and passes its sub-menu index to the delegate.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView icon = new ImageView(context);
                delegate.openFragment(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIndex(), v, animation, icon);
            }
        });

        return convertView;
    }

    /*
     * Prove if the childs and the headers have stable ids, "this is to know
     * what to do if the adapter have to refresh is content"
     */
    @Override
    public boolean hasStableIds() {
        // Reports ids as stable; with ids equal to positions, that holds only while the menu list
        // keeps its order.
        return true;
    }

    /*
     * You have to prove if you want that the child selected have an specific
     * behaivor
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable to the list; taps on them are handled by the
        // OnClickListener attached in getChildView.
        return false;
    }

}
