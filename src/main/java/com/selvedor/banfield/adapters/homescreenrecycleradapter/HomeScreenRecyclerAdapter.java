/*
 * Builds the home screen list: one header row with a match widget, betting odds and an optional
 * top banner, then an optional quiz row, then news rows, with picture and video banner rows placed
 * among them. refresh assembles the row list, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder turn each row's recycler type into a layout and a bind method. Shared data
 * (terms, links, banners, odds, fonts, notification sizes) is read from the MyApplication key
 * store, often again at bind or click time, so later changes there show up on the next bind. The
 * context must be a MainActivity, because bind and click code casts it to reach its notification
 * view, openWeb handler and activity. Ad objects and the header web view are kept in fields so
 * later binds and the web view client can reach them.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.YoutubeActivity;
import com.selvedor.banfield.fantasygame.FantasyLoginDialog;
import com.selvedor.banfield.fantasygame.GameBetDialog;
import com.selvedor.banfield.fantasygame.PlaceBetDialog;
import com.selvedor.banfield.fantasygame.Verification18Dialog;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Adapter for HomeScreen List.
 */
public class HomeScreenRecyclerAdapter extends RecyclerView.Adapter<Holder> {

    // Resources
    private Context context;
    /**
     * Used by openWeb and the news click handlers to replace the fragment_main container with a
     * new fragment on the back stack.
     */
    private FragmentManager fragmentManager;
    /**
     * Rows being shown. Each item's recycler type picks its layout. The constructor stores the
     * caller's list as given, and refresh swaps in a new list that has header, quiz and banner
     * rows added.
     */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;

    // Members
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Team terms handed to every bet and verification dialog that the header odds buttons open.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;
    /**
     * Daylight-saving suffix from Utils.dayLightSavingTime, appended right after the match id in
     * the header widget URL.
     */
    private String timeFinal = "";
    /**
     * Web view of the most recently bound header row. MyWebViewClient checks it for null before
     * acting, and onPageFinished makes it visible.
     */
    private WebView wvWeb;
    private Bundle bundle;
    /**
     * Last fragment created by openWeb or a news click. The click handlers overwrite it each time
     * before committing it.
     */
    private Fragment fragment;
    /**
     * Transaction most recently begun by a news click; it is created and committed inside the same
     * click.
     */
    FragmentTransaction ft;
    //for the banner on the home screen
    ArrayList<Banner> banners;
    private String TAG = "smart_ad";
    /**
     * Incremented each time a pre-roll commercial is started for a video news item.
     */
    private int youtubeCounter = 0;
    /**
     * Per-click result of the pre-roll search: reset to false at the start of a video click and
     * set true once a matching banner is found, so the click falls back to opening the video
     * directly.
     */
    private boolean commercialExists = false;
    /**
     * Video banner ad, created on first bind of a video banner row. It is set back to null when a
     * bind finds no network, so the next bind builds a new one.
     */
    private Commercial commercial=null;
    /**
     * Passed into the video Commercial together with the banner view.
     */
    private RecyclerView recyclerView;
    /**
     * Key read from AllLinks in the constructor and passed to the pre-roll Commercial. It stays
     * empty if AllLinks was not stored.
     */
    private String gcmKey = "";
    /**
     * Picture ad most recently built by bindBannerItem or bindHeaderItem. Each bind replaces it
     * with a new Commercial.
     */
    private Commercial pictureCommercial;

    /**
     * Video banner view found in the row by setupVideoCommercial and handed to the video
     * Commercial.
     */
    private VideoBanner videoBanner;

