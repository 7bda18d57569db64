/*
 * Builds the views for an expandable grid menu: each group is a row of square cells read from
 * menuRowmap, and each group has a single child, a horizontal strip of the tapped cell's
 * sub-cells. getGroupView creates the cells, records each one in layoutList as a LayoutsObjects,
 * and attaches click listeners. Cells with sub-cells expand or collapse their row through
 * AnimatedExListViewSquareP, and the other cells hand their index to the HandleFragments delegate.
 * Taps store the chosen cell in selectedCellPosition and the open row in tempParentPosition, and
 * getRealChildView reads them to pick which sub-cells to draw. Colors, sizes, fonts and label
 * casing come from the UtilSqarePull headers, and icons are loaded with Glide.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.AutoResizeTextView;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.ChildLayoutObjects;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.LayoutsObjects;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.sql.Time;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Group and child views are built again from scratch on every call: the passed-in view is never
 * reused, and hasStableIds returns false.
 */
public class SquarePullAdapter extends AnimatedExListViewSquareP.AnimatedExpandableListAdapter {

    public static  int clickCounter;
    public static boolean expand = true;
    public static boolean isExpanded;
    int m = 0;
    int subIndex = 0;
    int ivCounter = 1000;
    private Context mContext;
    private UtilSqarePull util;
    private Time time;
    private View view;

    private List<MenuCell> menuCells = new ArrayList<MenuCell>();
    private AbsListView.LayoutParams layoutParams;
    private LinearLayout layout_2;
    private LinearLayout linearItem;
    private LinearLayout mainCellItem;

    private RelativeLayout relativeItem;
    /**
     * Side length in pixels of each square header cell, as given by UtilSqarePull; the icon size
     * and margins in getGroupView are fractions of it.
     */
    private int rowHeight;

    /**
     * Height of the top separator of every row and of the bottom separator of the last row, taken
     * from the headers' menu offset.
     */
    private int rowOffset;

    /**
     * Height of the child strip; subrowHeight minus iconOffset is the side of each sub-cell.
     */
    private int subrowHeight;

    private int subrowBackLenght;

    private int subrowOffset;

    private int iconOffset;
    private HorizontalScrollView childLayout;
    private int hScrollLengh;
    private Fragment fragment;
    /**
     * Time in milliseconds of the last expand caused by a tap; taps on expandable cells within 500
     * ms after it are ignored. It starts at 0, so the first tap always passes.
     */
    private long seconds;
    private final LayoutInflater layoutInflater;
    /**
     * One LayoutsObjects per cell built by getGroupView; it only grows across calls, and the click
     * listeners search it by index tag.
     */
    private List<LayoutsObjects> layoutList;
    private String br;
    private Handler mHandler;
    private LinkedHashMap<String, List<LayoutsObjects>> rowList;
    private int cellLayoutWidth;
    private int cellHeight;
    private int cellTopMarg;
    /**
     * The list this adapter drives; the click listeners call its expand, collapse and
     * isGroupExpanded methods.
     */
    private AnimatedExListViewSquareP animatedList = null;
    private boolean willExpand = true;
    private boolean isExpand = false;
    private List<LinearLayout> mainLayout = new ArrayList<>();
    private LayoutsObjects layObject;
    /**
     * Position in layoutList up to which listeners have been attached; it is kept between calls,
     * so each getGroupView call wires only the entries it appended.
     */
    private int index = 0;
    /**
     * Position within its row of the last tapped expandable cell; getRealChildView reads it to
     * choose the sub-cells.
     */
    private int selectedCellPosition = 0;
    /**
     * Index tag of the cell whose sub-cells are currently meant to be shown in the open strip.
     */
    private String tempCellPosition = "";
    private int continueCounter = 0;
    private int g = 0;
    private List<LinearLayout> childsLayouts = new ArrayList<>();
    /**
     * Header value that turns on upper-case labels.
     */
    private String TAG_UPPERCASE = "1";
    private int containerLayHeight = 0;
    private int lineCount = 0;

