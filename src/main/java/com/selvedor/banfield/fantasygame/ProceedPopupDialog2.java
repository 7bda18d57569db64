/*
 * Shows a sponsor popup with a top icon and a button image loaded by Glide, a title and a body
 * from "appTerms", and a close icon. Tapping the sponsor area plays a fade animation and calls
 * SponsorIntegrationClickListener with this dialog as the BetDialogsView callback. Unlike
 * GameBetDialog, it does no network check and leaves "gameShowed" unchanged.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class ProceedPopupDialog2 implements BetDialogsView {
    private Context context;
    private Dialog dialog = null;
    private ImageView closeButton;
    private RelativeLayout btn_betcris;
    private AVLoadingIndicatorView progressBar;
    /**
     * Fades from full opacity to 20 %. It is played on the sponsor area as tap feedback.
     */
    private AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
    private TextView titleText, bodyText;
    private AllLinks allLinks;
    private RelativeLayout notification;

    public ProceedPopupDialog2(Context context) {
        this.context = context;

    }

    @Override
    public void showDialog() {
        // Links are read each time the dialog is shown, not when it is constructed.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.proceed_dialog2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton = (ImageView) dialog.findViewById(R.id.close_btn);
        btn_betcris = (RelativeLayout) dialog.findViewById(R.id.btn_betcris);
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        titleText = (TextView) dialog.findViewById(R.id.dialog_title);
        bodyText = (TextView) dialog.findViewById(R.id.tv_part_1);
        // Starts INVISIBLE, which keeps its layout space, while hideProgress later uses GONE.
        progressBar.setVisibility(View.INVISIBLE);
        final ImageView ivPopupTopIcon = (ImageView) dialog.findViewById(R.id.ivPopupTopIcon);
        final ImageView ivSponsorButton = (ImageView) dialog.findViewById(R.id.ivSponsorButton);
        notification = (RelativeLayout)dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        // The banner timestamp is both appended as a "ts" query and used as the Glide cache
        // signature. When the timestamp changes, the image is fetched again instead of coming from
        // the cache.
        Glide.with(context)
                .load(allLinks.getSponsorDlgTopIcon()+"?ts="+allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivPopupTopIcon);

        Glide.with(context)
                .load(allLinks.getSponsorDlgButton()+"?ts="+allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivSponsorButton);


        LinkedHashMap<String, AppTerm> listTxt = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // If "appTerms" is absent, the layout's own texts stay. A missing key sets that text to an
        // empty string.
        if (listTxt != null) {
            titleText.setText(listTxt.get("betDlg24Title") != null ? listTxt.get("betDlg24Title").getTerm() : "");
            bodyText.setText(listTxt.get("betDlg24Text") != null ? listTxt.get("betDlg24Text").getTerm() : "");
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeDialog();
            }
        });

        btn_betcris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation starts before the handoff, and the handoff is not delayed until
                // the animation ends.
                view.startAnimation(alphaAnimation);
                SponsorIntegrationClickListener.sponsorIntegrationClick(context,allLinks,notification,ProceedPopupDialog2.this);
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressBarVisibility(View.GONE);
    }


    /**
     * The null check lets progress calls arrive before showDialog without failing.
     */
    public void setProgressBarVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

}
