/*
 * Builds and renders a scrolling list of esports leagues, where each league gets a header row
 * followed by one row per tournament, with house banners and AdMob slots mixed in. refreashList
 * turns a map of league name to tournaments into the flat mItemList, placing banners from the
 * application store by league index. getItemViewType, onCreateViewHolder and onBindViewHolder then
 * dispatch on each item's type to pick a layout and a bind method. Tapping a tournament row that
 * has games slides the row, shows a spinner, and downloads and parses a gzipped schedule in the
 * background. On success it opens LiveScoresDetailsFragment, and on failure noDataAvailable shakes
 * the row back into place. The rowClicked flag and the long-lived video commercial are state
 * shared across binds, and Util.stopPosition is shared statically.
 */
package com.selvedor.banfield.adapters.livescores;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.selvedor.banfield.download.parsers.ParseLiveScores;
import com.selvedor.banfield.fragments.LiveScoresDetailsFragment;
import com.selvedor.banfield.pojo.AllLinks;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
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

/**
 * The constructor only records banner impressions and reads settings, so the list stays empty
 * until refreashList is called.
 */
public class LiveScoresRecyclerAdapter extends RecyclerView.Adapter<LivescoreItemHolder> {
    private final Context mContext;
    private boolean videoCreated = false;
    /**
     * The flat, ordered row model; a RecyclerView position indexes straight into it, and it is
     * changed only by addItem, refreashList, fillChildData and removeItem.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private int lastPosition;
    private final FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private  RecyclerView recyclerView;
    private ArrayList<Banner> banners;
    private VideoBanner videoBanner;
    /**
     * The video banner controller, created on the first video bind and reused by later binds; it
     * is set back to null while offline so that a later bind builds it again.
     */
    private Commercial commercial;


    /**
     * Replaced by a new Commercial on every picture banner bind.
     */
    private Commercial pictureCommercial;
    private boolean rowAnimated = false;
    /**
     * True while a schedule download is running; it blocks taps on every tournament row until
     * onPostExecute clears it.
     */
    private boolean rowClicked=false;
    /**
     * A LinkedHashMap keeps insertion order, so the order of its keys is the order of the league
     * headers and the index used to place banners.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private int clickCounter=0;
    /**
     * Stays empty when no AllLinks is stored; it is passed to the stream banner's Commercial.
     */
    private String gcmKey = "";
    private Runnable runnable;
    private AllLinks allLinks;
    private MyApplication myApp = MyApplication.getInstance();
    private InterstitialAd clickInterstitialAd;
    /**
     * Expects "banners" to be present in the application store, since size() is called on it at
     * once. The context is later cast to MainActivity by the banner binds.
     */
    public LiveScoresRecyclerAdapter(final Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {

      allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        commercial = null;
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Banners on page "50" are counted as impressions here, except type 3 banners and
                // banners at position 0 other than a picture banner (type 1): at position 0 only
                // the picture banner is shown, as the screen's header. The empty first branch
                // exists only to exclude those.
                if ((banners.get(i).getAppPageIndex().equals("50")) && (!banners.get(i).getBannerType().equals("1")) && (banners.get(i).getPosition().equals("0"))) {
                } else if ((banners.get(i).getAppPageIndex().equals("50")) && (!banners.get(i).getBannerType().equals("3"))) {
                    Util.collectImpressionsOrClicks(context,banners.get(i),"3");
                }
            }
        }
        // Without AllLinks the key stays empty, and bindGridItem will also fail later, since it
        // reads allLinks without a check.
        if (allLinks!=null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }


    /**
     * Returns the item's own type for the seven known types and -1 for anything else, so an
     * unknown item reaches onCreateViewHolder with -1 and gets a null view.
     */
    public int getItemViewType(final int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : mItemList.get(position).getTypeItem() == Item.TYPE_CHILD ? Item.TYPE_CHILD : mItemList.get(position).getTypeItem() == Item.TYPE_BANNER ? Item.TYPE_BANNER : mItemList.get(position).getTypeItem() == Item.TYPE_VIDEO_BANNER ? Item.TYPE_VIDEO_BANNER : mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER ? Item.TYPE_AD_MOB_VIDEO_BANNER : mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER ? Item.TYPE_AD_MOB_LARGE_BANNER : mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER ? Item.TYPE_STREAM_BANNER : -1;
    }


