/*
 * Shows a modal dialog telling the user that the game needs registration. Its texts come from the
 * shared "appTerms" map, with English fallbacks when a key is missing. The button finishes the
 * MainActivity and opens GuestActivity. The shared "gameShowed" flag is set to true when the
 * dialog is shown, and set back to false when it is closed with the back key or through
 * removeDialog.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/**
 * Notifies that game works for registered users only
 *
 */
public class FantasyLoginDialog {
    private MainActivity context;
    Dialog dialog = null;

    public FantasyLoginDialog(MainActivity context) {

        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, touching outside it does nothing. Only the back
        // key, handled in the listener below, closes it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                // Returning true consumes every key event, not only the back key.
                return true;
            }

        });

        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView dlgMessage = (TextView) dialog.findViewById(R.id.register);

        TextView headerText = (TextView) dialog.findViewById(R.id.register_header);

        // The map is used without a null check, so "appTerms" must already be loaded.
        LinkedHashMap<String, AppTerm> appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        if (appTerms.get("fantasyRegTxt") == null) {
            dlgMessage.setText("You need to register first!");
        } else {
            dlgMessage.setText(appTerms.get("fantasyRegTxt").getTerm());
        }


        Button button = (Button) dialog.findViewById(R.id.button_register);
        button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // The "Reg1Title" term labels both the button and the header.
        if (appTerms.get("Reg1Title") == null) {
            button.setText("REGISTRATE");
            headerText.setText("REGISTRATE");
        } else {
            button.setText(appTerms.get("Reg1Title").getTerm());
            headerText.setText(appTerms.get("Reg1Title").getTerm());
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, GuestActivity.class);
                // Finishes the current MainActivity so that GuestActivity takes its place.
                context.finish();
                context.startActivity(i);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is a fraction of the screen width, truncated to int. For example, a fraction
        // of 0.85 on a 1080 px screen gives 918 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        MyApplication.getInstance().set("gameShowed",true);


    }

    /**
     * Does nothing if showDialog was never called. Otherwise it dismisses the dialog and clears
     * "gameShowed".
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