    /**
     * Reads terms, links and banners from the MyApplication store. The banners list must already
     * be stored, since size() is called on it without a null check. For every home page banner
     * (page index "1") that is not type "3", the constructor records an event with code "3"
     * through Util.collectImpressionsOrClicks. That happens once per adapter instance, not once
     * per bind.
     */
    public HomeScreenRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager, String nothing, RecyclerView recyclerView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        // Unchecked casts: the store holds Object values, so a wrong type under these keys only
        // fails here at runtime.
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        teamTerms = ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses"));
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        pictureCommercial = null;
        for (int k = 0; k < banners.size(); k++) {
            if (banners.get(k).getAppPageIndex().equals("1")) {

                // Type "3" banners are not counted here. They are the ones a video news click uses
                // as a pre-roll, built with the video id.
                if (!banners.get(k).getBannerType().equals("3")) {
                    Util.collectImpressionsOrClicks(context, banners.get(k), "3");
                }
            }
        }
        // allLinks may be absent, and then gcmKey keeps its empty default.
        if(allLinks!=null) {
            gcmKey = allLinks.getGcmApiKey();
        }


    }

    // Row types: 0 header, 1 news, 2 commercial, 3 picture banner, 4 video banner, 5 quiz
    @Override
    public int getItemViewType(int position) {
        // Recycler types 0 to 5 map to themselves: 0 header, 1 news, 2 commercial, 3 picture
        // banner, 4 video banner, 5 quiz. The checks run in order, so a type 5 row is matched
        // before types 3 and 4.
        if (homeScreenNewses.get(position).getRecyclerType() == 0) {
            return 0;
        } else if(homeScreenNewses.get(position).getRecyclerType() == 1){
            return 1;
        }
        else if(homeScreenNewses.get(position).getRecyclerType() == 2){
            return 2;
        }
        else if(homeScreenNewses.get(position).getRecyclerType() == 5){
            return 5;
        }
        else if(homeScreenNewses.get(position).getRecyclerType() == 3){
            return 3;
        }
        else if(homeScreenNewses.get(position).getRecyclerType() == 4){
            return 4;
        }
        else{
            // Any other recycler type gives -1, which onBindViewHolder sends to its default branch
            // and binds nothing.
            return -1;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the branches below.
        View view=null;
        if (viewType == 1) {
            view = (LayoutInflater.from(context).inflate(R.layout.listrow_home_screen_news2, parent, false));
        } else if (viewType == 0) {
            view = (LayoutInflater.from(context).inflate(R.layout.home_screen_header_with_game, parent, false));
        } else if (viewType == 2) {
            // Commercial rows and quiz rows (type 5) use the same home_commercial layout.
            // bindQuizItem fills its commercial image view with the quiz picture.
            view = (LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false));
        } else if (viewType == 5) {
            view = (LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false));
        }else if (viewType == 3) {
            view = (LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false));
        }
        else if (viewType == 4) {
            view         = (LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false));
        }

        // Holder is only a wrapper here. Every bind method looks its views up again through
        // holder.itemView with findViewById.
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Calls getItemViewType again rather than reading holder.getItemViewType. Both come from
        // the same homeScreenNewses entry, so they agree as long as the list is not swapped
        // between create and bind.
        switch (getItemViewType(position)) {
            case 1:
                bindNewsItem(holder, position);
                break;
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 2:
                bindCommercialItem(holder, position);
                break;
            case 5:
                bindQuizItem(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps one video Commercial across binds. If one already exists and its ad-clicked flag is
     * up, it is reloaded from Util.stopPosition and the flag is cleared. If none exists, one is
     * built. The position argument is not used.
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        final View v=holder.itemView;
        // A recycled video row with an existing commercial does not build a new one. It only
        // refreshes when getAddClickedFlag reports true, which refresh and the pre-roll path
        // arrange by calling setAddClickdFlag(true).
        if(commercial!=null){
            // setAddClickdFlag(false) forwards to commercial.setAddVisible, so the same flag is
            // not acted on again on the next bind.
            if(getAddClickedFlag()){
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }
        else{

            setupVideoCommercial(v);
        }
        // Dropping the commercial while offline makes the next bind of this row go through
        // setupVideoCommercial again, so the ad is built afresh once the network is back.
        if(!com.selvedor.banfield.settings.Util.isNetworkConnected(context)){
            commercial=null;
        }


    }

    /**
     * Finds the first home page banner of type "2" and builds the video Commercial for it with
     * MainActivity's openWeb handler and activity and the current Util.stopPosition, then loads
     * it. If the list has banners but none match, commercial stays null and the row keeps its
     * layout height.
     */
    private void setupVideoCommercial(View v) {
        this.videoBanner = (VideoBanner) v.findViewById(R.id.video_banner);
        // With no banners at all the row is collapsed to zero height instead of showing an empty
        // video frame.
        if(banners.size()>0){
            for(int k=0;k<banners.size();k++){
                if (banners.get(k).getAppPageIndex().equals("1")){

                    if (banners.get(k).getBannerType().equals("2")) {
                        // context must be a MainActivity for both casts. The recyclerView and the
                        // stop position are passed in so the commercial can work against the list
                        // and resume from a saved point.
                        commercial =  new Commercial(context,banners.get(k), videoBanner,((MainActivity)context).openWeb, recyclerView,((MainActivity)context).activity, Util.stopPosition);
                        // The argument 5 passed to loadData is the same one every Commercial in
                        // this adapter receives.
                        commercial.loadData(5);
                        return;
                    }
                }

            }
        }
        else {
            // Changes the existing LayoutParams object without calling setLayoutParams, and
            // nothing here sets the height back if the row view is later reused.
            v.getLayoutParams().height = 0;
        }
    }
    /**
     * True only when a video commercial exists and its isAddClicked() reports true. With no
     * commercial it returns false.
     */
    public boolean getAddClickedFlag(){
        if(commercial!=null){
            if(commercial.isAddClicked()){

                return commercial.isAddClicked();
            }
        }
        return false;

    }
    /**
     * Forwards the value to commercial.setAddVisible. With no commercial the call does nothing, so
     * flags set before the first video bind are not kept.
     */
    public void setAddClickdFlag(boolean val){
        if(commercial!=null){
            commercial.setAddVisible(val);
        }

    }

    /**
     * Builds a picture Commercial for the first home page banner of type "1" and loads it into the
     * row's PictureBanner. The check on position skips row 0, whose picture banner is handled by
     * bindHeaderItem. Every bind creates a new Commercial and keeps only the latest in
     * pictureCommercial.
     */
    private void bindBannerItem(Holder holder, int position) {
        final View v=holder.itemView;
        PictureBanner banner_view = (PictureBanner) v.findViewById(R.id.banner_picture);
        if(banners.size()>0){
            for(int k=0;k<banners.size();k++){
                if (banners.get(k).getAppPageIndex().equals("1")){
                    // When position is 0, no banner in the loop can match, so the row shows
                    // whatever the PictureBanner already holds.
                    if (position != 0 && banners.get(k).getBannerType().equals("1")) {
                        pictureCommercial =  new Commercial(context,banners.get(k), banner_view,((MainActivity)context).openWeb);
                        pictureCommercial.loadData(5);
                        return;
                    }
                }

            }
        }
        else {
            // An empty banner list collapses the row to zero height by changing its existing
            // LayoutParams.
            v.getLayoutParams().height = 0;
        }

    }

    /**
     * Shows the quiz picture and handles taps on the quiz row. The quiz timestamp from AllLinks
     * goes both into the image query and into the Glide signature, so a new timestamp makes Glide
     * reload the picture instead of serving its cached copy.
     */
    private void bindQuizItem(Holder holder, int position) {
        View itemView = holder.itemView;
        ImageView bannerPicture = (ImageView) itemView.findViewById(R.id.commercial);

        // AllLinks is read from the store without a null check, so the quiz row must only be
        // added, as refresh does, when AllLinks exists.
        Glide.with(context)
                .load("http://content.example/esports/content/special/dim/quiz-banner.jpg?pic="
                        + ((AllLinks) (MyApplication.getInstance().get("allLinks"))).getQuizTimeStamp())
                .crossFade()
                .signature(new StringSignature(((AllLinks) (MyApplication.getInstance().get("allLinks"))).getQuizTimeStamp()))
                .into(bannerPicture);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only does something while offline. When connected, the listener here takes
                // no action.
                if (!com.selvedor.banfield.settings.Util.isNetworkConnected(context.getApplicationContext())) {
                    ((MainActivity) context).notification.setVisibility(View.VISIBLE);
                    // Uses the networkProblem term when it exists and the built-in Spanish text
                    // otherwise. The two trailing numbers, 2000 and 500, are passed to
                    // Utils.makeNotification.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null ? "Sin conexión a internet..." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()), (Long) MyApplication.getInstance().get("notificationHeight"), ((Integer) MyApplication.getInstance().get("textSizeNotification")), ((MainActivity) context).notification, 2000, 500);
                    // Hides MainActivity's notification view 2000 ms later, matching the 2000
                    // passed to makeNotification.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) context).notification.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        });
    }

    private void bindCommercialItem(Holder holder, int position) {
        View itemView = holder.itemView;
        ImageView bannerPicture = (ImageView) itemView.findViewById(R.id.commercial);
    }

    /**
     * Opens a link in one of two ways. On API 24 and above it uses a Custom Tab with the app's
     * green toolbar and slide animations, and flags MainActivity.openingWeb. On older versions it
     * shows the link in a WebSocialFragment inside fragment_main. The parameter context drives the
     * Custom Tab, while the field context is cast to MainActivity for the flag and the drawer.
     */
    public void openWeb(String urlPath, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            ((MainActivity) this.context).openingWeb = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // ContextCompat.getColor resolves the color resource on every supported API level.
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_green_color));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            // Uri.parse does not check the string, so a malformed urlPath only fails when the tab
            // tries to load it.
            customTabsIntent.launchUrl(context, Uri.parse(urlPath));
        } else {
            // The fragment gets the address under the key "link". It is placed on the back stack
            // so Back returns to the home list.
            bundle = new Bundle();
            fragment = new WebSocialFragment();

            bundle.putString("link", urlPath);
            fragment.setArguments(bundle);
            // commit() is asynchronous. The drawer is closed after a short 100 ms delay, posted to
            // the main thread, rather than in the same frame.
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // The Handler is created on the calling thread, so openWeb must be called from the
            // main thread for the delayed closeDrawer to run there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) HomeScreenRecyclerAdapter.this.context).closeDrawer(null, null);
                }
            }, 100);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row, including header, quiz and banner rows, not only news.
        return homeScreenNewses.size();
    }

    /**
     * Binds a news row: date, picture, title, a type icon and a click handler. News types "1" and
     * "2" open NewsDetailsFragment. Type "3" is a video that may be preceded by a pre-roll
     * commercial. A row of any other type gets no new icon or listener here.
     */
    private void bindNewsItem(Holder holder, final int position) {
        final View itemView = holder.itemView;
        ImageView ivBackgroundPicture = (ImageView) itemView.findViewById(R.id.ivBackgroundPicture);
        ImageView ivIconFacebook = (ImageView) itemView.findViewById(R.id.ivTypeOfNews);
        TextView tvTitleHomeScreen = (TextView) itemView.findViewById(R.id.tvTitleHomeScreen);

        TextView news_date = (TextView) itemView.findViewById(R.id.news_date);
        // The raw string is shown first, so it stays visible if the parse below fails.
        news_date.setText(homeScreenNewses.get(position).getNewsDate());
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            // A date written year-month-day is shown as day/month/year. Text that does not start
            // in yyyy-MM-dd form throws ParseException, which is only printed, and the raw text
            // stays.
            date = originalFormat.parse(homeScreenNewses.get(position).getNewsDate());
            String formattedDate = targetFormat.format(date);
            news_date.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Rows with no pictures keep whatever image the recycled ImageView already showed.
        if (homeScreenNewses.get(position).getNewsPictures().size() >= 1) {
            // The picture index comes from the global bestPictureIndex, not from this news item.
            // Every news item with pictures must have more than that many entries, or get()
            // throws.
            String picURL = homeScreenNewses.get(position).getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicURL();
                    // Keying the Glide cache on the picture's change time makes an updated picture
                    // at the same URL load again.
                    Glide.with(context).load(picURL)
                            .placeholder(R.drawable.news_placeholder)
                            .signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                            .crossFade()
                            .into(ivBackgroundPicture);
                }

                // A listener is set on every bind because views are recycled. The handler reads
                // homeScreenNewses at click time through the final position, so the list must not
                // be replaced between bind and click without a new notify.
                if (homeScreenNewses.get(position).getNewsType().equals("2")) {
                    //facebook
                    ivIconFacebook.setImageResource(R.drawable.facebook_news_icon);
                    // Opens the news details with a fade, adds it to the back stack, and tags it
                    // "livescoreData".
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A new fragment per click. It is stored in the shared fragment field
                            // before the transaction below commits it.
                            fragment = new NewsDetailsFragment();
                            Bundle bundle = new Bundle();
                            // HomeScreenNews is put into the Bundle with putSerializable, so it
                            // must implement Serializable for this to work.
                            bundle.putSerializable("news", homeScreenNewses.get(position));

                            fragment.setArguments(bundle);

                            // The fade starts 20 ms after the transition begins.
                            Fade fade = new Fade();

                            fade.setStartDelay(20);
                            fragment.setEnterTransition(fade);

                            if (fragment != null) {
                                ft = fragmentManager.beginTransaction();
                                // replace removes the current fragment in fragment_main.
                                // addToBackStack lets Back bring the home list back.
                                ft.replace(R.id.fragment_main, fragment, "livescoreData");
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                    });
                } else if (homeScreenNewses.get(position).getNewsType().equals("1")) {
                    // Type "1" uses the same details flow as type "2" and differs only in the
                    // icon.
                    ivIconFacebook.setImageResource(R.drawable.news_x1);
                    // Same transaction sequence as the type "2" handler, with the same tag and the
                    // same fade.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment = new NewsDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("news", homeScreenNewses.get(position));

                            fragment.setArguments(bundle);


                            Fade fade = new Fade();
                            fade.setStartDelay(20);
                            fragment.setEnterTransition(fade);

                            if (fragment != null) {
                                ft = fragmentManager.beginTransaction();
                                ft.replace(R.id.fragment_main, fragment, "livescoreData");
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        }
                    });
                } else if (homeScreenNewses.get(position).getNewsType().equals("3")) {
                    //youtube
                    ivIconFacebook.setImageResource(R.drawable.youtube_news_icon);


                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While offline the video is not opened and a notification appears
                            // instead (noInternetNotification).
                            if (com.selvedor.banfield.settings.Util.isNetworkConnected(context)) {

                                // Reset on every click, so a pre-roll found by an earlier click
                                // cannot block the fallback to the plain video below.
                                commercialExists = false;
                                // The id is taken from the item's video URL. A URL with no id ends
                                // the click with no action and no message.
                                String videoId = com.selvedor.banfield.settings.Util.youtubeVideoId(homeScreenNewses.get(position).getNewsYoutubeURL());
                                // Util.youtubeVideoId returns null when no id can be found, and
                                // the click then stops here.
                                if (videoId == null) {
                                    return;
                                }
                                // Without banners no pre-roll is possible, so the video opens
                                // directly.
                                if (banners.size() <= 0) {
                                    runYoutubeScreen(videoId);
                                } else if (banners.size() > 0) {
                                    // The spacing comes from the first banner only. A value of 0
                                    // turns pre-rolls off and also avoids the modulo by zero in
                                    // the next test. Example: spacing 3 gives a pre-roll for list
                                    // positions 0, 3, 6; positions 4 and 7 open the video
                                    // directly.
                                    if (Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                        runYoutubeScreen(videoId);
                                    } else if ((Integer.valueOf(homeScreenNewses.get(position).getYoutubeListPosition()) % Integer.parseInt(banners.get(0).getPreRollBetwenCount())) == 0) {


                                        // Only the first home page banner of type "3" is used. The
                                        // Commercial gets the video id so it can go on to that
                                        // video itself.
                                        for (int k = 0; k < banners.size(); k++) {
                                            if (banners.get(k).getAppPageIndex().equals("1")) {
                                                if (banners.get(k).getBannerType().equals("3")) {

                                                    // Both the spacing and the list position are parsed
                                                    // from strings. A non-numeric value throws
                                                    // NumberFormatException inside the click handler.
                                                    new Commercial(context,banners.get(k), ((MainActivity) context).activity,gcmKey, videoId).loadData(5);
                                                    commercialExists = true;
                                                    // Raises the ad flag so that, if a video commercial
                                                    // already exists, the next bind of the video banner
                                                    // row refreshes it from Util.stopPosition.
                                                    setAddClickdFlag(true);
                                                    youtubeCounter++;

                                                    break;
                                                }
                                            }
                                        }

                                        // If the spacing matched but no type "3" home banner was
                                        // found, the video still opens without a pre-roll.
                                        if (!commercialExists) {
                                            runYoutubeScreen(videoId);
                                        }

                                    } else {
                                        // Positions that are not a multiple of the spacing skip
                                        // the pre-roll.
                                        runYoutubeScreen(videoId);
                                    }
                                }
                            } else {
                                // noInternetNotification does nothing while MainActivity's
                                // notification view is already showing.
                                noInternetNotification();
                            }
                        }
                    });
                }
                // The font is read from the store under "bariol" on each bind, and the title is
                // set for every news type.
                tvTitleHomeScreen.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                tvTitleHomeScreen.setText(homeScreenNewses.get(position).getNewsTitle());
            }

            /**
             * Starts YoutubeActivity with the id under KEY_VIDEO_ID. context must be able to start
             * activities, which it can as the MainActivity the rest of the adapter expects.
             */
            public void runYoutubeScreen(String videoId) {
                Intent i = new Intent(context, YoutubeActivity.class);
                i.putExtra("KEY_VIDEO_ID", videoId);
                context.startActivity(i);
            }

            /**
             * Binds row 0. A home match id other than "0" loads the match widget and sets up the
             * three odds buttons. An id of "0" hides the widget and the odds. After that the top
             * picture banner is chosen from banners at position "0". When AllLinks is missing,
             * only the banner part runs.
             */
            private void bindHeaderItem (final Holder holder,int position){
                View itemView = holder.itemView;
                AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
                // allLinks is read again from the store rather than from the field, so binds after
                // an update see new values even before refreshHomeOdds runs.
                if (links != null) {
                    // getHomeMatchID must be non-null, since equals is called on it directly.
                    if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) {
                        wvWeb = (WebView) itemView.findViewById(R.id.wvWeb);
                        // MyWebViewClient shows the web view once a page finishes and, while
                        // offline, replaces an error page with the networkProblem term.
                        wvWeb.setWebViewClient(new MyWebViewClient());
                        wvWeb.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_black));
                        // The daylight-saving suffix is recomputed on each bind, so the widget URL
                        // follows the current offset.
                        timeFinal = Utils.dayLightSavingTime();
                        // The URL is built from the match id, the time suffix and the language
                        // from Settings.getLanguage. The page is reloaded on every bind of row 0,
                        // including after notifyItemChanged(0).
                        String url = "http://content.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID() + timeFinal + "&apid=YOUR_APP_ID&lang=" + com.veldanor.service.settings.Settings.getLanguage(context);
                        // The widget page needs JavaScript. Zoom controls are hidden so they
                        // cannot be drawn over the small strip.
                        wvWeb.getSettings().setJavaScriptEnabled(true);
                        wvWeb.getSettings().setDisplayZoomControls(false);
                        wvWeb.getSettings().setLightTouchEnabled(true);
                        wvWeb.loadUrl(url);
                        // The cast to RelativeLayout.LayoutParams relies on the web view's parent
                        // in home_screen_header_with_game being a RelativeLayout.
                        RelativeLayout.LayoutParams webviewLayoutParams = (RelativeLayout.LayoutParams) wvWeb.getLayoutParams();

                        float py = (float) 75;
                        // The height is 75 dp converted to pixels for this screen. For example, at
                        // a density of 2.0 that is 150 px, and at 3.0 it is 225 px.
                        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, py, context.getResources().getDisplayMetrics());

                        // The height is written on the object returned by getLayoutParams.
                        // webviewLayoutParams points to that same object, so the next line sets
                        // the same value, and setLayoutParams then makes the view lay out again.
                        wvWeb.getLayoutParams().height = pixel;

                        webviewLayoutParams.height = pixel;


                        wvWeb.setLayoutParams(webviewLayoutParams);


                        // Odds views are fetched on every bind because the header holder keeps no
                        // references to them.
                        LinearLayout liveOddsLayout = (LinearLayout) itemView.findViewById(R.id.live_odds);
                        RelativeLayout homeOddButton = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
                        RelativeLayout xOddButton = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
                        RelativeLayout awayOddButton = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
                        TextView homeOdd = (TextView) itemView.findViewById(R.id.odd_home);
                        TextView xOdd = (TextView) itemView.findViewById(R.id.odd_x);
                        TextView awayOdd = (TextView) itemView.findViewById(R.id.odd_away);
                        LinearLayout relativeLayout = (LinearLayout) itemView.findViewById(R.id.relative);
                        TextView explain = (TextView) itemView.findViewById(R.id.explain);
                        // The explanation text falls back to an English default when the
                        // homeGameBetInfo term is missing.
                        explain.setText((appTerms.get("homeGameBetInfo") != null) ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
                        // The odds are shown only when all of these hold: odds are stored,
                        // DroidBetGameEnabled is "1", none of the three odds is "-", and the match
                        // flag is not 1. In every other case the odds strip, its container and the
                        // explanation are hidden.
                        if ((Games) MyApplication.getInstance().get("homeMatchOdds") != null) {

                            // getDroidBetGameEnabled must be non-null here. Any value other than
                            // "1" hides the odds.
                            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                                liveOddsLayout.setVisibility(View.VISIBLE);
                                explain.setVisibility(View.VISIBLE);
                                relativeLayout.setVisibility(View.VISIBLE);
                                // Alpha is reset to fully opaque first, because a recycled header
                                // may still be dimmed from a match that already had a bet.
                                homeOdd.setAlpha(1f);
                                awayOdd.setAlpha(1f);
                                xOdd.setAlpha(1f);
                                // A "-" in any of the three odds hides the whole strip, since the
                                // match cannot be bet on as a whole.
                                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-") || ((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-") || ((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                                    liveOddsLayout.setVisibility(View.GONE);
                                    relativeLayout.setVisibility(View.GONE);
                                    explain.setVisibility(View.GONE);
                                } else {
                                    // A flag of 1 hides the odds on bind. The click handlers below
                                    // check the same flag again, because the stored odds can
                                    // change after binding.
                                    if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                                        liveOddsLayout.setVisibility(View.GONE);
                                        relativeLayout.setVisibility(View.GONE);
                                        explain.setVisibility(View.GONE);
                                    } else {
                                        // betMatchIds maps match ids as strings, so the numeric
                                        // match id is turned into a string first. A match that
                                        // already has a bet dims all three odds, and taps only
                                        // show a message.
                                        if (((LinkedHashMap) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID()))) {
                                            // 0.3 alpha marks each option as unavailable while the
                                            // button stays clickable for the message below.
                                            homeOdd.setAlpha(0.3f);
                                            homeOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                                                    showDefaultNotification(msg);
                                                }
                                            });


                                            xOdd.setAlpha(0.3f);
                                            xOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                                                    showDefaultNotification(msg);
                                                }
                                            });


                                            awayOdd.setAlpha(0.3f);
                                            awayOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
                                                    showDefaultNotification(msg);
                                                }
                                            });
                                        } else {
                                            // Bet flow for the home result, which passes outcome
                                            // code 1 to the dialogs. In order: a user with
                                            // getUserR "0" gets the login dialog; a missing
                                            // nickname gets the age verification dialog; a live
                                            // match (flag 1) gets a message; otherwise the
                                            // DroidRealBet, ActiveRealBetFromDate and
                                            // DroidBetPopup settings pick GameBetDialog or
                                            // PlaceBetDialog.
                                            homeOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // getUserR of "0" is treated as not logged in. The
                                                    // else-if tests the opposite, so one branch always
                                                    // runs.
                                                    if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog(((MainActivity) context));
                                                        fantasyLoginDialog.showDialog();
                                                    } else if (!com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        // An empty nickname sends the user to
                                                        // Verification18Dialog, which gets the same match,
                                                        // terms, outcome code and tournament data as the bet
                                                        // dialogs.
                                                        if (com.veldanor.service.settings.Settings.getNickName(context).equals("")) {
                                                            verification18Dialog = new Verification18Dialog(((MainActivity) context), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                            verification18Dialog.showDialog();
                                                        } else {
                                                            // The odds are read from the store at click time, so
                                                            // a match that became live after binding is refused
                                                            // here.
                                                            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                                                                String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm());
                                                                showDefaultNotification(msg);
                                                            } else {
                                                                // This uses the allLinks field, while the dialog
                                                                // arguments read AllLinks from the store. If
                                                                // DroidRealBet is neither "1" nor "0", the tap opens
                                                                // nothing.
                                                                if (allLinks.getDroidRealBet().equals("1")) {
                                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                    Date date1 = new Date();
                                                                    Calendar cal = Calendar.getInstance();
                                                                    Date date2 = new Date();
                                                                    try {
                                                                        // If ActiveRealBetFromDate is empty or not in
                                                                        // yyyy-MM-dd form, the parse throws and date1 keeps
                                                                        // the current time it was created with.
                                                                        date1 = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                                                    } catch (Exception E) {
                                                                        E.printStackTrace();
                                                                    }
                                                                    // An empty start date, or a current time after the
                                                                    // start date, allows the popup choice. Before the
                                                                    // start date PlaceBetDialog is always shown.
                                                                    if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                                                                        // DroidBetPopup "1" always gives GameBetDialog and
                                                                        // "0" always gives PlaceBetDialog. Any other value
                                                                        // is a threshold compared with the user's bet count:
                                                                        // threshold 3 with 5 bets gives GameBetDialog (3 <
                                                                        // 5), and with 2 bets gives PlaceBetDialog (3 >= 2).
                                                                        if (allLinks.getDroidBetPopup().equals("1")) {
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            // Both values are parsed with Integer.parseInt, so a
                                                                            // DroidBetPopup or user bet count that is not a
                                                                            // number throws NumberFormatException in the click
                                                                            // handler.
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        }
                                                                    } else {
                                                                        // Before the real-bet start date, PlaceBetDialog is
                                                                        // shown whatever the popup setting is.
                                                                        PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                        placeRealBetDialog.showDialog();
                                                                    }
                                                                } else if (allLinks.getDroidRealBet().equals("0")) {
                                                                    // With DroidRealBet "0", PlaceBetDialog is always
                                                                    // shown.
                                                                    PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 1, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                    placeRealBetDialog.showDialog();
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                            // Same flow as the home button, with outcome code 3
                                            // for the draw ("x") result.
                                            xOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog(((MainActivity) context));
                                                        fantasyLoginDialog.showDialog();
                                                    } else if (!com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        if (com.veldanor.service.settings.Settings.getNickName(context).equals("")) {
                                                            // Outcome code 3 here matches the draw code that
                                                            // every dialog in this handler receives.
                                                            verification18Dialog = new Verification18Dialog(((MainActivity) context), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                            verification18Dialog.showDialog();
                                                        } else {

                                                            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                                                                String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm());
                                                                showDefaultNotification(msg);
                                                            } else {
                                                                if (allLinks.getDroidRealBet().equals("1")) {
                                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                    Date date1 = new Date();
                                                                    Calendar cal = Calendar.getInstance();
                                                                    Date date2 = new Date();
                                                                    try {
                                                                        date1 = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                                                    } catch (Exception E) {
                                                                        E.printStackTrace();
                                                                    }
                                                                    if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                                                                        if (allLinks.getDroidBetPopup().equals("1")) {
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        }
                                                                    } else {
                                                                        PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                        placeRealBetDialog.showDialog();
                                                                    }
                                                                } else if (allLinks.getDroidRealBet().equals("0")) {
                                                                    PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 3, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                    placeRealBetDialog.showDialog();
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                            // Same flow as the home button, with outcome code 2
                                            // for the away result.
                                            awayOddButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog(((MainActivity) context));
                                                        fantasyLoginDialog.showDialog();
                                                    } else if (!com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                                                        if (com.veldanor.service.settings.Settings.getNickName(context).equals("")) {
                                                            // Outcome code 2 here matches the away code that
                                                            // every dialog in this handler receives.
                                                            verification18Dialog = new Verification18Dialog(((MainActivity) context), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                            verification18Dialog.showDialog();
                                                        } else {
                                                            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                                                                String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null ? "Cannot bet on match that is live." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm());
                                                                showDefaultNotification(msg);
                                                            } else {
                                                                if (allLinks.getDroidRealBet().equals("1")) {
                                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                    Date date1 = new Date();
                                                                    Calendar cal = Calendar.getInstance();
                                                                    Date date2 = new Date();
                                                                    try {
                                                                        date1 = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                                                                    } catch (Exception E) {
                                                                        E.printStackTrace();
                                                                    }
                                                                    if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                                                                        if (allLinks.getDroidBetPopup().equals("1")) {
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            gameBetDialog = new GameBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            gameBetDialog.showDialog();
                                                                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                                                            placeBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                            placeBetDialog.showDialog();
                                                                        }
                                                                    } else {
                                                                        PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                        placeRealBetDialog.showDialog();
                                                                    }
                                                                } else if (allLinks.getDroidRealBet().equals("0")) {
                                                                    PlaceBetDialog placeRealBetDialog = new PlaceBetDialog(context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, 2, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchTourId());
                                                                    placeRealBetDialog.showDialog();
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                // The odds texts are set whenever odds are stored, even when the
                                // checks above have hidden the strip.
                                homeOdd.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd());
                                xOdd.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd());
                                awayOdd.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd());
                            } else {
                                // The bet game is disabled, so the whole odds area is hidden.
                                liveOddsLayout.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.GONE);
                                explain.setVisibility(View.GONE);
                            }
                        } else {
                            // No stored odds, so the odds area is hidden.
                            liveOddsLayout.setVisibility(View.GONE);
                            relativeLayout.setVisibility(View.GONE);
                            explain.setVisibility(View.GONE);
                        }
                    } else if (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) {
                        // Home match id "0": the web view, its container, the explanation and the
                        // odds are all hidden, and no URL is loaded.
                        wvWeb = (WebView) itemView.findViewById(R.id.wvWeb);

                        wvWeb.setVisibility(View.GONE);
                        LinearLayout wvLayout = (LinearLayout) itemView.findViewById(R.id.relative);
                        wvLayout.setVisibility(View.GONE);
                        TextView explain = (TextView) itemView.findViewById(R.id.explain);
                        LinearLayout liveOddsLayout = (LinearLayout) itemView.findViewById(R.id.live_odds);
                        explain.setVisibility(View.GONE);
                        liveOddsLayout.setVisibility(View.GONE);
                    }
                }

                // Runs for every header bind, with or without AllLinks. The PictureBanner in the
                // header takes the first banner that has position "0", type "1" and home page
                // index "1".
                PictureBanner banner_view = (PictureBanner) itemView.findViewById(R.id.banner_picture);
                // With banners present but none matching, the banner view is hidden with GONE.
                // With no banners at all, its height is set to 0.
                if(banners.size()>0){
                    boolean setBanner=false;
                    for(int k=0;k<banners.size();k++){
                        // Position "0" picture banners belong to the header. refresh does not
                        // insert a row for them, and bindBannerItem ignores row 0.
                        if (banners.get(k).getPosition().equals("0")) {
                            if (banners.get(k).getBannerType().equals("1")) {
                                if (banners.get(k).getAppPageIndex().equals("1")){
                                    setBanner=true;
                                    banner_view.setVisibility(View.VISIBLE);
                                    pictureCommercial = new Commercial(context,banners.get(k), banner_view,((MainActivity)context).openWeb);
                                    pictureCommercial.loadData(5);
                                    break;
                                }
                            }
                        }

                    }
                    // Hiding here prevents a banner left from an earlier bind from showing when no
                    // banner qualifies now.
                    if(!setBanner){
                        banner_view.setVisibility(View.GONE);
                    }
                }
                else {
                    // Changes the existing LayoutParams in place. It does not restore visibility
                    // or height for a recycled view.
                    banner_view.getLayoutParams().height = 0;
                }


            }

            /**
             * Shows msg in MainActivity's notification view only if that view is currently GONE,
             * so a second call while a message is up is dropped. The view is hidden again after
             * 2500 ms.
             */
            public void showDefaultNotification (String msg){

                // The visibility check also keeps overlapping hide timers from cutting a newer
                // message short.
                if (((MainActivity) context).notification.getVisibility() == View.GONE) {
                    ((MainActivity) context).notification.setVisibility(View.VISIBLE);
                    // notificationHeight and textSizeNotification must be stored as Long and
                    // Integer. The casts fail on other types, and unboxing fails on null.
                    Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, msg, ((Long) MyApplication.getInstance().get("notificationHeight")), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
                    // 2500 ms gives the notification, shown for 2000 ms, some extra time before
                    // the view is hidden.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) context).notification.setVisibility(View.GONE);
                        }
                    }, 2500);
                }
            }

            /**
             * Same show-once-then-hide sequence as showDefaultNotification, with the noInternet2
             * term or an English fallback as the text.
             */
            public void noInternetNotification () {
                // While a notification is already visible, the call does nothing and no text is
                // looked up.
                if (((MainActivity) context).notification.getVisibility() == View.GONE) {
                    ((MainActivity) context).notification.setVisibility(View.VISIBLE);
                    // appTerms is read again from the store, so a term updated after construction
                    // is used.
                    String msg = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet2") == null ? "No internet, please try again." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet2").getTerm());
                    Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, msg, ((Long) MyApplication.getInstance().get("notificationHeight")), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) context).notification.setVisibility(View.GONE);
                        }
                    }, 2500);
                }
            }

            /**
             * Whatever value is passed in, stable ids are always turned on.
             */
            @Override
            public void setHasStableIds(boolean hasStableIds) {
                // getItemId is not overridden here, so RecyclerView receives the default id for
                // every row.
                super.setHasStableIds(true);
            }

            /**
             * Rebuilds the row list: the header row, then a quiz row when AllLinks.getQuiz is "1",
             * then the stored news, then banner rows inserted at their positions. It resets the
             * video stop position, raises the ad flag and redraws everything. Any exception stops
             * the rebuild silently and leaves the old rows shown, since the list field is assigned
             * only at the end.
             */
            public void refresh(ArrayList<HomeScreenNews> homeScreenNewses) {
                try {
                    // The new list is built separately and assigned in one step, so binds never
                    // see a partly built list.
                    ArrayList<HomeScreenNews> allNews = new ArrayList<>();
                    banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
                    // An empty HomeScreenNews with recycler type 0 stands for the header row and
                    // is always at index 0 before banners are inserted.
                    HomeScreenNews firstRow = new HomeScreenNews();
                    firstRow.setRecyclerType(0);
                    allNews.add(firstRow);
                    // AllLinks and its quiz value must be non-null. Otherwise the exception is
                    // caught below and nothing changes.
                    if (((AllLinks) (MyApplication.getInstance().get("allLinks"))).getQuiz().equals("1")) {
                        HomeScreenNews quizNews = new HomeScreenNews();
                        quizNews.setNewsType("5");
                        quizNews.setRecyclerType(5);
                        allNews.add(quizNews);
                    }

                    // The argument only sets how many items are copied. The items themselves come
                    // from the stored homeScreenArrayList by index, which must hold at least that
                    // many.
                    for (int i = 0; i < homeScreenNewses.size(); i++) {
                        // Rows keep the stored objects as they are, so their own recycler type
                        // decides how they are drawn.
                        allNews.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i));
                    }
                    // allNews grows while the loop runs, so i counts positions in the list as it
                    // grows. Example: with [header, quiz, n1, n2] and a picture banner at position
                    // 2, index 2 gets a banner row and the list becomes [header, quiz, banner, n1,
                    // n2].
                    for (int i = 0; i < allNews.size(); i++) {
                        for (int k = 0; k < banners.size(); k++) {
                            // Type "1" (picture) banners at position 0 are skipped because the
                            // header shows them. Banner positions must parse as integers, or the
                            // rebuild ends in the catch.
                            if (banners.get(k).getAppPageIndex().equals("1") && (Integer.parseInt(banners.get(k).getPosition()) == i) && Integer.parseInt(banners.get(k).getPosition()) != 0 && banners.get(k).getBannerType().equals("1")) {
                                HomeScreenNews bannerNews = new HomeScreenNews();
                                bannerNews.setRecyclerType(3);
                                // Inserting at i shifts the row that was there to i + 1. A banner
                                // whose position is past the end of the list at that point gets no
                                // row.
                                allNews.add(i, bannerNews);
                            } else if (banners.get(k).getAppPageIndex().equals("1") && (Integer.parseInt(banners.get(k).getPosition()) == i) && banners.get(k).getBannerType().equals("2")) {
                                // Type "2" video banners have no position-0 exception, so one at
                                // position 0 is inserted before the header row.
                                HomeScreenNews bannerNews = new HomeScreenNews();
                                bannerNews.setRecyclerType(4);
                                allNews.add(i, bannerNews);
                            }
                        }
                    }


                    // The new list replaces the one passed to the constructor. The caller's list
                    // is not changed.
                    this.homeScreenNewses = allNews;
                    allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                    // A new list starts video ads from the beginning instead of the last saved
                    // playback point.
                    Util.stopPosition = 0;
                    // Raising the flag makes the next bind of an existing video banner call
                    // refresh on its commercial from the reset position.
                    setAddClickdFlag(true);
                    // A full data-set change is used because rows can be inserted anywhere by
                    // banners, so no single range notification fits.
                    this.notifyDataSetChanged();

                } catch (Exception e) {

                }


            }


            /**
             * Re-reads AllLinks and rebinds only row 0, where refresh places the header, so the
             * odds and match widget are redrawn without touching other rows.
             */
            public void refreshHomeOdds () {
                allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                // Rebinding the header also reloads its web view URL.
                notifyItemChanged(0);
            }

            /**
             * Web view client for the header widget. It writes to the wvWeb field, not to the view
             * argument, when showing the page, and swaps in a network message on load errors only
             * while the device is offline.
             */
            class MyWebViewClient extends WebViewClient {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // wvWeb is null until a header with a home match id other than "0" has been
                    // bound.
                    if (wvWeb != null) {
                        wvWeb.setVisibility(View.VISIBLE);
                    }
                    super.onPageFinished(view, url);

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Errors while connected are left to the web view's normal error handling.
                    if (wvWeb != null) {
                        if (!com.selvedor.banfield.settings.Util.isNetworkConnected(context)) {
                            hideErrorPage(view);
                        }
                    }
                }

                /**
                 * Newer platforms report errors through this overload, which also covers
                 * subresource failures. The older overload above handles older versions, so both
                 * take the same offline path.
                 */
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // As in the older overload, only offline errors are replaced. A failed
                    // subresource while offline also replaces the whole page.
                    if (wvWeb != null) {
                        if (!com.selvedor.banfield.settings.Util.isNetworkConnected(context)) {
                            hideErrorPage(view);
                        }

                    }

                }

                /**
                 * Replaces the page with the networkProblem term in white, to sit on the web
                 * view's black background. The term must exist in appTerms, since getTerm is
                 * called without a null check.
                 */
                private void hideErrorPage(WebView view) {

                    // The text is inserted into HTML as it is, so markup characters in the term
                    // are read as HTML.
                    view.loadData("<html> <font color=\"white\">" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</font></html>", "text/html; charset=utf-8", "UTF-8");
                }
            }
        }
