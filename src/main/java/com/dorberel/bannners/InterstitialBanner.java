/*
 * Shows a banner's target page inside a title-less dialog. onCreate applies the dialog style
 * before any view exists. onCreateView inflates the layout, takes a serialized Banner from the
 * "banner" argument and loads its target URL into the web view. showDialogFragment attaches the
 * fragment to a manager under the tag "dialog". Arguments must be set before the fragment is
 * shown, because they are read only when the view is created.
 */
package com.dorberel.bannners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorberel.R;
import com.dorberel.pojo.Banner;

public class InterstitialBanner extends DialogFragment {

    private WebView webView;
    private Bundle bundle;
    private Banner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.turtorialDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View activityMain = inflater.inflate(R.layout.interstitial_banner, container, false);
        webView=(WebView) activityMain.findViewById(R.id.webview);


        // With no arguments, or no "banner" entry, banner stays null and the web view is returned
        // without loading anything.
        bundle = this.getArguments();
        if(bundle!=null){
            banner = (Banner) bundle.getSerializable("banner");
        }
        if (banner != null) {
            webView.loadUrl(banner.getTargetUrl());
        }



        return activityMain;
    }

    /**
     * Shows this dialog through the given fragment manager, as a new instance has none of its own.
     */
    public void showDialogFragment(FragmentManager fragmentManager) {
        // Show this dialog fragment
        this.show(fragmentManager, "dialog");
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

        }

    }


}