    /**
     * Rows keyed by group position as a string ("0", "1" and so on); both view builders look rows
     * up by that key, so each position below getGroupCount needs an entry.
     */
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private LinearLayout container;
    private int cellRatio;
    private AlphaAnimation animation;
    private int margLeft;
    private int margRight;
    /**
     * Group position last expanded by a tap; a tap on a cell in another row collapses this group
     * first.
     */
    private int tempParentPosition;
    private View lastView;
    private View separatorBottom;
    private Fonts fonts;
    private LinkedHashMap<String, AppTerm> appTerms;
    private int margBot;
    private int margTop;
    private HandleFragments delegate;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    DrawerLayout drawer;

    /**
     * Stores the collaborators and reads every size once: row, sub-row and icon sizes come from
     * UtilSqarePull, and the cell sizes and margins come from dimension resources. The fade
     * animation runs from full to 0.2 opacity and is played on a cell when it expands or collapses
     * its row.
     */
    public SquarePullAdapter(final Context context, final UtilSqarePull p, WraperParser wParser, AnimatedExListViewSquareP expList, DrawerLayout drawerLayout, Fonts font, LinkedHashMap<String, AppTerm> appTermList, FragmentManager manager, HandleFragments notifier) {

        this.menuRowmap = wParser.getMenuRowmap();

        this.animation = new AlphaAnimation(1.0f, 0.2f);

        this.drawer = drawerLayout;

        this.mContext = context;

        this.animatedList = expList;

        this.util = p;

        this.fonts = font;

        this.bundle = new Bundle();

        this.delegate = notifier;

        menuCells = p.getMenuCellsList();

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutList = new ArrayList<>();

        appTerms = appTermList;

        rowHeight = p.getRowHeight();

        // An empty menu offset is passed to getSeperatorHeight as "0" instead of the empty string.
        if (!p.getHeaders().getMenuOffset().equals("")){
            rowOffset = p.getSeperatorHeight(p.getHeaders().getMenuOffset());
        }else{
            rowOffset = p.getSeperatorHeight("0");
        }

        subrowHeight = p.getSubRowHeight();

        iconOffset = p.getIconOffset();

        cellLayoutWidth = (int) context.getResources().getDimension(R.dimen._80dp);

        cellHeight = (int) context.getResources().getDimension(R.dimen._100dp);

        cellTopMarg = (int) context.getResources().getDimension(R.dimen._10dp);

        margTop = (int) context.getResources().getDimension(R.dimen._10dp);

        margBot = (int) context.getResources().getDimension(R.dimen._10dp);

        margLeft = (int) context.getResources().getDimension(R.dimen._10dp);

        margRight = (int) context.getResources().getDimension(R.dimen._8dp);
    }

    @Override
    public int getGroupCount() {
        // One group per entry in menuRowmap, that is one group per menu row.
        return menuRowmap.size();
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpandedGroup, View view, final ViewGroup viewGroup) {

        // br is the menuRowmap key for this row; the cell loop reads the row through it on every
        // access.
        br = String.valueOf(groupPosition);

        View row = layoutInflater.inflate(R.layout.square_headers, null);

        layout_2 = row.findViewById(R.id.square_header);

        // The header itself takes no clicks; only the cells get listeners.
        layout_2.setOnClickListener(null);

        layoutParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layout_2.setLayoutParams(layoutParams);

        /*
         * Top line separator
         * */
        View topSeparator = row.findViewById(R.id.parentSeperator);

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Only the height matters: it replaces MATCH_PARENT, so the separator is rowOffset pixels
        // tall.
        lParams.height = rowOffset;

        // A color of "#" alone means no color is set, and the layout's own background is kept.
        if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
            Log.d("Color", util.getHeaders().getMenuSeparatorColor());
            topSeparator.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
        }

        topSeparator.setLayoutParams(lParams);
        /*
        * End of separator
        * */

        container = row.findViewById(R.id.container);

        /*
        * Setting up cells
        * */
        for (m = 0; m < menuRowmap.get(br).getMenuCells().size(); m++) {
            layObject = new LayoutsObjects();
            //row item container
            relativeItem = new RelativeLayout(mContext);
            //each cell background
            RelativeLayout cellBackground = new RelativeLayout(mContext);
            //index tag is required to determine each cell location and fragment naviagion
            relativeItem.setTag(menuRowmap.get(br).getMenuCells().get(m).getIndex());

            // lp70 centers the cell in its parent, while lp gives the background the same square
            // size without centering; both are rowHeight by rowHeight, for example 150 by 150.
            RelativeLayout.LayoutParams lp70 = new RelativeLayout.LayoutParams(rowHeight, rowHeight);

            lp70.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rowHeight, rowHeight);

