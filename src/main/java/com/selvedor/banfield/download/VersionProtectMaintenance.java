/*
 * Shows a non-cancelable dialog that tells the user the app is under maintenance or that this
 * version must be updated, using message texts from the appTerms store. Redownload creates it when
 * its allLinks check fails, calls showDialog, and later calls removeDialog once a run succeeds. In
 * the version case a button opens the app's store listing, falling back to the web page when no
 * app handles the store link. The Dialog is built in the constructor from the stored guest
 * context, so that context must be present before construction.
 */
package com.selvedor.banfield.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class VersionProtectMaintenance {
    private Dialog dialog;
    private Context context;

    /**
     * The dialog is created here but only configured and shown in showDialog.
     */
    public VersionProtectMaintenance() {
        this.context= (Context) MyApplication.getInstance().get("guestContext");
        dialog = new Dialog(context);
    }

    public void showDialog(){
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or outside touches cannot close it; only removeDialog does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView tvMessage=(TextView)dialog.findViewById(R.id.tvMessage);
        Button btGooglePlayStore=(Button)dialog.findViewById(R.id.btGooglePlayStore);

        // Maintenance is checked first and hides the store button, since updating wouldn't help;
        // the version message is used only when maintenance is 0.
        if (((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance()!=0) {
            tvMessage.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("app_maintenance_mode")).getTerm());
            btGooglePlayStore.setVisibility(View.GONE);

        }else if(((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect()!=1){
            // The version case shows the button and gives it a click handler; the maintenance case
            // sets none.
            tvMessage.setText(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("app_version_protect")).getTerm());
            btGooglePlayStore.setVisibility(View.VISIBLE);
            btGooglePlayStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.selvedor.banfield"));
                    // The first attempt uses the store URI; if no activity handles it, the same
                    // intent is retried with the web address, and a second failure is swallowed.
                    try{
                        context.startActivity(i);
                    }catch (Exception e){
                        // no store app, open the store page in a browser instead
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selvedor.banfield"));
                        try{
                            context.startActivity(i);
                        }catch (Exception ignored){
                        }
                    }
                }
            });
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Log.i("tomas", "tomas");
        // Starts from the window's current attributes so only animation, gravity, height and width
        // change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen width in pixels, truncated to int by the cast; the
        // height wraps its content.
        layoutParams.width = (int)(context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

         dialog.show();
        // The attributes are applied after show(), once the window exists, so they replace the
        // layout defaults.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Safe to call repeatedly; dismissing an already dismissed dialog has no effect.
     */
    public void removeDialog(){
        if(dialog!=null)
            dialog.dismiss();
    }
}
