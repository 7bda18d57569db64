/*
 * Adapter that fills a RecyclerView from a mixed list of HomeScreenNews items: news rows, a store
 * commercial row, picture, video and stream banners, and two kinds of Google Mobile Ads rows. The
 * constructor sets the day and short month name on each news item and records banner impressions
 * for page "10". getItemViewType turns each item's recycler type into a layout choice for
 * onCreateViewHolder, and onBindViewHolder sends each row to its own bind method. Banner rows are
 * matched against the app-wide "banners" list, which refresh reloads together with the items.
 * Clicks on news and commercial rows replace the fragment in R.id.fragment_main and add the change
 * to the back stack.
 */
package com.selvedor.banfield.adapters.newsadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.adapters.Holder;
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

/**
 * NewsRecyclerAdapter class - it would be a base recycler view adapter
 */

public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Items shown by the adapter; each item's recycler type decides its row layout, and refresh
     * swaps in a new list.
     */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private WebView wvWeb;

    private RecyclerView recyclerView;
    private Context context;
    private Fragment fragment;
    /**
     * A transaction can be committed only once, so each click handler begins a new one here before
     * replacing the fragment.
     */
    FragmentTransaction ft;
    private FragmentManager fragmentManager;
    /**
     * Holds the Commercial from the most recent video banner bind; each video bind overwrites it,
     * so the flag methods act only on the last bound video banner.
     */
    private Commercial commercial;
    private VideoBanner videoBanner;
    ArrayList<Banner> banners;
    /**
     * Set by bindBannerItem to the Commercial of the last bound picture banner.
     */
    private Commercial pictureCommercial;
    private boolean videoCreated = false;
    private String timeFinal = "";
    private String TAG = "smart_ad";
    /**
     * Passed to stream banner Commercials; it stays empty when no "allLinks" entry is stored.
     */
    private String gcmKey = "";


    /**
     * The list must be non-null, every item must have a non-null news type, and the application
     * store must hold a "banners" list, because its size is read below.
     */
    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager, RecyclerView recyclerView) {

        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;


        ft = fragmentManager.beginTransaction();

        int newsCount = homeScreenNewses.size();

        //here we store the day of month and the name of month of each news


        if (homeScreenNewses.size() >= 0) {

            for (int i = 0; i < newsCount; i++) {
                HomeScreenNews homeScreenNews = homeScreenNewses.get(i);

                // Items of news type "4" are skipped, so their date is never parsed and their day
                // and month fields stay unset.
                if (!homeScreenNews.getNewsType().equals("4")) {
                    homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));
                    homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
                }
            }

        }


        //get all the banners
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        //collect impressions for the banners of this page

        for (int i = 0; i < banners.size(); i++) {


            //check if it's the commercial at the beginning
            if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {

            } else {
                // Page "10" banners that were not skipped above get an impression recorded with
                // code "3", except banners of type "3". For example, a type "2" banner at position
                // "0" is skipped, a type "1" banner at position "0" is recorded, and a type "3"
                // banner at position "2" is not recorded.
                if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("3")) {
                    Util.collectImpressionsOrClicks(context, banners.get(i), "3");

                }
            }
        }

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // With no "allLinks" entry stored, gcmKey keeps its empty default.
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }


    }


    /**
     * Receives the codes that getItemViewType returns; codes 7 and 8 share the ad_mob_holder
     * layout, and any other code, such as -1, leaves view null before it is passed to Holder.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int view_type) {
        View view = null;

        //to choose which view that we want to pull
        if (view_type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.listrow_news, parent, false);
        } else if (view_type == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        } else if (view_type == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        } else if (view_type == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        } else if (view_type == 8) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (view_type == 7) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (view_type == 5) {

            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);

        }


        return new Holder(view);
    }

    /**
     * Get object type by position
     *
     * @param position the position of the object in the ArrayList
     * @return the type of the object.
     */
    @Override
    public int getItemViewType(int position) {

        // The recycler types 1, 2, 3, 4, 5, 7 and 8 map to the same number; any other type, such
        // as 6, yields -1, for which neither onCreateViewHolder nor onBindViewHolder has a case.
        int viewType = -1;
        if (homeScreenNewses.get(position).getRecyclerType() == 1) {
            viewType = 1;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 2) {
            viewType = 2;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 3) {
            viewType = 3;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 4) {
            viewType = 4;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 8) {
            viewType = 8;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 7) {
            viewType = 7;
        } else if (homeScreenNewses.get(position).getRecyclerType() == 5) {
            viewType = 5;
        }


        return viewType;
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The type is worked out again from the position rather than read from the holder; for -1
        // no case matches and nothing is bound.
        int viewType = getItemViewType(position);
        switch (viewType) {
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
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
        }

    }

    private void bindStreamVideo(Holder holder, int position) {

        View view = holder.itemView;
        HomeScreenNews tempNews = homeScreenNewses.get(position);
        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

        // Picks the first banner whose position equals the item's ad id, with type "5" and page
        // "10". An empty banner list collapses the row by setting its height to 0, while a
        // non-empty list with no match leaves the row as it is.
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getPosition().equals(tempNews.getAdMobId()) && banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("10")) {

                    // The Commercial is built with the thumbnail view and gcmKey, and the
                    // reference is not stored.
                    new Commercial(context, banners.get(i), youTubeThumbnailView, gcmKey);

                    break;
                }
            }
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }


    }

    private void bindAdMobLargeItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // A new AdView is created on every bind, using the large banner size and the unit id
        // carried by the item.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(homeScreenNewses.get(position).getAdMobId());
        // An item without an ad unit id falls back to this fixed unit id.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad view goes into the holder only after an ad loads; removeAllViews first drops any
        // ad left in a recycled holder.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    private void bindAdMobVideoItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        // Unlike the large ad row, this one ignores the item's ad id; a newly created view has no
        // unit id yet, so the fixed id below is used.
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        // Video ads in this row start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        adView.setVideoOptions(videoOptions);

        // The VideoController can be used to get lifecycle events and info about an ad's video
        // asset. One will always be returned by getVideoController, even if the ad has no video
        // asset.
        final VideoController mVideoController = adView.getVideoController();

        // Log the end of the video playback.
        mVideoController.setVideoLifecycleCallbacks(
                new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        Log.d("mobile_ADS", "Video playback is finished.");
                        super.onVideoEnd();
                    }
                });
        // The listener is set before loadAd is called, and it swaps the loaded ad into the holder
        // as in the large ad row.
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

        adView.loadAd(adRequest);

    }

    private void bindVideoBannerItem(Holder holder, int position) {

        View view = holder.itemView;
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        // Clearing the field first means that when no banner matches, getAddClickedFlag returns
        // false and setAddClickdFlag does nothing.
        commercial = null;
        HomeScreenNews tempNews = homeScreenNewses.get(position);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Matches a type "2" banner on page "10" whose position equals the item's ad id,
                // using the same rules as the stream row.
                if (banners.get(i).getPosition().equals(tempNews.getAdMobId()) && banners.get(i).getBannerType().equals("2") && banners.get(i).getAppPageIndex().equals("10")) {
                    // The context must be a MainActivity, because of the casts; the shared
                    // Util.stopPosition is passed in, and refresh resets it to 0.
                    commercial = new Commercial(context, banners.get(i), videoBanner, ((MainActivity) context).openWeb, recyclerView, ((MainActivity) context).activity, Util.stopPosition);
                    commercial.loadData(1);

                    // The new Commercial's add flag is set to false right after loading, which is
                    // the opposite of the value refresh sets before rebinding.
                    setAddClickdFlag(false);
                    videoCreated = true;
                    break;
                }
            }
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }


    }

    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        HomeScreenNews tempNews = homeScreenNewses.get(position);
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);


        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Same matching as the video banner but for type "1"; the result is kept in
                // pictureCommercial and loaded with mode 5.
                if (banners.get(i).getPosition().equals(tempNews.getAdMobId()) && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("10")) {
                    // The picture banner takes the same MainActivity cast as the video banner.
                    pictureCommercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                    pictureCommercial.loadData(5);
                    break;
                }
            }
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
        }


    }

    public boolean getAddClickedFlag() {

        // Returns false when no video banner has been bound or the last bind found no match.
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        } else {
            return false;
        }

    }

    /**
     * Forwards the flag to setAddVisible on the current video banner Commercial, and does nothing
     * when there is none.
     */
    public void setAddClickdFlag(boolean flag) {

        if (commercial != null) {
            commercial.setAddVisible(flag);
        }

    }

    private void bindCommercialItem(Holder holder, int position) {

        View view = holder.itemView;
        ImageView ivCommercial = (ImageView) view.findViewById(R.id.commercial);
        Glide.with(context).load("")
                .crossFade()
                .into(ivCommercial);

        // At click time the "allLinks" entry must exist, because its store URL is read and passed
        // to WebSocialFragment under the key "link".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                bundle.putString("link", allLinks.getStoreURL());
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);

                if (fragment != null) {
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    private void bindNewsItem(final Holder holder, final int position) {
        final View view = holder.itemView;

        final HomeScreenNews tempNews = homeScreenNewses.get(position);
        final ImageView ivBackgroundPicture = (ImageView) view.findViewById(R.id.ivBackgroundPicture);
        final TextView tvNewsDate = (TextView) view.findViewById(R.id.news_date);
        final TextView titleOfNews = (TextView) view.findViewById(R.id.rlTitleOfNews);


        // Type "4" items get no image, date, title or click handler; a recycled view is cleared
        // of what it showed before.
        if (!homeScreenNewses.get(position).getNewsType().equals("4")) {

            // The image loads only when the item has at least one picture; otherwise the image
            // view keeps whatever it showed before.
            if (homeScreenNewses.get(position).getNewsPictures().size() >= 1) {


                int bestIndex = com.selvedor.banfield.settings.Util.bestImageIndex(homeScreenNewses.get(position).getNewsPictures());

                // For a picture URL U and change time T the request becomes "U?pic=T". The
                // signature below uses T as the cache key, so a new change time makes Glide fetch
                // the image again instead of using the cached copy.
                String fullURL = homeScreenNewses.get(position).getNewsPictures().get(bestIndex).getPicURL() + "?pic=" + homeScreenNewses.get(position).getNewsPictures().get(bestIndex).getPicChangeTime();

                Glide.with(context).load(fullURL)
                        .placeholder(R.drawable.news_placeholder)
                        .signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get(bestIndex).getPicChangeTime()))
                        .crossFade()
                        .into(ivBackgroundPicture);

            }


            // Turns "yyyy-MM-dd" into "dd/MM/yyyy"; if parsing fails the stack trace is printed
            // and the date text keeps its previous value.
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            try {
                date = originalFormat.parse(homeScreenNewses.get(position).getNewsDate());

                String formattedDate = targetFormat.format(date);
                tvNewsDate.setText(formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            titleOfNews.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            titleOfNews.setText(homeScreenNewses.get(position).getNewsTitle());

            // The handler keeps the final position and passes that item, serialized under "news",
            // to NewsDetailsFragment.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fragment = new NewsDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news", homeScreenNewses.get(position));
                    fragment.setArguments(bundle);
                    if (fragment != null) {
                        ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragment_main, fragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            });
        } else {
            // The pending Glide load is cancelled before the image is cleared, so a late load
            // cannot fill the view again.
            Glide.clear(ivBackgroundPicture);
            ivBackgroundPicture.setImageDrawable(null);
            tvNewsDate.setText("");
            titleOfNews.setText("");
            view.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {
        // The count comes from the current list, so refresh must call notifyDataSetChanged after
        // replacing it.
        return homeScreenNewses.size();
    }

    // stable ids are always enabled, whatever is passed
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }


    /**
     * Unlike the constructor, refresh does not set the day and month fields on the new items and
     * records no impressions.
     */
    public void refresh(ArrayList<HomeScreenNews> homeScreenAllFeedObjects) {
        try {

            this.homeScreenNewses = homeScreenAllFeedObjects;
            //we need also to refresh the banners
            banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
            // Resets the shared playback position that video banner binds pass to Commercial.
            Util.stopPosition = 0;

            // Sets the flag on the current video Commercial before the rebind; the next video bind
            // sets it back to false.
            setAddClickdFlag(true);

            // Any exception thrown here is swallowed, so the steps after it are skipped without
            // any report.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    /**
     * Parses the item's "yyyy-MM-dd" date and returns its day as an int; for a day of 07, format
     * gives "07" and parseInt gives 7.
     */
    public int getDayOfMonth(HomeScreenNews homeScreenNews) {

        String newsDate = homeScreenNews.getNewsDate();

        SimpleDateFormat replicaFormater = new SimpleDateFormat("yyyy-MM-dd");

        // If parsing fails, including on a null date string, this current date is used instead.
        Date date = new Date();
        try {
            date = replicaFormater.parse(newsDate);

        } catch (Exception e) {

        }

        // android.text.format.DateFormat returns a CharSequence, which is cast to String here.
        String output = (String) android.text.format.DateFormat.format("dd", date);

        //this is the number of the day
        int numberOfDay = Integer.parseInt(output);

        return numberOfDay;


    }

    public String getNameOfMonth(HomeScreenNews homeScreenNews) {

        String newsDate = homeScreenNews.getNewsDate();

        SimpleDateFormat replicaFormater = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();
        try {
            date = replicaFormater.parse(newsDate);

        } catch (Exception e) {

        }

        // The month comes out as "01" to "12", so parseInt gives 1 to 12 before the name is looked
        // up.
        String output = (String) android.text.format.DateFormat.format("MM", date);

        //this is the number of the month
        int numberOfMonth = Integer.parseInt(output);
        String month = com.selvedor.banfield.settings.Util.getNameOfMonthFromInteger(numberOfMonth);

        // Keeps the first three letters of the month name; a name shorter than three characters
        // would throw here.
        month = month.substring(0, 3);

        return month;


    }


}
