/*
 * Caches the widgets of one home news list row, looking up only those for the row kind given.
 * News, commercial, picture banner and video banner rows all share this one holder class.
 */
package com.selvedor.banfield.adapters.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;

public class HomeNewsHolder extends RecyclerView.ViewHolder {

    public ImageView newsImage;

    public TextView titleText;

    public ImageView newsTypeImage;

    public TextView tvNewsDate;

    public ImageView commercial;

    public PictureBanner pictureBanner;

    public VideoBanner videoBanner;

    /**
     * Fields for other row kinds stay null; header, stream banner, AdMob and unknown view types
     * match no branch and leave every field null.
     */
    public HomeNewsHolder(View view,int viewType) {
        super(view);

        if (viewType==Item.TYPE_NEWS) {
            newsImage = view.findViewById(R.id.ivBackgroundPicture);
            titleText = view.findViewById(R.id.tvTitleHomeScreen);
            newsTypeImage = view.findViewById(R.id.ivTypeOfNews);
            tvNewsDate = view.findViewById(R.id.news_date);
        }else if (viewType==Item.TYPE_COMMERCIAL){
            commercial = view.findViewById(R.id.commercial);
        }else if(viewType==Item.TYPE_BANNER){
            pictureBanner = view.findViewById(R.id.banner_picture);
        }else if (viewType==Item.TYPE_BANNER_VIDEO){
            videoBanner = view.findViewById(R.id.video_banner);
        }

    }
}
