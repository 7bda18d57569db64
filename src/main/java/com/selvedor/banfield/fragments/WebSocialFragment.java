/*
 * Shows the page given in the "link" argument inside a WebView, with back, forward, refresh and
 * stop buttons. MyWebViewClient keeps tapped links in the same view, shows the loading indicator
 * while a page loads, and sets the back button's visibility from history. When the device is
 * offline, a load error replaces the page with the "networkProblem" term. ChromeClient grants web
 * permission requests only when the request's origin matches the scheme, host and port of the
 * start URL, as checked by isPageOrigin.
 */
package com.selvedor.banfield.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebSocialFragment  extends FragmentToolbar {

    private  WebView webView;
    private  ImageView ivBack;
    private  ImageView ivForward;
    /**
     * The start URL. It is also the reference origin that isPageOrigin compares against.
     */
    private  String URL;
    /**
     * Only incremented, on each back press.
     */
    private  int pageCounter = 0;
    private boolean loaded = false;
    private AVLoadingIndicatorView progressBar;

    /**
     * Sets the inherited fragmentType to 1 when the fragment is built.
     */
    public WebSocialFragment(){
        super();
        fragmentType=1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_social, container, false);

        // One fade from full to 20% opacity, reused as tap feedback on all four buttons.
        AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

        ivBack = (ImageView) root.findViewById(R.id.ivArrowBack);
        ivForward = (ImageView) root.findViewById(R.id.ivArrowForward);
        ImageView ivRefresh = (ImageView) root.findViewById(R.id.ivArrowRefresh);
        ImageView ivStop = (ImageView) root.findViewById(R.id.ivArrowStop);

        // The back button stays hidden until onPageFinished finds history to go back to.
        ivBack.setVisibility(View.INVISIBLE);
        webView =  (WebView) root.findViewById(R.id.wvWeb);

        // The fragment must be created with an arguments Bundle that holds "link"; getArguments
        // returns null otherwise.
        Bundle bundle = this.getArguments();
        URL = bundle.getString("link");

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new ChromeClient());
        // Wide viewport together with overview mode scales the page to fit the view's width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        progressBar = (AVLoadingIndicatorView) root.findViewById(R.id.animation);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(URL);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);

                webView.goBack();

                pageCounter++;

                // pageCounter is at least 1 after the increment, so this white tint is applied on
                // every press; the check below can then replace it.
                if(pageCounter > 0){

                    int color = Color.parseColor("#ffffff");
                    ivForward.setColorFilter(color);
                }

                // With no forward history, the forward arrow is tinted with the translucent
                // colour.
                if(!webView.canGoForward()){
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });

        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);

                webView.goForward();

                if(!webView.canGoForward()){
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);
                webView.reload();

                // The indicator is shown at once, and onPageFinished hides it again when the
                // reload completes.
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        ivStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(buttonClick);
                webView.stopLoading();
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {

        // The null check covers the case where onCreateView never ran. destroy comes last because
        // a destroyed WebView must not be called again.
        if (webView != null) {
            webView.loadUrl("");
            webView.stopLoading();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || URL == null) {
            return false;
        }
        Uri page = Uri.parse(URL);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
            // The tapped link is loaded in this same view.
            view.loadUrl(request.getUrl().toString());
            // Returning true tells the WebView this load was handled here, so it does not start
            // another load for the same link.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            progressBar.setVisibility(View.GONE);

            loaded = true;

            // Back is visible exactly when the WebView has history to return to.
            if(webView.canGoBack() == true) {
                ivBack.setVisibility(View.VISIBLE);
            } else if(webView.canGoBack() == false) {
                ivBack.setVisibility(View.INVISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // While the device is online, the error leaves whatever the WebView shows by default.
            if(Util.isNetworkConnected(view.getContext()) == false) {
                hideErrorPage(view);

            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {

            if(Util.isNetworkConnected(view.getContext()) == false) {
                hideErrorPage(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

            // Every SSL error cancels that load.
            handler.cancel();
        }

        private void hideErrorPage(WebView view) {
            // Needs a "networkProblem" entry in "appTerms"; its text is wrapped in html tags and
            // loaded as UTF-8 data.
            view.loadData("<html>" + ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The default WebChromeClient returns false here, so no new window is created.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {

            // Handled on the UI thread through getActivity, which needs the fragment to be
            // attached. If either check below returns early, the request is left unanswered.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return;
                    }
                    if (!isPageOrigin(request.getOrigin())) {
                        return;
                    }
                    // All requested resources are granted together once the origin matches the
                    // start URL.
                    request.grant(request.getResources());
                }
            });


        }
    }

}
