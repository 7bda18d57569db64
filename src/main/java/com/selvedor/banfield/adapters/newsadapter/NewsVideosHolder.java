/*
 * ViewHolder that looks up only the child views of the layout for its view type, leaving all other
 * fields null. The type constants in Item decide which views are read.
 */
package com.selvedor.banfield.adapters.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;

/**
 * NewsVideosHolder class - it would be a holder for all items
 */

public class NewsVideosHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView newsImage;
    public TextView tvNewsDate;
    public VideoBanner videoBanner;
    public PictureBanner pictureBanner;
    public ImageView commercial;

    /**
     * The view type must be passed in because the same fields cover several layouts; a type that
     * matches no constant leaves every field null.
     */
    public NewsVideosHolder(View itemView, int mViewType) {
        super(itemView);
        if (mViewType == Item.TYPE_NEWS) {
            newsImage = (ImageView) itemView.findViewById(R.id.ivBackgroundPicture);
            titleText = (TextView) itemView.findViewById(R.id.rlTitleOfNews);
            tvNewsDate = (TextView) itemView.findViewById(R.id.news_date);
        } else if (mViewType == Item.TYPE_COMMERCIAL) {
            commercial = (ImageView) itemView.findViewById(R.id.commercial);
        } else if (mViewType == Item.TYPE_BANNER) {
            pictureBanner = (PictureBanner) itemView.findViewById(R.id.banner_picture);
        } else if (mViewType == Item.TYPE_BANNER_VIDEO) {
            videoBanner = (VideoBanner) itemView.findViewById(R.id.video_banner);
        }

    }
}
