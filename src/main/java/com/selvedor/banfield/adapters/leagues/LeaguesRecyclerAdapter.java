/*
 * Builds and binds the rows of a league list. refreashList turns an insertion-ordered map of
 * league names to tournaments into a flat list of header, tournament, banner and AdMob rows, and
 * the RecyclerView callbacks map each row's type to a layout and a bind method. Banners and link
 * settings come from MyApplication's shared store, read in the constructor and again on every
 * refresh. A single video Commercial is kept across binds until a bind finds no network, while
 * picture, stream and AdMob rows create new ad objects on each bind. Tapping a tournament that has
 * standings swaps in a RankingsFragment through the FragmentManager.
 */
package com.selvedor.banfield.adapters.leagues;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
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
import com.selvedor.banfield.adapters.livescores.AdMobLargeBanner;
import com.selvedor.banfield.adapters.livescores.AdMobVideoItem;
import com.selvedor.banfield.adapters.livescores.BannerItem;
import com.selvedor.banfield.adapters.livescores.BannerStreamItem;
import com.selvedor.banfield.adapters.livescores.BannerVideoItem;
import com.selvedor.banfield.adapters.livescores.ChildItemLS;
import com.selvedor.banfield.adapters.livescores.HeaderItemLS;
import com.selvedor.banfield.adapters.livescores.Item;
import com.selvedor.banfield.adapters.livescores.LivescoreItemHolder;
import com.selvedor.banfield.fragments.standings.RankingsFragment;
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
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesRecyclerAdapter extends RecyclerView.Adapter<LivescoreItemHolder> {
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Flat row list in display order; getItemViewType, the bind methods and getItemCount all index
     * into it, and refreashList rebuilds it from scratch.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private int lastPosition;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private RecyclerView recyclerView;
    private ArrayList<Banner> banners;
    private MyApplication myApp;
    private VideoBanner videoBanner;
    private Bundle bundle;
    private Fragment fragment;
    private boolean videoCreated = false;
    /**
     * Holds only the most recently bound picture banner's Commercial, because each picture bind
     * replaces it.
     */
    private Commercial pictureCommercial;
    /**
     * The one video-banner Commercial shared by all video rows; null means the next video bind
     * builds a new one, and any bind that finds no network sets it back to null.
     */
    private Commercial commercial;
    private boolean rowAnimated = false;
    private boolean rowClicked = false;
    /**
     * Link settings from the shared store, reloaded on each refresh; bindGridItem reads the club
     * icon setting from them.
     */
    private AllLinks allLinks;
    /**
     * Stays empty unless link settings existed at construction; it is passed only to stream-banner
     * Commercials.
     */
    private String gcmKey = "";

    /**
     * The shared store must already hold a banner list here, because its size is read without a
     * null check. The GCM key is cached only when link settings exist.
     */
    public LeaguesRecyclerAdapter(Context mContext, GridLayoutManager recyclerViewlayoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {
        myApp = MyApplication.getInstance();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        commercial = null;

        // Report the banners of page 740, except non-type-1 banners at position 0 and type 3 banners
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("740") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                continue;
            } else if (banners.get(i).getAppPageIndex().equals("740") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(mContext, banners.get(i), "3");
            }
        }

        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }


    /**
     * Known row types pass straight through as the view type; any other row type yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            return Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_CHILD) {
            return Item.TYPE_CHILD;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_BANNER) {
            return Item.TYPE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_VIDEO_BANNER) {
            return Item.TYPE_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            return Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            return Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            return Item.TYPE_STREAM_BANNER;
        } else {
            return -1;
        }
    }

    /**
     * Inflates one layout per view type; both AdMob types share ad_mob_holder because their ad
     * views are created and attached only at bind time.
     */
    @Override
    public LivescoreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == Item.TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        } else if (viewType == Item.TYPE_CHILD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_child, parent, false);
        } else if (viewType == Item.TYPE_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == Item.TYPE_VIDEO_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }

        return new LivescoreItemHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(LivescoreItemHolder holder, int position) {
        // Dispatches on the same view type that chose the layout, so each bind method can cast the
        // row at this position to the class it expects.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_CHILD:
                bindGridItem(holder, position);
                break;
            case Item.TYPE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.TYPE_VIDEO_BANNER:
                bindVideoBanner(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;

        }
    }

    /**
     * On each bind, a new Commercial attaches the first page 740 banner of type 5 to the thumbnail
     * view. With no banners at all the row collapses to height 0, while a non-empty list with no
     * type 5 banner leaves the row as it is.
     */
    private void bindStreamVideo(final LivescoreItemHolder holder, final int pos) {
        final View view = holder.itemView;

        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("740")) {
                    new Commercial(mContext, banners.get(i), youTubeThumbnailView, gcmKey);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Creates a fresh LARGE_BANNER AdView on every bind, using the row's unit id. The view is
     * swapped into the holder only once the ad loads, so until then a recycled holder keeps
     * showing its previous content.
     */
    private void bindAdMobLargeItem(LivescoreItemHolder holder, int pos) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        final AdMobLargeBanner addItem = (AdMobLargeBanner) mItemList.get(pos);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(addItem.getUnitId());

        // If the view still reports no unit id after the row's id is set, the fixed id is used
        // instead.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("<ADMOB_UNIT_ID_1>");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing the holder first leaves exactly one ad view in it, even after repeated
                // binds of a recycled row.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });

    }

    /**
     * Uses the same attach-on-load pattern as the large banner, but with a NativeExpressAdView
     * whose video starts muted. The row item is never read; the video callback and the load
     * listener only log whether video content arrived.
     */
    private void bindAdMobVideoItem(LivescoreItemHolder holder, int pos) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("<ADMOB_UNIT_ID_2>");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();
        adView.setVideoOptions(videoOptions);
        // The controller is fetched and its lifecycle callback set before loadAd, so the callback
        // is already in place when the ad's video plays.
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
                // Called when an ad is loaded.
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

    /**
     * Builds the shared video Commercial on the first bind. Later binds leave it alone unless it
     * reports a click; then it is refreshed from Util.stopPosition and the flag is cleared, so the
     * following bind does not refresh it again.
     */
    private void bindVideoBanner(LivescoreItemHolder holder, int pos) {
        View view = holder.itemView;
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(view);
        }
        // Dropping the Commercial while offline makes the next bind rebuild it through
        // setupVideoCommercial.
        if (!com.selvedor.banfield.settings.Util.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Builds the Commercial from the first page 740 banner of type 2 and starts it with
     * loadData(1). MainActivity's openWeb and activity are passed in, so mContext must be a
     * MainActivity. With no banners the row collapses to height 0; with banners but none of type
     * 2, commercial stays null.
     */
    private void setupVideoCommercial(View view) {
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("740") && banners.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, recyclerView, ((MainActivity) mContext).activity, Util.stopPosition);
                    commercial.loadData(1);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Uses the banner carried by the row itself rather than searching the list, and builds a new
     * Commercial on every bind. The openWeb cast requires mContext to be a MainActivity.
     */
    private void bindPictureBanner(LivescoreItemHolder holder, int pos) {
        View view = holder.itemView;
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        BannerItem bannerItem = (BannerItem) mItemList.get(pos);

        pictureCommercial = new Commercial(mContext, bannerItem.banner, pictureBanner, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);

    }

    // Click state of the video commercial
    public boolean getAddClickedFlag() {
        // True only when a video Commercial exists and reports a click; with no Commercial the
        // result is false.
        if (commercial != null && commercial.isAddClicked()) {
            return commercial.isAddClicked();
        }
        return false;
    }

    /**
     * Forwards the flag to the video Commercial's setAddVisible and does nothing before that
     * Commercial exists, so a refresh that runs before the first video bind leaves nothing to
     * update.
     */
    public void setAddClickdFlag(boolean isAddClicked) {
        if (commercial != null) {
            commercial.setAddVisible(isAddClicked);
        }
    }

    /**
     * Fills a tournament row with its arrow, icon and name. A tournament with standings gets a
     * click handler that opens them; one without standings is dimmed and made non-clickable.
     */
    private void bindGridItem(LivescoreItemHolder holder, int position) {
        final View view = holder.itemView;
        final ChildItemLS item = (ChildItemLS) mItemList.get(position);

        ImageView arrowRight = holder.arrowRight;
        ImageView countryImageIcon = holder.tournamentImageIcon;
        TextView tournamentName = holder.tournamentName;

        // The arrow is a square 5% of the stored screen width, truncated to int: for 1080 px, 1080
        // * 0.05 = 54 px per side.
        Glide.with(mContext).load(R.drawable.arrow_right).override((int) (((Integer) MyApplication.getInstance().get("screenWidth")) * 0.05), (int) (((Integer) MyApplication.getInstance().get("screenWidth")) * 0.05)).into(arrowRight);

        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Only club icon settings "2" and "3" build a remote icon url. Any other setting leaves
        // the url empty, and club_placeholder is set as both the placeholder and the error image.
        String tournamentIconUrl = "";
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            tournamentIconUrl = "http://icons.example/esports/gfx/app_icons/tournaments_unique/"
                    + item.getTourObject().getTourUID() + ".png?pic=" + item.getTourObject().getTs();
        }

        // The tournament timestamp appears in both the url query and the cache signature, so a new
        // timestamp bypasses the cached image, while SOURCE keeps the downloaded original on disk.
        Glide.with(mContext).load(tournamentIconUrl)
                .placeholder(R.drawable.club_placeholder)
                .error(R.drawable.club_placeholder)
                .signature(new StringSignature(item.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(countryImageIcon);

        tournamentName.setText(item.getTourObject().getTournamentName());

        // A row with standings opens a RankingsFragment carrying the league id, the league name
        // and the serialized Tournament. The fragment replaces fragment_main with slide animations
        // and is added to the back stack, so Back returns to this list.
        if (item.getTourObject().getStandings().size() > 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundle = new Bundle();
                    // Fades the tapped row from full to 0.2 alpha as tap feedback.
                    view.startAnimation(new AlphaAnimation(1F, 0.2F));
                    bundle.putInt("id_league", item.getTourObject().getTournamentID());
                    bundle.putString("league_name", item.getTourObject().getTournamentName());
                    bundle.putSerializable("tournament", item.getTourObject());
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });

            // Alpha and text color are set on both branches because holders are recycled between
            // tournaments with and without standings.
            arrowRight.setAlpha(1F);
            countryImageIcon.setAlpha(1F);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color_black));
        } else {
            arrowRight.setAlpha(0.2F);
            countryImageIcon.setAlpha(0.2F);
            // #30000000 is black at alpha 0x30, about 19% opacity (48 of 255), which dims the name
            // like the 0.2 alpha on the icons.
            tournamentName.setTextColor(Color.parseColor("#30000000"));
            view.setClickable(false);
        }
    }

    /**
     * Header rows only show the league name stored in their HeaderItemLS.
     */
    private void bindHeaderItem(LivescoreItemHolder holder, int position) {
        HeaderItemLS headerItem = (HeaderItemLS) mItemList.get(position);
        holder.headerText.setText(headerItem.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends a row and redraws the whole list. refreashList calls this for each banner or AdMob
     * row it inserts, so every such insertion triggers its own notify.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the row type at a position, or 0 for a position past the end instead of throwing.
     */
    public int getItem(int position) {
        if (position > mItemList.size() - 1) {
            return 0;
        }
        return mItemList.get(position).getTypeItem();
    }

    /**
     * Rebuilds every row from the league map after reloading banners and link settings from the
     * shared store. For each league in map order it adds, in this order: the banner rows whose
     * position equals the league's index, possibly an AdMob row, a header if the league has
     * tournaments, then one row per tournament. An empty map leaves the list empty.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        this.liveScoresLeagues = liveScoresLeagues;
        if (!liveScoresLeagues.isEmpty()) {
            // Keys are copied in the map's insertion order, so index i is the league's display
            // order, which banner positions and the AdMob slots compare against.
            ArrayList<String> listOfLeaguesKEYS = new ArrayList<>();
            for (Object key : this.liveScoresLeagues.keySet()) {
                listOfLeaguesKEYS.add((String) key);
            }

            for (int i = 0; i < listOfLeaguesKEYS.size(); i++) {
                String addStatus = "";
                // All entries are scanned to find the one for key i; map keys are unique, so each
                // league is handled once, in key order.
                for (Map.Entry<String, ArrayList<Tournament>> entry : this.liveScoresLeagues.entrySet()) {
                    if (entry.getKey().equals(listOfLeaguesKEYS.get(i))) {
                        // A page 740 banner of type 1, 2 or 5 with position p goes just before
                        // league p's header; position "0" is excluded, and every position must
                        // parse as an integer. For example, position "3" puts the banner before
                        // the fourth league.
                        for (int a = 0; a < banners.size(); a++) {
                            // addStatus is overwritten on every pass, so after the loop it holds
                            // the AdMob status of the last banner in the list, or stays empty when
                            // there are no banners.
                            addStatus = banners.get(a).getGoogleAdMobStatus();
                            if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("1") &&
                                    i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                                addItem(new BannerItem(banners.get(a)));
                            }
                            if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("2") &&
                                    i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                                addItem(new BannerVideoItem(banners.get(a)));
                            }
                            if (banners.get(a).getAppPageIndex().equals("740") && banners.get(a).getBannerType().equals("5") &&
                                    i == Integer.parseInt(banners.get(a).getPosition()) && !banners.get(a).getPosition().equals("0")) {
                                addItem(new BannerStreamItem(banners.get(a)));
                            }

                        }

                        // AdMob slots before fixed league positions, unless a banner already precedes them
                        if (banners != null && banners.size() > 0 && addStatus.equals("1")) {
                            // Before the second league, an AdMob video row is added unless the row
                            // just before it is a video or stream banner.
                            if (i == 1) {
                                if (getItemCount() == 0 || (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_VIDEO_BANNER && mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_STREAM_BANNER)) {
                                    addItem(new AdMobVideoItem());
                                }
                            } else if (i == 3) {
                                // Before the fourth, sixth and ninth leagues, a large AdMob row
                                // with its own unit id is added unless a picture banner directly
                                // precedes it.
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("<ADMOB_UNIT_ID_1>"));
                                }
                            } else if (i == 5) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("<ADMOB_UNIT_ID_3>"));
                                }
                            } else if (i == 8) {
                                if (mItemList.get(getItemCount() - 1).getTypeItem() != Item.TYPE_BANNER) {
                                    addItem(new AdMobLargeBanner("<ADMOB_UNIT_ID_4>"));
                                }
                            }
                        }
                        ArrayList<Tournament> tournaments = entry.getValue();

                        // A league with no tournaments gets no header and no tournament rows, but
                        // banner and AdMob rows for its index are still inserted.
                        if (entry.getValue().size() > 0) {
                            HeaderItemLS header = new HeaderItemLS(listOfLeaguesKEYS.get(i));
                            // Header and tournament rows are added straight to the list without a
                            // notify; the single notify at the end of the refresh covers them.
                            mItemList.add(header);
                        }

                        fillChildData(tournaments);
                    }
                }
            }
        }

        // After the rebuild, the video playback position is reset to 0 and the ad flag is
        // forwarded to any existing video Commercial before the RecyclerView redraws.
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Appends one tournament row per tournament, keeping the order of the tournament list.
     */
    private void fillChildData(ArrayList<Tournament> tournaments) {
        for (Tournament tournament : tournaments) {
            if (mItemList != null) {
                mItemList.add(new ChildItemLS(tournament, 0));
            }
        }
    }

    /**
     * Removes the first row equal to the given item, if there is one, and redraws the whole list.
     */
    public void removeItem(Item addItem) {
        mItemList.remove(addItem);
        notifyDataSetChanged();
    }
}
