/*
 * WebViewClient for a news page. When a page finishes loading, it forces the body text to black,
 * hides the loading indicator and calls loadBody on the fragment passed as newsDetailsFragment. A
 * host-lookup failure replaces the page with a small HTML document holding the app's
 * "networkProblem" term.
 */
package com.selvedor.banfield.settings;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
import com.tordebex.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebViewHeader extends WebViewClient {

    private NewsDetailsFragment fragment;
    private WebView wvNewsDescription;
    private AVLoadingIndicatorView progressBar;
    NewsDetailsFragment clubNewsFragment;

    public WebViewHeader(WebView webView, NewsDetailsFragment newsDetailsFragment,
                         NewsDetailsFragment clubNewsFragment, AVLoadingIndicatorView progressBar) {
        this.fragment = newsDetailsFragment;
        this.clubNewsFragment = clubNewsFragment;
        this.wvNewsDescription = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // evaluateJavascript exists from KitKat (API 19). Older devices run the same script by
        // loading it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("javascript:document.body.style.color=\"#000000\";", null);
        } else {
            view.loadUrl("javascript:document.body.style.color=\"#000000\";");
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Null-checked, so a null fragment argument is tolerated. loadBody is only reached once
        // the page has finished loading.
        if (fragment != null) {
            fragment.loadBody();
        }

    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("WEB_VIEW_TEST", "error code:" + error);
        // The superclass passes main-frame errors on to the four-argument overload below, which is
        // where host-lookup failures get the replacement page.
        super.onReceivedError(view, request, error);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP)
        {
            hideErrorPage(view);
        }
    }

    private void hideErrorPage(WebView view) {
        // Reads the localized text from the app-wide map. If the map or its "networkProblem" entry
        // is absent, the casts or getTerm throw instead of a page being shown.
        String data = "<html>" + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                .get("networkProblem")).getTerm()
                + "</html>";
        String mimeType = "text/html; charset=utf-8";
        String encoding = "UTF-8";
        // Replaces the failed page's content with this HTML in the same WebView.
        view.loadData(data,
                mimeType,
                encoding
        );
    }
}
