/*
 * Offers two choices for one match: the in-app game bet or a real-money sponsor option. The
 * constructor stores the match data, reads "allLinks" from the shared map and takes the
 * FragmentManager from MainActivity. The "game" button closes this dialog and opens PlaceBetDialog
 * with the same arguments. The "real" button calls SponsorIntegrationClickListener and passes this
 * dialog as the BetDialogsView callback. Both buttons check the network first and show
 * NoInternetConnectionDialog when it is down.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class GameBetDialog implements BetDialogsView {

    private Context context;

    private FragmentManager fragmentManager;

    private Dialog dialog;

    private Games game;

    private LinkedHashMap<String, TeamTerms> teamTerms;

    /**
     * Passed unchanged to PlaceBetDialog.
     */
    private int odd;

    private String leagueName;

    private String leagueId;

    private ProgressBar progressBar;

    private PlaceBetDialog placeBetDialog;

    private Bundle bundle;

    private Fragment fragment;

    private AllLinks allLinks;

    private RelativeLayout notification;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd,
                         String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The cast requires the context to be a MainActivity.
        fragmentManager = ((MainActivity) context).fragmentManager;
    }

    @Override
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // As in FantasyLoginDialog, the back key dismisses the dialog and clears "gameShowed". The
        // listener also consumes every other key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.game_bet_dialog);
        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        // Hidden until showProgress is called.
        progressBar.setVisibility(View.GONE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView infoText = (TextView) dialog.findViewById(R.id.info_text);
        notification = (RelativeLayout)dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        // Each text is looked up in "appTerms" and falls back to an English literal when its key
        // is missing.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText") != null) {
            infoText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText").getTerm());
        } else {
            infoText.setText("Wanna earn some real money?");
        }

        TextView title = (TextView) dialog.findViewById(R.id.game_bet);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle") != null) {
            title.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle").getTerm());
        } else {
            title.setText("BET");
        }

        Button button1 = (Button) dialog.findViewById(R.id.button_game);
        button1.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        final Button button2 = (Button) dialog.findViewById(R.id.button_bet);
        button2.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame") != null) {
            button1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame").getTerm());
        } else {
            button1.setText("GAME");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") != null) {
            button2.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        } else {
            button2.setText("BET");
        }



        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Util.isNetworkConnected(context)) {
                    // This dialog is removed first, which clears "gameShowed", and then
                    // PlaceBetDialog is created and shown.
                    removeDialog();
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, odd, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Util.isNetworkConnected(context)){
                    // The notification layout and this dialog are handed over so the listener can
                    // act on this dialog's views through the BetDialogsView methods.
                    SponsorIntegrationClickListener.sponsorIntegrationClick(context,allLinks,notification,GameBetDialog.this);
                }else{
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // Marks the game dialog as showing in the shared map.
        MyApplication.getInstance().set("gameShowed",true);
    }

    @Override
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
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
     * The null check lets showProgress and hideProgress be called before showDialog without
     * failing.
     */
    public void setProgressBarVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }


}
