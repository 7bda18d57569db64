/*
 * Builds a menu of square cells laid out in rows inside an expandable list, where each list group
 * is one row, keyed in the parser's row map by its position as a string. getGroupView draws the
 * cells of a row. A cell with no sub-cells opens its screen through the delegate. A cell with
 * sub-cells expands or collapses its row, and the click handler's shared fields (groupPositionOne,
 * groupPositionTwo, x, y, isOpened) record which row and cell are open. getRealChildView reads
 * those same fields to fill the row's single child, a grid of sub-cells run by
 * SquarePulllNoScrollChildAdapter, and to show the white line under the selected cell.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SquarePullNoScrollAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


    private WraperParser wraperParser;
    private Context context;
    private AnimatedExpandableListView listView;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol;
    private Typeface bariolBold;
    private Util util;
    private LayoutInflater inflater;
    private int drawerWidth;
    /**
     * Holds the hidden white bar under each cell, indexed by row and cell, so that a click in one
     * row can hide the bar of a cell in another row.
     */
    private View[][] itemBottomLine;
    private int subrowHeight;
    private int subrowOffset;
    private FragmentManager fragmentManager;
    private int rowHeight;
    private int menuOffset;
    private View separatorBottom;
    private View headerItem;
    private RecyclerView recyclerView;
    private FrameLayout background;
    private SquarePulllNoScrollChildAdapter squarePulllNoScrollChildAdapter;
    /**
     * groupPositionOne is the row of the latest click, groupPositionTwo the row whose sub-row is
     * open, x the cell whose sub-cells are shown and y the cell just tapped.
     */
    int groupPositionOne;
    int groupPositionTwo;
    int x;
    int y;
    private View savedBotomLine;
    boolean isOpened=false;
    public HandleFragments delegate=null;

    public SquarePullNoScrollAdapter(WraperParser wraperParser, Context context, Util util, AnimatedExpandableListView listView, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,Typeface bariol,Typeface bariolBold, HandleFragments delegate){
        this.wraperParser=wraperParser;
        this.context=context;
        this.util=util;
        this.listView=listView;
        this.terms=terms;
        this.bariol=bariol;
        this.bariolBold=bariolBold;
        this.delegate=delegate;
        this.fragmentManager=fragmentManager;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rowHeight=util.getRowHeight();
        this.menuOffset=util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        // The second dimension is util.getMenuCellSize(), so a row with more cells than that would
        // index past the array in getGroupView.
        this.itemBottomLine=new View[wraperParser.getMenuRowmap().size()][util.getMenuCellSize()];

    }

    @Override
    public int getGroupCount() {
        return wraperParser.getMenuRowmap().size();
    }

    /**
     * Every row has exactly one child, the grid of sub-cells, whatever cell is selected.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
    return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, final int childPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // A fresh header is inflated on every call and convertView is not reused, so each call
        // also replaces the stored bottom bars of this row.
        final View parentView = inflater.inflate(R.layout.square_headers, null);
        parentView.setOnClickListener(null);
        final LinearLayout container=(LinearLayout)parentView.findViewById(R.id.container);
        final List<MenuCell> elements=wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells();
        View parentSeparator=parentView.findViewById(R.id.parentSeperator);
        // A color value of just "#" leaves the layout's own separator color in place.
        if(!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
            parentSeparator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        LinearLayout.LayoutParams parentSeperatorParams=new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentSeperatorParams.height=menuOffset;
        parentSeparator.setLayoutParams(parentSeperatorParams);
        // Each pass inflates one square cell and appends it to the row's horizontal container.
        for(int i=0;i<wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().size();i++){
            headerItem=inflater.inflate(R.layout.square_dialog_item,null);
            RelativeLayout item=(RelativeLayout)headerItem.findViewById(R.id.mainLayout);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) item.getLayoutParams();

            final View bottomLine=headerItem.findViewById(R.id.botom_line);
            RelativeLayout.LayoutParams bottomLineParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bottomLineParams.height=util.getSeperatorHeight("5");
            bottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLine.setLayoutParams(bottomLineParams);
            bottomLine.setBackgroundColor(Color.parseColor("#ffffff"));
            bottomLine.setVisibility(View.INVISIBLE);
            // The bar is stored before any click, so a later getRealChildView on this row can show
            // it.
            itemBottomLine[groupPosition][i]=bottomLine;
            params.height=rowHeight;
            params.width=rowHeight;
            item.setLayoutParams(params);

            // The cell index is kept as a string tag, and the click handlers parse it back to find
            // the cell.
            item.setTag(String.valueOf(i));

            final RelativeLayout background=(RelativeLayout)headerItem.findViewById(R.id.background);
            final ImageView imageView=(ImageView)headerItem.findViewById(R.id.image);
            final AVLoadingIndicatorView animation=(AVLoadingIndicatorView)headerItem.findViewById(R.id.animation);
            if(!elements.get(i).getCellBgColor().equals("#"))
                background.setBackgroundColor(Color.parseColor(elements.get(i).getCellBgColor()));
            if(!elements.get(i).getCellBgAlpha().equals(""))
                background.setAlpha(Float.parseFloat(elements.get(i).getCellBgAlpha()));
            final TextView title=(TextView)headerItem.findViewById(R.id.text);
            // Any cell font other than the two regular names gets the bold typeface.
            if(!wraperParser.getHeader().getCellFont().equals("Bariol-Regular") && !wraperParser.getHeader().getCellFont().equals("Avenir-Book")){
             title.setTypeface(bariolBold);
            }else{
                title.setTypeface(bariol);
            }

            title.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            title.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

            // The shown label is the translated term when the terms map has the key, otherwise the
            // raw key; it is upper-cased when the flag is "1" and lower-cased otherwise.
            if(wraperParser.getHeader().getMenuFontUpperCase().equals("1")){
                if(terms.get(elements.get(i).getTerm())!=null){
                    title.setText(terms.get(elements.get(i).getTerm()).getTerm().toUpperCase());
                }else
                    title.setText(elements.get(i).getTerm().toUpperCase());
            }else{
                if(terms.get(elements.get(i).getTerm())!=null){
                    title.setText(terms.get(elements.get(i).getTerm()).getTerm().toLowerCase());
                }else
                    title.setText(elements.get(i).getTerm().toLowerCase());
            }

            RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The icon is a third of the row height, and with a label it starts a quarter down;
            // for a row height of 240 px the icon is 80 px square with a 60 px top margin, while a
            // cell with an empty term centers the icon.
            imageParams.width= (int) (util.getRowHeight()/3.0F);
            imageParams.height=(int)(util.getRowHeight()/3.0F);
            imageParams.bottomMargin= (int) context.getResources().getDimension(R.dimen.three_dp);
            if(elements.get(i).getTerm().equals("")){
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }else{
                imageParams.topMargin= (int) (util.getRowHeight()/4.0F);
                imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The loading indicator uses the same params, so it sits exactly where the icon is.
            animation.setLayoutParams(imageParams);

            RelativeLayout.LayoutParams textParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.BELOW,imageView.getId());
            title.setLayoutParams(textParams);

            try{
                // The timestamp is added to the URL and used as the Glide signature, so a new
                // timestamp skips the cached image and loads the icon again.
                Glide.with(context).load(elements.get(i).getIconUrl()+"?pic="+elements.get(i).getIconTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(elements.get(i).getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }

           // Only the last row shows the bottom separator, with the same height as the top one.
           if(groupPosition==wraperParser.getMenuRowmap().size()-1){
               separatorBottom=parentView.findViewById(R.id.seperatorBot);
               separatorBottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams separatorBotParams=new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                separatorBotParams.height=menuOffset;
               if(!util.getHeaders().getMenuSeparatorColor().equals("#"))
                separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                separatorBottom.setLayoutParams(separatorBotParams);
           }

            // Cells with sub-cells toggle the row's child; all other cells open a screen directly.
            if(elements.get(i).getSubMenuCells().size()>0){
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // y and groupPositionOne are set before branching, and the branches
                        // compare them with the values kept from the previous click.
                        y=Integer.parseInt((String) item.getTag());
                        groupPositionOne=groupPosition;
                        //condition in case none of subrows menu are opened
                        if(!isOpened){
                            groupPositionTwo=groupPosition;

                            if(groupPositionTwo==groupPositionOne){
                                // x remembers the opened cell, so a later tap can tell a repeat
                                // tap from a tap on a sibling cell.
                                x=Integer.parseInt((String) item.getTag());
                                listView.expandGroupWithAnimation(groupPosition);
                                isOpened=true;
                            }else{
                                listView.collapseGroupWithAnimation(groupPositionOne);
                                listView.expandGroupWithAnimation(groupPositionTwo);
                                isOpened=true;
                            }
                        }else{
                            // Same cell index in a different row: the old row closes and the
                            // tapped row opens, and x stays as it is because it already equals y.
                            if(x==y && groupPositionTwo!=groupPositionOne){
                                isOpened=true;
                                listView.collapseGroupWithAnimation(groupPositionTwo);
                                listView.expandGroupWithAnimation(groupPositionOne);
                                groupPositionTwo=groupPositionOne;
                            }else if(groupPositionTwo==groupPositionOne && x!=y){
                                getRealChildView(groupPosition,y,true,container,parent);
                                notifyDataSetChanged();
                                x=y;
                                isOpened=true;
                            }else if(groupPositionTwo!=groupPositionOne && x!=y){
                                itemBottomLine[groupPositionTwo][x].setVisibility(View.INVISIBLE);
                                listView.collapseGroupWithAnimation(groupPositionTwo);
                                listView.expandGroupWithAnimation(groupPositionOne);
                                isOpened=true;
                                x=y;
                                groupPositionTwo=groupPositionOne;
                            }else if(x==y && groupPositionTwo==groupPositionOne){
                                listView.collapseGroupWithAnimation(groupPosition);
                                isOpened=false;
                            }
                        }
                    }
                });
            }else{
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is hidden before the call, and the delegate receives the
                        // indicator and the icon, so it can show loading in the icon's place.
                        imageView.setVisibility(View.INVISIBLE);
                        delegate.openFragment(elements.get(Integer.parseInt((String) item.getTag())).getIndex(),v, animation, imageView);
                    }
                });
            }
            container.addView(headerItem);
        }
        return parentView;
    }


  @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.no_scroll_child, parent, false);
        recyclerView=(RecyclerView)convertView.findViewById(R.id.no_scroll_child);

        // The sub-row icon count is parsed as the grid's column count; the child adapter divides
        // the drawer width by the same value.
        final GridLayoutManager layoutManager=new GridLayoutManager(context,Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));
        recyclerView.setLayoutManager(layoutManager);

        // All bars of this row are hidden first, so at most one bar in the row ends up visible.
        for(int i=0;i<util.getMenuCellSize();i++){
            if(itemBottomLine[groupPosition][i]!=null){
                itemBottomLine[groupPosition][i].setVisibility(View.INVISIBLE);
            }
        }

        if(groupPosition==groupPositionTwo){
            // For example, after tapping cell 2 of row 0, row 0 equals groupPositionTwo and y is
            // 2, so the bar under cell 2 shows and the grid lists that cell's sub-cells.
            itemBottomLine[groupPosition][y].setVisibility(View.VISIBLE);
        }

        ArrayList<SubMenuCell> items= new ArrayList<>();
        // When x equals y both indices name the same cell, so either one selects that cell's sub
        // cells. They are cells of the open row: a row closing after another one opened stays
        // empty.
        if(groupPosition==groupPositionTwo){
            if(x!=y){
                items=wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(y).getSubMenuCells();
            }else{
                items=wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(x).getSubMenuCells();
            }
        }

        // A new child adapter is built on every call from the chosen list, which may be empty.
        squarePulllNoScrollChildAdapter=new SquarePulllNoScrollChildAdapter(items,context,wraperParser,util,terms,bariol,bariolBold, delegate);
        recyclerView.setAdapter(squarePulllNoScrollChildAdapter);

        //add transparency on recyclerView which contains sub row elements
        if(!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
            // The alpha fraction becomes the leading byte of an #AARRGGBB string, which
            // Color.parseColor accepts.
            String hexValue = addAlpha(wraperParser.getHeader().getSubRowBgColor(), Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()));
            recyclerView.setBackgroundColor(Color.parseColor(hexValue));
        }
    return convertView;
}

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take list clicks; the grid items handle their own clicks.
        return false;
    }

    /**
     * Expects alpha from 0 to 1 and a color written as #RRGGBB: 0.5 rounds 127.5 to 128, which is
     * "80", so "#112233" becomes "#80112233"; 0.02 rounds to 5, which is padded to "05".
     */
    public static String addAlpha(String originalColor, double alpha) {
        long alphaFixed = Math.round(alpha * 255);
        String alphaHex = Long.toHexString(alphaFixed);
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        originalColor = originalColor.replace("#", "#" + alphaHex);
        return originalColor;
    }

}
