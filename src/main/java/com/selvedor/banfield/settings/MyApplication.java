/*
 * The application class, which acts as a process-wide key-value store. onCreate records the
 * singleton, creates the static items map and seeds it with fonts, redownload flags, the shared
 * bet-match map and an ad-click counter. Other classes reach the store through getInstance().set
 * and get, which return null before onCreate has run.
 */
package com.selvedor.banfield.settings;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.selvedor.banfield.download.Redownload;
import com.google.android.gms.maps.MapsInitializer;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyApplication extends Application {
    /**
     * A plain, unsynchronized HashMap that is replaced with a new one on each onCreate.
     */
    public static HashMap<String, Object> items;
    private static MyApplication instance;
    public Redownload redownload;
    private boolean newRedownloadisFinished;
    private LinkedHashMap<String, String> matchIds = new LinkedHashMap<String, String>();
    public boolean youtubeActive = false;


    @Override
    public void onCreate() {
        super.onCreate();

        // This must be assigned before the set calls below, because they go through getInstance().
        instance = this;
        items = new HashMap<String, Object>();
        MapsInitializer.initialize(this);
        MyApplication.getInstance().set("bariolBold", Typeface.createFromAsset(getAssets(),"fonts/Avenir-Heavy.ttf"));
        MyApplication.getInstance().set("bariol", Typeface.createFromAsset(getAssets(),"fonts/Avenir-Book.ttf"));

        MyApplication.getInstance().set("redownloadData",false);
        MyApplication.getInstance().set("redownloadStarted",false);
        // The map stored under "betMatchIds" is the same object as the matchIds field, until
        // someone replaces the key.
        MyApplication.getInstance().set("betMatchIds", matchIds);
        MyApplication.getInstance().set("gameShowed", false);

        MyApplication.getInstance().set("redownloadData",false);
        MyApplication.getInstance().set("redownloadStarted",false);
        MyApplication.getInstance().set("betMatchIds", matchIds);
        redownload = new Redownload();
        newRedownloadisFinished = false;
        set("clickInterstitialAdCounter", 0);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that the secondary dex files are loaded before onCreate and
        // any other app code.
        MultiDex.install(this);
    }

    public Redownload getRedownload() {
        return redownload;
    }

    public void setRedownload(Redownload redownload) {
        this.redownload = redownload;
    }


    public boolean isNewRedownloadisFinished() {
        return newRedownloadisFinished;
    }

    public void setNewRedownloadisFinished(boolean newRedownloadisFinished) {
        this.newRedownloadisFinished = newRedownloadisFinished;
    }

    public boolean isYoutubeActive() {
        return youtubeActive;
    }

    public void setYoutubeActive(boolean youtubeActive) {
        this.youtubeActive = youtubeActive;
    }

    public static MyApplication getInstance(){
        return instance;
    }

    /**
     * Replaces any existing value for the key; null values are allowed.
     */
    public void set(String key, Object value){
        items.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a stored null.
     */
    public Object get(String key){
        return items.get(key);
    }
}
