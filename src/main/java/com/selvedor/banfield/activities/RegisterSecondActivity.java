/*
 * Shows the second registration form, for an address and a country, and submits the data from both
 * steps in one UserRegister task. The name, email, password and phone come from the extras
 * RegisterFirstActivity puts in its Intent and are kept in bundle. The address fields are read
 * from the views at click time, and the country comes from countryName, which the spinner listener
 * updates. Country names are loaded from the country.txt asset into countryArrayList before the
 * CountryAdapter is built from it. processFinish handles the reply as the first form does, and the
 * lifecycle methods time the visit and send usage data when the app goes to the background.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.CountryAdapter;
import com.selvedor.banfield.pushnotifications.NotificationUtils;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.main.AsyncResponse;
import com.veldanor.service.main.UserRegister;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse {
    private EditText adress1;
    private EditText address2;
    private EditText city;
    private EditText province;
    /**
     * Assigned only in onCreate's form branch, and used afterwards by the click listener and by
     * onStop and onResume.
     */
    private Context context;
    private Spinner country;
    /**
     * Updated by the spinner listener and sent as the country; it stays null until the spinner
     * reports a selection.
     */
    private String countryName;
    /**
     * Extras from RegisterFirstActivity, read with the keys "email", "password", "lastName",
     * "firstName", "phone" and "socio".
     */
    private Bundle bundle;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String message = "";
    private final AsyncResponse asyncResponse = this;
    /**
     * Filled by readAllCountrysFromTxtFile and used as the spinner's data.
     */
    private ArrayList<String> countryArrayList;
    private long currentTime;

    /**
     * Records the start time for onStop. If Util.chekingData() is true, it hands over to
     * SplashScreenActivity.
     */
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();

        if (Util.chekingData()) {
            Intent mainIntent = new Intent(this, SplashScreenActivity.class);
            finish();
            startActivity(mainIntent);
        }
    }

    @Override
    protected void onStop() {
        // Unlike the first screen, this one calls super before measuring and uploading.
        super.onStop();

        long currentNow = System.currentTimeMillis();
        // Whole seconds since onStart; for example, 61 900 ms gives 61.
        long timeInForeground = (currentNow - currentTime) / 1000;

        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks sendUserImpressionsAndClicks = new SendUserImpressionsAndClicks(context, Constants.APP_ID);
                sendUserImpressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                SendUserStat sendUserStat = new SendUserStat(context, Constants.APP_ID);
                sendUserStat.execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        Utils.measureTime(getApplicationContext(), timeInForeground);
    }

    /**
     * Reports the screen with the fixed code "72002". Unlike the first screen, it does not
     * republish "guestContext" or check "redownloadData" here.
     */
    protected void onResume() {
        super.onResume();
        if (Settings.isLoggedIn(context)) {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "72002");

        } else {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "72002");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);

        if (Util.chekingData()) {
            Intent mainIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(mainIntent);
        } else {

            // Taken once here; the click handler and processFinish read the first step's values
            // from it.
            bundle = getIntent().getExtras();

            context = this;
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);
            MyApplication.getInstance().set("guestContext", context);

            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView header_register = (TextView) findViewById(R.id.header_register);
            header_register.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            header_register.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            adress1 = (EditText) findViewById(R.id.address_1);
            adress1.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add1")).getTerm());
            adress1.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            address2 = (EditText) findViewById(R.id.address_2);
            address2.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Add2")).getTerm());
            address2.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            city = (EditText) findViewById(R.id.city);
            city.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2City")).getTerm());
            city.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            province = (EditText) findViewById(R.id.province);
            province.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg2Province")).getTerm());
            province.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


            country = (Spinner) findViewById(R.id.text_country);
            // Must run before the adapter is created, because the adapter takes countryArrayList.
            readAllCountrysFromTxtFile();

            Resources res = getResources();
            CountryAdapter countryAdapter = new CountryAdapter(this, R.layout.country_spinner, countryArrayList, res);
            country.setAdapter(countryAdapter);
            country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // The country name is read from the chosen row's R.id.country text view, not from
                // the list by position.
                public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                    TextView c = (TextView) selectedView.findViewById(R.id.country);
                    countryName = c.getText().toString();
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            TextView mandatory = (TextView) findViewById(R.id.mandatory);
            mandatory.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            mandatory.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());

            final Button buttonRegisterContinue = (Button) findViewById(R.id.register_continue);
            // The button shows the "Reg1Title" term, the same label the first form uses in
            // one-page mode.
            buttonRegisterContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            buttonRegisterContinue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            buttonRegisterContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No field is checked here; any address field may be empty when the data is
                    // sent.
                    if (Util.isNetworkConnected(context)) {
                        UserRegister userRegisterDataAsync = new UserRegister();
                        userRegisterDataAsync.delegate = asyncResponse;
                        // Sends the first step's fields from bundle, then city, both address
                        // lines, province, countryName, the app language and "socio", in the order
                        // UserRegister expects.
                        userRegisterDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, bundle.getString("email"), bundle.getString("password"), bundle.getString("lastName"), bundle.getString("firstName"), bundle.getString("phone"), city.getText().toString(), adress1.getText().toString(), address2.getText().toString(), province.getText().toString(), countryName, Settings.getLanguage(getApplicationContext()), bundle.getString("socio"));
                    } else {
                        //error
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                    }
                }
            });
        }
    }

    @Override
    public String processFinish(String result) {
        String singlePair[];
        String singleResult = result;

        // Splits the reply the same way as the first form: status in element 0 and message in
        // element 1, or the whole reply as the status when explode returns null.
        singlePair = Util.explode(result);

        if (singlePair != null) {
            singleResult = singlePair[0];
            message = "";
            message = singlePair[1];
        }

        if (singleResult.equals("OK")) {
            Bundle bundleDone = new Bundle();
            // On "OK", the email and password from the first step and the server message as
            // "response" are passed on to LoginActivity.
            bundleDone.putString("email", bundle.getString("email").toString());
            bundleDone.putString("password", bundle.getString("password").toString());
            bundleDone.putString("response", message);
            //after successfully register -> go to login page
            Intent mainLoginIntent = new Intent(getApplicationContext(), LoginActivity.class);
            mainLoginIntent.putExtras(bundleDone);
            startActivity(mainLoginIntent);

        } else if (!singleResult.equals("OK")) {
            // Shows the reply's status text as the error.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, singleResult, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 20000, 500);
        }
        return null;
    }

    /**
     * Builds countryArrayList from the country.txt asset. If opening or reading throws an
     * IOException, the stack trace is printed and countryArrayList is not assigned.
     */
    private void readAllCountrysFromTxtFile() {
        AssetManager assetManager = getAssets();

        String strName = "country.txt";
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(strName);

            // The buffer is sized from available() and filled by a single read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // The bytes are decoded with the platform's default charset.
            String tContents = new String(buffer);

            //split by new line
            String[] split = tContents.split("\n");
            countryArrayList = new ArrayList<String>();
            LinkedHashMap<String, String> hashCountry = new LinkedHashMap<>();
            for (int i = 0; i < split.length; i++) {
                // each line is "<code>;<name>"
                String[] single = split[i].split(";");
                // Index 1 is the name and index 0 the code; a line with no ";" makes single[1]
                // throw.
                hashCountry.put(single[1], single[0]);
                countryArrayList.add(single[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
