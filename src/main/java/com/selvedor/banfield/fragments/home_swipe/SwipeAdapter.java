/*
 * Pages the top home-screen news items in a ViewPager, one inflated card per item, showing a
 * picture, title, reformatted date and a media icon chosen by the item's type. The constructor
 * first stores a day number and a three-letter month name on each type "1" item. instantiateItem
 * then builds the card and wires the picture's click either to a NewsDetailsFragment transaction
 * through the supplied FragmentManager or, for video items, to YoutubeActivity via
 * runYoutubeScreen. The list passed in is kept by reference, so the items it holds are the ones
 * modified.
 */
package com.selvedor.banfield.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.YoutubeActivity;
import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.NewsPicture;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {

    private Context context;
    /**
     * Holds the most recent NewsDetailsFragment created by a card click; each click replaces it.
     */
    private Fragment fragment;
    private ArrayList<HomeScreenNews> childs;
    /**
     * Page count reported by getCount; it must not exceed childs.size(), since instantiateItem
     * reads childs at every position below it.
     */
    private int sizeOfTopNews;
    private FragmentManager fragmentManager;
    private boolean shouldClick = false;

    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> childs, int sizeOfTopNews, FragmentManager fragmentManager) {

        this.context = context;
        this.childs = childs;
        this.sizeOfTopNews = sizeOfTopNews;
        this.fragmentManager = fragmentManager;

        if (childs.size() >= 0) {
            for (int i = 0; i < childs.size(); i++) {

                HomeScreenNews singleChild = childs.get(i);
                if (singleChild.getNewsType() != null) {
                    // Only type "1" items get the day and month fields; other types keep whatever
                    // they already held.
                    if (singleChild.getNewsType().equals("1")) {
                        singleChild.setDayOfMonth(getDayOfMonth(singleChild));
                        singleChild.setNameOfMonth(getNameOfMonth(singleChild));
                    }
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final HomeScreenNews currentItem = childs.get(position);
        View view = layoutInflater.inflate(R.layout.child_item_swiper, container, false);
        view.setId(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView tvTitlePlan = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        TextView date = (TextView) view.findViewById(R.id.date);
        ImageView media_image = (ImageView) view.findViewById(R.id.media_image);

        // Items without pictures keep the layout's default image; otherwise Util.bestImageIndex
        // picks which picture to show.
        if (currentItem.getNewsPictures().size() >= 1) {
            int bestImageIndex = Util.bestImageIndex(currentItem.getNewsPictures());

            // The change time is appended as a query parameter and also used as the Glide
            // signature, so a picture whose change time moves is fetched again instead of being
            // served from Glide's cache.
            String glide_image_url_plan = currentItem.getNewsPictures().get(bestImageIndex).getPicURL() + "?pic=" +
                    childs.get(position).getNewsPictures().get(bestImageIndex).getPicChangeTime();
            Glide.with(context).load(glide_image_url_plan).
                    placeholder(R.drawable.news_placeholder).signature(new StringSignature(currentItem.getNewsPictures().get(bestImageIndex).getPicChangeTime()))
                    .crossFade().into(imageView);

        }


        tvTitlePlan.setText(currentItem.getNewsTitle());

        Util.splitDate(currentItem.getNewsDate());
        // The raw date string is set first so it stays on screen if the yyyy-MM-dd parse below
        // fails; on success it is replaced with the same date in dd/MM/yyyy form.
        date.setText(currentItem.getNewsDate());
        DateFormat initialDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat newDateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date.setText(newDateFormatter.format(initialDateFormatter.parse(currentItem.getNewsDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Maps the string type to a case number: "1" to 0, "2" to 1, "3" to 2; any other value
        // leaves -1, so the card gets no click listener and no media icon.
        int newsType = -1;
        switch (childs.get(position).getNewsType()) {
            case "1":
                newsType = 0;
                break;
            case "2":
                newsType = 1;
                break;
            case "3":
                newsType = 2;
                break;
        }


        switch (newsType) {
            // Types "1" and "2" open the same details screen, swapping it into fragment_main and
            // adding the transaction to the back stack so Back returns to the home screen; they
            // differ only in the icon.
            case 0:
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", currentItem);
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment).addToBackStack(null)
                                .commit();

                    }
                });
                Glide.with(context).load(R.drawable.news_x1).into(media_image);
                break;

            case 1:

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("news", currentItem);
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment).addToBackStack(null)
                                .commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news_icon).into(media_image);
                break;
            case 2:
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no video id can be extracted from the item's YouTube URL, the click
                        // does nothing.
                        String videoId = Util.youtubeVideoId(currentItem.getNewsYoutubeURL());
                        if (videoId == null) {
                            return;
                        }
                        runYoutubeScreen(videoId);
                    }
                });
                Glide.with(context).load(R.drawable.video_play_icon).into(media_image);

                break;
        }


        // The view is added to the container and returned as the page key, which isViewFromObject
        // compares by identity and destroyItem removes.
        container.addView(view);
        return view;
    }

    /**
     * Starts YoutubeActivity with the id under the extra KEY_VIDEO_ID.
     */
    public void runYoutubeScreen(String id) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", id);
        context.startActivity(intent);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return sizeOfTopNews;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Parses the item's date as yyyy-MM-dd and returns its day of month from the two-digit "dd"
     * text, e.g. "07" gives 7. If parsing fails the exception is swallowed and the current date's
     * day is returned instead.
     */
    public int getDayOfMonth(HomeScreenNews news) {
        String publishTime = news.getNewsDate();

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");

        Date publishedDate = new Date();
        try {
            publishedDate = simpledateformat.parse(publishTime);
        } catch (Exception ex) {

        }

        return Integer.parseInt((String) android.text.format.DateFormat.format("dd", publishedDate));
    }

    /**
     * Same parse and fallback as getDayOfMonth; the month number 1 to 12 is turned into a name by
     * Util and cut to its first three characters, so that name must have at least three.
     */
    public String getNameOfMonth(HomeScreenNews news) {
        String publishTime = news.getNewsDate();

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");

        Date publishedDate = new Date();
        try {
            publishedDate = simpledateformat.parse(publishTime);
        } catch (Exception ex) {

        }
        int monthInt = Integer.parseInt((String) android.text.format.DateFormat.format("MM", publishedDate));
        return Util.getNameOfMonthFromInteger(monthInt).substring(0, 3);
    }

}
