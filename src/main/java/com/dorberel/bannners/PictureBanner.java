/*
 * Displays a banner image sized to the screen width, opens the banner's target when tapped and
 * times how long it stays on screen. The constructors and loadData both turn on bounds adjustment
 * and FIT_XY scaling. When the network is up, loadData sizes the view, loads the image and wires
 * the listeners; when it is down, it collapses the view to zero height. The attach and detach
 * listeners share startTime and sendData, so a timer started in one is read in the other.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.OpenWeb;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;

public class PictureBanner extends AppCompatImageView {

    private long startTime;


    private boolean sendData = false;

    public PictureBanner(Context context) {
        super(context);
        setAdjustViewBounds(true);
        this.setScaleType(ScaleType.FIT_XY);
    }

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        this.setScaleType(ScaleType.FIT_XY);

    }

    public PictureBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
        this.setScaleType(ScaleType.FIT_XY);
    }

    public void loadData(final Context context, final Banner banner, View view, int screenWidth, OpenWeb openWeb) {

        if (Util.isNetworkConnected(context)) {
            this.setAdjustViewBounds(true);
            this.setScaleType(ScaleType.FIT_XY);
            // Both ratios divide the screen width, so the smaller one fits the longer side: a
            // 300x600 banner on a 1080 screen gives 3.6 and 1.8, so ratio is 1.8 and height is
            // 1080.
            float widthRatio = (float) screenWidth / banner.getWidth();
            float heightRatio = (float) screenWidth / banner.getHeight();
            float ratio = Math.min(widthRatio, heightRatio);

            Math.round(ratio * banner.getWidth());
            int height = Math.round(ratio * banner.getHeight());

            // Layout params must already exist, as they do when the view sits in an inflated
            // layout; otherwise this line throws.
            getLayoutParams().height = height;


            if(!banner.getSourceUrl().contains("http")){
                banner.setSourceUrl("http://"+banner.getSourceUrl());
            }


            // The timestamp goes into both the query and the Glide signature, so a new timestamp
            // makes Glide fetch again instead of reusing its cached image.
            Glide
                    .with(context)
                    .load(banner.getSourceUrl()+"?pic="+banner.getUrlTimeStamp()).signature(new StringSignature(banner.getUrlTimeStamp()))
                    .into(this);


            if(!banner.getTargetUrl().contains("http")){
                banner.setTargetUrl("http://"+banner.getTargetUrl());
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is reported to Util with the code "4" before openWeb opens the
                    // banner.
                    Util.collectImpressionsOrClicks(context, banner, "4");
                    openWeb.openLink(banner);
                }
            });
            this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startTime = System.currentTimeMillis();
                    sendData = true;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The long division runs before widening, so displayTime is whole seconds:
                    // 5999 ms gives 5 and counts as short, while 6000 ms gives 6.
                    double displayTime = (System.currentTimeMillis() - startTime) / 1000;
                    if (displayTime > 5) {
                        if (sendData) {
                            sendData = false;
                        }
                    } else {

                        if (sendData) {
                            Log.i("no_impresion", "no_impresion");
                            sendData = false;
                        }
                    }
                }
            });
        } else {
            getLayoutParams().height = 0;

        }

    }

}
