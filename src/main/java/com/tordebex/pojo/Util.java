package com.tordebex.pojo;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class builds the layout of the Pull Down Menu
 */
public class Util {
    private List<LayoutsObjects> allLayouts = new ArrayList<LayoutsObjects>();
    private LinkedHashMap<String, List<LayoutsObjects>> rowList = new LinkedHashMap<String, List<LayoutsObjects>>();
    private WraperParser wraperParser;
    private Context context;
    private int numberOfCells = 0;
    private int resultHeight = 0;
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private List<LayoutsObjects> layoutList;
    private LayoutsObjects layObject;
    private LinearLayout linearItem;

    /**
     * Static, so every Util instance shares one list; building a new Util clears and refills the
     * cells of any earlier one.
     */
    private static List<MenuCell> menuCells = new ArrayList<>();

    public Util(WraperParser wraperParser, Context context) {
        this.wraperParser = wraperParser;
        this.context = context;
        setMenuCells();
    }

    /**
     * set the MenuCells from the parsed Object
     */
    public void setMenuCells() {

        // Cleared first so building again does not add the same cells twice to the shared list.
        menuCells.clear();
        menuRowmap = wraperParser.getMenuRowmap();

        for (Map.Entry<String, MenuRow> entry : menuRowmap.entrySet()) {

            // Cells are appended in the map's iteration order, row after row.
            addToCellL(menuRowmap.get(entry.getKey()).getMenuCells());
        }

    }


    /**
     * returns the Pulldown Row Height
     */

    public int getPullRowHeight() {

        int dp = (int) context.getResources().getDimension(R.dimen.navigation_drawer_width);

        // cellRatio is used here as a plain multiplier, not a percentage, unlike the offset values
        // below.
        float offsetPercent = Float.parseFloat(getHeaders().getCellRatio());

        // Example: a width of 300px and a ratio of 0.5 give a height of 150px.
        resultHeight = Math.round(dp * (offsetPercent));

        return resultHeight;
    }

    /**
     * returns the icon offset based on the SubRowHeight
     */

    public int getIconOffset() {

        float offsetPercent;

        // Throws NumberFormatException on an empty or non-numeric header value, and fails on null
        // if there are no headers.
        offsetPercent = Float.parseFloat(getHeaders().getSubRowIconOffset());

        // The value is a percentage: a sub row of 120px with 25 gives 30px.
        return Math.round(getSubRowHeight() * (offsetPercent / 100));
    }

    /**
     * returns the menu offset based on the RowHeight
     */

    public int getOffsetHeight() {

        float offsetPercent;

        offsetPercent = Float.parseFloat(getHeaders().getMenuOffset());

        // Example: a row of 100px with a 10 percent offset gives 10px.
        return Math.round(getRowHeight() * (offsetPercent / 100));
    }

    /**
     * returns the largest number of cells in a row
     */

    public int getNumberOfCells() {

        // Rows are looked up under the keys "0" to size-1, so the map must use consecutive indices
        // as keys or get() returns null.
        for (int i = 0; i < menuRowmap.size(); i++) {
            String currentPos = String.valueOf(i);

            // numberOfCells is kept in a field, so the maximum only grows and is never recomputed
            // lower across calls.
            if (numberOfCells == 0)
                numberOfCells = menuRowmap.get("0").getMenuCells().size();

            if (numberOfCells < menuRowmap.get(currentPos).getMenuCells().size())
                numberOfCells = menuRowmap.get(currentPos).getMenuCells().size();

        }

        return numberOfCells;
    }

    /**
     * returns the SubRowHeight
     */

    public int getSubRowHeight() {


        int dp = (int) context.getResources().getDimension(R.dimen.navigation_drawer_width);

        Log.d("dp", String.valueOf(dp));

        float ratio = Float.parseFloat(getHeaders().getSubrowRatio());

        // The division by 1 leaves dp as it is; the result is the width times the ratio.
        return Math.round(dp / 1 * ratio);
    }