            relativeItem.setLayoutParams(lp70);

            relativeItem.addView(cellBackground);

            cellBackground.setLayoutParams(lp);

            /*
            * Object fill up. canclick, relative layout. cell position, index tag, and parent position
             * */

            if (menuRowmap.get(br).getMenuCells().get(m).getSubMenuCells().isEmpty()) {

                // A cell with no sub-cells is marked not clickable, which below means it opens a
                // fragment directly instead of expanding the row. Both branches store the same
                // position, index tag and group.
                layObject.setCanClick(false);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(m);
                layObject.setIndexTag(menuRowmap.get(br).getMenuCells().get(m).getIndex());
                layObject.setParentPosition(groupPosition);
            }else{

                layObject.setCanClick(true);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(m);
                layObject.setIndexTag(menuRowmap.get(br).getMenuCells().get(m).getIndex());
                layObject.setParentPosition(groupPosition);
            }

            /*
            * Applying a background color and its alpha
             * */
            if (!menuRowmap.get(br).getMenuCells().get(m).getCellBgColor().equals("#")) {
                cellBackground.setBackgroundColor(Color.parseColor(menuRowmap.get(br).getMenuCells().get(m).getCellBgColor()));
            }

            // The alpha is parsed as a float; an empty value leaves the view's default alpha.
            if (!menuRowmap.get(br).getMenuCells().get(m).getCellBgAlpha().equals("")){
                cellBackground.setAlpha(Float.parseFloat(menuRowmap.get(br).getMenuCells().get(m).getCellBgAlpha()));
            }
            /*
            * Adding cell icon and its loading indicator
             * */
            ImageView ivCellImage = new ImageView(mContext);
            ivCellImage.setId(R.id.iv_header);
            AVLoadingIndicatorView progress = new AVLoadingIndicatorView(mContext);
            // The icon and the spinner share these params: a square a third of rowHeight, pushed
            // down by a fifth of it. With rowHeight 150 the icon is 50 by 50 and starts 30 pixels
            // from the top.
            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(rowHeight/3, rowHeight/3);
            ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivParams.setMargins(0, (int)(rowHeight/5f), 0, 0);
            ivCellImage.setLayoutParams(ivParams);
            progress.setLayoutParams(ivParams);
            // The spinner starts hidden; on a tap it is passed to the delegate together with the
            // icon.
            progress.setVisibility(View.GONE);
            progress.setIndicator("BallGridPulseIndicator");
            progress.setIndicatorColor(ContextCompat.getColor(mContext,R.color.main_color_blue));
            try {
                // The icon timestamp is appended to the URL and also used as the Glide signature,
                // so a changed timestamp gives a new cache key and a fresh download. Exceptions
                // thrown while starting the load are only printed.
                Glide.with(mContext).load(menuRowmap.get(br).getMenuCells().get(m).getIconUrl() + "?pic=" + menuRowmap.get(br).getMenuCells().get(m).getIconTs()).priority(Priority.IMMEDIATE).
                        signature(new StringSignature(menuRowmap.get(br).getMenuCells().get(m).getIconTs())).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivCellImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AutoResizeTextView text = new AutoResizeTextView(mContext);
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            // The label is placed below the icon, which is why the icon was given a fixed id.
            lp3.addRule(RelativeLayout.BELOW, ivCellImage.getId());
            lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);

            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setLayoutParams(lp3);
            if (!util.getHeaders().getCellFontColor().equals("#")){
                text.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            }

