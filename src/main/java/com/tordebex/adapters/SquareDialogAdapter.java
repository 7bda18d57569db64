/*
 * Builds the grid of top-level menu squares for a navigation drawer from parsed menu data. Each
 * cell is styled from header-wide and per-cell settings, and its icon is loaded with Glide. A cell
 * whose item has sub-menu cells opens a popup holding a nested RecyclerView driven by
 * ChildMenuAdapter, while any other cell hands its index to the HandleFragments delegate. These
 * paths share adapter state: the header TextView, blur overlay and fade animations found in the
 * constructor, one inflated popup view reused for every popup, the drawer width set in
 * onCreateViewHolder, and the childShowed flag that blocks a second popup while one is open.
 */
package com.tordebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import java.util.List;

public class SquareDialogAdapter extends RecyclerView.Adapter<Item> {

    /**
     * Header title view taken from the activity; it is overwritten with the tapped cell's term
     * whenever a popup opens.
     */
    final TextView textView;
    final Animation fadeIn;
    final Animation fadeOut;
    final Typeface Bariol;
    final Typeface BariolBold;
    /**
     * Overlay hidden at construction, shown while a popup is open; tapping it dismisses the popup.
     */
    final RelativeLayout blur;
    private Context context;
    private Util parsedElements;
    private List<MenuCell> menuCells;
    private ChildMenuAdapter childMenuAdapter;
    private WraperParser wraperParser;
    private RecyclerView recyclerView;
    private HandleFragments delegate;
    private LayoutInflater layoutInflater;
    /**
     * Item count read once from parsedElements in the constructor and returned unchanged by
     * getItemCount.
     */
    private int listLength = 0;
    /**
     * Set in onCreateViewHolder from a dimension resource and reused as both popup width and
     * height, so it stays zero until the first holder is created.
     */
    private int drawerWidth = 0;
    /**
     * True from the moment a popup opens until its dismiss listener runs.
     */
    private boolean childShowed = false;
    /**
     * Most recent popup; the blur and dismiss listeners read this field, so they act on whichever
     * popup is current.
     */
    private PopupWindow pw;
    private LinkedHashMap<String, AppTerm> terms;
    /**
     * Inflated once and reused by every popup, so its child recycler gets a fresh adapter on each
     * open.
     */
    private View popUpView;

