/*
 * Runs the app's launch screen: it sizes the logos and text for the device, downloads the startup
 * content, then routes the user to the right screen. onCreate measures the display, stores shared
 * values in the MyApplication key-value store, and calls proceed. proceed either starts the
 * background download or shows a no-internet dialog. After the download, onPostExecute checks the
 * result and the maintenance flags, then runs UserAdd, shows a version/maintenance dialog, or
 * shows a no-data dialog. processFinish picks picture sizes and opens MainActivity or
 * GuestActivity. The dialog callbacks can restart downloadData, and the back button ends the whole
 * process.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selvedor.banfield.R;
import com.selvedor.banfield.download.VersionProtectMaintenance;
import com.selvedor.banfield.download.parsers.MainXmlDataParser;
import com.selvedor.banfield.download.parsers.ParseHomeMatchOdds;
import com.selvedor.banfield.download.parsers.TermsParser;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.NewsPicture;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.pojo.PlayerPicture;
import com.selvedor.banfield.settings.Constants;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.parser.CommercialParser;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.main.AsyncResponse;
import com.veldanor.service.main.UserAdd;
import com.veldanor.service.settings.DataDialogResponse;
import com.veldanor.service.settings.NoDataDialog;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.UtilResponse;
import com.veldanor.service.settings.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Splash screen that downloads the startup data and then opens MainActivity or GuestActivity
 */
public class SplashScreenActivity extends AppCompatActivity implements UtilResponse, AsyncResponse, DataDialogResponse {

    /**
     * Lets the anonymous download task call showMessage on this activity.
     */
    private SplashScreenActivity splashScreen = this;
    private VersionProtectMaintenance versionProtectMaintenance;
    private final MyApplication myApp = MyApplication.getInstance();
    private Context context;
    private NoInternetDialog noInternetDialog;
    private UserAdd userAdd;
    private AsyncTask<Void, Void, String> downloadData;
    /**
     * Chosen news picture width. It stays -1 until a news item with pictures is found, and
     * bestPictureIndex changes only when this equals one of the four width constants.
     */
    private int bestNewsPictureWidthForDownload = -1;
    private NoDataDialog noDataDialog;
    private String errorResponse = "OK";
    private ImageView logo;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Typeface bariol, bariolBoldItalic,bariolItalic;
    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    private long currentTime;
    private RelativeLayout rlNotification;

    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Elapsed time is truncated to whole seconds. For example, onStart at 1000 ms and onStop
        // at 4500 ms gives 3500 ms, which is reported as 3.
        long difference = System.currentTimeMillis() - currentTime;
        long time = difference / 1000;
        Utils.measureTime(getApplicationContext(), time);

        // Each task is cancelled only while it is RUNNING. A task that already finished keeps its
        // reference.
        if (userAdd != null) {
            if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
                userAdd.cancel(true);
                userAdd = null;
            }
        }
        if (downloadData != null) {
            if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
                downloadData.cancel(true);
                downloadData = null;
            }
        }
        // Finishing on stop means this screen is never shown again after it leaves the foreground.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        context = this;

        rlNotification = findViewById(R.id.rlSplashScreenMessageNotification);
        getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);

        // Before the first layout pass getWidth and getHeight return 0, and 0 as a measure spec
        // means UNSPECIFIED. So the measured height is the view's natural height, which is stored
        // as notificationHeight.
        rlNotification.measure(rlNotification.getWidth(), rlNotification.getHeight());
        long yourheight = rlNotification.getMeasuredHeight();
        MyApplication.getInstance().set("notificationHeight", yourheight);


        // Default picture index. It stays in place when no width constant matches in
        // findTheBestNewsPictureForEveryMobileDevice.
        MyApplication.getInstance().set("bestPictureIndex", 0);
        MyApplication.getInstance().set("guestContext", context);

        // Must run before the text size check below. That check unboxes the stored diagonalInches
        // to double and would throw if the key were unset.
        findDiagonalInInchesOfEveryDevice();
