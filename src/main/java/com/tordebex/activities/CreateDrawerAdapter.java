/*
 * Builds the navigation drawer's menu from an already parsed menu description and styles its
 * background. The constructor loads the two typefaces, creates the helper objects and then calls
 * choseAdapter, which reads the header's menu type, dialog style and sub-row scroll flag. For the
 * combinations the switches handle, it shows exactly one of the layout's menu containers, hides
 * the rest and attaches the matching adapter. The adapters get the drawer, term map, fragment
 * manager and delegate so they can act when an entry is used. Finally the menu background colour
 * and picture are applied from the same header.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapters.SquarePullNoScrollAdapter;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

public class CreateDrawerAdapter  {

    private WraperParser wraperParser;
    private AnimatedExpandableListView animatedList;
    private ExpandableListView listView;
    private DrawerLayout drawer;
    private Activity activity;
    private LinkedHashMap<String,AppTerm> terms;
    private Typeface bariolBold, bariol;
    private Fonts fonts;
    private HandleFragments delegate;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private RelativeLayout blur;
    private Util util;
    private UtilSqarePull utilSqarePull;
    private AnimatedExListViewSquareP animatedListPull;
    private Fragment fragment;
    /**
     * Only the adapter for the branch that choseAdapter takes is created; the other adapter fields
     * stay null.
     */
    private TablePullAdapter tablePullAdapter;
    private SquarePullAdapter sqPullAdapter;
    private SquareDialogAdapter squareDialogAdapter;
    private SquarePullNoScrollAdapter squarePullNoScrollAdapter;
    private RelativeLayout menuBackgorund;
    private ImageView backgroundImage;




    /**
     * Runs in a fixed order: fonts, delegate and the helper objects are set before choseAdapter,
     * because every adapter built there receives some of them. The activity's layout must already
     * be inflated, since all views are looked up by ID from it.
     */
    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer, LinkedHashMap<String,AppTerm> terms,FragmentManager fragmentManager,HandleFragments delegate) {
        this.wraperParser = wraperParser;
        this.listView = listView;
        this.drawer = drawer;
        this.activity = activity;
        this.terms = terms;
        this.fragmentManager=fragmentManager;

        // The two typefaces are loaded from the app's assets once. The table and pull adapters
        // receive them wrapped in Fonts, while the no-scroll and dialog adapters receive them as
        // separate arguments.
        bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Bold.otf");
        bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf");
        fonts = new Fonts(bariol, bariolBold);
        this.delegate=delegate;
        // Both helpers wrap the same parser and activity. Util also supplies the column count for
        // the grid dialog branch.
        util=new Util(wraperParser,activity);
        utilSqarePull=new UtilSqarePull(wraperParser,activity);
        // Called here, after every field the adapters need has been assigned; moving it above the
        // Fonts or delegate assignments would hand null to the adapters.
        choseAdapter();

        menuBackgorund= activity.findViewById(R.id.menu_background);
        backgroundImage=activity.findViewById(R.id.background_image);

        // ParseMenuData stores this colour as "#" plus the element text, so an empty menu_bg_color
        // element yields just "#". That case is skipped and the layout's own background stays; a
        // value such as "1A2B3C" becomes "#1A2B3C" and is parsed here.
        if(!wraperParser.getHeader().getMenuBgColor().equals("#"))
            menuBackgorund.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));

        // The picture timestamp is appended to the URL as a query parameter and also used as the
        // Glide signature. A new timestamp therefore changes both the request and the cache key,
        // while the same timestamp reuses the cached source data. Any exception is printed and
        // swallowed, so the drawer still opens without the picture.
        try {
            Glide.with(activity)
                    .load(wraperParser.getHeader().getMenuPicture() + "?pic=" + wraperParser.getHeader().getMenuPictureTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(backgroundImage);

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * Menu type "1" selects the table layout and "2" the square layout. For any other value
     * nothing is attached and every container keeps the visibility set in the layout.
     */
    private void choseAdapter() {

        switch (wraperParser.getHeader().getMenuType()){
            case "1":
                checkTableDialog();
                break;
            case "2":
                checkSquareDialog();
                break;
        }

    }

    /**
     * Only dialog style "1" is handled for the table type; with any other value no adapter is set.
     */
    private void checkTableDialog() {

        switch (wraperParser.getHeader().getMenuDialog()){
            case "1":

                // The plain list is made visible and the other four containers are hidden, so only
                // one menu view shows in the drawer.
                listView =  activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.VISIBLE);

                animatedList =  activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);

                recyclerView =  activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.GONE);

                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);

                animatedListPull =  activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                tablePullAdapter=new TablePullAdapter(activity,util,drawer,  fonts,wraperParser,terms,delegate);
                listView.setAdapter(tablePullAdapter);
                break;

        }

    }

    /**
     * Square menus have three shown layouts: dialog "1" with sub-row scroll "0", dialog "1" with
     * sub-row scroll "1", and dialog "2". Any other combination leaves the views untouched.
     */
    private void checkSquareDialog() {

        switch (wraperParser.getHeader().getMenuDialog()){
            case "1":

                switch (wraperParser.getHeader().getSubrowScroll()){

                    // With no sub-row scrolling, the animated expandable list is shown and the
                    // pull list stays hidden.
                    case "0":

                        listView =  activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);

                        animatedListPull =  activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.GONE);

                        recyclerView =  activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);


                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);
                        animatedList =  activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.VISIBLE);


                        squarePullNoScrollAdapter=new SquarePullNoScrollAdapter(wraperParser,activity,util,animatedList,terms,fragmentManager,bariol,bariolBold,delegate);
                        animatedList.setAdapter(squarePullNoScrollAdapter);

                        break;

                    // The scrolling variant uses the separate pull list view and gives its adapter
                    // the UtilSqarePull helper rather than Util.
                    case "1":

                        utilSqarePull=new UtilSqarePull(wraperParser,activity);

                        listView =  activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);

                        animatedList =  activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.GONE);

                        recyclerView =  activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);

                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);

                        animatedListPull =  activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.VISIBLE);

                        sqPullAdapter=new SquarePullAdapter(activity,utilSqarePull,wraperParser,animatedListPull,drawer,fonts,terms,fragmentManager,delegate);
                        animatedListPull.setAdapter(sqPullAdapter);

                        break;
                }

                break;

            case "2":
                listView =  activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.GONE);

                animatedList =  activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);

                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);

                animatedListPull =  activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                // Dialog style "2" lays the cells out in a grid in the RecyclerView, whose column
                // count comes from util.getNumberOfCells().
                recyclerView =  activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager grid = new GridLayoutManager(activity.getApplicationContext(),util.getNumberOfCells());
                recyclerView.setLayoutManager(grid);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                squareDialogAdapter=new SquareDialogAdapter(activity,util,wraperParser,activity,recyclerView,bariol,bariolBold,delegate,terms);
                recyclerView.setAdapter(squareDialogAdapter);
                break;
        }
    }


}
