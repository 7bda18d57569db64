/*
 * Builds and shows a modal dialog confirming a placed bet. Its labels come from the shared
 * "appTerms" map, each with an English fallback, and it shows the bet and win amounts handed to
 * the constructor. The constructor only stores its inputs and the shared links. showDialog builds
 * every view and wires the close icon, the back key, a button that opens PredictionsFragment and,
 * when enabled, a sponsor banner. A shared "gameShowed" flag in MyApplication is set true on show
 * and false by the back key, the close icon and removeDialog. Before showDialog runs, removeDialog
 * and the progress methods do nothing, because the dialog and progress bar are still null.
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
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.predicitions.PredictionsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BetResponseNoConfirmDialog implements BetDialogsView
{

    private Dialog dialog;
    private Context context;
    private String response;
    private Games game;
    private TextView winAmountTxtBet;
    private TextView betAmountTxtBet;
    private TextView firstClubName;
    private TextView secondClubName;
    /**
     * Chosen outcome: 1 selects the home odd and name, 2 the away odd and name, and 3 the draw
     * odd. Any other value leaves the odd and "bet on" views with their layout text.
     */
    private int odd;
    private TextView betAmountTxt;
    private TextView toWinTxt;
    private TextView vsTxt;

    /**
     * Captured once, when the object is created. Several labels in showDialog read the map from
     * MyApplication again instead of using this field.
     */
    private LinkedHashMap<String,AppTerm> appTerms= (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

    private String winAmount="";
    private AllLinks allLinks;
    private String betAmount;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    private RelativeLayout notification;

    /**
     * The context must be a MainActivity, since its fragmentManager field is read through a cast.
     * The amount strings are shown exactly as passed.
     */
    public BetResponseNoConfirmDialog(Context context, String response, Games game, int odd,String betAmount,String winAmount)
    {
        this.context = context;
        this.response = response;
        this.game = game;
        this.odd = odd;
        this.betAmount=betAmount;
        this.winAmount=winAmount;
        allLinks=(AllLinks) MyApplication.getInstance().get("allLinks");
        fragmentManager=((MainActivity)context).fragmentManager;
    }

    @Override
    public void showDialog()
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling off, neither the back key nor an outside touch closes the dialog on its
        // own. The key listener below handles the back key itself so it can also clear gameShowed.
        dialog.setCancelable(false);
        //for hardware back button press.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    d.dismiss();
                    MyApplication.getInstance().set("gameShowed",false);
                }
                // Returning true consumes every key event sent to the dialog, not only the back
                // key.
                return true;
            }
        });
        dialog.setContentView(R.layout.bet_response_noconfrim_dialog);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        progressBar=dialog.findViewById(R.id.animation);
        // Stays hidden until showProgress is called through BetDialogsView.
        progressBar.setVisibility(View.GONE);
        notification=dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView placedBetTxt = dialog.findViewById(R.id.placed_bet);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced")==null)
            placedBetTxt.setText("BET PLACED");
        else
            placedBetTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced").getTerm());

        ImageView closeBtn = dialog.findViewById(R.id.cancel);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(new AlphaAnimation(1f, 0.20f));
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed",false);
            }
        });

        TextView gameOddTxt = dialog.findViewById(R.id.game_odd);

        // For example, odd 2 shows game.getAwayOdd(), and the label below reads "Bet on" plus the
        // away name.
        if (odd==1)
        {
            gameOddTxt.setText(game.getHomeOdd());
        }
        else if (odd==2)
        {
            gameOddTxt.setText(game.getAwayOdd());
        }
        else if (odd==3)
        {
            gameOddTxt.setText(game.getxOdd());
        }

        TextView betOnTeam=(TextView) dialog.findViewById(R.id.bet_on_team);
        // With the term "Bet on" and a home team named Lions, odd 1 gives "Bet on Lions". The
        // fallback text produces the same result when the term is missing.
        if (odd==1)
        {
            if (appTerms.get("betOnTeam")!=null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getHomeName());
            else
                betOnTeam.setText("Bet on "+game.getHomeName());
        }
        else if (odd==2)
        {
            if (appTerms.get("betOnTeam")!=null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()+" "+game.getAwayName());
            else
                betOnTeam.setText("Bet on "+game.getAwayName());
        }
        else if (odd==3)
        {
            // Both the betOnTeam and betDraw terms are needed here, otherwise the default text is used.
            if (appTerms.get("betOnTeam")!=null && appTerms.get("betDraw")!=null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()+" "+appTerms.get("betDraw").getTerm());
            else
                betOnTeam.setText("Bet on Draw");
        }

        firstClubName=(TextView) dialog.findViewById(R.id.club_name_first);
        secondClubName=(TextView) dialog.findViewById(R.id.club_name_second);
        vsTxt=(TextView) dialog.findViewById(R.id.vs_txt);

        if (appTerms.get("betVSTxt")!=null)
            vsTxt.setText(appTerms.get("betVSTxt").getTerm());
        else
            vsTxt.setText("vs");

        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        betAmountTxt=(TextView) dialog.findViewById(R.id.bet_amount_txt);
        if (appTerms.get("betAmountTxt")!=null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        else
            betAmountTxt.setText("Bet amount:");

        toWinTxt=(TextView)dialog.findViewById(R.id.to_win_txt);
        if (appTerms.get("toWinTxt")!=null)
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        else
            toWinTxt.setText("To win:");

        winAmountTxtBet=(TextView) dialog.findViewById(R.id.win_ammount);
        // Both amounts are shown unformatted, just as the caller formatted them.
        winAmountTxtBet.setText(winAmount);
        betAmountTxtBet=(TextView) dialog.findViewById(R.id.bet_amount);
        betAmountTxtBet.setText(betAmount);

        Button betsButton=(Button)dialog.findViewById(R.id.button_bets);
        betsButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets")==null)
            betsButton.setText("MY BETS");
        else
            betsButton.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets").getTerm());
        betsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(new AlphaAnimation(1f, 0.20f));
                // The dialog closes before navigating. Unlike the close icon, this path leaves
                // gameShowed as it is.
                dialog.dismiss();
                if(Util.isNetworkConnected(context))
                {
                    fragment = new PredictionsFragment();
                    Util.clearFragmentBackStack(fragmentManager);
                    // After Util.clearFragmentBackStack, PredictionsFragment replaces
                    // fragment_main and is added to the back stack, so back returns to the state
                    // left by that clear.
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
                else
                {
                    // When offline, nothing navigates; MainActivity.showNotification shows the
                    // localized or default network message instead.
                    String messageConnection;
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem")==null)
                        messageConnection="No internet connection...";
                    else
                        messageConnection = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    ((MainActivity) context).showNotification(messageConnection);
                }
            }
        });

        ImageView sponserLink = (ImageView) dialog.findViewById(R.id.sponsor_image);

        // The sponsor banner is only considered when the links flag is exactly "1". Otherwise the
        // image view keeps its layout content and gets no click handler.
        if (allLinks.getDroidRealBet().equals("1"))
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // dateStart defaults to the current time, and it keeps that value if parsing fails.
            Date dateStart= new Date();
            Calendar now = Calendar.getInstance();
            Date date = new Date();

            try
            {
                // An empty or malformed date throws here and is only logged. "yyyy-MM-dd" parses
                // to local midnight of that day, so the banner appears from the first moment after
                // that midnight.
                dateStart=sdf.parse(allLinks.getActiveRealBetFromDate());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // the sponsor banner is shown when no start date is set or the start date has passed
            if (allLinks.getActiveRealBetFromDate().equals("") || date.after(dateStart))
            {
                //add timestamp for the refresh of the image
                final String timeStamp = allLinks.getSponsorBannerLinkTimeStamp();

                // The timestamp is added both as a "?pic=" query parameter and as the cache
                // signature. A new timestamp therefore bypasses the disk cache and reloads the
                // banner, while the same timestamp reuses the cached image.
                Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + timeStamp)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .signature(new StringSignature(timeStamp))
                        .into(sponserLink);
                sponserLink.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(Util.isNetworkConnected(context))
                        {
                            // This dialog is passed in as the BetDialogsView, together with the
                            // notification view found in the layout.
                            SponsorIntegrationClickListener.sponsorIntegrationClick(context,allLinks,notification,BetResponseNoConfirmDialog.this);
                        }
                        else
                        {
                            // A new offline dialog is created on each tap and not kept, so
                            // removeDialog here does not close it.
                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps everything except gravity, height and
        // width, which are overridden below.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL;
        wmlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;                              //set dialog height and width
        // Width is a fraction of the screen width. For example, a 1080-pixel screen with a factor
        // of 0.9 gives 972 pixels.
        wmlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels  * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();                                                                          //show dialog
        // The new attributes are applied after show(), once the window exists with its shown
        // state.
        dialog.getWindow().setAttributes(wmlp);
        // The shared gameShowed flag marks a game dialog as open; the back key, the close icon and
        // removeDialog reset it.
        MyApplication.getInstance().set("gameShowed",true);
    }

    /**
     * Clears gameShowed only when a dialog was created. Calling it before showDialog leaves the
     * flag unchanged.
     */
    @Override
    public void removeDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed",false);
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
     * The null guard lets the progress calls arrive before showDialog without failing.
     */
    public void setProgressBarVisibility(int visibility)
    {
        if(progressBar!=null)
        {
            progressBar.setVisibility(visibility);
        }
    }

}
