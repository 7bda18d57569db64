/*
 * Shows a summary dialog of the user's results: won, lost and draw counts from Settings, placed
 * into appTerms labels where "**" stands for the count. It also shows an optional sponsor section.
 * showDialog builds everything and sets the shared "gameShowed" flag to true, while the close
 * icon, the back key and removeDialog set it to false. When offline, the sponsor button opens a
 * NoInternetConnectionDialog and keeps it in a field, so removeDialog can close it too.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BetResultDialog implements BetDialogsView
{
    /**
     * Both shared lookups run as field initializers, so they reflect the values present when the
     * object is constructed.
     */
    LinkedHashMap<String,AppTerm> appTerms= (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    private Dialog dialog;
    private Context context;
    private ProgressBar progressBar;
    private NoInternetConnectionDialog noInternetConnectionDialog;
    private RelativeLayout notification;

    public BetResultDialog(Context context)
    {
        this.context = context;
    }

    @Override
    public void showDialog()
    {


        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        //for hardware back button press.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    d.dismiss();
                    MyApplication.getInstance().set("gameShowed",false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.bet_result_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        progressBar = dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        notification = dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        // Every view is looked up from bet_result_dialog after setContentView, so these ids must
        // exist in that layout.
        TextView resultTxt = dialog.findViewById(R.id.result_txt);
        TextView wonTxt = dialog.findViewById(R.id.won_txt);
        TextView loseTxt = dialog.findViewById(R.id.lose_txt);
        TextView drawTxt = dialog.findViewById(R.id.draw_txt);
        TextView historyTxt = dialog.findViewById(R.id.history_txt);
        TextView sponsorNameTxt = dialog.findViewById(R.id.sponsor_name_txt);
        TextView sponsorTxt = dialog.findViewById(R.id.sponsor_txt);
        ImageView closeBtn = dialog.findViewById(R.id.close_btn);
        Button shutDownBtn = dialog.findViewById(R.id.shut_down_btn);
        shutDownBtn.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        // The title is upper-cased only when it comes from appTerms. The fallback "RESULT" is
        // already upper case.
        resultTxt.setText(appTerms.get("popInfoTitle") != null?appTerms.get("popInfoTitle").getTerm().toUpperCase():"RESULT");

        // A count of "0" skips the update, leaving the layout's own text. With the term "Won **
        // games" and a count of "3", the text becomes "Won 3 games". The fallback "Won" has no
        // "**", so it shows without the count.
        if (!Settings.getUserWonGames(context).equals("0"))
        {
            wonTxt.setText(appTerms.get("popInfoWin") != null ?appTerms.get("popInfoWin").getTerm().replace("**", Settings.getUserWonGames(context)):"Won".replace("**", Settings.getUserWonGames(context)));
        }
        if (!Settings.getUserLostGames(context).equals("0"))
        {
            loseTxt.setText(appTerms.get("popInfoLost") != null ? appTerms.get("popInfoLost").getTerm().replace("**", Settings.getUserLostGames(context)):"Lost".replace("**", Settings.getUserLostGames(context)));
        }
        if (!Settings.getUserDrawGames(context).equals("0"))
        {
            // The draw label falls back to "Push".
            drawTxt.setText(appTerms.get("popInfoDraw") != null ? appTerms.get("popInfoDraw").getTerm().replace("**", Settings.getUserDrawGames(context)) : "Push".replace("**", Settings.getUserDrawGames(context)));
        }
        historyTxt.setText(appTerms.get("popInfoHistory") != null ? appTerms.get("popInfoHistory").getTerm() :"History");

        // With the sponsor flag off, the sponsor texts and the button are hidden entirely, so the
        // button's listener can never fire.
        if (allLinks.getDroidRealBet().equals("1"))
        {
            sponsorTxt.setText(appTerms.get("popInfoSponsorMsg") != null ? appTerms.get("popInfoSponsorMsg").getTerm() : "");
            sponsorNameTxt.setText(!allLinks.getSponsorTitle().equals("") ? allLinks.getSponsorTitle() : "");
            shutDownBtn.setText(appTerms.get("popInfoSponsorBtn") != null ? appTerms.get("popInfoSponsorBtn").getTerm() : "CONTINUE");
        }
        else
        {
            sponsorTxt.setVisibility(View.GONE);
            sponsorNameTxt.setVisibility(View.GONE);
            shutDownBtn.setVisibility(View.GONE);
        }

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing with this icon resets gameShowed, like the back key and
                // removeDialog.
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed",false);
            }
        });

        // Online, this hands the notification view and this dialog to
        // SponsorIntegrationClickListener. Offline, it opens the no-connection dialog.
        shutDownBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if(Util.isNetworkConnected(context))
                    {
                        SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, BetResultDialog.this);
                    }
                    else
                    {
                        // Kept in a field so that removeDialog can also dismiss it. Each offline
                        // tap replaces the previous reference.
                        noInternetConnectionDialog=new NoInternetConnectionDialog(context);
                        noInternetConnectionDialog.showDialog();
                    }
                }
            });

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            wmlp.gravity = Gravity.CENTER_VERTICAL;
            wmlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;                              //set dialog height and width
            // Width is the screen width times the shared dialog factor. For example, 1080 pixels
            // at 0.9 gives 972.
            wmlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels  * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
            dialog.show();                                                                          //show dialog
            // Attributes copied from the window are set after show(), changing only gravity,
            // height and width.
            dialog.getWindow().setAttributes(wmlp);
            MyApplication.getInstance().set("gameShowed",true);
    }

    /**
     * Unlike the other bet dialogs, this one clears gameShowed even when no dialog was shown. It
     * also closes any no-connection dialog it opened.
     */
    @Override
    public void removeDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
        MyApplication.getInstance().set("gameShowed",false);
        if(noInternetConnectionDialog!=null)
        {
            noInternetConnectionDialog.removeDialog();
        }
    }

    @Override
    public void showProgress()
    {
        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        setProgressBarVisibility(View.GONE);
    }

    /**
     * The null guard allows showProgress and hideProgress before showDialog has created the bar.
     */
    public void setProgressBarVisibility(int visibility)
    {
        if(progressBar!=null)
        {
            progressBar.setVisibility(visibility);
        }
    }

}
