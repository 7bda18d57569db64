/*
 * Refreshes the app's remote data in a background task: gzip-compressed terms, main data and home
 * match odds are downloaded in turn and parsed into MyApplication's shared store. On the main
 * thread it then derives news and player picture sizes and takes one of three outcomes: a no-data
 * dialog, a maintenance or version dialog, or success. On success it dismisses open dialogs and
 * runs UserAdd, whose processFinish callback refreshes the adapter of the fragment MyApplication
 * holds as current. With no network a no-internet dialog is shown, and both dialogs can call back
 * into checkData or checkFinish to start downloadData again.
 */
package com.selvedor.banfield.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import com.selvedor.banfield.adapters.ManagersRecycleAdapter;
import com.selvedor.banfield.adapters.leagues.LeaguesRecyclerAdapter;
import com.selvedor.banfield.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.selvedor.banfield.adapters.livescores.LiveScoresRecyclerAdapter;
import com.selvedor.banfield.adapters.players.PlayersAdapter;
import com.selvedor.banfield.adapters.tvadapter.TvAdapterRecycleView;
import com.selvedor.banfield.download.parsers.MainXmlDataParser;
import com.selvedor.banfield.download.parsers.ParseHomeMatchOdds;
import com.selvedor.banfield.download.parsers.TermsParser;
import com.selvedor.banfield.fragments.LiveScoresDetailsFragment;
import com.selvedor.banfield.fragments.LiveScoresFragment;
import com.selvedor.banfield.fragments.home_swipe.NewsHomeFragment;
import com.selvedor.banfield.fragments.home_swipe.NewsRecyclerAdapter;
import com.selvedor.banfield.fragments.news.NewsFragment;
import com.selvedor.banfield.fragments.playersmanagers.ManagerFragment;
import com.selvedor.banfield.fragments.playersmanagers.PlayersFragment;
import com.selvedor.banfield.fragments.standings.LeaguesFragment;
import com.selvedor.banfield.fragments.video.TvFragment;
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

public class Redownload implements AsyncResponse, DataDialogResponse, UtilResponse{
    private Context context;
    private AsyncTask <Void, Void, String> downloadData;
    private StringBuffer returnHomeScreenData;
    private String adduser;
    /**
     * News picture width picked from the first news item with pictures; -1 until one is seen, and
     * never reset, so a run with no pictured news reuses the previous run's width.
     */
    private int bestNewsPictureWidthForDownload=-1;
    /**
     * Kept as a field because inside the anonymous AsyncTask "this" is the task, so this reference
     * is what hands the outer object to UserAdd as its delegate.
     */
    private AsyncResponse asyncResponse=this;
    /**
     * Kept across runs: while it is non-null a later failure reuses this dialog instead of
     * building another, and it is only cleared on success.
     */
    private NoDataDialog noDataDialog;
    /**
     * Non-null means a no-internet dialog is on screen; the offline branch builds a new one only
     * while this is null, so repeated offline calls never stack dialogs.
     */
    private NoInternetDialog noInternetDialog;
    /**
     * Replaced on every failed version or maintenance check; onPostExecute dismisses the previous
     * one first so an old dialog isn't left behind.
     */
    private VersionProtectMaintenance versionProtectMaintenance;
    private int bestPlayerPictureWidthForDownload;
    private int counterData=0;

