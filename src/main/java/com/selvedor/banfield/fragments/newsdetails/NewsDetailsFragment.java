/*
 * Shows one news item, passed as a serialized HomeScreenNews in the fragment arguments built by
 * newInstance. onCreateView starts a background download of the item's best picture for sharing
 * and inflates one of two layouts. The old path shows the title, date, optional picture and body
 * page, and the new path shows a headline and then the article page. Both paths attach the same
 * share handler, which sends either the downloaded picture or the article URL. The fragment also
 * starts a NewsCounter task for the item, and the task's result comes back to processFinish. The
 * view, homeScreenNews, file and progressBar fields are shared by the share listener, the web
 * clients and the background task.
 */
package com.selvedor.banfield.fragments.newsdetails;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.WebViewHeader;
import com.selvedor.banfield.settings.WebViewNewsDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.main.AsyncResponse;
import com.veldanor.service.main.NewsCounter;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;
import com.selvedor.banfield.settings.Constants;

public class NewsDetailsFragment extends Fragment implements AsyncResponse {
    private WebView wvNewsDescription, wvNewsHeadline, wvNewsDescription2;
    private String URL;
    private File file;
    private StringBuffer newsDetailsDescription;

    private HomeScreenNews homeScreenNews;

    private AVLoadingIndicatorView progressBar;
    private RelativeLayout rlSplashScreenMessageNotification;
    private View view;
    private TextView tv_webHeader_static;

    private boolean oldWay = false;
    private String tempText;

    private ProgressBar progressBar2;

    private static final String EXTRA_TRANSITION_NAME = "transition_name";
    private String transitionName = "";

