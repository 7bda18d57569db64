/*
 * A dialog fragment that shows the stored name, birthday, gender and location, with labels taken
 * from the "appTerms" map or English defaults. onCreate sets a title-less style, and onCreateView
 * binds the views and fills them from Settings. If the stored picture URL is not the default, a
 * background task downloads it, crops it into a rounded shape and hands it over through the output
 * field. onPostExecute then sets that field on facebookImage on the main thread.
 */
package com.selvedor.banfield.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvedor.banfield.R;
import com.tordebex.pojo.AppTerm;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;

public class MyAccountDialog extends DialogFragment {
    private View view;
    private Button ok;
    private Context context;
    private ImageView facebookImage;
    private Bitmap facebookProfileBitmap;
    /**
     * Written by the background task and read in onPostExecute; it stays null if the download
     * fails.
     */
    private Bitmap output;
    private TextView name;
    private TextView birthday;
    private TextView gender;
    private TextView location;
    private TextView nameDesc;
    private TextView genderDesc;
    private TextView locationDesc;
    private TextView birthDesc;
    private LinkedHashMap<String, AppTerm> appterms;

    public MyAccountDialog() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_account_dialog, container);
        context = view.getContext();

        ok = (Button) view.findViewById(R.id.ok_button);
        facebookImage = (ImageView)view.findViewById(R.id.user_picture);

        nameDesc = (TextView)view.findViewById(R.id.name);
        name = (TextView)view.findViewById(R.id.name_txt);

        birthDesc = (TextView)view.findViewById(R.id.birthday);
        birthday = (TextView)view.findViewById(R.id.birthday_txt);

        genderDesc = (TextView)view.findViewById(R.id.gender);
        gender = (TextView)view.findViewById(R.id.gender_txt);

        locationDesc = (TextView)view.findViewById(R.id.location);
        location = (TextView)view.findViewById(R.id.location_txt);

        // When the map is null, all four labels keep the text defined in the layout.
        appterms = (LinkedHashMap<String, AppTerm>) (MyApplication.getInstance()).get("appTerms");
        if (appterms != null) {
            nameDesc.setText(appterms.get("fbNameSurname") != null ? appterms.get("fbNameSurname").getTerm() : "Name");
            birthDesc.setText(appterms.get("fbBirthday") != null ? appterms.get("fbBirthday").getTerm() : "Birthday");
            genderDesc.setText(appterms.get("fbGender") != null ? appterms.get("fbGender").getTerm() : "Gender");
            locationDesc.setText(appterms.get("fbLocation") != null ? appterms.get("fbLocation").getTerm() : "Location");
        }

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                (MyAccountDialog.this).dismiss();


            }
        });

        name.setText(Settings.getuserName(context));

        birthday.setText(Settings.getBirthDay(context));

        gender.setText(Settings.getGender(context));

        location.setText(Settings.getLocation(context));

        // The download starts only when a non-default picture URL is stored, and that URL is
        // passed as the task's single parameter.
        if(!Settings.getFacebookProfilePicture(context).equals(Settings.DEFAULT_FACEBOOK_PROFILE_PICTURE)){
            new DownloadFacebookProfilePicture().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Settings.getFacebookProfilePicture(context));
        }

        return view;
    }

    /**
     * setStyle has to run before the dialog is created, and onCreate comes before that step.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.turtorialDialog);
    }

    public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {

            // Only the first parameter is used.
            String url = strings[0];
            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode; the getWidth call below
                // then throws, the catch logs it, and output keeps its previous value.
                facebookProfileBitmap = BitmapFactory.decodeStream(is);

                output = Bitmap.createBitmap(facebookProfileBitmap.getWidth(),
                        facebookProfileBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, facebookProfileBitmap.getWidth(), facebookProfileBitmap.getHeight());
                final RectF rectF = new RectF(rect);
                // The corner radius is half the width, computed with integer division; a 100×100
                // image gives 50, which makes a full circle, and a width of 101 also gives 50.
                final float roundPx = facebookProfileBitmap.getWidth() / 2;

                paint.setAntiAlias(true);
                // Fills the new bitmap with full transparency so that everything outside the
                // rounded rectangle stays clear.
                canvas.drawARGB(0, 0, 0, 0);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                // SRC_IN keeps the photo's pixels only where the rounded rectangle was drawn,
                // which masks the photo to that shape.
                paint.setXfermode((new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)));
                canvas.drawBitmap(facebookProfileBitmap, rect, rect, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result travels through the output field, so the return value is unused.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            facebookImage.setImageBitmap(output);
        }
    }
}
