/*
 * Shows a bonus notice that reuses the fantasy_login_dialog layout, with its title and message
 * taken from the shared "appTerms" map. An OK button closes it through removeDialog. After
 * showing, it sets the shared "gameShowed" flag. When the shared "fragment" is a PicksFragment and
 * the shared "adapter" is a PicksAdapter, it also calls refresh so the picks list updates behind
 * the dialog.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.predictions.PicksAdapter;
import com.selvedor.banfield.fragments.predicitions.PicksFragment;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BonusAwardDialog
{
    Dialog dialog =null;
    /**
     * Typed as MainActivity, so only that activity can host this dialog.
     */
    private MainActivity context;

    public BonusAwardDialog(MainActivity context)
    {
        this.context = context;
    }

    public void showDialog()
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelling is off, so only the key listener and the OK button close the dialog. The
        // listener consumes every key event.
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
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView registerTxt = (TextView) dialog.findViewById(R.id.register);
        TextView registerHeaderTxt = (TextView) dialog.findViewById(R.id.register_header);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusTitle")==null)
            registerHeaderTxt.setText("Bonus");
        else
            registerHeaderTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusTitle").getTerm());

        // If the bonusMessage term is missing, the message is left empty rather than given an
        // English default.
        registerTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusMessage")!=null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusMessage").getTerm():"");

        Button registerButton = (Button) dialog.findViewById(R.id.button_register);
        registerButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // The button text is fixed and not taken from appTerms.
        registerButton.setText("OK");
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through removeDialog resets gameShowed as well as dismissing.
                removeDialog();
            }
        });

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.CENTER_VERTICAL;
        wmlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;                              //set dialog height and width
        wmlp.width = (int) (context.getResources().getDisplayMetrics().widthPixels  * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);
        dialog.show();                                                                          //show dialog
        dialog.getWindow().setAttributes(wmlp);
        // Set only after show() and the size change, so the flag marks a dialog that is already on
        // screen.
        MyApplication.getInstance().set("gameShowed",true);
        //refresh the data in the picks list
        if (MyApplication.getInstance().get("fragment") instanceof PicksFragment)
        {
            // Refresh only runs when both shared entries have the expected types. Anything else
            // leaves the list as it was.
            if(MyApplication.getInstance().get("adapter")!= null && MyApplication.getInstance().get("adapter") instanceof PicksAdapter )
            {
                ((PicksAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }
        }
    }
    /**
     * The flag is cleared only when a dialog exists, so calling this before showDialog changes
     * nothing.
     */
    public void removeDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed",false);
        }
    }
}