    public LivescoreItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Both AdMob types inflate ad_mob_holder, but they keep separate view types, so
        // RecyclerView only recycles a holder into an item of the same kind.
        final View view = viewType == Item.TYPE_HEADER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_header, parent, false) : viewType == Item.TYPE_CHILD ? LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child, parent, false) : viewType == Item.TYPE_BANNER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false) : viewType == Item.TYPE_VIDEO_BANNER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false) : viewType == Item.TYPE_AD_MOB_VIDEO_BANNER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false) : viewType == Item.TYPE_AD_MOB_LARGE_BANNER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false) : viewType == Item.TYPE_STREAM_BANNER ? LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false) : null;
        return new LivescoreItemHolder(view, viewType);
    }


    /**
     * A type not listed in the switch is left unbound.
     */
    public void onBindViewHolder(final LivescoreItemHolder holder, final int position) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case Item.TYPE_HEADER:
                this.bindHeaderItem(holder, position);
                break;
            case Item.TYPE_CHILD:
                this.bindGridItem(holder, position);
                break;
            case Item.TYPE_BANNER:
                this.bindPictureBanner(holder, position);
                break;
            case Item.TYPE_VIDEO_BANNER:
                bindVideoBanner(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;

        }
    }

    /**
     * Uses only the first banner of type "5" on page "50", because of the break. The row collapses
     * only when there are no banners at all; if there are banners but none match, the row keeps
     * its height and nothing is built.
     */
    private void bindStreamVideo(LivescoreItemHolder holder, int position) {
        View view = holder.itemView;
        YouTubeThumbnailView streamImage = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            Commercial commercial;
            for (int index = 0; index < banners.size(); index++) {
                if (banners.get(index).getBannerType().equals("5") && (banners.get(index).getAppPageIndex().equals("50"))) {
                    commercial = new Commercial(mContext, banners.get(index), streamImage,gcmKey);
                    break;
                }
            }// closing the for loop
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * A new AdView is created on every bind. Its unit id comes from the AdMobLargeBanner item and
     * falls back to a fixed id when the item carries none.
     */
    private void bindAdMobLargeItem(final LivescoreItemHolder holder, int position) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final AdMobLargeBanner largeBanner = (AdMobLargeBanner) mItemList.get(position);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(largeBanner.getUnitId());
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first means a recycled holder shows only the newest loaded ad and never
                // stacks views. The ad is attached only once it has loaded, so an empty slot stays
                // empty when loading fails.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });

    }

    /**
     * Builds a muted native express ad view on each bind with a fixed unit id. It attaches the
     * view to the holder only when the ad loads, replacing any earlier view, and logs whether the
     * ad holds video.
     */
    private void bindAdMobVideoItem(LivescoreItemHolder holder, int position) {
        final RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (adView.getAdUnitId() == null){
            adView.setAdUnitId("YOUR_ADMOB_NATIVE_VIDEO_UNIT_ID");
        }



        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        adView.setVideoOptions(videoOptions);
        final com.google.android.gms.ads.VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });
       adView.setAdListener(new AdListener(){
           @Override
           public void onAdLoaded() {
               adViewHolder.removeAllViews();
               adViewHolder.addView(adView);
               if (mVideoController.hasVideoContent()) {
                   Log.d("mobile_ADS", "Received an ad that contains a video asset.");
               } else {
                   Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
               }
           }
       });
        // Load an ad into the AdMob banner view.
        adView.loadAd(adRequest);
    }

    /**
     * The first bind creates the video commercial through setupVideoCommercial. Later binds reuse
     * it and call refresh from Util.stopPosition only while the commercial reports a click, then
     * clear the flag by passing false.
     */
    private void bindVideoBanner(LivescoreItemHolder holder, int position) {
        final View view = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(view);
        }
        // This runs after setup, so a commercial built while the device is offline is dropped at
        // once and rebuilt on a later bind.
        if (!com.selvedor.banfield.settings.Util.isNetworkConnected(mContext)) {
            commercial = null;

        }
    }

    /**
     * Takes the first banner on page "50" of type "2", builds its Commercial with the activity's
     * openWeb, the recycler and the shared stop position, and starts loading with 1. With no
     * banners or no video_banner view the row collapses to zero height. If banners exist but none
     * match, commercial stays null and the next bind tries again.
     */
    private void setupVideoCommercial(View view) {
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size() > 0 && videoBanner != null) {
            for (int index = 0; index < banners.size(); index++) {
                if (banners.get(index).getAppPageIndex().equals("50") && banners.get(index).getBannerType().equals("2")) {
                    // The context must be a MainActivity, or this cast throws.
                    commercial = new Commercial(mContext, banners.get(index), videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }


    /**
     * Wraps the banner carried by the BannerItem in a new Commercial each time the row is bound,
     * and loads it with 5.
     */
    private void bindPictureBanner(LivescoreItemHolder holder, int position) {
        final PictureBanner pictureBanner = (PictureBanner) holder.itemView.findViewById(R.id.banner_picture);
        final BannerItem bannerItem = (BannerItem) mItemList.get(position);
        pictureCommercial = new Commercial(mContext, bannerItem.banner, pictureBanner, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);
    }

    /**
     * Returns false when no video commercial exists yet.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        }
        return false;
    }

    /**
     * Does nothing before the video commercial exists. refreashList passes true, and
     * bindVideoBanner passes false after a refresh.
     */
    public void setAddClickdFlag(boolean action) {
      if (commercial!=null) {
          commercial.setAddVisible(action);
      }
    }

    /**
     * Binds one tournament row: arrow, icon, name, plus a tap handler when the tournament has
     * games. Rows without games are dimmed and made unclickable. The full-alpha and black-text
     * branch also restores a recycled holder that was dimmed earlier.
     */
    private void bindGridItem(final LivescoreItemHolder holder, final int position) {
        final View view = holder.itemView;
        String imagePath = "";
        final ChildItemLS childItem = (ChildItemLS) mItemList.get(position);
        final ImageView arrowRight = holder.arrowRight;
        final ImageView tournamentImageIcon = holder.tournamentImageIcon;
        final TextView tournamentName = holder.tournamentName;
        // The arrow is scaled to a square 5% of the stored screen width; for example, 1080 px
        // gives (int)(1080 * 0.05) = 54 px.
        Glide.with(mContext)
                .load(R.drawable.arrow_right)
                .override((int) (((Integer) MyApplication.getInstance().get("screenWidth")) * 0.05), (int) (((Integer) MyApplication.getInstance().get("screenWidth")) * 0.05))
                .into(arrowRight);
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        final RelativeLayout row = holder.row;
        final AVLoadingIndicatorView animation = holder.animation;
        // The icon URL is built only when clubIcons is "2" or "3"; otherwise imagePath stays empty
        // and the placeholder drawables apply.
        if ((allLinks.getClubIcons().equals("2")) || (allLinks.getClubIcons().equals("3"))) {
            imagePath = "http://www.sports-feed.example/esports/gfx/app_icons/tournaments_unique/" + String.valueOf(childItem.getTourObject().getTourUID()) + ".png?pic=" + childItem.getTourObject().getTs();
        }

        // The tournament's ts value is both in the URL query and the cache signature, so a changed
        // ts gets a new cache key and a fresh download, while an unchanged one is served from the
        // disk cache.
        Glide.with(mContext).load(imagePath)
                .placeholder(R.drawable.club_placeholder)
                .error(R.drawable.club_placeholder)
                .signature(new StringSignature(childItem.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(tournamentImageIcon);
        tournamentName.setText(childItem.getTourObject().getTournamentName());
        if (childItem.getTourObject().getGameCount()!=0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        // Only one download may run at a time; taps on any row are ignored until
                        // onPostExecute resets the flag.
                        if (!rowClicked) {
                            rowClicked = true;
                            // fillAfter keeps the row shifted left by movePxAnim while the spinner
                            // shows, until noDataAvailable or the fragment change replaces the
                            // view.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                            translateAnimation.setDuration(200);
                            translateAnimation.setFillAfter(true);
                            row.startAnimation(translateAnimation);
                            animation.setVisibility(View.VISIBLE);
                            // This URL is the same schedule link that downloadData puts into the
                            // fragment's bundle.
                            downloadData("https://www.sports-feed.example/esports/content/schedule1/schedule_" + childItem.getTourObject().getTourUID() + ".gz", childItem, row, animation);
                            rowAnimated = true;
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }

                }
            });
            arrowRight.setAlpha(1.0f);
            tournamentImageIcon.setAlpha(1.0f);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_black));
        } else {
            arrowRight.setAlpha(0.2f);
            tournamentImageIcon.setAlpha(0.2f);
            // An ARGB colour with alpha 0x30 (48 of 255, about 19%), so the name shows as a faint
            // grey.
            tournamentName.setTextColor(Color.parseColor("#30c7c7c7"));
            view.setClickable(false);
        }
    }

    /**
     * Slides the row back from -movePx to 0 over 300 ms and hides the spinner. It then runs four
     * 100 ms moves starting at 300, 400, 500 and 600 ms that swing left and back, so the shake
     * ends with the row at rest. rowAnimated is set to true and back to false within this same
     * call.
     */
    public void noDataAvailable(final RelativeLayout row, AVLoadingIndicatorView animation) {
        rowAnimated = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePx(mContext), 0, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        row.startAnimation(translateAnimation);
        animation.setVisibility(View.INVISIBLE);
        rowAnimated = false;
        // A Handler made without a looper uses the calling thread's looper; the call comes from
        // onPostExecute, so the shake runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                translateAnimation.setDuration(100);
                translateAnimation.setFillAfter(true);
                row.startAnimation(translateAnimation);
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0, 0);
                translateAnimation.setDuration(100);
                translateAnimation.setFillAfter(true);
                row.startAnimation(translateAnimation);
            }
        }, 400);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, -com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0);
                translateAnimation.setDuration(100);
                translateAnimation.setFillAfter(true);
                row.startAnimation(translateAnimation);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation translateAnimation = new TranslateAnimation(-com.selvedor.banfield.settings.Util.movePxAnim(mContext), 0, 0, 0);
                translateAnimation.setDuration(100);
                translateAnimation.setFillAfter(true);
                row.startAnimation(translateAnimation);
            }
        }, 600);
    }

    /**
     * Fills the bundle field with link, league name and league id, which onPostExecute later hands
     * to the fragment. rowClicked stops a second tap from overwriting the bundle while a download
     * is in flight.
     */
    private void downloadData(final String url, final ChildItemLS childItem, final RelativeLayout row, final AVLoadingIndicatorView animation) {
        bundle = new Bundle();
        bundle.putString("link", "https://www.sports-feed.example/esports/content/schedule1/schedule_" + childItem.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name",childItem.getTourObject().getTournamentName());
        bundle.putString("league_id",String.valueOf(childItem.getTourObject().getTourUID()));

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Starts as "Error" so any exception, whether in connecting, unzipping or
                // ParseScores, reports failure; only a full parse sets "OK".
                String check = "Error";
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                    // Reads time out after 10 s and connects after 15 s, so a stalled server ends
                    // in the error path instead of hanging.
                    conn.setReadTimeout(10000 /*milliseconds*/);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");
                    conn.setDoInput(true);
                    // Starts the query
                    conn.connect();
                    StringBuffer sb = new StringBuffer();
                    InputStream input = conn.getInputStream();
                    // The response body is unzipped as gzip before decoding, since the schedule
                    // file is served gzipped.
                    BufferedReader bd = new BufferedReader(new InputStreamReader(new GZIPInputStream(input)));
                    String line;
                    // readLine drops line breaks, so the parser gets all the lines joined with no
                    // separators.
                    while ((line = bd.readLine()) != null) {
                        sb.append(line);
                    }
                    input.close();
                    bd.close();
                    ParseLiveScores parseLiveScores = new ParseLiveScores();
                    parseLiveScores.ParseScores(sb);
                    check = "OK";
                } catch (Exception exc) {
                }
                return check;
            }

            @Override
            protected void onPostExecute(String value) {
                super.onPostExecute(value);
                // On success the details fragment replaces fragment_main and is added to the back
                // stack, so back returns to this list. commitAllowingStateLoss lets the commit go
                // through even when the activity state is already saved.
                if (value.equals("OK")) {
                    fragment = new LiveScoresDetailsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commitAllowingStateLoss();
                } else {
                    noDataAvailable(row, animation);
                }
                // Reset in both branches so rows become tappable again after success or failure.
                rowClicked =false;
            }
        };
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void bindHeaderItem(LivescoreItemHolder holder, int position) {
        final HeaderItemLS headerItem =(HeaderItemLS) mItemList.get(position);
        holder.headerText.setText(headerItem.getHeaderText());
    }


    public int getItemCount() {
        return mItemList.size();
    }


    /**
     * Notifies a full data change on every add; refreashList adds headers and children straight to
     * the list and relies on one notify at the end.
     */
    public void addItem(Item listItem) {
        mItemList.add(listItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the item type, or 0 for a position past the end; a negative position still throws.
     */
    public int getItem(final int position) {
        if (position > mItemList.size() - 1) {
            return 0;
        }
        return mItemList.get(position).getTypeItem();
    }

    /**
     * Rebuilds the whole list and reloads allLinks and banners from the application store. For
     * each league index i, in key order, it first inserts any banners on page "50" of type "1",
     * "2" or "5" whose position equals i. Then come the AdMob slots, then the header and
     * tournament rows. For example, with keys A, B, C, D, AdMob on and a type "1" banner at
     * position "3", the rows are: A, then the AdMob video, then B, then C, then the picture
     * banner, then D. The large AdMob slot at index 3 is skipped because the last row is already a
     * picture banner.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeague) {
        mItemList.clear();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        this.liveScoresLeagues = liveScoresLeague;
        if (!this.liveScoresLeagues.isEmpty()) {
            List<String> keysList = new ArrayList<>();
            for (String key : this.liveScoresLeagues.keySet()) {
                keysList.add(key);
            }
            for (int i = 0; i < keysList.size(); i++) {
                String use_ad_mob = "";
                int index = i;
                // Finds the entry whose key matches keysList[index]; keys are unique, so exactly
                // one entry matches each pass.
                for (Map.Entry<String, ArrayList<Tournament>> liveScoresLeagueData : this.liveScoresLeagues.entrySet()) {
                    if (liveScoresLeagueData.getKey().equals(keysList.get(index))) {
                        for (int bannerCount = 0; bannerCount < this.banners.size(); bannerCount++) {

                            // Overwritten on every banner, so only the last banner's status
                            // decides the AdMob slots; with no banners it stays empty and no AdMob
                            // rows are added.
                            use_ad_mob = banners.get(bannerCount).getGoogleAdMobStatus();
                            // Banners at position "0" are never placed in the list.
                            // Integer.parseInt throws on a position that is not a number.
                            if (((this.banners.get(bannerCount).getAppPageIndex().equals("50")) && (this.banners.get(bannerCount).getBannerType().equals("1"))) && (index == (Integer.parseInt(this.banners.get(bannerCount).getPosition()))) && !this.banners.get(bannerCount).getPosition().equals("0")) {
                                addItem(new BannerItem(this.banners.get(bannerCount)));
                            }
                            if (((this.banners.get(bannerCount).getAppPageIndex().equals("50")) && (this.banners.get(bannerCount).getBannerType().equals("2"))) && (index == (Integer.parseInt(this.banners.get(bannerCount).getPosition()))) && !this.banners.get(bannerCount).getPosition().equals("0")) {
                                addItem(new BannerVideoItem(this.banners.get(bannerCount)));
                            }
                            if (((this.banners.get(bannerCount).getAppPageIndex().equals("50")) && (this.banners.get(bannerCount).getBannerType().equals("5"))) && (index == (Integer.parseInt(this.banners.get(bannerCount).getPosition()))) && !this.banners.get(bannerCount).getPosition().equals("0")) {
                                addItem(new BannerStreamItem(this.banners.get(bannerCount)));
                            }

                        }// closing the for loop for inserting new Item [Banner]
                        // AdMob rows go only before leagues 1, 3, 5 and 8, and each is skipped
                        // when the row just before it is a house banner of the kind named in its
                        // check.
                        if (this.banners != null && banners.size() > 0 && use_ad_mob.equals("1")) {
                            if ((index) == 1) {
                                // At index 1 league 0 has already added its header, so the list is
                                // not empty and the last item exists.
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_VIDEO_BANNER && mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_STREAM_BANNER) {
                                    addItem(new AdMobVideoItem());
                                }
                            } else if ((index) == 3) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_1"));
                                }

                            } else if ((index) == 5) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem()!= Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_2"));
                                }
                            } else if ((index) == 8) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("YOUR_ADMOB_LARGE_BANNER_UNIT_ID_3"));
                                }
                            }
                        }

                        ArrayList<Tournament> tournaments = liveScoresLeagueData.getValue();
                        // The header and children are added without a notify here; the single
                        // notifyDataSetChanged at the end covers the whole rebuild.
                        mItemList.add(new HeaderItemLS(keysList.get(index)));
                        fillChildData(tournaments);
                    }
                }
            }
        }
        // The shared stop position is reset to 0 and true goes to the video commercial, if any,
        // before one full notify.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Adds one ChildItemLS per tournament, in list order, each built with 0 as its second
     * argument.
     */
    private void fillChildData(ArrayList<Tournament> tournaments) {
        for (Tournament tournament : tournaments) {
            if (mItemList != null) {
                mItemList.add(new ChildItemLS(tournament, 0));
            }
        }
    }

    /**
     * Removes only the first equal item, then refreshes the whole list.
     */
    public void removeItem(final Item listItem) {
        mItemList.remove(listItem);
        notifyDataSetChanged();
    }
}// end of class
