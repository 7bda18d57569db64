package com.tordebex.pojo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
 * This class builds the layout of the square Pull Down Menu
 */
public class UtilSqarePull {


    /**
     * Static and shared by all instances, like the list in Util; the two classes keep separate
     * lists.
     */
    private static List<MenuCell> menuCells = new ArrayList<>();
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
    private int numberSubCells;
    /**
     * Fills the shared cell list at once, replacing whatever an earlier instance put there.
     */
    public UtilSqarePull(WraperParser wraperParser, Context context) {
        this.wraperParser = wraperParser;
        this.context = context;
        setMenuCells();
    }


    /**
     * set the MenuCells from the parsed Object
     */
    public void setMenuCells() {

        menuRowmap = wraperParser.getMenuRowmap();
        // Cleared before refilling so repeated construction does not duplicate cells.
        menuCells.clear();

        for (Map.Entry<String, MenuRow> entry : menuRowmap.entrySet()) {

            addToCellL(menuRowmap.get(entry.getKey()).getMenuCells());

        }

    }

    /**
     * Add the MenuCells to the shared list of all cells
     */

    private void addToCellL(ArrayList<MenuCell> menuCells) {
        for (int i = 0; i < menuCells.size(); i++) {

            // this.menuCells is the static list; the parameter shadows its name.
            this.menuCells.add(menuCells.get(i));
        }
    }

    /**
     * Returns null rather than an empty list when no cells were found.
     */
    public List<MenuCell> getMenuCellsList() {


        if (menuCells.size() > 0) {
            return menuCells;
        } else {

            Log.d("Display", "ListCellEmpty");
            return null;
        }
    }

    /**
     * Returns null when there is no header; callers chain on it without checking.
     */
    public Header getHeaders() {

        if (wraperParser.getHeader() != null)
            return wraperParser.getHeader();
        else {
            Log.d("Display", "NoHeaders");
            return null;
        }
    }

    public List<LayoutsObjects> getAllLayouts() {
        return allLayouts;
    }

    public void setAllLayouts(List<LayoutsObjects> allLayouts) {
        this.allLayouts = allLayouts;
    }


