package com.dorberel.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorberel.R;

/**
 * Shows the "link" extra in a WebView. Back goes through the pages opened here first, then closes
 * the screen; the close button closes it at once.
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by onBackPressed to walk back through the pages opened here.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.web_view);
        // Links inside the page stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The URL comes only from the "link" extra, which YoutubeActivity.openWeb fills below API
        // 24.
        webView.loadUrl(getIntent().getStringExtra("link"));

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without going back through the page history first, unlike
                // Back.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