            if (!util.getHeaders().getCellFontSize().equals("")) {
                text.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));
            }

            // The label text is the appTerms entry for the cell's term when one exists, and the
            // raw term otherwise. If the upper-case flag is "1" the text is upper-cased, any other
            // non-empty flag leaves it as it is, and an empty flag falls to the else branch, which
            // upper-cases it. The header font is applied only in this first branch.
            if (!menuRowmap.get(br).getMenuCells().get(m).equals("") && !util.getHeaders().getMenuFontUpperCase().equals("")){
                if (util.getHeaders().getMenuFontUpperCase().equals(TAG_UPPERCASE)){
                    if (appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()) != null) {
                        text.setText(appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()).getTerm().toUpperCase());
                    }else{
                        text.setText(menuRowmap.get(br).getMenuCells().get(m).getTerm().toUpperCase());
                    }
                }else{
                    if (appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()) != null) {
                        text.setText(appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()).getTerm());
                    }else{
                        text.setText(menuRowmap.get(br).getMenuCells().get(m).getTerm());
                    }
                }

                if (!util.getHeaders().getCellFont().equals("")){
                    // Only these two font names are handled; any other value keeps the default
                    // typeface.
                    if (util.getHeaders().getCellFont().equals("Bariol-Regular")){
                        text.setTypeface(fonts.getBariol());
                    }else if (util.getHeaders().getCellFont().equals("Bariol_Bold")){
                        text.setTypeface(fonts.getBariolBold());
                    }
                }
            }else{
                if (appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()) != null) {
                    text.setText(appTerms.get(menuRowmap.get(br).getMenuCells().get(m).getTerm()).getTerm().toUpperCase());
                }else{
                    text.setText(menuRowmap.get(br).getMenuCells().get(m).getTerm().toUpperCase());
                }
            }

            // The icon and spinner are stored on the LayoutsObjects so the click listeners can
            // hand them to the delegate.
            layObject.setImage(ivCellImage);

            layObject.setAnim(progress);

            relativeItem.addView(ivCellImage);

            relativeItem.addView(progress);

            relativeItem.addView(text);

            container.addView(relativeItem);

            layoutList.add(layObject);

            /*
            * Setting bottom separator if last row
             * */
            if (groupPosition == menuRowmap.size() - 1) {
                separatorBottom = row.findViewById(R.id.seperatorBot);

                separatorBottom.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                llParams.height = rowOffset;

                if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
                    separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                }

                separatorBottom.setLayoutParams(llParams);
            }
        }

        /*
        * Setting cells navigation over onclick listeners
        * */
        for (index = index; index < layoutList.size(); index++) {
            if (layoutList.get(index).getCanClick()) {
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int send_position = groupPosition;
                        String positionTag = String.valueOf(send_position);
                        // Elapsed time since the last expand; a tap within 500 ms of it does
                        // nothing, so a quick double tap cannot expand the row and then collapse
                        // it at once.
                        long currentTime = System.currentTimeMillis() - seconds;
                        Log.d("Time", String.valueOf(currentTime));
                        if (currentTime > 500) {
                            for (int i = 0; i < layoutList.size(); i++) {
                                // The tapped view is matched to its entry by the index tag set on
                                // relativeItem; each handled branch below returns after the first
                                // match.
                                if (layoutList.get(i).getIndexTag().equals(view.getTag())) {
                                    // Opening a cell in another row first collapses the row that
                                    // was opened last, so only one strip is shown at a time.
                                    if (tempParentPosition != layoutList.get(i).getParentPosition()){
                                        animatedList.collapseGroupWithAnimation(tempParentPosition);
                                    }
                                    // selectedCellPosition is the cell whose sub-cells
                                    // getRealChildView will show. It is set before the branches
                                    // below so that a rebuild or expand uses this cell.
                                    selectedCellPosition = layoutList.get(i).getCellPosition();
                                    if (tempCellPosition == ""){
                                        tempCellPosition = layoutList.get(i).getIndexTag();
                                    }

                                    // If the row is already open, a tap on a different cell of the
                                    // same row rebuilds the strip for the new selectedCellPosition
                                    // and refreshes the list without collapsing. A tap on the same
                                    // cell, or a match while another row is recorded, fades the
                                    // cell and collapses the row.
                                    if (isExpandedGroup && animatedList.isGroupExpanded(groupPosition)) {
                                        if (tempParentPosition == layoutList.get(i).getParentPosition() && !tempCellPosition.equals(view.getTag())) {
                                            getChildView(groupPosition, 0, false, lastView, viewGroup);
                                            notifyDataSetChanged();
                                            tempCellPosition = layoutList.get(i).getIndexTag();
                                            return;
                                        }else{
                                            view.startAnimation(animation);
                                            animatedList.collapseGroupWithAnimation(groupPosition);
                                            willExpand = true;
                                            return;
                                        }
                                    } else if (!isExpandedGroup && !animatedList.isGroupExpanded(groupPosition)) {

                                        // If the row is closed, the code records the time for the
                                        // 500 ms check, fades the cell, expands the row, and
                                        // remembers this row and cell as the open ones.
                                        seconds = System.currentTimeMillis();

                                        view.startAnimation(animation);

                                        animatedList.expandGroupWithAnimation(groupPosition);

                                        willExpand = false;

                                        tempParentPosition = groupPosition;

                                        tempCellPosition = layoutList.get(i).getIndexTag();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // Cells without sub-cells hide their icon and ask the delegate to open the screen
                // for their index tag, passing the spinner and icon along with the view.
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int send_position = groupPosition;
                        String positionTag = String.valueOf(send_position);
                        for (int i = 0; i < layoutList.size(); i++) {
                            if (layoutList.get(i).getIndexTag().equals(view.getTag())) {
                                layoutList.get(i).getImage().setVisibility(View.INVISIBLE);
                                delegate.openFragment(layoutList.get(i).getIndexTag(), view, layoutList.get(i).getAnim(), layoutList.get(i).getImage());
                            }
                        }
                    }
                });
            }
        }

        // layoutList grows each time a row is built; once it holds more entries than
        // util.getMenuCellsList(), the delegate is asked to refresh the adapter.
        if (layoutList.size() > util.getMenuCellsList().size()){
            delegate.refreashAdapter();
        }
        return layout_2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Taps on sub-cells are handled by the listeners set in getRealChildView.
        return false;
    }

    @Override
    public int getRealChildrenCount(int i) {
        // Each group has exactly one child: the horizontal strip of sub-cells.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        View row = layoutInflater.inflate(R.layout.square_childs, null);

        childLayout = row.findViewById(R.id.square_child);

        FrameLayout.LayoutParams ll_child = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, subrowHeight);

        childLayout.setLayoutParams(ll_child);
        /*
        * Backgound child
         * */
        RelativeLayout rlayoutBg = row.findViewById(R.id.rl_child);

        // The background is as wide as all sub-cells placed side by side: (subrowHeight -
        // iconOffset) times the count from getHScrollLenght. With subrowHeight 120, iconOffset 20
        // and a count of 4, it is 100 * 4 = 400 pixels wide and 120 tall, which sets how far the
        // HorizontalScrollView can scroll.
        RelativeLayout.LayoutParams rlayoutSize = new RelativeLayout.LayoutParams((subrowHeight - iconOffset) * util.getHScrollLenght(groupPosition, selectedCellPosition), subrowHeight);

        rlayoutBg.setLayoutParams(rlayoutSize);

        if (!util.getHeaders().getSubRowBgColor().equals("#")){
            rlayoutBg.setBackgroundColor(Color.parseColor(util.getHeaders().getSubRowBgColor()));
        }

        if (!util.getHeaders().getSubrowBgAlpha().equals("")){
            rlayoutBg.setAlpha(Float.parseFloat(util.getHeaders().getSubrowBgAlpha()));
        }

        LinearLayout linearLayout_childs = row.findViewById(R.id.llayout_child);

        RelativeLayout.LayoutParams llayoutSize = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);

        linearLayout_childs.setLayoutParams(llayoutSize);

        // The strip shows the sub-cells of the last tapped cell (selectedCellPosition). The bounds
        // check stops a position taken from a longer row from overflowing this row's cell list.
        subIndex = selectedCellPosition;
        if (subIndex < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().size()) {
            for (int i = 0; i < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().size(); i++) {
                // Sub-cells with an empty index are skipped, so they get no view and no listener.
                if (!menuRowmap.get(String.valueOf(groupPosition)).
                                    getMenuCells().get(subIndex).
                                    getSubMenuCells().get(i).
                                    getSubMenuIndex().equals("")) {

                    final ChildLayoutObjects childs = new ChildLayoutObjects();

                    LinearLayout linearItem = new LinearLayout(mContext);

                    linearItem.setOrientation(LinearLayout.VERTICAL);

                    // Each sub-cell is a square with side subrowHeight - iconOffset, centered and
                    // pushed down by a quarter of subrowHeight. With 120 and 20 that gives 100 by
                    // 100 with a 30 pixel top margin.
                    LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(subrowHeight - iconOffset, subrowHeight - iconOffset);

                    linearItem.setTag(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex());

                    childs.setIndex(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex());

                    childs.setChildLayout(linearItem);

                    childParams.setMargins(0, (int) (subrowHeight / 4f), 0, 0);

                    childParams.gravity = Gravity.CENTER;

                    linearItem.setLayoutParams(childParams);

                    AutoResizeTextView itemText = new AutoResizeTextView(mContext);

                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    lp2.gravity = Gravity.CENTER;

                    itemText.setLayoutParams(lp2);

                    ImageView ivCellImage = new ImageView(mContext);

                    // The icon is a third of the sub-cell side, using integer division: 100 / 3
                    // gives 33.
                    LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams((subrowHeight - iconOffset) / 3, (subrowHeight - iconOffset) / 3);

                    ivParams.gravity = Gravity.CENTER;

                    ivCellImage.setLayoutParams(ivParams);

                    final AVLoadingIndicatorView progress = new AVLoadingIndicatorView(mContext);

                    progress.setLayoutParams(ivParams);

                    progress.setVisibility(View.GONE);

                    progress.setIndicator("BallGridPulseIndicator");

                    progress.setIndicatorColor(ContextCompat.getColor(mContext,R.color.main_color_blue));

                    try {
                        Glide.with(mContext).load(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIconUrl() + "?pic=" + menuRowmap.get(String.valueOf(groupPosition)).getMenuCells()
                                .get(subIndex).getSubMenuCells().get(i).getSubMenuIconTs())
                                .priority(Priority.IMMEDIATE).signature(new StringSignature(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells()
                                        .get(subIndex).getSubMenuCells().get(i).getSubMenuIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(ivCellImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!util.getHeaders().getSubrowFontColor().equals("#")) {
                        itemText.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
                    }

                    if (!util.getHeaders().getSubrowFontSize().equals("")) {
                        itemText.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
                    }

                    // The same label rules as the header cells apply here, using the sub-row
                    // upper-case flag, font color and font size, but still the header cell font.
                    if (!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().equals("") && !util.getHeaders().getSubrowFontUpperCase().equals("")) {
                        if (util.getHeaders().getSubrowFontUpperCase().equals(TAG_UPPERCASE)) {
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {
                                itemText.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm().toUpperCase());
                            } else {
                                itemText.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm().toUpperCase());
                            }
                        } else {
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {
                                itemText.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm());
                            } else {
                                itemText.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm());
                            }
                        }

                        if (!util.getHeaders().getCellFont().equals("")){
                            if (util.getHeaders().getCellFont().equals("Bariol-Regular")){
                                itemText.setTypeface(fonts.getBariol());
                            }else if (util.getHeaders().getCellFont().equals("Bariol_Bold")){
                                itemText.setTypeface(fonts.getBariolBold());
                            }
                        }

                    } else {

                        if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {
                            itemText.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm().toUpperCase());
                        } else {
                            itemText.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm().toUpperCase());
                        }
                    }

                    linearItem.addView(ivCellImage, ivParams);

                    linearItem.addView(progress, ivParams);

                    linearItem.addView(itemText, lp2);

                    linearLayout_childs.addView(linearItem);

                    // A tap whose view tag is the same object as the stored index hides the icon
                    // and passes the index, view, spinner and icon to the delegate.
                    linearItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (childs.getIndex() == view.getTag()) {
                                ivCellImage.setVisibility(View.GONE);

                                delegate.openFragment(childs.getIndex(), view, progress, ivCellImage);
                            }
                        }
                    });
                    // Each sub-cell view is passed to the delegate's lockNavigationMenu once,
                    // after its click listener is set.
                    delegate.lockNavigationMenu(linearItem);
                }
            }
        }
        // Returns the scroll view instead of the inflated root.
        return childLayout;
    }
}