    public int convertDpToPixels(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Truncated to int: 15dp at a density of 1.5 gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Measures the text at most as wide as the screen with no height limit, giving its wrapped
     * height.
     */
    public static int getTextViewHeight(TextView tv) {
        Display d = ((WindowManager)
                tv.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Older platform versions lack Display.getSize, so the width is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            d.getSize(size);
            width = size.x;
        } else {
            width = d.getWidth(); // deprecated
        }
        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tv.getMeasuredHeight();
    }

    /**
     * returns the ListRowHeight
     */

    public int getRowHeight() {
        int dp = (int) context.getResources().getDimension(R.dimen.navigation_drawer_width);

        float offsetPercent = Float.parseFloat(getHeaders().getCellRatio());


        // Caches the maximum row length in the field; it never drops if rows are later reduced.
        numberOfCells = getNumberOfCells();


        // Integer division first: 300 / 4 = 75, times 0.8 gives 60px. Zero cells throws
        // ArithmeticException.
        resultHeight = Math.round(dp / numberOfCells * offsetPercent);

        return resultHeight;
    }

    /**
     * returns the largest number of cells in a row
     */
    public int getNumberOfCells() {
        //loop the cells to identify how many cells the list contains
        for (int i = 0; i < menuRowmap.size(); i++) {
            String currentPos = String.valueOf(i);

            // Seeded from row "0", so a map without that key throws NullPointerException.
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

        // Divides the drawer width among the configured icons per sub row; zero throws
        // ArithmeticException.
        numberSubCells = Integer.parseInt(getHeaders().getSubrowIconNr());


        // Example: 300 / 4 = 75, times 1.0 gives 75px; integer division drops the remainder.
        return Math.round(dp / numberSubCells * ratio);

    }

    /**
     * returns the SeperatorLineHeight based on rowHeight
     */

    public int getSeperatorHeight(String headSepLineHigh) {

        float offsetPercent;

        offsetPercent = Float.parseFloat(headSepLineHigh);

        // Example: a row of 60px with 5 percent gives 3px.
        return Math.round(getRowHeight() * (offsetPercent / 100));
    }

    /**
     * returns iconOffSet for IconTextView Layout
     */

    public int getIconOffset() {

        float offsetPercent;

        offsetPercent = Float.parseFloat(getHeaders().getSubRowIconOffset());

        // Example: a sub row of 75px with 20 percent gives 15px.
        return Math.round(getSubRowHeight() * (offsetPercent / 100));
    }

    /**
     * returns the menu offset based on the RowHeight
     */

    public int getOffsetHeight() {

        float offsetPercent;

        offsetPercent = Float.parseFloat(getHeaders().getMenuOffset());

        return Math.round(getRowHeight() * (offsetPercent / 100));
    }

    /**
     * Number of icon slots for a cell's sub row: the greater of its sub cell count and the
     * header's icon number.
     */
    public int getHScrollLenght(int rowPosition, int cellPosition) {

        //get the number of subCells
        int subCell = menuRowmap.get(String.valueOf(rowPosition)).getMenuCells().get(cellPosition).getSubMenuCells().size();

        //use the header's icon number as the minimum
        if (subCell <= Integer.parseInt(getHeaders().getSubrowIconNr()))
            subCell = Integer.parseInt(getHeaders().getSubrowIconNr());


        return subCell;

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
            String currentPos = String.valueOf(i);

            layoutList = new ArrayList<LayoutsObjects>();

            //loop through the Cells in each Row and build a LinearLayout per cell, marked clickable if it has sub cells
            for (int j = 0; j < menuRowmap.get(currentPos).getMenuCells().size(); j++) {

                layObject = new LayoutsObjects();
                linearItem = new LinearLayout(context);

                linearItem.setTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                linearItem.setOrientation(LinearLayout.VERTICAL);

                //add margins
                LinearLayout.LayoutParams subRowLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels and do not scale with density.
                subRowLayoutParams.setMargins(30, 10, 30, 0);

                //add a layoutobject which is added to the layoutList to be returned.
                if (menuRowmap.get(currentPos).getMenuCells().get(j).getSubMenuCells().isEmpty()) {

                    // Unlike Util, the LinearLayout is never stored on layObject here, so
                    // getLayoutObject is not set by this class.
                    layObject.setCanClick(false);
                    layObject.setCellPosition(j);
                    layObject.setIndexTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                    layObject.setParentPosition(i);

                } else {

                    layObject.setCanClick(true);
                    layObject.setCellPosition(j);
                    layObject.setIndexTag(menuRowmap.get(currentPos).getMenuCells().get(j).getIndex());
                    layObject.setParentPosition(i);
                }

                linearItem.setLayoutParams(subRowLayoutParams);

                TextView tView = new TextView(context);

                LinearLayout.LayoutParams tViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Icon and text each take half the row height; each call runs getRowHeight again.
                tViewParams.height = getRowHeight() / 2;
                tViewParams.width = getRowHeight() / 2;

                ImageView tIcon = new ImageView(context);

                LinearLayout.LayoutParams tIconParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tIconParams.height = getRowHeight() / 2;
                tIconParams.width = getRowHeight() / 2;


                try {
                    // The timestamp is both appended to the URL and used as the cache signature,
                    // so a changed timestamp loads the image again.
                    Glide.with(context).load(menuRowmap.get(currentPos).getMenuCells().get(j).getIconUrl() + menuRowmap.get(currentPos).getMenuCells().get(j).getIconTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(menuRowmap.get(currentPos).getMenuCells().get(j).getIconTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(tIcon);
                } catch (Exception e) {
                    // Load errors are only logged; the cell is still added without an icon.
                    e.printStackTrace();
                }
                tView.setAllCaps(true);


                // Empty strings keep the TextView defaults; any other unparseable value throws.
                if (!getHeaders().getCellFontColor().equals(""))
                    tView.setTextColor(Color.parseColor(getHeaders().getCellFontColor()));

                if (!getHeaders().getCellFontSize().equals(""))
                    tView.setTextSize(Float.parseFloat(getHeaders().getCellFontSize()));

                // Calling equals(null) on the cell is never true, so the term is always set and a
                // null cell throws here.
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