    private ImageView shareIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, final ViewGroup container, Bundle savedInstanceState) {

        // onCreateView needs arguments holding "news". Without them homeScreenNews stays null, no
        // layout is inflated, and the lookups below fail on a null view.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            homeScreenNews = (HomeScreenNews) bundle.getSerializable("news");
            transitionName = bundle.getString(EXTRA_TRANSITION_NAME);

            // The picture download starts before any layout exists. The file field stays null
            // until it completes, and any exception raised while building the share intent falls
            // to the error notification.
            prepareShareFile(homeScreenNews);
        }

        //Load the news data or open outside webpage
        if (homeScreenNews != null) {
            // For example, an empty article URL or news type "1" selects the old layout, while a
            // non-empty article URL with type "2" selects the new one.
            if (!homeScreenNews.getNewsArticleURL().equals("") && !homeScreenNews.getNewsType().equals("1")) {
                oldWay = false;
                view = inflate.inflate(R.layout.fragment_home_news_details, null);
            } else {
                view = inflate.inflate(R.layout.news_details_old, null);
                oldWay = true;
            }
        }

        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);

        tv_webHeader_static = (TextView) view.findViewById(R.id.web_header_static);

        // Both load paths set a listener on share_icon, so each layout must contain it.
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);

        if (oldWay) {
            oldWayLoad();
        } else {
            newWayLoad();
        }

        // Reports this news ID on the thread pool with this fragment as delegate. It reads
        // homeScreenNews, so it also requires the arguments.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(), Constants.APP_ID, String.valueOf(homeScreenNews.getNewsID()));

        return view;
    }

    /**
     * Packs the item and transition name into arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static NewsDetailsFragment newInstance(HomeScreenNews homeScreenNews, String transitionName) {
        Bundle args = new Bundle();
        args.putSerializable("news", homeScreenNews);
        args.putString(EXTRA_TRANSITION_NAME, transitionName);

        NewsDetailsFragment fragment = new NewsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The progress indicator stays visible and the body stays hidden until
     * MyWebView.onPageFinished runs.
     */
    private void oldWayLoad() {
        TextView webHeader = (TextView) view.findViewById(R.id.web_header);
        TextView newsDay = (TextView) view.findViewById(R.id.news_day);

        // The raw date is set first, so if parsing fails it stays as shown.
        newsDay.setText(homeScreenNews.getNewsDate());

        // Converts year-month-day input to day/month/year order. A ParseException is only logged.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(homeScreenNews.getNewsDate());
            String formattedDate = targetFormat.format(date);
            newsDay.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        webHeader.setText(homeScreenNews.getNewsTitle());

        ImageView ivNewsDetail = (ImageView) view.findViewById(R.id.ivNewsDetail);
        // Only type "2" shows a picture. It takes the picture at the shared "bestPictureIndex" and
        // pulls the details block up with a negative top margin of 30 pixels.
        if (homeScreenNews.getNewsType().equals("2")) {
            LinearLayout ll_news_details = view.findViewById(R.id.ll_news_details);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ll_news_details.getLayoutParams();
            rlp.topMargin = -30;
            ll_news_details.setLayoutParams(rlp);
            // The picture's change time is appended as a query parameter and also used as the
            // Glide signature, so a changed picture is fetched again instead of coming from the
            // disk cache.
            Glide.with(view.getContext())
                    .load(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()
                            + "?pic=" + homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                    .placeholder(R.drawable.news_placeholder)
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivNewsDetail);

        } else {
            ivNewsDetail.setVisibility(View.GONE);
        }

        newsDetailsDescription = new StringBuffer();
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        // MyWebView redirects every link click back to URL, keeping this view on the body page.
        wvNewsDescription.setWebViewClient(new MyWebView());

        // Read later by MyWebView.shouldOverrideUrlLoading.
        URL = homeScreenNews.getNewsBodyURL();
        progressBar.setVisibility(View.VISIBLE);
        // Kept hidden so the page only appears after onPageFinished recolors its text.
        wvNewsDescription.setVisibility(View.GONE);
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        getActivity().getPackageManager();
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // An empty article URL shares the downloaded picture through the FileProvider
                // authority. Otherwise the article URL is shared as plain text.
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    try {
                        Uri fileURI = FileProvider.getUriForFile(view.getContext(), "com.selvedor.banfield.fileprovider", file);
                        try {
                            // A FileNotFoundException from opening the URI is only logged, and
                            // sharing continues.
                            getContext().getContentResolver().openInputStream(fileURI);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // The grant flags let the receiving app open the content URI.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, fileURI);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        // Shows the "basicErrorTxt" term in the notification area, sized by the
                        // shared "notificationHeight" and "textSizeNotification" values.
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000,500);
                    }
                } else {
                    try {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000,500);
                    }
                }
            }
        });
    }

    /**
     * Uses the same share behaviour as oldWayLoad, while loadHeader supplies the content.
     */
    private void newWayLoad() {
        loadHeader();

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    try {
                        Uri fileURI = FileProvider.getUriForFile(view.getContext(), "com.selvedor.banfield.fileprovider", file);
                        try {
                            getContext().getContentResolver().openInputStream(fileURI);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, fileURI);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000,500);
                    }
                } else {
                    try {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000,500);
                    }
                }
            }
        });
    }

    /**
     * Type "1" shows the title as plain text in the "bariol" typeface and loads the body at once.
     * Other types render the body URL as a headline in a WebView with JavaScript disabled, using a
     * WebViewHeader that receives this fragment and the progress indicator.
     */
    private void loadHeader() {
        wvNewsHeadline = (WebView) view.findViewById(R.id.wvNewsHeadline);

        if (homeScreenNews.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            tv_webHeader_static.setText(homeScreenNews.getNewsTitle());

            loadBody();
        } else {
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(false);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, this, null, progressBar));
            wvNewsHeadline.setBackgroundColor(Color.WHITE);
            wvNewsHeadline.loadUrl(homeScreenNews.getNewsBodyURL());
        }
    }

    /**
     * Loads the article URL into wvNewsDescription2. It reassigns the wvNewsDescription field,
     * which MyWebView.onPageFinished also reads.
     */
    public void loadBody() {
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription2);

        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsArticleURL());
        // progressBar2 tracks the load percentage and hides when it reaches 100.
        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar2.setVisibility(View.VISIBLE);
                // getContext returns null once the fragment is detached. A failure while tinting
                // is logged so that the progress value still updates.
                try {
                    progressBar2.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.main_green_color), PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("progres", String.valueOf(newProgress));
                progressBar2.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);
        return null;
    }

    /**
     * Web client for the old path's body view.
     */
    private class MyWebView extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the requested navigation after loading URL in its place.
            view.loadUrl(URL);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // evaluateJavascript exists from KitKat onward. Older versions run the same script
            // through a javascript: URL. Either way the body text color is set after load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(
                        "javascript:document.body.style.color=\"#4D4D4D\";",
                        null);
            } else {
                view.loadUrl("javascript:document.body.style.color=\"#4D4D4D\";");
            }
            if (wvNewsDescription != null) {
                wvNewsDescription.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This request-based overload is called from API 23. The int overload below handles
            // older devices, and both replace a failed host lookup with the message page.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    hideErrorPage(view);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        // -2: host lookup failed
        private void hideErrorPage(WebView view) {
            // Wraps the "networkProblem" term in html tags and loads it as UTF-8 in place of the
            // failed page.
            view.loadData("<html>"+((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm()+"</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }

    /**
     * Stores the item, then fetches the picture at "bestPictureIndex" through Glide on a pool
     * thread with a 500 by 500 request. The blocking get runs off the main thread and places the
     * cached file in the file field. On interruption or failure the error is logged and file stays
     * null.
     */
    private void prepareShareFile(final HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    file = Glide
                            .with(getContext())
                            .load(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL())
                            .downloadOnly(500, 500)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // No work is needed on completion, because the share handler reads the file field
                // when it is tapped.
                super.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
