/*
 * Shows a modal message dialog with a given response text and a single close button. It reuses the
 * fantasy_login_dialog layout: the text goes into the "register" view, and the register button is
 * relabelled with the "betClose" term or "CLOSE". Like the confirmation dialog, it sets the global
 * "gameShowed" flag to true when shown. Back, the button or removeDialog clears it.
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
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BetResponseDialog {

    private Context context;
    private Dialog dialog;
    private String response;

    public BetResponseDialog(Context context, String response) {
        this.context = context;
        this.response = response;
    }

    public void showDialog() {

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Back is consumed in every case, so no key reaches the dialog. Back closes it and clears
        // the flag.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                    // If user tap on BACK button
                }
                return true;
            }
        });

        // The login layout is reused, so the view ids below come from that layout even though the
        // content is a bet result.
        dialog.setContentView(R.layout.fantasy_login_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        TextView registerTxt = (TextView) dialog.findViewById(R.id.register);
        // The response is shown verbatim; an empty string leaves the text view blank.
        registerTxt.setText(response);

        Button registerDialogButton = (Button) dialog.findViewById(R.id.button_register);
        registerDialogButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose") == null) {

            registerDialogButton.setText("CLOSE");

        } else {

            registerDialogButton.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        }

        registerDialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close button dismisses and resets gameShowed, like Back and
                // removeDialog.
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Sized the same way as the confirmation dialog: a fraction of the screen width, cut down
        // to an int.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();

        dialog.getWindow().setAttributes(lp);

        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * Does nothing if showDialog was never called; otherwise it closes the dialog and resets the
     * flag.
     */
    public void removeDialog() {

        if (null != dialog) {

            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
