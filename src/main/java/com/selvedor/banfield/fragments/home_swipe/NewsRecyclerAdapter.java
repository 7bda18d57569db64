/*
 * Feeds the home news list: each HomeScreenNews item's recycler type picks a layout and a bind
 * routine, which fills in a news row, a store link, a picture or video banner, a live-stream
 * banner, a header or a Google AdMob ad. Banners, links, the font and the news list come from the
 * MyApplication registry by key, and a banner fits a row when its page index is "1", its type
 * suits the row and its position equals the item's AdMob id. The video banner is built once and
 * kept in the commercial field; the ad-clicked flag and Util.stopPosition, shared with refresh and
 * the YouTube pre-roll, decide when it restarts. Clicks swap fragments in fragment_main on the
 * back stack or start YoutubeActivity.
 */
package com.selvedor.banfield.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.YoutubeActivity;
import com.selvedor.banfield.adapters.newsadapter.HomeNewsHolder;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<HomeNewsHolder> {
    private String timeFinal = "";
    /**
     * The fragment created by the latest row click; each click overwrites it before committing.
     */
    private Fragment fragment;
    /**
     * Holds the view inflated by the latest onCreateViewHolder call, which is then wrapped in the
     * new holder.
     */
    private View view;
    private Context context;
    private NestedScrollView scrollView;
    private ArrayList<HomeScreenNews> homeScreenNewses;
    /**
     * Begun in the constructor and replaced by a fresh transaction each time the store-link row is
     * clicked.
     */
    FragmentTransaction ft;
    private WebView wvWeb;
    private VideoBanner videoBanner;
    private ViewPager viewPager;

    /**
     * The single video banner commercial shared by all video rows; once set, later binds only
     * refresh it, and it is cleared when the device is offline.
     */
    private Commercial commercial;

    /**
     * Keeps the picture banner commercial built by the most recent picture row bind.
     */
    private Commercial pictureCommercial;


    private RadioGroup radioGroup;
    private SwipeAdapter swipeAdapter;
    private String TAG = "smart_ad";
    private boolean videoCreated = false;
    private boolean commercialExists = false;
    /**
     * Passed to loadData for picture and pre-roll commercials, while video banners pass 0.
     */
    private int NON_VIDEO_COMMERCIAL = 5;
    /**
     * Lets a live-stream row build its commercial only once; onCreateViewHolder resets it to false
     * for each new stream holder.
     */
    private boolean hasStarted = false;
    /**
     * Banner list read from the registry key "banners"; refresh reloads it.
     */
    private ArrayList<Banner> banners;
    /**
     * Taken from AllLinks in the constructor and passed to stream and pre-roll commercials; it
     * stays empty when no AllLinks is registered.
     */
    private String gcmKey = "";
    private FragmentManager fragmentManager;

    /**
     * The news list is kept by reference, so the day and month set below are written into the
     * caller's HomeScreenNews objects.
     */
    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> news, Context context, FragmentManager fragmentManager, NestedScrollView scrollView) {

        homeScreenNewses = news;
        this.context = context;
        this.fragmentManager = fragmentManager;
        ft = this.fragmentManager.beginTransaction();
        if (news.size() >= 0) {
            for (int i = 0; i < news.size(); i++) {

                HomeScreenNews h = news.get(i);
                // Only news type "1" gets a precomputed day and short month name.
                if (h.getNewsType() != null && h.getNewsType().equals("1")) {
                    h.setDayOfMonth(getDayOfMonth(h));
                    h.setNameOfMonth(getNameOfMonth(h));
                }
            }
        }

        this.scrollView = scrollView;

        commercial = null;
        pictureCommercial = null;

        // The list must already be registered under "banners", since the loop reads its size
        // without a null check.
        banners = (ArrayList) MyApplication.getInstance().get("banners");
        for (int c = 0; c < banners.size(); c++) {


            // Page "1" banners at position "0" are skipped unless their type is "1"; for instance,
            // type "2" at position "0" is skipped, while type "1" at position "0" and type "2" at
            // position "4" continue to the next check.
            if (banners.get(c).getAppPageIndex().equals("1") && !banners.get(c).getBannerType().equals("1") && banners.get(c).getPosition().equals("0")) {
                continue;
            }
            // Each page "1" banner left over whose type is not "3" is reported once here with code
            // "3", when the adapter is built.
            if (banners.get(c).getAppPageIndex().equals("1") && !banners.get(c).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(c), "3");
            }

        }

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null)
            gcmKey = allLinks.getGcmApiKey();
    }

    @Override
    public int getItemViewType(int position) {
        int view_type = -1;
        // Recycler types 1 to 8 map to the same view type; any other value gives -1, which
        // onBindViewHolder ignores because no case matches.
        if (homeScreenNewses.get(position).getRecyclerType() == 1) {
            view_type = 1;

        } else if (homeScreenNewses.get(position).getRecyclerType() == 2) {
            view_type = 2;

        } else if (homeScreenNewses.get(position).getRecyclerType() == 3) {
            view_type = 3;

        } else if (homeScreenNewses.get(position).getRecyclerType() == 4) {
            view_type = 4;

        } else if (homeScreenNewses.get(position).getRecyclerType() == 6) {
            view_type = 6;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 8) {
            view_type = 8;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 7) {
            view_type = 7;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 5) {
            view_type = 5;
        }
        return view_type;
    }


    @Override
    public HomeNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.listrow_home_screen_news2, parent, false);

        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);

        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);

        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);

        } else if (viewType == 6) {
            view = LayoutInflater.from(context).inflate(R.layout.header_home_news, parent, false);
        } else if (viewType == 8) {
            // Types 7 and 8 share one layout; only their bind routines differ, a large AdView
            // banner for 7 and a native express video ad for 8.
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);

        } else if (viewType == 7) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);

        } else if (viewType == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
            // Lets the next bind of this new stream holder create its commercial.
            hasStarted = false;
        }
        return new HomeNewsHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(HomeNewsHolder holder, int position) {


        int type = getItemViewType(position);
        switch (type) {

            case 1:
                bindNewsItem(holder, position);
                break;
            case 2:
                bindCommercialItem(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
            case 6:
                bindHeaderItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;

        }


    }

    private void bindStreamVideo(HomeNewsHolder holder, int position) {
        View v = holder.itemView;

        // Rebinding a holder that has already started leaves the stream commercial in place
        // instead of building it again.
        if (!hasStarted) {
            hasStarted = true;
            final HomeScreenNews n = homeScreenNewses.get(position);
            YouTubeThumbnailView stream = (YouTubeThumbnailView) v.findViewById(R.id.stream_youtube);


            if (banners.size() > 0) {
                for (int c = 0; c < banners.size(); c++) {
                    // Takes the first type "5" banner on page "1" whose position equals this
                    // item's AdMob id, and lets Commercial drive the YouTube thumbnail.
                    if ((banners.get(c).getPosition().equals(n.getAdMobId()) && banners.get(c).getBannerType().equals("5") && banners.get(c).getAppPageIndex().equals("1"))) {
                        new Commercial(context, banners.get(c), stream, gcmKey);
                        break;
                    }
                }
            } else {
                // With no banners at all the row is collapsed to zero height.
                v.getLayoutParams().height = 0;
            }
        }
    }

    private void bindAdMobLargeItem(HomeNewsHolder holder, int position) {
        View v = holder.itemView;
        final HomeScreenNews n = homeScreenNewses.get(position);
        try {

            final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.LARGE_BANNER);
            // The item's AdMob id is used as the ad unit id, with a fixed unit as fallback when it
            // is null.
            adView.setAdUnitId(n.getAdMobId());

            if (adView.getAdUnitId() == null)
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The ad is put into the holder only once it has loaded, and removeAllViews clears any
            // ad a recycled holder still shows.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewHolder.removeAllViews();
                    adViewHolder.addView(adView);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAdMobVideoItem(HomeNewsHolder holder, int position) {
        View v = holder.itemView;

        final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);

        // Set the ad unit ID and ad size.
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The video ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);


        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // Show the ad in the holder once it has finished loading.
        adView.setAdListener(new AdListener() {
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
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }


    /**
     * Only a type "1" banner on page "1" whose position equals the item's AdMob id is used. The
     * new Commercial is kept in pictureCommercial and not in the commercial field, so the video
     * logic below is not affected. The context must be a MainActivity, or the cast fails.
     */
    private void bindBannerItem(HomeNewsHolder holder, final int position) {
        View v = holder.itemView;
        final HomeScreenNews n = homeScreenNewses.get(position);
        final PictureBanner pictureBanner = holder.pictureBanner;


        Commercial commercial;
        if (banners.size() > 0) {
            for (int c = 0; c < banners.size(); c++) {
                // Stops at the first match, so one banner at most is loaded per bind.
                if (banners.get(c).getPosition().equals(n.getAdMobId()) && banners.get(c).getBannerType().equals("1") && banners.get(c).getAppPageIndex().equals("1")) {
                    commercial = new Commercial(context, banners.get(c), pictureBanner, ((MainActivity) context).openWeb);
                    pictureCommercial = commercial;
                    commercial.loadData(NON_VIDEO_COMMERCIAL);
                    break;
                }
            }
        } else {
            // Collapses the row when no banners were registered; a nonempty list with no match
            // leaves the row at its layout height.
            v.getLayoutParams().height = 0;
        }

    }

    private void bindVideoBannerItem(HomeNewsHolder holder, int position) {
        View v = holder.itemView;

        // After the first video banner exists, binds restart it from Util.stopPosition only while
        // its ad-clicked flag is set, then clear the flag so the next bind does nothing.
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            videoBanner = holder.videoBanner;
            final HomeScreenNews n = homeScreenNewses.get(position);

            if (banners.size() > 0) {
                for (int c = 0; c < banners.size(); c++) {
                    // Type "2" marks the video banner; it is matched by the item's AdMob id, and
                    // the context must be a MainActivity for the openWeb and activity fields.
                    if (banners.get(c).getPosition().equals(n.getAdMobId()) && banners.get(c).getBannerType().equals("2") && banners.get(c).getAppPageIndex().equals("1")) {

                        commercial = new Commercial(context, banners.get(c), videoBanner, ((MainActivity) context).openWeb, scrollView, ((MainActivity) context).activity, Util.stopPosition);
                        commercial.loadData(0);
                        videoCreated = true;
                        break;
                    }
                }
            } else {
                v.getLayoutParams().height = 0;
            }
        }
        // Offline, the shared commercial is dropped so the next bind of a video row rebuilds it
        // from the banner list.
        if (!com.selvedor.banfield.settings.Util.isNetworkConnected(context))
            commercial = null;
    }

    /**
     * Builds the video banner like bindVideoBannerItem, but finds its view by id and matches
     * banners against the given position number rather than an item's AdMob id.
     */
    private void setupVideoCommercial(View view, int position) {

        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);

        if (banners.size() > 0) {
            for (int c = 0; c < banners.size(); c++) {
                if (banners.get(c).getPosition().equals(String.valueOf(position)) && banners.get(c).getBannerType().equals("2") && banners.get(c).getAppPageIndex().equals("1")) {
                    commercial = new Commercial(context, banners.get(c), videoBanner, ((MainActivity) context).openWeb, scrollView, ((MainActivity) context).activity, Util.stopPosition);
                    commercial.loadData(0);
                    videoCreated = true;
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }

    }

    private void bindCommercialItem(HomeNewsHolder holder, int position) {

        View v = holder.itemView;
        ImageView img = holder.commercial;

        Glide.with(context)
                .load("")
                .crossFade()
                .into(img);

        // A click opens WebSocialFragment with the store URL from the registered AllLinks under
        // the key "link", replacing fragment_main and adding to the back stack so Back returns to
        // the list.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();

                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

                b.putString("link", allLinks.getStoreURL());
                fragment = new WebSocialFragment();
                fragment.setArguments(b);

                if (fragment != null) {
                    // a transaction can only be committed once
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });

    }

    private void bindHeaderItem(HomeNewsHolder holder, int position) {


    }

    private void bindNewsItem(final HomeNewsHolder holder, final int position) {
        View v = holder.itemView;
        ImageView img = holder.newsImage;
        TextView description = holder.titleText;
        ImageView type = holder.newsTypeImage;
        TextView date = holder.tvNewsDate;

        final HomeScreenNews currentItem = homeScreenNewses.get(position);
        if (!currentItem.getNewsPictures().isEmpty()) {

            String url = "";
            // Util.bestImageIndex picks which picture to show; the pictures list must not be
            // empty, which the check above ensures.
            int bestIndex = com.selvedor.banfield.settings.Util.bestImageIndex(currentItem.getNewsPictures());
            // Appending the picture's change time as a query makes the URL differ whenever the
            // picture changes.
            url = currentItem.getNewsPictures().get(bestIndex).getPicURL() +"?pic="+currentItem.getNewsPictures().get(bestIndex).getPicChangeTime();

            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.news_placeholder)
                    .signature(new StringSignature(currentItem.getNewsPictures().get(bestIndex).getPicChangeTime()))
                    .crossFade()
                    .into(img);
        }
        // The raw date is shown first, so it stays visible if the parse below fails.
        date.setText(currentItem.getNewsDate());


        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date dateFinal;
        String formattedDate;
        try {
            // A date in yyyy-MM-dd form is rewritten to dd/MM/yyyy, the same day, month and year
            // reordered with slashes.
            dateFinal = originalFormat.parse(currentItem.getNewsDate());
            formattedDate = targetFormat.format(dateFinal);
            date.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        description.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        description.setText(currentItem.getNewsTitle());

        com.selvedor.banfield.settings.Util.splitDate(currentItem.getNewsDate());


        // Only news types "1", "2" and "3" get a click action and a type icon; for any other value
        // this switch sets neither.
        switch (currentItem.getNewsType()) {
            case "1":
                // Types "1" and "2" both open NewsDetailsFragment with the item serialized under
                // "news"; they differ only in the icon.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment = new NewsDetailsFragment();
                        Bundle b = new Bundle();
                        b.putSerializable("news", currentItem);
                        fragment.setArguments(b);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }

                });
                Glide.with(context)
                        .load(R.drawable.news_x1)
                        .into(type);
                break;
            case "2":
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        fragment = new NewsDetailsFragment();
                        Bundle b = new Bundle();
                        b.putSerializable("news", currentItem);
                        fragment.setArguments(b);
                        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


                    }

                });
                Glide.with(context)
                        .load(R.drawable.facebook_news_icon)
                        .into(type);

                break;

            case "3":

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A URL from which no video id can be taken makes the click do nothing.
                        final String id = com.selvedor.banfield.settings.Util.youtubeVideoId(currentItem.getNewsYoutubeURL());
                        if (id == null) {
                            return;
                        }
                        // Banners are read from the registry at click time, so this local list
                        // shadows the field and sees any refresh.
                        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");


                        if (banners.size() <= 0) {
                            runYoutubeScreen(id);
                        } else {
                            if (banners.size() > 0) {

                                // The first banner's pre-roll count sets the spacing: 0 turns
                                // pre-rolls off, and with 3, items at YouTube list positions 0, 3
                                // and 6 get a pre-roll while 1, 2 and 4 play at once.
                                if (Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                    runYoutubeScreen(id);
                                } else if (Integer.parseInt(homeScreenNewses.get(position).getYoutubeListPosition()) % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                    for (int c = 0; c < banners.size(); c++) {
                                        // The first type "3" banner on page "1" becomes the
                                        // pre-roll; it receives the video id, and the ad-clicked
                                        // flag is set on the shared video commercial, if any.
                                        if (banners.get(c).getAppPageIndex().equals("1") && banners.get(c).getBannerType().equals("3")) {
                                            Commercial preRoll = new Commercial(context, banners.get(c), ((MainActivity) context).activity, gcmKey, id);
                                            preRoll.loadData(NON_VIDEO_COMMERCIAL);
                                            setAddClickdFlag(true);
                                            commercialExists = true;
                                            break;
                                        } else {
                                            // Reset for each banner that is not a pre-roll, so
                                            // when the loop finds none the flag ends false and the
                                            // video plays directly.
                                            commercialExists = false;
                                        }
                                    }

                                    if (!commercialExists) {
                                        runYoutubeScreen(id);
                                    }

                                } else {
                                    runYoutubeScreen(id);
                                }

                            }
                        }

                    }

                });
                Glide.with(context)
                        .load(R.drawable.video_play_icon)
                        .into(type);


                break;


        }
    }


    public void runYoutubeScreen(String id) {
        // The video id goes to YoutubeActivity under "KEY_VIDEO_ID".
        Intent i = new Intent(context, YoutubeActivity.class);
        i.putExtra("KEY_VIDEO_ID", id);
        context.startActivity(i);
    }


    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }

    /**
     * The argument is ignored: stable ids are always switched on.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {

        super.setHasStableIds(true);
    }


    public void refresh() {
        // The new news list is read from the registry key "homeScreenArrayList" and copied into a
        // fresh ArrayList, so the adapter holds its own list.
        ArrayList<HomeScreenNews> myTempList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");

        try {
            banners = (ArrayList) MyApplication.getInstance().get("banners");
            ArrayList<HomeScreenNews> al = new ArrayList<>();
            al.addAll(myTempList);
            homeScreenNewses = al;
            // Sets the ad-clicked flag and resets the stored stop position to 0, so the next video
            // row bind restarts the shared video banner from the start.
            setAddClickdFlag(true);
            Util.stopPosition = 0;
            // The header is refreshed only when the fragment registered under "fragment" is a
            // NewsHomeFragment.
            Object fragment = MyApplication.getInstance().get("fragment");
            if (fragment instanceof NewsHomeFragment) {
                ((NewsHomeFragment) fragment).refreshHeader();
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the news date as yyyy-MM-dd and returns its day as a number, so a date ending in
     * "-07" gives 7; an unparsable date falls back to today's date.
     */
    public int getDayOfMonth(HomeScreenNews n) {
        String s = n.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sdf.parse(s);
        } catch (Exception e) {
            // keep the current date if parsing fails
        }

        String dayLabel = (String) android.text.format.DateFormat.format("dd", d);

        return Integer.parseInt(dayLabel);
    }

    /**
     * Turns the date's two-digit month into a name through Util and keeps its first three
     * characters; an unparsable date uses the current month.
     */
    public String getNameOfMonth(HomeScreenNews n) {
        String s = n.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sdf.parse(s);
        } catch (Exception e) {
            // keep the current date if parsing fails
        }

        String monthLabel = (String) android.text.format.DateFormat.format("MM", d);
        String name = com.selvedor.banfield.settings.Util.getNameOfMonthFromInteger(Integer.parseInt(monthLabel));
        return name.substring(0, 3);
    }

    /**
     * True only when the shared video commercial exists and reports its ad as clicked.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        } else return false;
    }

    /**
     * Passes the flag to the shared video commercial's setAddVisible; with no commercial yet, the
     * call does nothing.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }
}
