/*
 * Shows a modal "no internet" notice. It reuses the registration dialog's layout, using the
 * message view for the notice and the register button as a close button. Texts come from
 * "appTerms", with fallbacks when a key is missing. Unlike the game dialogs, it does not touch the
 * "gameShowed" flag.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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

public class NoInternetConnectionDialog {

    private Context context;

    private Dialog dialog;

    public NoInternetConnectionDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView dlgMessage = (TextView) dialog.findViewById(R.id.register);
        // The second setTypeface call replaces the first, so the message ends up in "bariol".
        dlgMessage.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        dlgMessage.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1") == null) {
            // The fallback text is Spanish, written with a Unicode escape for the accented letter.
            dlgMessage.setText("Sin conexi\u00f3n a internet...");
        } else {
            dlgMessage.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1").getTerm());
        }


        Button button = (Button) dialog.findViewById(R.id.button_register);
        button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose") == null) {
            button.setText("CLOSE");
        } else {
            button.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the dialog is not cancelable and has no key listener, this button is the
                // way to close it.
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Lets a caller that holds the instance close the dialog. Does nothing before showDialog.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