    public SquareDialogAdapter(Context context, Util parsedElements, WraperParser wraperParser, Activity activity,
                               RecyclerView recyclerView, Typeface Bariol, Typeface BariolBold, HandleFragments delegate,
                               LinkedHashMap<String, AppTerm> terms) {
        this.context = context;
        this.parsedElements = parsedElements;
        this.menuCells = parsedElements.getMenuCellsList();
        this.listLength = parsedElements.getMenuCellSize();
        this.wraperParser = wraperParser;
        this.recyclerView = recyclerView;
        this.Bariol = Bariol;
        this.BariolBold = BariolBold;
        this.delegate = delegate;
        this.terms = terms;
        // The activity must contain blur_screen and screen_name views; both are used immediately
        // below.
        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
        textView = (TextView) activity.findViewById(R.id.screen_name);
        // Color.parseColor throws IllegalArgumentException if the header colour string is not a
        // valid colour.
        textView.setTextColor(Color.parseColor(wraperParser.getHeader().getCellFontColor()));
        // Only the exact name "Bariol-Regular" selects the regular face; any other font name falls
        // back to bold.
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular")) {
            textView.setTypeface(Bariol);
        } else {
            textView.setTypeface(BariolBold);
        }
        blur.setVisibility(View.GONE);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.popup_show);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.popup_hide);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout_ attributes from dialog_design are not
        // applied.
        popUpView = inflater.inflate(R.layout.dialog_design, null);


    }

    @Override
    public Item onCreateViewHolder(ViewGroup viewGroup, int i) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View square_item = layoutInflater.inflate(R.layout.square_dialog_item, null);
        RelativeLayout mainLayout = square_item.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        drawerWidth = (int) square_item.getResources().getDimension(R.dimen.navigation_drawer_width);
        Log.d("Display", String.valueOf(drawerWidth));
        float rowRatio = Float.parseFloat(parsedElements.getHeaders().getCellRatio());
        params.height = parsedElements.getRowHeight();
        // Cell width is the drawer width split evenly over the cell count of row "0"; a 320 px
        // drawer with 3 cells gives 106 px, since integer division drops the remainder.
        params.width = drawerWidth / wraperParser.getMenuRowmap().get("0").getMenuCells().size();
        mainLayout.setLayoutParams(params);
        return new Item(square_item);
    }

    @Override
    public void onBindViewHolder(final Item item, final int position) {
        // Holders are recycled, so every bind reapplies all styling and replaces the click
        // listener.
        addItem(item, position);
    }

    private void addItem(final Item item, final int position) {
        final View container = item.itemView;
        final RelativeLayout background = container.findViewById(R.id.background);
        AVLoadingIndicatorView loader = container.findViewById(R.id.animation);
        final ImageView icon = container.findViewById(R.id.image);
        View seperator = container.findViewById(R.id.botom_line);
        // "#" marks an unset colour; skipping it avoids passing it to parseColor, which would
        // throw.
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#")) {
            seperator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Separator height is derived by parsedElements from the header's menu offset.
        lp.height = parsedElements.getSeperatorHeight(parsedElements.getHeaders().getMenuOffset());
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        seperator.setLayoutParams(lp);

        if (!menuCells.get(position).getCellBgColor().equals("#")) {
            background.setBackgroundColor(Color.parseColor(menuCells.get(position).getCellBgColor()));
        }
        // An empty alpha string leaves the background alpha untouched; otherwise it is parsed as a
        // float, such as "0.5" for half opacity.
        if (!menuCells.get(position).getCellBgAlpha().equals("")) {
            background.setAlpha(Float.parseFloat(menuCells.get(position).getCellBgAlpha()));
        }
        final TextView title = container.findViewById(R.id.text);
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular")) {
            title.setTypeface(Bariol);
        } else {
            title.setTypeface(BariolBold);
        }
        title.setTextColor(Color.parseColor(parsedElements.getHeaders().getCellFontColor()));
        title.setTextSize(Float.parseFloat(parsedElements.getHeaders().getCellFontSize()));
        // The cell's term is first looked up in terms and the mapped text is used if present, else
        // the raw term; "1" means upper case, anything else lower case, so an unmapped term "home"
        // with flag "1" shows "HOME".
        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
            if (terms.get(menuCells.get(position).getTerm()) != null) {
                title.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
            } else {
                title.setText(menuCells.get(position).getTerm().toUpperCase());
            }
        } else {
            if (terms.get(menuCells.get(position).getTerm()) != null) {
                title.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
            } else {
                title.setText(menuCells.get(position).getTerm().toLowerCase());
            }
        }
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is a square one third of the row height, so a 150 px row gives a 50 px icon.
        parms.width = (int) (parsedElements.getRowHeight()/3.0F);
        parms.height = (int) (parsedElements.getRowHeight()/3.0F);
        parms.bottomMargin = (int) context.getResources().getDimension(R.dimen.five_dp);
        parms.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(parms);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits below the icon, which depends on the icon view having an id.
        textParams.addRule(RelativeLayout.BELOW, icon.getId());
        title.setLayoutParams(textParams);
        try {
            // The timestamp is both a query parameter and the Glide signature, so a changed
            // timestamp bypasses the cached image; SOURCE caches the original download. Any
            // exception is only printed.
            Glide.with(context).load(menuCells.get(position).getIconUrl() + "?pic=" + menuCells.get(position).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(position).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon);
            Log.i("running", "run");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cells with sub-items open a popup; cells without them go straight to the delegate.
        if (menuCells.get(position).getSubMenuCells().size() > 0) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a popup is open; the dismiss listener clears the flag
                    // again.
                    if (!childShowed) {
                        childShowed = true;
                        // Square popup, drawerWidth on each side, created with focusable set to
                        // false.
                        pw = new PopupWindow(
                                popUpView,
                                drawerWidth,
                                drawerWidth,
                                false);
                        pw.setAnimationStyle(R.style.PopUpAnimation);
                        pw.showAtLocation(container, Gravity.LEFT, 0, 0);
                        pw.setOutsideTouchable(true);
                        pw.setTouchable(true);
                        // The header title shows the tapped cell's term using the same lookup and
                        // casing rule as the cell title.
                        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
                            if (terms.get(menuCells.get(position).getTerm()) != null) {
                                textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
                            } else {
                                textView.setText(menuCells.get(position).getTerm().toUpperCase());
                            }
                        } else {
                            if (terms.get(menuCells.get(position).getTerm()) != null) {
                                textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
                            } else {
                                textView.setText(menuCells.get(position).getTerm().toLowerCase());
                            }
                        }
                        RelativeLayout.LayoutParams linearParms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        linearParms.topMargin = (int) context.getResources().getDimension(R.dimen.twennty_five_dp);
                        textView.setLayoutParams(linearParms);
                        // The header text size is given in raw pixels from the dimension resource.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.header_text_size));
                        blur.setVisibility(View.VISIBLE);
                        blur.startAnimation(fadeIn);
                        blur.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pw.dismiss();
                            }
                        });
                        // The main grid fades out and becomes INVISIBLE, which keeps its layout
                        // space while the popup covers it.
                        recyclerView.startAnimation(fadeOut);
                        recyclerView.setVisibility(View.INVISIBLE);
                        RecyclerView childRecycler = popUpView.findViewById(R.id.menu_childs);
                        RelativeLayout bgLayout = popUpView.findViewById(R.id.rounded_relative_background);
                        // The popup background is tinted only when both colour and alpha are set;
                        // "#FF0000" with "0.5" becomes "#80FF0000".
                        if (!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
                            bgLayout.setBackgroundColor(Color.parseColor(addAlpha(
                                    wraperParser.getHeader().getSubRowBgColor(), Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()))));
                        }
                        // The grid column count is parsed from the header's sub-row icon number.
                        GridLayoutManager layoutManager = new GridLayoutManager(context, Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));
                        // A new child adapter is built on every open and receives the popup so
                        // child cells can work with it.
                        childMenuAdapter = new ChildMenuAdapter(context, menuCells.get(position).getSubMenuCells(), parsedElements, wraperParser, Bariol, BariolBold, delegate, pw, terms);
                        childRecycler.setLayoutManager(layoutManager);
                        childRecycler.setItemAnimator(new DefaultItemAnimator());
                        childRecycler.setAdapter(childMenuAdapter);
                        // Dismissal reverses the open sequence: it clears the flag, fades the blur
                        // out and brings the main grid back.
                        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                childShowed = false;
                                blur.startAnimation(fadeOut);
                                recyclerView.startAnimation(fadeIn);
                                recyclerView.setVisibility(View.VISIBLE);
                                blur.setVisibility(View.GONE);
                                pw.dismiss();
                            }
                        });
                        // Hands the fully configured popup to the delegate.
                        delegate.dismisPopUp(pw);
                    }
                }
            });

        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is hidden before the delegate is called, which receives the cell
                    // index, tapped view, loader and icon.
                    icon.setVisibility(View.INVISIBLE);
                    delegate.openFragment(menuCells.get(position).getIndex(), v, loader, icon);


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listLength;
    }

    // Inserts the alpha (0..1) as a two-digit hex prefix after '#', giving #AARRGGBB.
    public static String addAlpha(String originalColor, double alpha) {
        // Alpha is scaled to 0..255 and rounded; 0.02 gives 5.1, rounded to 5, hex "5".
        long alphaFixed = Math.round(alpha * 255);
        String alphaHex = Long.toHexString(alphaFixed);
        // A single hex digit is zero-padded so the prefix always has two digits, for example "5"
        // becomes "05".
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        // Every '#' in the string is replaced; Long.toHexString yields lower-case digits, for
        // example "#ff00FF00" for alpha 1, which parseColor accepts.
        originalColor = originalColor.replace("#", "#" + alphaHex);
        return originalColor;
    }

}
