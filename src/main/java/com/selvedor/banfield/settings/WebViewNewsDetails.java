/*
 * WebViewClient that, when a page finishes loading, sets the body text to white, shows the WebView
 * given to the constructor and hides the loading indicator. A host-lookup error loads a small HTML
 * page carrying the app's "networkProblem" term instead.
 */
package com.selvedor.banfield.settings;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordebex.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebViewNewsDetails extends WebViewClient {

    private WebView wvNewsDescription;
    private AVLoadingIndicatorView progressBar;

    public WebViewNewsDetails(AVLoadingIndicatorView progressBar, WebView wvNewsDescription) {
        this.progressBar = progressBar;
        this.wvNewsDescription = wvNewsDescription;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("javascript:document.body.style.color=\"#ffffff\";", null);
        } else {
            view.loadUrl("javascript:document.body.style.color=\"#ffffff\";");
        }

        // Shows the WebView passed to the constructor, which need not be the view that finished
        // loading. Either stored reference may be null.
        if (wvNewsDescription != null) {
            wvNewsDescription.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only ERROR_HOST_LOOKUP gets the replacement page. Every other error code is ignored here.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP)
        {
            hideErrorPage(view);
        }
    }

    private void hideErrorPage(WebView view) {
        // Expects a LinkedHashMap under "appTerms" whose "networkProblem" value is an AppTerm.
        // Otherwise the casts or getTerm throw.
        String data = "<html>" + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                .get("networkProblem")).getTerm()
                + "</html>";
        String mimeType = "text/html; charset=utf-8";
        String encoding = "UTF-8";
        view.loadData(data,
                mimeType,
                encoding
        );
    }
}
