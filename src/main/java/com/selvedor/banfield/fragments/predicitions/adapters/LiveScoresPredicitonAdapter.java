/*
 * Flattens a map of league names to tournament lists into one row list for a RecyclerView:
 * optional picture or video banners, a header per league and a row per tournament. refreashList
 * rebuilds that list from the map and the app-wide banners, and onBindViewHolder sends each row to
 * a bind method by its item type. Tapping a tournament that has games slides its row, downloads a
 * gzipped schedule in the background and then either opens a details fragment or shakes the row.
 * State is shared through the MyApplication singleton (links, banners, games, font, screen width)
 * and the static Util.stopPosition used by the video commercial.
 */
package com.selvedor.banfield.fragments.predicitions.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.livescores.BannerItem;
import com.selvedor.banfield.adapters.livescores.BannerVideoItem;
import com.selvedor.banfield.adapters.livescores.ChildItemLS;
import com.selvedor.banfield.adapters.livescores.HeaderItemLS;
import com.selvedor.banfield.adapters.livescores.Item;
import com.selvedor.banfield.adapters.livescores.LivescoreItemHolder;
import com.selvedor.banfield.download.parsers.ParseLiveScores;
import com.selvedor.banfield.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LiveScoresPredicitonAdapter extends RecyclerView.Adapter<LivescoreItemHolder> {
    private final FragmentManager fragmentManager;
    /**
     * Backing list in display order; item types 0 to 3 map to header, tournament row, picture
     * banner and video banner layouts in getItemViewType and onCreateViewHolder.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    /**
     * Kept from the last refreashList call; a LinkedHashMap, so leagues appear in the map's
     * insertion order.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private AllLinks allLinks;
    private ArrayList<Banner> banners;
    private Bundle bundle;
    private Fragment fragment;
    private RecyclerView recyclerView;
    /**
     * Replaced on every picture-banner bind, so it only refers to the most recently bound picture
     * banner.
     */
    private Commercial pictureCommercial;
    /**
     * The single video commercial; null until setupVideoCommercial finds a matching banner, and
     * reset to null when offline so the next bind rebuilds it.
     */
    private Commercial commercial;
    private VideoBanner videoBanner;
    private boolean videoCreated = false;
    private int lastPosition;
    private boolean rowAnimated = false;
    /**
     * Adapter-wide guard: set on a tap and cleared when the download finishes, so a second tap on
     * any row is ignored while one download is running.
     */
    private boolean rowClicked = false;
    private MyApplication myApp = MyApplication.getInstance();

    /**
     * Reads links and banners from the app singleton; the banners entry must already be set,
     * because its size is read here. An impression with code "3" is recorded for page-50 banners,
     * except that a banner whose type is not "1" at position "0" is skipped by the first branch
     * and type "3" is skipped by the second. For example, a type "2" banner at position "0" is not
     * counted, but the same banner at position "2" is.
     */
    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {

        allLinks = (AllLinks) myApp.get("allLinks");
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;

        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        commercial = null;
        for (int i = 0; i < banners.size(); i++) {

            if (banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                // non-picture banners at position 0 are not counted here
            } else if (banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }

        }

    }

    /**
     * Passes the item's own type through for 0 to 3; any other type gives -1, which matches no
     * layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;

        if (mItemList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (mItemList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (mItemList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (mItemList.get(position).getTypeItem() == 3) {
            viewType = 3;
        }

        return viewType;
    }

    /**
     * The holder receives viewType so it can look up the views that belong to that layout.
     */
    @Override
    public LivescoreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 0) {

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_header, parent, false);

        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child, parent, false);

        } else if (viewType == 2) {

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);


        } else if (viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        }
        return new LivescoreItemHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final LivescoreItemHolder viewHolder, int position) {
        int viewType = getItemViewType(position);


        switch (viewType) {
            case 0:
                bindHeaderItem(viewHolder, position);
                break;

            case 1:
                bindGridItem(viewHolder, position);
                break;
            case 2:
                bindPictureBanner(viewHolder, position);

                break;
            case 3:
                bindVideoBanner(viewHolder, position);
                break;
        }
    }

    /**
     * The video commercial is built once and reused on later binds. When it reports a click, it is
     * refreshed from the shared Util.stopPosition and its flag is then cleared through
     * setAddClickdFlag(false).
     */
    private void bindVideoBanner(LivescoreItemHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        if (commercial != null) {

            if (getAddClickedFlag() == true) {
                commercial.refresh(Util.stopPosition);

                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(itemView);
        }
        // Dropping the reference while offline makes the next bind go through setupVideoCommercial
        // again.
        if (!(com.selvedor.banfield.settings.Util.isNetworkConnected(mContext))) {
            commercial = null;

        }
    }

    /**
     * Uses only the first page-50 banner of type "2", because of the break. The context must be a
     * MainActivity, since it is cast for openWeb and activity. If the banner list is empty, the
     * row is collapsed. If banners exist but none match, commercial stays null and setup is tried
     * again on the next bind.
     */
    private void setupVideoCommercial(View itemView) {

        videoBanner = itemView.findViewById(R.id.video_banner);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);

                    commercial.loadData(1);
                    break;
                }

            }

        } else {

            ViewGroup.LayoutParams lp = itemView.getLayoutParams();

            // A height of zero hides the video row when there are no banners at all.
            lp.height = 0;

        }

    }

    /**
     * Creates a new Commercial for the bound banner each time the row is bound, including when a
     * recycled view is rebound.
     */
    private void bindPictureBanner(LivescoreItemHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        PictureBanner pictureBanner = itemView.findViewById(R.id.banner_picture);

        BannerItem bannerItem = (BannerItem) mItemList.get(position);
        pictureCommercial = new Commercial(mContext, bannerItem.banner, pictureBanner, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);
    }

    /**
     * Reports false when no video commercial exists yet.
     */
    public boolean getAddClickedFlag() {
        boolean addClicked;
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                addClicked = true;
            } else {
                addClicked = false;
            }
        } else {
            addClicked = false;
        }
        return addClicked;
    }

    /**
     * Does nothing until a video commercial has been created.
     */
    public void setAddClickdFlag(boolean addClicked) {
        if (commercial != null) {

            commercial.setAddVisible(addClicked);

        }
    }

    /**
     * Binds one tournament row: arrow, icon, name and, when the tournament has games, a tap
     * handler that starts the schedule download.
     */
    private void bindGridItem(final LivescoreItemHolder viewHolder, final int position) {
        View itemView = viewHolder.itemView;

        final ChildItemLS childItemLS = (ChildItemLS) mItemList.get(position);

        final ImageView arrowRight = viewHolder.arrowRight;
        final ImageView tournamentImageIcon = viewHolder.tournamentImageIcon;
        final TextView tournamentName = viewHolder.tournamentName;
        final RelativeLayout row = viewHolder.row;
        final AVLoadingIndicatorView animation = viewHolder.animation;
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        // The arrow is a square 5% of the screen width; with a screenWidth of 1080 that is (int)
        // 54.0 = 54 px. The screenWidth entry must be an Integer.
        Glide.with(mContext).load(R.drawable.arrow_right).override((int) ((Integer) MyApplication.getInstance().get("screenWidth") * 0.05), (int) ((Integer) MyApplication.getInstance().get("screenWidth") * 0.05)).into(arrowRight);


        String tournamentIconLink = "";

        // Icons are loaded only when the clubIcons setting is "2" or "3"; otherwise the empty link
        // leaves Glide showing the club placeholder drawable.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {


            // The tournament's ts value is appended as a query and also used as the Glide
            // signature below, so a changed ts makes Glide fetch the icon again instead of reusing
            // the cached one.
            tournamentIconLink = "http://www.sportsdata.example/esports/gfx/app_icons/tournaments_unique/" + String.valueOf(childItemLS.getTourObject().getTourUID()) + ".png" + "?pic=" + childItemLS.getTourObject().getTs();

        } else {
            tournamentIconLink = "";
        }


        Glide.with(mContext).load(tournamentIconLink)
                .placeholder(R.drawable.club_placeholder)
                .error(R.drawable.club_placeholder)
                .signature(new StringSignature(childItemLS.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tournamentImageIcon);
        tournamentName.setText(childItemLS.getTourObject().getTournamentName());

        // Tournaments with a zero game count get no listener and are drawn at 0.2 alpha in the
        // lighter gray; tournaments with games are drawn at full alpha.
        if (childItemLS.getTourObject().getGameCount() != 0) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!rowClicked) {
                            rowClicked = true;
                            // The row slides left by movePxAnim in 200 ms, and fillAfter keeps it
                            // shifted while the loading indicator is shown.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                            translateAnimation.setDuration(200);
                            translateAnimation.setFillAfter(true);
                            row.startAnimation(translateAnimation);
                            animation.setVisibility(View.VISIBLE);
                            // The same schedule URL is stored in the bundle as "link" for the
                            // details fragment.
                            downloadData("https://www.sportsdata.example/esports/content/schedule1/schedule_" + childItemLS.getTourObject().getTourUID() + ".gz", childItemLS, row, animation);
                            rowAnimated = true;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            arrowRight.setAlpha(1f);
            tournamentImageIcon.setAlpha(1f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray_color));
        } else {

            arrowRight.setAlpha(.2f);
            tournamentImageIcon.setAlpha(.2f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.livescores_gray_color));
            itemView.setClickable(false);
        }
    }

    /**
     * Undoes the tap slide and shakes the row. It first slides back from -movePx to 0 over 300 ms
     * and hides the indicator. Delayed moves then start at 300, 400, 500 and 600 ms, alternating 0
     * to -movePxAnim and back, each lasting 100 ms. The last move ends at 0, so the row comes to
     * rest in place. The Handlers bind to the calling thread's looper; here the caller is
     * onPostExecute on the main thread.
     */
    public void noDataAvailable(final RelativeLayout row, AVLoadingIndicatorView animation) {
        rowAnimated = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePx(mContext), 0, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        row.startAnimation(translateAnimation);
        animation.setVisibility(View.INVISIBLE);
        rowAnimated = false;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                TranslateAnimation translateAnimation1 = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                translateAnimation1.setDuration(100);
                translateAnimation1.setFillAfter(true);

                row.startAnimation(translateAnimation1);
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                TranslateAnimation translateAnimation1 = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0, 0);
                translateAnimation1.setDuration(100);
                translateAnimation1.setFillAfter(true);

                row.startAnimation(translateAnimation1);
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                TranslateAnimation translateAnimation1 = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                translateAnimation1.setDuration(100);
                translateAnimation1.setFillAfter(true);

                row.startAnimation(translateAnimation1);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                TranslateAnimation translateAnimation1 = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0, 0);
                translateAnimation1.setDuration(100);
                translateAnimation1.setFillAfter(true);

                row.startAnimation(translateAnimation1);
            }
        }, 600);
    }

    /**
     * Fills the bundle first, because onPostExecute hands it to the details fragment. The bundle
     * is a field, so a later call would overwrite it; the rowClicked guard keeps calls from
     * overlapping.
     */
    private void downloadData(final String Url, ChildItemLS childItemLS, final RelativeLayout row, final AVLoadingIndicatorView animation) {

        bundle = new Bundle();
        bundle.putString("link", "https://www.sportsdata.example/esports/content/schedule1/schedule_" + childItemLS.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name", childItemLS.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(childItemLS.getTourObject().getTourUID()));


        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel with other
        // AsyncTasks instead of waiting in the default serial queue.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... params) {
                String status;
                try {
                    URL url = new URL(Url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The read wait is limited to 10 s and the connect wait to 15 s.
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");

                    conn.setDoInput(true);
                    conn.connect();
                    StringBuffer stringBuffer = new StringBuffer();

                    InputStream is = conn.getInputStream();

                    // The response body is gzip data. It is decompressed, read line by line, and
                    // the lines are joined with no separators.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

                    String line;

                    while ((line = rd.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    is.close();
                    rd.close();


                    // The return value is not used here; onPostExecute instead reads the shared
                    // "livescoreGames" entry.
                    new ParseLiveScores().ParseScores(stringBuffer);


                    status = "OK";
                } catch (Exception e) {
                    status = "Error";
                }
                return status;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A details screen opens only when the result is "OK", the shared list is present
                // and not empty, and at least one game has a nonzero flag. Every other case calls
                // noDataAvailable.
                if (s.equals("OK")) {

                    if (MyApplication.getInstance().get("livescoreGames") != null) {
                        if (((ArrayList<Games>) MyApplication.getInstance().get("livescoreGames")).size() > 0) {
                            // Keeps games whose flag is nonzero. For example, flags 0, 1, 0, 2, 0
                            // keep two games, so the fragment opens.
                            ArrayList<Games> finished = new ArrayList<>();
                            for (int i = 0; i < ((ArrayList<Games>) MyApplication.getInstance().get("livescoreGames")).size(); i++) {

                                if (((ArrayList<Games>) MyApplication.getInstance().get("livescoreGames")).get(i).getFlag() != 0) {
                                    finished.add(((ArrayList<Games>) MyApplication.getInstance().get("livescoreGames")).get(i));

                                }

                            }
                            // The shared entry is replaced by the filtered list even when the list
                            // ends up empty.
                            MyApplication.getInstance().set("livescoreGames", finished);

                            if (finished.size() > 0) {
                                fragment = new LiveScoresPredictionDetailsFragment();
                                fragment.setArguments(bundle);

                                // commitAllowingStateLoss lets the transaction go through even if
                                // the activity saved its state during the download. The back stack
                                // entry returns the user to this list.
                                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commitAllowingStateLoss();
                            } else {

                                noDataAvailable(row, animation);
                            }

                        } else {
                            noDataAvailable(row, animation);
                        }

                    } else {
                        noDataAvailable(row, animation);

                    }


                } else {
                    noDataAvailable(row, animation);
                }
                // Cleared on every outcome so the next tap can start a download.
                rowClicked = false;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void bindHeaderItem(LivescoreItemHolder viewHolder, int position) {
        HeaderItemLS headerItem = (HeaderItemLS) mItemList.get(position);
        viewHolder.headerText.setText(headerItem.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call refreshes the whole list.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every row. For the league at index i, page-50 banners of type "1" or "2" whose
     * position parses to i are inserted before that league's header, followed by its tournaments.
     * For example, a type "1" banner with position "1" lands after the first league's tournaments
     * and before the second header. A position at or beyond the league count is never shown. A
     * non-numeric position on such a banner makes parseInt throw. The map argument must not be
     * null.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();
        allLinks = (AllLinks) myApp.get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");


        this.liveScoresLeagues = liveScoresLeagues;
        if (!liveScoresLeagues.isEmpty()) {

            List<String> listKeys = new ArrayList<>();
            for (String key : this.liveScoresLeagues.keySet()) {
                listKeys.add(key);
            }
            for (int i = 0; i < listKeys.size(); i++) {
                // Keys are unique, so this inner scan matches exactly one entry for each key.
                for (Map.Entry<String, ArrayList<Tournament>> entry : this.liveScoresLeagues.entrySet()) {

                    if (entry.getKey().equals(listKeys.get(i))) {
                        for (int j = 0; j < banners.size(); j++) {
                            if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1")) {
                                if (i == Integer.parseInt(banners.get(j).getPosition())) {

                                    // addItem also calls notifyDataSetChanged, while headers and
                                    // tournament rows are added straight to the list.
                                    addItem(new BannerItem(banners.get(j)));
                                }

                            }
                            if (banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2")) {
                                if (i == Integer.parseInt(banners.get(j).getPosition())) {

                                    addItem(new BannerVideoItem(banners.get(j)));
                                }

                            }
                        }
                        ArrayList<Tournament> childItem = entry.getValue();

                        mItemList.add(new HeaderItemLS(listKeys.get(i)));
                        fillChildData(childItem);

                    }
                }
            }
        }
        // Resets the shared video playback position and sets the commercial's flag before one
        // final full refresh.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();

    }

    /**
     * Each tournament becomes a ChildItemLS with a second argument of 0, added in the list's
     * order.
     */
    private void fillChildData(ArrayList<Tournament> popularData) {

        for (Tournament popularWidgetEntry : popularData) {
            if (mItemList != null)
                this.mItemList.add(new ChildItemLS(popularWidgetEntry, 0));
        }

    }

    /**
     * Removes the first item equal to the given one and refreshes the whole list.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

}
