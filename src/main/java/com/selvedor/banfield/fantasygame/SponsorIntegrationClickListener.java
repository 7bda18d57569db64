/*
 * Decides whether a tap on a sponsor link may go ahead. When it may, it closes any open bet dialog
 * and starts the fantasy game link download through Util.downloadFGLink. The sponsor integration
 * flag in AllLinks selects the rule, and a refusal appears as a timed error banner on the given
 * layout.
 */
package com.selvedor.banfield.fantasygame;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.util.LinkedHashMap;

public class SponsorIntegrationClickListener {
    public static void sponsorIntegrationClick (final Context context, final AllLinks allLinks, final RelativeLayout notification, final BetDialogsView betDialogsView){
        // Any exception, such as a null flag from getSponsor_api_integration, is swallowed, and
        // the click then has no effect.
        try {
            boolean canContinue = false;
            // A flag of "0" or an empty flag lets anyone continue; "1" requires a stored user id
            // other than "0"; any other value does nothing.
            if (allLinks.getSponsor_api_integration().equals("0") || allLinks.getSponsor_api_integration().isEmpty()){
                canContinue = true;
            }
            else if (allLinks.getSponsor_api_integration().equals("1")){
                if (Settings.getUserR(context).equals("0")){
                    // Uses the server term fantasyRegTxt when it is present, otherwise the
                    // built-in English text.
                    showNotification(notification, ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt") == null?
                            "You need to register first." : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt").getTerm(), context);
                }
                else{
                    canContinue = true;
                }
            }

            if (canContinue) {
                // betDialogsView may be null when no bet dialog is open, and the download still
                // starts without it.
                if (betDialogsView != null) {
                    betDialogsView.showProgress();
                    betDialogsView.hideProgress();
                    betDialogsView.removeDialog();
                }

                Util.downloadFGLink(context, allLinks);
            }
        }
        catch (Exception e){}
    }

    /**
     * Shows message in the layout for two seconds and then hides it; a null layout shows nothing.
     * new Handler() binds to the calling thread's looper, so this must be called from the UI
     * thread.
     */
    public static void showNotification(RelativeLayout rlSplashScreenMessageNotification, String message, Context context) {
        if (rlSplashScreenMessageNotification != null) {
            rlSplashScreenMessageNotification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlSplashScreenMessageNotification != null) {
                        rlSplashScreenMessageNotification.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
