/*
 * Feeds a mixed RecyclerView of video news rows and several kinds of ad rows; each HomeScreenNews
 * item's recycler type chooses both the layout and the binder. Banner rows scan the global banner
 * list from MyApplication and take the first entry on page "20" whose banner type fits the row and
 * whose position equals the item's adMobId. Tapping a news row extracts its YouTube id and opens
 * YoutubeActivity, or first starts a pre-roll Commercial on every n-th video. refresh reloads
 * banners and the pre-roll and replaces the list, and the ad-click flag methods act on the most
 * recently bound video banner. Binders cast the context to MainActivity, so the adapter must be
 * built with that activity.
 */
package com.selvedor.banfield.adapters.tvadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.YoutubeActivity;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.NewsPicture;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.adapters.Holder;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class TvAdapterRecycleView extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Shared with the caller; setDates writes day and month fields into its items.
     */
    private ArrayList<HomeScreenNews> youtubeNews;
    private RecyclerView recyclerView;
    private Commercial commercial;
    /**
     * Grows by the pre-roll count each time a pre-roll starts.
     */
    private int commercialIntPosition = 0;
    private FragmentManager fragmentManager;
    FragmentTransaction ft;
    private WebView wvWeb;
    private VideoBanner videoBanner;
    /**
     * Loaded from the shared store under "banners" in the constructor and again in refresh; every
     * ad binder scans it.
     */
    private ArrayList<Banner> banners;
    /**
     * First banner on page "20" with type "3", or null when there is none; it gates pre-rolls on
     * news taps.
     */
    private Banner preRollVideo;
    private Commercial pictureCommercial;
    private String timeFinal = "";
    /**
     * Set once any video banner row binds and not reset here.
     */
    private boolean videoCreated = false;
    private Fragment fragment;
    private String TAG = "smart_ad";
    /**
     * Stays empty unless AllLinks is stored; passed to stream and pre-roll commercials.
     */
    private String gcmKey = "";

    public TvAdapterRecycleView(ArrayList<HomeScreenNews> youtubeNews, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.youtubeNews = youtubeNews;
        this.context = context;
        this.recyclerView = recyclerView;
        this.fragmentManager = fragmentManager;
        ft = fragmentManager.beginTransaction();
        // A banner list must already be stored under "banners", since size() is called on it
        // directly.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        // The break keeps only the first match.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("20") && banners.get(i).getBannerType().equals("3")) {
                preRollVideo = banners.get(i);
                break;
            }
        }


        pictureCommercial = null;
        // Counts only banners on page "20", each with argument "3". Every type "1" banner is
        // counted and type "3" never is; any other type is counted only when its position is not
        // "0".
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                // no impression is collected for these banners here
            } else if (banners.get(i).getAppPageIndex().equals("20") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }
        // gcmKey keeps its empty default when no AllLinks is stored.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
        // Fills day and month on the items as soon as the list arrives; refresh repeats this for a
        // new list.
        setDates();
    }

    private void setDates() {
        if (youtubeNews.size() >= 0) {
            for (int i = 0; i < youtubeNews.size(); i++) {
                HomeScreenNews homeScreenNews = youtubeNews.get(i);
                // Type "4" items keep whatever day and month they already had.
                if (!homeScreenNews.getNewsType().equals("4")) {
                    homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));
                    homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
                }
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {

        int type = -1;
        // Recycler types 1, 2, 3, 4, 5, 7 and 8 pass through unchanged; any other value becomes
        // -1, which matches no layout below.
        if (youtubeNews.get(position).getRecyclerType() == 1) {
            type = 1;
        } else if (youtubeNews.get(position).getRecyclerType() == 2) {
            type = 2;
        } else if (youtubeNews.get(position).getRecyclerType() == 3) {
            type = 3;
        } else if (youtubeNews.get(position).getRecyclerType() == 4) {
            type = 4;
        } else if (youtubeNews.get(position).getRecyclerType() == 8) {
            type = 8;
        } else if (youtubeNews.get(position).getRecyclerType() == 7) {
            type = 7;
        } else if (youtubeNews.get(position).getRecyclerType() == 5) {
            type = 5;
        }
        return type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.listrow_videos, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == 8) {
            // Types 7 and 8 share one holder layout; the ad view itself is created at bind time.
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Type 2 has no case, so its home_commercial row stays exactly as inflated; type -1 also
        // binds nothing.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                bindNewsItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
        }

    }

    private void bindStreamVideo(Holder holder, int position) {
        View itemView = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);
        YouTubeThumbnailView youtube = (YouTubeThumbnailView) itemView.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Matches banner type "5" on page "20" whose position equals the item's adMobId;
                // the first match builds a Commercial around the thumbnail view with gcmKey.
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("20")) {
                    new Commercial(context, banners.get(i), youtube, gcmKey);
                    break;
                }
            }
        } else {
            // Height is set to 0 only when the banner list is empty; with banners but no match,
            // the row keeps its inflated size.
            itemView.getLayoutParams().height = 0;
        }
    }

    private void bindAdMobLargeItem(Holder holder, int position) {
        View itemView = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);
        // A fresh AdView is built on every bind, so scrolling back to a row requests a new ad.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (adView.getAdUnitId() == null) {
            // The unit id comes from the item's adMobId field.
            adView.setAdUnitId(homeScreenNews.getAdMobId());
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The holder shows nothing new until loading succeeds; then any earlier ad view is
                // replaced by this one.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });

    }

    private void bindAdMobVideoItem(Holder holder, int position) {
        View itemView = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) itemView.findViewById(R.id.ad_view_holder);
        // Uses a fixed unit id rather than the item's adMobId, and starts any video muted.
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setVideoOptions(
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build()
        );
        // Initialize the VideoController.
        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Swaps the loaded view into the holder; the video check only logs.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        adView.loadAd(adRequest);
    }

    private void bindVideoBannerItem(Holder holder, int position) {
        View itemView = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);
        // Overwritten on each bind, so the field points at the last bound video banner view.
        videoBanner = (VideoBanner) itemView.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("20")) {
                    // The matching type "2" banner gets a Commercial tied to MainActivity's
                    // openWeb and activity, the RecyclerView and the shared Util.stopPosition. It
                    // replaces the commercial field, which the ad-click flag methods then use.
                    commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb,
                            recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                    commercial.loadData(1);
                    // Runs after the field is set, so it passes false to setAddVisible on the new
                    // commercial.
                    setAddClickdFlag(false);
                    videoCreated = true;
                    break;
                }
            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    private void bindBannerItem(Holder holder, int position) {
        View itemView = holder.itemView;
        final HomeScreenNews homeScreenNews = youtubeNews.get(position);
        PictureBanner pictureBanner = (PictureBanner) itemView.findViewById(R.id.banner_picture);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(homeScreenNews.getAdMobId()) && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("20")) {
                    // Type "1" banners load with loadData(5); pictureCommercial is replaced on
                    // each bind.
                    pictureCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                    pictureCommercial.loadData(5);
                    break;
                }
            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * False until a video banner has been bound; after that, it asks the last bound commercial.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        } else {
            return false;
        }
    }

    /**
     * Does nothing until a video banner has been bound.
     */
    public void setAddClickdFlag(boolean visible) {
        if (commercial != null) {
            commercial.setAddVisible(visible);
        }
    }

    private void bindCommercialItem(Holder holder, int position) {
        View itemView = holder.itemView;
        ImageView iv = (ImageView) itemView.findViewById(R.id.commercial);
        Glide.with(context).load("").crossFade().into(iv);
    }

    private void bindNewsItem(Holder holder, int position) {
        View itemView = holder.itemView;
        ImageView ivBackgroundPicture = (ImageView) itemView.findViewById(R.id.ivBackgroundPicture);
        TextView news_date = (TextView) itemView.findViewById(R.id.news_date);
        TextView rlTitleOfNews = (TextView) itemView.findViewById(R.id.rlTitleOfNews);
        // Type "4" items skip all filling and are reset in the else branch.
        if (!youtubeNews.get(position).getNewsType().equals("4")) {
            if (youtubeNews.get(position).getNewsPictures().size() >= 1) {
                // bestImageIndex chooses which of the item's pictures to show; an empty picture
                // list leaves the image view as it was.
                int bestIndex = com.selvedor.banfield.settings.Util.bestImageIndex(youtubeNews.get(position).getNewsPictures());
                // The change time is appended to the URL and used as the Glide signature, so a
                // changed picture gets a new cache key and is not served from cache.
                String url = youtubeNews.get(position).getNewsPictures().get(bestIndex).getPicURL() + "?pic=" + youtubeNews.get(position).getNewsPictures().get(bestIndex).getPicChangeTime();
                Glide.with(context).load(url).placeholder(R.drawable.news_placeholder)
                        .signature(new StringSignature(youtubeNews.get(position).getNewsPictures().get(bestIndex).getPicChangeTime())).crossFade().into(ivBackgroundPicture);
            }
            // A yyyy-MM-dd string is shown as dd/MM/yyyy; on a parse failure the date view keeps
            // its previous text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat target = new SimpleDateFormat("dd/MM/yyyy");
            Date result;
            try {
                result = sdf.parse(youtubeNews.get(position).getNewsDate());
                String resultString = target.format(result);
                news_date.setText(resultString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The typeface is read from the shared store under "bariol".
            Typeface tf = (Typeface) MyApplication.getInstance().get("bariol");
            rlTitleOfNews.setTypeface(tf);
            rlTitleOfNews.setText(youtubeNews.get(position).getNewsTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a connection, the tap only shows the network notification.
                    if (com.selvedor.banfield.settings.Util.isNetworkConnected(context)) {
                        String videoId = com.selvedor.banfield.settings.Util.youtubeVideoId(youtubeNews.get(position).getNewsYoutubeURL());
                        // A URL from which no id can be extracted makes the tap do nothing.
                        if (videoId == null) {
                            return;
                        }
                        // A pre-roll count of 0 plays every video directly.
                        if (banners.size() > 0 && preRollVideo != null && Integer.parseInt(preRollVideo.getPreRollBetwenCount()) != 0) {
                            // every n-th video gets a pre-roll commercial first, counted in videos
                            // as the parser numbers them, not in rows
                            if (Integer.parseInt(youtubeNews.get(position).getYoutubeListPosition()) % Integer.parseInt(preRollVideo.getPreRollBetwenCount()) == 0) {
                                // With a count of 3, list positions 3 and 6 start this pre-roll
                                // Commercial with gcmKey and the video id, while position 4 opens
                                // the player directly. Both the count and the position must be
                                // numeric strings for parseInt.
                                Commercial commercial = new Commercial(context, preRollVideo, ((MainActivity) context).activity, gcmKey, videoId);
                                commercial.loadData(1);
                                setAddClickdFlag(true);
                                commercialIntPosition += Integer.parseInt(preRollVideo.getPreRollBetwenCount());
                            } else {
                                Intent youtube = new Intent(context, YoutubeActivity.class);
                                youtube.putExtra("KEY_VIDEO_ID", videoId);
                                context.startActivity(youtube);
                            }
                        } else {
                            Intent youtube = new Intent(context, YoutubeActivity.class);
                            youtube.putExtra("KEY_VIDEO_ID", videoId);
                            context.startActivity(youtube);
                        }
                    } else {
                        noInternetConnection();
                    }
                }
            });

        } else {
            // Clearing the listener, texts and Glide request keeps a recycled row from showing or
            // acting on an earlier item.
            itemView.setOnClickListener(null);
            rlTitleOfNews.setText("");
            news_date.setText("");
            Glide.clear(ivBackgroundPicture);
        }


    }

    /**
     * Shows MainActivity's notification view with the "networkProblem" term from the app terms, or
     * a Spanish fallback when that term is missing, and hides the view again 2500 ms later.
     */
    public void noInternetConnection() {
        ((MainActivity) context).notification.setVisibility(View.VISIBLE);

        GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;

        // The app terms map must be stored, since get is called on it directly.
        String noInternet = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem")) == null ? "Sin conexión a internet..." : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm();
        Utils.makeNotification(style, context, noInternet, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);

        // A Handler built without a Looper posts to the calling thread's looper, so this must run
        // on a thread that has one, such as the UI thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) context).notification.setVisibility(View.GONE);
            }
        }, 2500);
    }

    @Override
    public int getItemCount() {
        return youtubeNews.size();
    }


    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Ignores the argument: stable ids are requested even when false is passed.
        super.setHasStableIds(true);
    }

    /**
     * Swaps in a new list, reloads banners and the pre-roll from the shared store, recomputes
     * dates, resets Util.stopPosition to 0 and passes true to the last video commercial's
     * setAddVisible before redrawing.
     */
    public void refresh(ArrayList<HomeScreenNews> youtubeNews) {
        // Any exception is swallowed; fields assigned before it keep their new values and the
        // redraw does not run.
        try {
            // Cleared first, so a banner list without a page "20" type "3" entry turns pre-rolls
            // off.
            preRollVideo = null;
            this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("20") && banners.get(i).getBannerType().equals("3")) {
                    preRollVideo = banners.get(i);
                    break;
                }
            }
            this.youtubeNews = youtubeNews;
            setDates();
            Util.stopPosition = 0;
            setAddClickdFlag(true);
            notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the day part as an int: a date whose day is 07 gives 7. A date that fails to parse
     * falls back to the current day.
     */
    public int getDayOfMonth(HomeScreenNews homeScreenNews) {

        String inputDate = homeScreenNews.getNewsDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = dateFormat.parse(inputDate);
        } catch (Exception ex) {

        }
        return Integer.parseInt((String) android.text.format.DateFormat.format("dd", d));
    }

    public String getNameOfMonth(HomeScreenNews homeScreenNews) {

        String inputDate = homeScreenNews.getNewsDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = dateFormat.parse(inputDate);
        } catch (Exception ex) {

        }
        // The helper's month name for the parsed month number is cut to its first three
        // characters, so it must be at least three long; an unparsable date uses the current
        // month.
        return com.selvedor.banfield.settings.Util.getNameOfMonthFromInteger(Integer.parseInt((String) android.text.format.DateFormat.format("MM", d))).substring(0, 3);
    }
}