    /**
     * Entry point, also re-entered from the dialog callbacks; each call starts an independent
     * task, and all results are written into MyApplication rather than returned.
     */
    public void downloadData() {
        // The context is re-read from the store on every call, so dialogs attach to whatever guest
        // context is current at that moment.
        context= (Context) MyApplication.getInstance().get("guestContext");

        // Raised before the network check and cleared only at the end of onPostExecute.
        MyApplication.getInstance().set("redownloadStarted", true);

            if (Util.isNetworkConnected(context)) {
                downloadData = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        MyApplication.getInstance().set("redownloadData", false);
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // The three downloads run in this order and any exception stops the rest,
                        // so a failed terms download also skips main data and odds and the task
                        // reports "Error".
                        try {
                            downloadTerms();
                            downloadMainData();
                            downloadHomeMatchOdds();
                            return "";
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "Error";
                        }
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // Dismisses a maintenance dialog left from an earlier run before the
                        // checks below can build a new one.
                        if (versionProtectMaintenance != null)
                            versionProtectMaintenance.removeDialog();

                        // Order matters: setupPlaceholderHeightForNewsPictures reads the
                        // bestPictureIndex that the first call stores.
                        findTheBestNewsPictureForEveryMobileDevice();
                        setupPlaceholderHeightForNewsPictures();
                        findTheBestPlayerPictureForEveryMobileDevice();

                        // With an existing no-data dialog, s is left unchanged and nothing below
                        // runs for success; the dialog only gets its retry animation cancelled and
                        // clickListener reset so it can be used again.
                        if (Util.chekingData() || s.equals("Error")) {
                            if(noDataDialog!=null){
                                if(noDataDialog!=null){

                                    if(noDataDialog.retry.getAnimation()!=null)
                                        noDataDialog.retry.getAnimation().cancel();

                                    noDataDialog.clickListener = false;
                                }
                            }else{
                                // Marking s as "Error" keeps the success block below from running
                                // after a failed check.
                                showMessage();
                                s="Error";
                            }
                        } else {
                            // usable when maintenance is switched off, or when there is no maintenance and the version is allowed
                            if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenanceOff()!=0
                                    ||
                                    ((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenance()==0
                                    && ((AllLinks)MyApplication.getInstance().get("allLinks")).getAppVersionProtect()==1) {
                                // Because && binds tighter than ||, the check reads maintenanceOff
                                // != 0 or (maintenance == 0 and versionProtect == 1); for example,
                                // maintenanceOff 0, maintenance 0 and versionProtect 0 fails and
                                // opens the version dialog.
                                s="OK";
                            }else{
                                // VersionProtectMaintenance itself picks the maintenance or
                                // version message from the same allLinks values.
                                versionProtectMaintenance=new VersionProtectMaintenance();
                                versionProtectMaintenance.showDialog();
                                s="Error";
                            }
                        }

                        // Only a passing allLinks check reaches here; every other path has s set
                        // to "Error" or left unchanged.
                        if (s.equals("OK")) {
                            if (noDataDialog != null) {
                                noDataDialog.removeNoDataDialog();
                                noDataDialog = null;
                            }

                            if (noInternetDialog != null) {
                                noInternetDialog.removeNoInternetDialog();
                                // Nulled so the no-internet branch can build a fresh dialog next
                                // time. noDataDialog is likewise nulled above so a later failure shows a new one.
                                noInternetDialog = null;
                            }

                            if (versionProtectMaintenance != null)
                                versionProtectMaintenance.removeDialog();

                            Log.i("redownload", "passed");

                            // UserAdd runs on the thread pool with context, app id and language,
                            // and reports back through processFinish on this object.
                            UserAdd userAdd = new UserAdd();
                            userAdd.delegate = asyncResponse;
                            userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, Constants.APP_ID, Settings.getLanguage(context));

                            // Set only on success, unlike the started flag below, which is cleared
                            // whatever the outcome.
                            MyApplication.getInstance().setNewRedownloadisFinished(true);
                        }

                        MyApplication.getInstance().set("redownloadStarted", false);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                // While a no-internet dialog is already shown nothing happens; checkFinish clears
                // the field before retrying so a new dialog can appear.
                if (noInternetDialog == null) {
                    // All four terms must exist; if any is missing, the whole dialog uses the
                    // hard-coded Spanish texts in the else branch.
                    if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet1") != null
                            && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noInternet2") != null
                            && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt") != null
                            && ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("quitTxt") != null) {

                        noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth")
                                , (Typeface) MyApplication.getInstance().get("bariol")
                                , ((AppTerm) ((LinkedHashMap) MyApplication
                                .getInstance().get("appTerms")).get("noInternet1")).getTerm()
                                , ((AppTerm) ((LinkedHashMap) MyApplication
                                .getInstance().get("appTerms")).get("noInternet2")).getTerm()
                                , ((AppTerm) ((LinkedHashMap) MyApplication
                                .getInstance().get("appTerms")).get("retryTxt")).getTerm()
                                , ((AppTerm) ((LinkedHashMap) MyApplication
                                .getInstance().get("appTerms")).get("quitTxt")).getTerm());
                        noInternetDialog.delegate = this;
                        noInternetDialog.showNoInternetDialog();

                    } else {
                        // Fallback texts for when terms have not been downloaded yet; the title
                        // and both button labels are uppercased.
                        noInternetDialog = new NoInternetDialog(context, (Integer) MyApplication.getInstance().get("screenWidth")
                                , (Typeface) MyApplication.getInstance().get("bariol")
                                , "Sin conexión a internet".toUpperCase()
                                , "Disculpe, no es posible contectarse a internet.\nChequee su conexión."
                                , "Intente nuevamente".toUpperCase()
                                , "Salir".toUpperCase());
                        noInternetDialog.delegate = this;
                        noInternetDialog.showNoInternetDialog();
                    }
                }
            }
    }

    /**
     * Depends on allLinks already being in the store, because its tour id is part of the URL.
     */
    private void downloadHomeMatchOdds() throws Exception {
        URL url;
        StringBuffer buf;
        InputStream is;
        BufferedReader bufReader;
        String line;

        // The schedule file is chosen by the home match tour id held in allLinks at call time.
        url= new URL("https://www.datafeed.example/esports/content/schedule1/schedule_"+((AllLinks)MyApplication.getInstance().get("allLinks")).getHomeMatchTourId()+".gz");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A 15 s connect timeout and 10 s read timeout make a stalled server throw, which ends the
        // task as "Error".
        conn.setReadTimeout(10000); // milliseconds
        conn.setConnectTimeout(15000); // milliseconds
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();
        buf = new StringBuffer();
        is = conn.getInputStream();
        // The body is gunzipped as it is read; readLine drops line breaks, so the parser receives
        // all lines joined into one string.
        bufReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

        while ((line = bufReader.readLine()) != null) {
            buf.append(line);
        }
        is.close();
        bufReader.close();

        // The odds parser receives the joined buffer and returns nothing here; whatever it stores
        // happens inside it.
        new ParseHomeMatchOdds().ParseHomeMatchOdds(buf);
    }

    /**
     * With no terms loaded, or without one of noData1, noData2 and retryTxt, Spanish defaults are
     * used.
     */
    private void showMessage() {
        LinkedHashMap terms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        if (terms == null || terms.get(Constants.noData1) == null || terms.get(Constants.noData2) == null || terms.get("retryTxt") == null) {
            noDataDialog = new NoDataDialog((Context) MyApplication.getInstance().get("guestContext"),
                    (Typeface) MyApplication.getInstance().get("bariol"),
                    (Integer) MyApplication.getInstance().get("screenWidth"), "Sin datos disponibles.", "Por favor intente más tarde.", "Intente nuevamente");
            // The delegate is this object, so the dialog's retry response reaches this class's
            // callbacks.
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        } else {
            noDataDialog = new NoDataDialog((Context) MyApplication.getInstance().get("guestContext"),
                    (Typeface) MyApplication.getInstance().get("bariol"),
                    (Integer) MyApplication.getInstance().get("screenWidth")
                    , ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(Constants.noData1)).getTerm()
                    , ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get(Constants.noData2)).getTerm()
                    , ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("retryTxt")).getTerm());
            noDataDialog.delegate = this;
            noDataDialog.noDataDialog();
        }
    }
    private void downloadTerms() throws Exception {
        URL url;
        StringBuffer buf;
        InputStream is;
        BufferedReader bufReader;
        String line;

        // The terms file is chosen by the current language from Settings, so each language loads
        // its own terms.
        url= new URL("https://www.datafeed.example/esports/content/terms25_"+ Settings.getLanguage(context)+".gz");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000); // milliseconds
        conn.setConnectTimeout(15000); // milliseconds
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();
        buf = new StringBuffer();
        is = conn.getInputStream();
        bufReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

        while ((line = bufReader.readLine()) != null) {
            buf.append(line);
        }
        is.close();
        bufReader.close();

        new TermsParser().parseXmlFile(buf);
    }
    private void downloadMainData() throws Exception {
        URL url;
        StringBuffer buf;
        InputStream is;
        BufferedReader bufReader;
        String line;

        // A fixed file, downloaded and gunzipped the same way as the other two.
        url= new URL("https://datafeed.example/esports/content/main_data_new25.gz");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000); // milliseconds
        conn.setConnectTimeout(15000); // milliseconds
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();
        buf = new StringBuffer();
        is = conn.getInputStream();
        bufReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));

        while ((line = bufReader.readLine()) != null) {
            buf.append(line);
        }
        is.close();
        bufReader.close();

        //parsing banners
        CommercialParser commercialParser=new CommercialParser() ;
        // The same buffer is parsed twice: banners first into "banners", then the full main data.
        MyApplication.getInstance().set("banners",commercialParser.parseXml(buf));

        // The parser is given the context captured at the start of downloadData.
        MainXmlDataParser mainXmlDataParser = new MainXmlDataParser(context);
        mainXmlDataParser.parseXMLFile(buf);

    }
    /**
     * Uses only the first news item that has pictures; the width Util picks from its picture list
     * is mapped to a position 0 to 3 in "bestPictureIndex".
     */
    private void findTheBestNewsPictureForEveryMobileDevice() {
        if((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")!=null) {

            for (int i=0; i<((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {

                HomeScreenNews oneHomeScreenNews = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);

                if (oneHomeScreenNews.getNewsPictures().size() > 0) {
                    bestNewsPictureWidthForDownload = Util.findTheBestNewsPictureForEveryMobileDevice(oneHomeScreenNews.getNewsPictures());
                    break;
                }
            }

            // A width that matches none of the four constants leaves bestPictureIndex untouched.
            if(bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_FIRST){
                MyApplication.getInstance().set("bestPictureIndex",0);
            }else if(bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_SECOND){
                MyApplication.getInstance().set("bestPictureIndex",1);
            }else if(bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_THIRT){
                MyApplication.getInstance().set("bestPictureIndex",2);
            }else if(bestNewsPictureWidthForDownload==Constants.NEWS_PICTURE_WIDTH_FOURTH){
                MyApplication.getInstance().set("bestPictureIndex",3);
            }
        }
    }
    /**
     * Stores, in "placeholderHeightForNewsPictures", the height that keeps the first pictured news
     * item's aspect ratio at the full screen width.
     */
    private void setupPlaceholderHeightForNewsPictures() {
        if ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList") != null) {
            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                HomeScreenNews holder = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i);

                if (holder.getNewsPictures().size() > 0) {

                    // This index comes from findTheBestNewsPictureForEveryMobileDevice, which must
                    // run first.
                    int bestPictureIndex = (int) MyApplication.getInstance().get("bestPictureIndex");

                    float height = holder.getNewsPictures().get(bestPictureIndex).getPicHeight();
                    float width = holder.getNewsPictures().get((int) MyApplication.getInstance().get("bestPictureIndex")).getPicWidth();
                    float ratio = height / width;
                    // Float division keeps the ratio exact: a 640x360 picture on a 1080 px screen
                    // gives 0.5625, 1080 * 0.5625 = 607.5, rounded to 608.
                    float result = Math.round((int) MyApplication.getInstance().get("screenWidth") * ratio);
                    MyApplication.getInstance().set("placeholderHeightForNewsPictures", (int) (result));
                    break;
                }
            }
        }
    }
    /**
     * Only the first player with pictures is examined; its best-width picture position is stored
     * as "bestPLayerPictureIndex" for all players.
     */
    private void findTheBestPlayerPictureForEveryMobileDevice() {
        ArrayList<Player> playerArrayList=(ArrayList<Player>)MyApplication.getInstance().get("playerArrayList");

        if(playerArrayList!=null){
            for (int j=0; j<playerArrayList.size(); j++) {

                if(playerArrayList.get(j).getPlayerPictures().size()>0){

                    int bestPlayerPictureWidth = Util.findTheBestPlayerPictureForEveryMobileDevice(playerArrayList.get(j).getPlayerPictures());

                    for(int i=0; i<playerArrayList.get(j).getPlayerPictures().size(); i++){
                        // Every picture whose width equals the chosen width writes the index, so
                        // with duplicate widths the last write stands.
                        if(bestPlayerPictureWidth==playerArrayList.get(j).getPlayerPictures().get(i).getPicWidth()){
                            MyApplication.getInstance().set("bestPLayerPictureIndex",
                                    playerArrayList.get(j).getPlayerPictures().indexOf(playerArrayList.get(j).getPlayerPictures().get(i)));
                        }
                    }
                    // Stops after the first player with pictures, whether or not a width matched.
                    break;
                }
            }
        }
    }


    /**
     * Called by UserAdd; on "OK" only the current fragment's adapter is refreshed, each from its
     * own store key, and other fragment types are left alone.
     */
    @Override
    public String processFinish(String adduser) {

        if(adduser.equals("OK")){
            // The fragment and adapter are read from the store separately, and each adapter cast
            // assumes they belong together.
            if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }else if(MyApplication.getInstance().get("fragment") instanceof NewsFragment){
                ((com.selvedor.banfield.adapters.newsadapter.NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("newses"));
            }else if(MyApplication.getInstance().get("fragment") instanceof TvFragment){
                ((TvAdapterRecycleView) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("youtubeNews"));
            }else if(MyApplication.getInstance().get("fragment") instanceof LeaguesFragment){
                ((LeaguesRecyclerAdapter) MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("standingLeagueData"));
                ((LeaguesFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
            }else if(MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment){
                ((LiveScoresRecyclerAdapter) MyApplication.getInstance().get("adapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("livescoreData"));
                ((LiveScoresFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
            } else if(MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragment){
                // The live score details adapter is the only one checked for null before
                // refreshing.
                if(MyApplication.getInstance().get("adapter")!=null) {

                    ((LiveScoresDetailsAdapter) MyApplication.getInstance().get("adapter")).refresh((ArrayList) MyApplication.getInstance().get("livescoreGames"));
                }
            }else if(MyApplication.getInstance().get("fragment") instanceof PlayersFragment){
                ((PlayersAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }else if(MyApplication.getInstance().get("fragment") instanceof ManagerFragment){
                ((ManagersRecycleAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }else if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsRecyclerAdapter) MyApplication.getInstance().get("adapter")).refresh();
            }
        }
        // The return value is always null.
        return null;
    }

    /**
     * Retry callback: the existing no-data dialog stays in place and is reused if the retry fails
     * again.
     */
    @Override
    public boolean checkData(boolean tryAgain) {
        if(tryAgain){
            downloadData();
        }
        // Always returns false, whether or not a retry was started.
        return false;
    }

    /**
     * Retry callback for the offline path; it removes and clears the no-internet dialog first so
     * that, if still offline, downloadData can show a new one.
     */
    @Override
    public boolean checkFinish(boolean tryAgain) {
        if(tryAgain){
            if(noInternetDialog!=null){
                noInternetDialog.removeNoInternetDialog();
                noInternetDialog=null;
            }

            downloadData();
        }
        // Always returns false, as in checkData.
        return false;
    }
}
