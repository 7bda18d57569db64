/*
 * Shows the web page named by the fragment's "link" argument in a WebView, with back, forward,
 * refresh and stop buttons and a loading indicator. onCreateView configures the WebView, installs
 * the two inner clients and starts the load. After that, the buttons move through the WebView
 * history, and MyWebViewClient shows or hides the indicator and the back button as each page
 * starts and finishes. After each finished page the delegate is told whether it was the first load
 * completed while the fragment was visible. When the device is offline, a load error replaces the
 * page with a localized message, and web permission requests are granted only to the starting
 * link's origin.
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
import com.selvedor.banfield.settings.AsyncResponse;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class WebSocialFragmentAnimation extends FragmentToolbar {
    /**
     * Shown when a page starts loading or on refresh, and hidden when a page finishes.
     */
    private AVLoadingIndicatorView progressBar;
    /**
     * Must be set before the first page finishes, because onPageFinished calls it without a null
     * check.
     */
    public AsyncResponse delegate;
    /**
     * Incremented on each back tap and never decremented.
     */
    private int pageCounter = 0;
    private WebView webView;
    /**
     * The starting link, kept so isPageOrigin can compare permission requests against it.
     */
    private String URL;
    /**
     * Becomes 1 after the first visible finished load, so that loadedSite(true) is reported at
     * most once.
     */
    private int count = 0;
    private ImageView ivBack;
    private ImageView ivForward;

    public WebSocialFragmentAnimation() {
        this.fragmentType = 1;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_social, container, false);
        // A single fade from full opacity to 0.2, shared by all four buttons.
        final AlphaAnimation buttonTransparency = new AlphaAnimation(1F, 0.2F);
        ivBack = (ImageView) view.findViewById(R.id.ivArrowBack);
        ivForward = (ImageView) view.findViewById(R.id.ivArrowForward);
        final ImageView ivRefresh = (ImageView) view.findViewById(R.id.ivArrowRefresh);
        final ImageView ivStop = (ImageView) view.findViewById(R.id.ivArrowStop);
        // Hidden until onPageFinished finds history to go back to.
        ivBack.setVisibility(View.INVISIBLE);

        webView = (WebView) view.findViewById(R.id.wvWeb);
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry "link", otherwise this line or loadUrl fails.
        URL = bundle.getString("link");
        // Desktop mode is off unless the caller passes true.
        final boolean mode = bundle.getBoolean("desktopMode", false);

        // Both clients are installed before loadUrl, so the very first load already drives the
        // indicator, the back button and the delegate.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        webView.getSettings().setJavaScriptEnabled(true);
        // Desktop mode swaps in a desktop browser user agent and turns on pinch zoom, with the
        // on-screen zoom buttons hidden.
        if (mode) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36");
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(URL);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonTransparency);
                webView.goBack();
                // Because pageCounter starts at 0 and only grows, this test always passes, so
                // every back tap first sets the forward icon to the white filter.
                pageCounter++;
                if (pageCounter > 0) {
                    int color = Color.parseColor("#ffffff");
                    ivForward.setColorFilter(color);

                }
                // The second tint then overrides the white one whenever there is no forward
                // history.
                if (!webView.canGoForward()) {
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });
        ivForward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonTransparency);
                webView.goForward();
                // Once the end of the forward history is reached, the forward icon gets the same
                // tint as in the back handler.
                if (!webView.canGoForward()) {
                    int color = Color.parseColor("#70E00614");
                    ivForward.setColorFilter(color);
                }
            }
        });
        ivRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonTransparency);
                webView.reload();
                // The indicator is shown right away, before onPageStarted fires for the reload.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        ivStop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonTransparency);
                webView.stopLoading();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // The WebView is null if onCreateView never ran.
        if (webView != null) {
            webView.loadUrl("");
            webView.stopLoading();
            webView.destroy();
        }
        // The WebView is torn down before the base fragment finishes its own destroy.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation request loads the requested URL in this WebView.
            view.loadUrl(request.getUrl().toString());
            // Returning true tells WebView the navigation was handled here, since loadUrl above
            // already started it.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // Back-button visibility follows the history state after each finished page.
            if (webView.canGoBack()) {
                ivBack.setVisibility(View.VISIBLE);
            } else if (!webView.canGoBack()) {
                ivBack.setVisibility(View.INVISIBLE);
            }
            // Only the first finished page while the fragment is visible to the user reports true.
            // For example, with the fragment visible, the first page reports true and later pages
            // report false, and any page that finishes while the fragment is hidden reports false.
            if (getUserVisibleHint()) {
                if (count == 0) {
                    count++;
                    delegate.loadedSite(true);
                } else {
                    delegate.loadedSite(false);
                }
            } else {
                delegate.loadedSite(false);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // While the device is online, the default error handling is left as is; only offline
            // failures swap in the message.
            if (!Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The same offline check as the older overload; on newer platform levels the WebView
            // calls this variant instead.
            if (!Util.isNetworkConnected(view.getContext()))
                hideErrorPage(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default implementation cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        private void hideErrorPage(WebView view) {
            // Expects MyApplication to hold an "appTerms" map with a "networkProblem" entry; the
            // localized term becomes the whole page body.
            LinkedHashMap<String, AppTerm> mAppTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            view.loadData("<html>" + mAppTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The default WebChromeClient returns false, so no new window is created even though
            // scripts may request one.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Handle permission requests
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Below Lollipop the request is neither granted nor denied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        // Every resource the page asked for is granted at once, but only when its
                        // origin matches the starting link.
                        if (isPageOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                }
            });
        }

        private boolean isPageOrigin(Uri origin) {
            // With no origin or no starting link, the request is treated as foreign.
            if (origin == null || URL == null) {
                return false;
            }
            // Scheme and host are compared without regard to case, and ports are compared exactly.
            // Uri.getPort() returns -1 when no port is written, so an origin that spells out port
            // 443 does not match a link that omits it, and an http origin never matches an https
            // link.
            Uri page = Uri.parse(URL);
            return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                    && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                    && origin.getPort() == page.getPort();
        }


    }

}