//       screen width i height
        Util.screenWidthforMobile(SplashScreenActivity.this);

        // A 10.1 inch tablet gets 19, a 7.0 inch device gets 17, and a 6.4 inch phone gets 14.
        if ((double)MyApplication.getInstance().get("diagonalInches") >= 10){
            MyApplication.getInstance().set("textSizeNotification", 19);
        }else if ((double)MyApplication.getInstance().get("diagonalInches") >= 6.7){
            MyApplication.getInstance().set("textSizeNotification", 17);
        }else {
            MyApplication.getInstance().set("textSizeNotification", 14);
        }

        logo = (ImageView) findViewById(R.id.loading_logo);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_x1);
        // The logo is scaled to 70% of the stored screenWidth. On a 1080 px screen, 756 is passed
        // to Util.scaleDown.
        Bitmap scaledLogo = Util.scaleDown(logoBitmap, (float) ((int) MyApplication.getInstance().get("screenWidth") * 0.7), false);
        logo.setImageBitmap(scaledLogo);

        ImageView eclectica = (ImageView) findViewById(R.id.eclectica);
        Bitmap eclecticaBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.eclectica);
        int width = (int) MyApplication.getInstance().get("screenWidth");
        // Integer division: 1080 / 3 gives 360, and 1000 / 3 gives 333.
        Bitmap bitmapEclecticaNew = Util.scaleDown(eclecticaBitmap,  (width / 3), false);
        eclectica.setImageBitmap(bitmapEclecticaNew);

        proceed();
    }

    private void proceed() {
        // Only the connectivity check decides here. Connection failures that happen later are
        // caught inside the download methods.
        if (Util.isNetworkConnected(context)) {
            downloadData();
        } else {
            // Localized dialog texts are used only when all four terms are already loaded. If any
            // one is missing, the built-in Spanish texts are used.
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if (appTerms != null && appTerms.get("noInternet1") != null && appTerms.get("noInternet2") != null && appTerms.get("retryTxt") != null && appTerms.get("quitTxt") != null) {
                noInternetDialog = new NoInternetDialog(this, (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"), appTerms.get("noInternet1").getTerm(), appTerms.get("noInternet2").getTerm(), appTerms.get("retryTxt").getTerm(), appTerms.get("quitTxt").getTerm());
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            } else {
                noInternetDialog = new NoInternetDialog(this, (int) MyApplication.getInstance().get("screenWidth"), (Typeface) MyApplication.getInstance().get("bariol"), "Sin conexión a internet".toUpperCase(), "Disculpe, no es posible contectarse a internet.\nChequee su conexión.", "Intente nuevamente".toUpperCase(), "Salir".toUpperCase());
                noInternetDialog.delegate = this;
                noInternetDialog.showNoInternetDialog();
            }
        }
    }

    private void downloadData() {
        createPartnerBitmaps();
        // A new UserAdd is created on every call because an AsyncTask instance can only be
        // executed once. Retries from checkFinish and checkData come back through here.
        userAdd = new UserAdd();
        userAdd.delegate = this;
        downloadData = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String response = "";
                try {
                    // Order matters: downloadHomeMatchOdds reads the stored allLinks to build its
                    // URL, so it runs after downloadMainData.
                    downloadTerms();
                    downloadMainData();
                    downloadHomeMatchOdds();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only downloadHomeMatchOdds lets exceptions out; the other two catch their
                    // own. So "Error" means the odds request or its parsing failed.
                    response = "Error";
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The branch is chosen from Util.chekingData() and the stored AllLinks flags, not
                // from the returned string. A true result leads to the no-data dialog.
                if (Util.chekingData()) {
                    if (noDataDialog == null) {
                        splashScreen.showMessage();
                    } else {
                        if (noDataDialog != null) {
                            // If a dialog is already showing, a repeated failure only cancels its
                            // retry animation and clears its clickListener flag. No second dialog
                            // is opened.
                            noDataDialog.retry.getAnimation().cancel();
                            noDataDialog.clickListener = false;
                        }
                    }
                } else {
                    // Trace of the flags: maintenanceOff 1 runs UserAdd directly. maintenanceOff 0
                    // with maintenance 0 and versionProtect 1 also runs UserAdd. Any other
                    // combination, such as maintenance 1 or versionProtect 0, shows the
                    // VersionProtectMaintenance dialog.
                    if ( ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff() == 0) {
                        if ( ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppMaintenance() == 0 && ((AllLinks) MyApplication.getInstance().get("allLinks")).getAppVersionProtect() == 1) {
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }
                            // UserAdd has this activity as its delegate. processFinish is the
                            // AsyncResponse callback where the flow continues to navigation.
                            userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, Settings.getLanguage(context));
                        } else {
                            versionProtectMaintenance = new VersionProtectMaintenance();
                            versionProtectMaintenance.showDialog();
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                            }
                        }
                    } else {
                        // When maintenanceOff is non-zero, the maintenance and version flags are
                        // not checked at all.
                        userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, Settings.getLanguage(context));
                    }
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting in the default serial queue.
        downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void findDiagonalInInchesOfEveryDevice(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width= dm.widthPixels;
        int height= dm.heightPixels;
        int dens=dm.densityDpi;

        // Pixels divided by the physical dots per inch gives inches. For example, 1080/400 = 2.7
        // and 2340/400 = 5.85, so the diagonal is sqrt(7.29 + 34.22) ≈ 6.44.
        float wi = (float)width/(float)dm.xdpi;
        float hi=(float)height/(float) dm.ydpi;

        double diagonalInches = Math.sqrt(wi * wi + hi * hi);
        double xdpi = (double)dm.xdpi;
        double ydpi = (double)dm.ydpi;

        // Only the diagonal is stored; the other metrics stay local.
        MyApplication.getInstance().set("diagonalInches",diagonalInches);
    }

    private void findTheBestNewsPictureForEveryMobileDevice() {
        for (int index = 0; index < ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).size(); index++) {
            HomeScreenNews homeScreenNews = (HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(index);
            if (homeScreenNews.getNewsPictures().size() > 0) {
                // Only the first news item that has pictures decides the width for all items.
                // Items without pictures are skipped.
                bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(homeScreenNews.getNewsPictures());
                break;
            }
        }
        // Tu postaviti koji je najbolji index slike ...

        if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FIRST) {
            // The four width constants map to positions 0 to 3 in each item's picture list. Any
            // other value, including the initial -1, leaves the index set in onCreate.
            MyApplication.getInstance().set("bestPictureIndex", 0);
        } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_SECOND) {
            MyApplication.getInstance().set("bestPictureIndex", 1);
        } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_THIRT) {
            MyApplication.getInstance().set("bestPictureIndex", 2);
        } else if (bestNewsPictureWidthForDownload == Constants.NEWS_PICTURE_WIDTH_FOURTH) {
            MyApplication.getInstance().set("bestPictureIndex", 3);
        }
    }
    private void findTheBestPlayerPictureForEveryMobileDevice() {
        // A missing player list is skipped, and bestPLayerPictureIndex is then not written.
        ArrayList<Player> players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        if (players != null) {
            for (int index = 0; index < players.size(); index++) {
                if (players.get(index).getPlayerPictures().size() > 0) {
                    // Only the first player with pictures is examined. Within that player's list,
                    // the value stored comes from the last position whose picWidth equals the
                    // chosen width. If no width matches, the key is not written.
                    int bestPictureWidthForDownload = Util.findTheBestPlayerPictureForEveryMobileDevice(players.get(index).getPlayerPictures());
                    for (int position = 0; position < players.get(index).getPlayerPictures().size(); position++) {
                        if (bestPictureWidthForDownload == players.get(index).getPlayerPictures().get(position).getPicWidth()) {
                            MyApplication.getInstance().set("bestPLayerPictureIndex", players.get(index).getPlayerPictures().indexOf(players.get(index).getPlayerPictures().get(position)));
                        }
                    }
                    break;
                }
            }
        }
    }
    private void createPartnerBitmaps() {
    }
    private void showMessage() {
        LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The fallback texts are used unless all three terms exist in the stored map.
        if (terms == null || terms.get(Constants.noData1) == null || terms.get(Constants.noData2) == null || terms.get("retryTxt") == null) {
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"), (int) MyApplication.getInstance().get("screenWidth"), "Sin datos disponibles.", "Por favor intente más tarde.", "Intente nuevamente");
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        } else {
            // The same three terms checked above are read back from the store, so the values shown
            // match the ones just checked.
            noDataDialog = new NoDataDialog(this, (Typeface) MyApplication.getInstance().get("bariol"), (int) MyApplication.getInstance().get("screenWidth"), ((AppTerm) ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData1)).getTerm(), ((AppTerm) ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(Constants.noData2)).getTerm(), ((AppTerm) ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("retryTxt")).getTerm());
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }

    private void downloadHomeMatchOdds() throws Exception {
            URL url = null;

            // The file name includes the home match tour id from the stored AllLinks. This needs
            // downloadMainData to have run first.
            url = new URL("https://www.contenthost.example/esports/content/schedule1/schedule_"+((((AllLinks) MyApplication.getInstance().get("allLinks"))).getHomeMatchTourId())+".gz");
            HttpURLConnection myConnection = (HttpURLConnection) url.openConnection();


            // The connect timeout is 15 s and the read timeout is 10 s. A stalled request fails
            // with an exception instead of blocking the task.
            myConnection.setReadTimeout(10000);
            myConnection.setConnectTimeout(15000);
            myConnection.setRequestMethod("GET");
            myConnection.setRequestProperty("http.agent", "Unknown");


            myConnection.setDoInput(true);
            myConnection.connect();

            /*handle the string response of xml file here for simple GET http request*/
            StringBuffer response = new StringBuffer();
            // There is no response-code check here. HttpURLConnection throws an IOException from
            // getInputStream on error statuses, and that exception propagates to doInBackground.
            InputStream inputStream = myConnection.getInputStream();


            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            String line;
            // readLine drops line breaks, so the whole decompressed file becomes one continuous
            // string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            inputStream.close();
            reader.close();

            ParseHomeMatchOdds parseHomeMatchOdds = new ParseHomeMatchOdds();

            parseHomeMatchOdds.ParseHomeMatchOdds(response);

    }
    private void downloadTerms() {
        StringBuffer response = new StringBuffer();
        try {
            URL url = null;

            // The terms file is chosen by the current language from Settings, so each language
            // downloads its own file.
            url = new URL("https://www.contenthost.example/esports/content/terms25_" + Settings.getLanguage(context) + ".gz");
            HttpURLConnection myConnection = (HttpURLConnection) url.openConnection();

            myConnection.setReadTimeout(10000);
            myConnection.setConnectTimeout(15000);
            myConnection.setRequestMethod("GET");
            myConnection.setRequestProperty("http.agent", "Unknown");

            myConnection.setDoInput(true);
            myConnection.connect();

            /*handle the string response of xml file here for simple GET http request*/
            int responseCode = myConnection.getResponseCode();

            // On any status other than 200 the buffer stays empty, and TermsParser is still called
            // with that empty buffer.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                InputStream inputStream = myConnection.getInputStream();
                GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                inputStream.close();
                reader.close();
            }
            // A parse failure is only logged. The outer catch handles connection failures
            // separately.
            try {
                TermsParser termsParser = new TermsParser();
                termsParser.parseXmlFile(response);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only an unknown host sets a message. Other failures leave errorResponse unchanged.
            if (e instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        }
    }
    private void downloadMainData() {
        try {
            System.currentTimeMillis();
            URL url = null;

            url = new URL("https://contenthost.example/esports/content/main_data_new25.gz");
            HttpURLConnection myConnection = (HttpURLConnection) url.openConnection();

            myConnection.setReadTimeout(10000);
            myConnection.setConnectTimeout(15000);
            myConnection.setRequestMethod("GET");
            myConnection.setRequestProperty("http.agent", "Unknown");

            myConnection.setDoInput(true);
            myConnection.connect();

            /*handle the string response of xml file here for simple GET http request*/
            StringBuffer response = new StringBuffer();
            // As in the odds download, an error status throws here, but this time the outer catch
            // absorbs it.
            InputStream inputStream = myConnection.getInputStream();


            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(gzipInputStream));

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            inputStream.close();
            reader.close();


            try {

                // The same decompressed text is parsed twice. Banners are parsed first and stored
                // under "banners", so if CommercialParser throws, MainXmlDataParser is skipped.
                CommercialParser commercialParser = new CommercialParser();
                MyApplication.getInstance().set("banners", commercialParser.parseXml(response));
                MainXmlDataParser mainXmlDataParser = new MainXmlDataParser(context);
                mainXmlDataParser.parseXMLFile(response);

            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                errorResponse = "Esta aplicación requiere conección a internet.";
            }
        }
    }

    private void setupPlaceholderHeightForNewsPictures() {
        // If the list is non-empty but no item has pictures, the loop finds nothing and
        // placeholderHeightForNewsPictures is not written.
        if (((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).size() > 0) {
            // npr 150/768 * 480 = width mobile
            for (int index = 0; index < ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).size(); index++) {
                HomeScreenNews homeScreenNews = (HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(index);
                if (((HomeScreenNews) ((ArrayList) MyApplication.getInstance().get("homeScreenArrayList")).get(index)).getNewsPictures().size() > 0) {
                    float ratioWidth;
                    // This assumes every picture list has at least bestPictureIndex + 1 entries,
                    // since get(bestPictureIndex) is called without a bounds check.
                    int bestPictureIndex = (int) MyApplication.getInstance().get("bestPictureIndex");
                    ratioWidth = (float) homeScreenNews.getNewsPictures().get(bestPictureIndex).getPicHeight() / homeScreenNews.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();
                    // Height = screenWidth × picture height / width, rounded. For example, a
                    // 640×360 picture gives a ratio of 0.5625, and on a 1080 px screen 607.5
                    // rounds to 608.
                    float heightPlaceholderTouse = Math.round((int) MyApplication.getInstance().get("screenWidth") * ratioWidth);
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) heightPlaceholderTouse);
                    // Only the first item with pictures sets the shared placeholder height.
                    break;
                }
            }
        }else {
            // Default image ratio from the launcher icon
            Bitmap placeHolder = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            float ratioWidth;

            // A square launcher icon gives a ratio of 1.0, so the placeholder height equals
            // screenWidth.
            ratioWidth = (float) placeHolder.getHeight() / placeHolder.getWidth();
            float heightPlaceholderTouse = Math.round((int) MyApplication.getInstance().get("screenWidth") * ratioWidth);
            MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) heightPlaceholderTouse);

        }
    }

    @Override
    public boolean checkFinish(boolean output) {
        // A true output removes the no-internet dialog and retries the whole download. False does
        // nothing. The return value is always false.
        if (output) {
            noInternetDialog.removeNoInternetDialog();
            downloadData();
        }
        return false;
    }

    @Override
    public String processFinish(String output) {
        Log.i("push_response1", output);

        // bestPictureIndex must be set before setupPlaceholderHeightForNewsPictures, which reads
        // it.
        findTheBestNewsPictureForEveryMobileDevice();
        setupPlaceholderHeightForNewsPictures();
        findTheBestPlayerPictureForEveryMobileDevice();
        Util.downloadPlayerWithRecyleView();
        // An empty terms map shows the no-data dialog instead of leaving this screen.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).size() > 0) {

            if (Settings.isLoggedIn(getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // The logged-in route finishes this activity and opens MainActivity with the
                // default transition.
                SplashScreenActivity.this.finish();
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), GuestActivity.class);
                intent.putExtra("splash", true);
                // The guest route disables animation through the intent flag, and again with
                // overridePendingTransition both before and after finish, so no transition plays.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
                SplashScreenActivity.this.finish();
                overridePendingTransition(0, 0);

            }
        } else {
            showMessage();
        }
        return null;
    }

    @Override
    public boolean checkData(boolean output) {
        // A true output restarts the download. The return value is always false.
        if (output) {
            downloadData();
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (userAdd != null) {
            if (userAdd.getStatus() == AsyncTask.Status.RUNNING) {
                userAdd.cancel(true);
                userAdd = null;
            }
        }

        if (downloadData != null) {
            if (downloadData.getStatus() == AsyncTask.Status.RUNNING) {
                downloadData.cancel(true);
                downloadData = null;
            }
        }
        finish();

        // Killing the process and calling System.exit ends the whole app, not just this activity,
        // so any running work in other components stops too.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