    /**
     * returns the SubRowHeight for Split view
     */

    public int getSubRowHeight(Context context) {

        // Drawer width less two five_dp margins, e.g. 300 - 2*10 = 280px.
        int width = (int) context.getResources().getDimension(R.dimen.navigation_drawer_width) - (int) context.getResources().getDimension(R.dimen.five_dp) * 2;


        float ratio = Float.parseFloat(getHeaders().getSubrowRatio());

        // Integer division before the ratio is applied: 280 / 3 = 93, times 1.0 gives 93px, not
        // 93.33. A zero icon count throws ArithmeticException.
        return Math.round(width / Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()) * ratio);
    }

    /**
     * returns the SeperatorLineHeight based on rowHeight
     */

    public int getSeperatorHeight(String headSepLineHigh) {

        float offsetPercent;

        // The string must parse as a float; the result is a percentage of the row height.
        offsetPercent = Float.parseFloat(headSepLineHigh);

        return Math.round(getRowHeight() * (offsetPercent / 100));
    }

    /**
     * Add the MenuCells to the shared list of all cells
     */

    private void addToCellL(ArrayList<MenuCell> menuCells) {


        for (int i = 0; i < menuCells.size(); i++) {

            // Adds to the static list, not the parameter that shadows its name.
            this.menuCells.add(menuCells.get(i));
        }
    }

    /**
     * Get the menuCells List
     *
     * @return list of menuCells, or null if empty
     */
    public List<MenuCell> getMenuCellsList() {


        // Returns null, not an empty list, when there are no cells; callers must check for null.
        if (menuCells.size() > 0) {
            return menuCells;
        } else {

            Log.d("Display", "ListCellEmpty");
            return null;
        }
    }

    /**
     * Get List size of the MenuCells
     *
     * @return menuCells listSize
     */
    public int getMenuCellSize() {

        // Returns the same size as menuCells.size(); an empty list gives 0.
        if (menuCells.size() > 0) {
            return menuCells.size();
        } else {

            return 0;
        }
    }

    /**
     * Get the Headers
     *
     * @return the parsed header, or null if none
     */
    public Header getHeaders() {

        // Many methods chain on this result without checking, so a missing header makes them throw
        // NullPointerException.
        if (wraperParser.getHeader() != null)
            return wraperParser.getHeader();
        else {
            Log.d("Display", "NoHeaders");
            return null;
        }
    }


    /**
     * Returns all LayoutObjects
     */
    public List<LayoutsObjects> getAllLayouts() {
        return allLayouts;
    }

    /**
     * set the LayoutObjects
     */
    public void setAllLayouts(List<LayoutsObjects> allLayouts) {
        this.allLayouts = allLayouts;
    }

    /**
     * returns the ListRowHeight
     */

    public int getRowHeight() {
        int dp = (int) context.getResources().getDimension(R.dimen.navigation_drawer_width);

        float offsetPercent = Float.parseFloat(getHeaders().getCellRatio());

        for (int i = 0; i < menuRowmap.size(); i++) {
            String currentPos = String.valueOf(i);

            if (numberOfCells == 0)
                numberOfCells = menuRowmap.get("0").getMenuCells().size();

            if (numberOfCells < menuRowmap.get(currentPos).getMenuCells().size())
                numberOfCells = menuRowmap.get(currentPos).getMenuCells().size();

        }

        // dp / numberOfCells is integer division done before the ratio: 300 / 4 = 75, times 0.8
        // gives 60. Zero cells in every row throws ArithmeticException.
        resultHeight = Math.round(dp / numberOfCells * offsetPercent);

        return resultHeight;
    }

    /**
     * Build the complete ListViews LayoutItems where each item is properly added to a LinearLayout
     * and number of Icons and SubRows in the menuCell lists defined the Number of items per List and the number of rows to call
     * One LinkedHashMap Item is created per RowList.
     */

    public LinkedHashMap<String, List<LayoutsObjects>> getLayoutsList(Context context, Fonts fonts) {

        //get the map of MenuRows
        menuRowmap = wraperParser.getMenuRowmap();

        //loop through the Rows to build the rowLists and the ItemMap
        for (int i = 0; i < menuRowmap.size(); i++) {
            // Row keys must be "0", "1", ... for the get() below to find each row.
            String currentPos = String.valueOf(i);

            layoutList = new ArrayList<LayoutsObjects>();

            //loop through the Cells in each Row and build a LinearLayout per cell, marked clickable if it has sub cells
            for (int j = 0; j < menuRowmap.get(currentPos).getMenuCells().size(); j++) {

                layObject = new LayoutsObjects();
                linearItem = new LinearLayout(context);

                // The cell index is the view tag, so clicks can be mapped back to the cell.
                linearItem.setTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                linearItem.setOrientation(LinearLayout.VERTICAL);

                //add margins
                LinearLayout.LayoutParams subRowLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in raw pixels, so they do not scale with screen density.
                subRowLayoutParams.setMargins(30, 10, 30, 0);

                //add a layoutobject which is added to the layoutList to be returned. This would allow later to modify the background of each item.
                if (menuRowmap.get(currentPos).getMenuCells().get(j).getSubMenuCells().isEmpty()) {

                    layObject.setCanClick(false);
                    layObject.setLayoutObject(linearItem);
                    layObject.setCellPosition(j);
                    layObject.setIndexTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                    layObject.setParentPosition(i);

                } else {

                    layObject.setCanClick(true);
                    layObject.setLayoutObject(linearItem);
                    layObject.setCellPosition(j);
                    layObject.setIndexTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                    layObject.setParentPosition(i);
                }

                linearItem.setLayoutParams(subRowLayoutParams);

                TextView tView = new TextView(context);

                LinearLayout.LayoutParams tViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Icon and text are each half the row height square; getRowHeight() is recomputed
                // on every call.
                tViewParams.height = getRowHeight() / 2;
                tViewParams.width = getRowHeight() / 2;

                ImageView tIcon = new ImageView(context);

                LinearLayout.LayoutParams tIconParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tIconParams.height = getRowHeight() / 2;
                tIconParams.width = getRowHeight() / 2;


                try {
                    // The timestamp is appended to the URL and also used as the cache signature,
                    // so a new timestamp makes Glide fetch again instead of using the cached
                    // image.
                    Glide.with(context).load(menuRowmap.get(currentPos).getMenuCells().get(j).getIconUrl()+ menuRowmap.get(currentPos).getMenuCells().get(j).getIconTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(menuRowmap.get(currentPos).getMenuCells().get(j).getIconTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tIcon);
                } catch (Exception e) {
                    // A failed load only logs; the cell keeps an empty icon.
                    e.printStackTrace();
                }
                tView.setAllCaps(true);


                // An empty colour or size keeps the TextView default; Color.parseColor throws on
                // any other value it cannot parse.
                if (!getHeaders().getCellFontColor().equals(""))
                    tView.setTextColor(Color.parseColor(getHeaders().getCellFontColor()));

                if (!getHeaders().getCellFontSize().equals(""))
                    tView.setTextSize(Float.parseFloat(getHeaders().getCellFontSize()));

                // Calling equals(null) on the cell never returns true, and throws if the cell is
                // null, so the text is always set.
                if (!menuRowmap.get(currentPos).getMenuCells().get(j).equals(null))
                    tView.setText(menuRowmap.get(currentPos).getMenuCells().get(j).getTerm());
// set the bariol font
                tView.setTypeface(fonts.getBariol());


                linearItem.addView(tIcon, tIconParams);
                linearItem.addView(tView, tViewParams);

                //add the subRow to the rowlist
                layoutList.add(layObject);

                //store the row list under its position
                rowList.put(currentPos, layoutList);

                //add the layoutObject to allLayouts
                allLayouts.add(layObject);
            }
        }

        return rowList;
    }

}
