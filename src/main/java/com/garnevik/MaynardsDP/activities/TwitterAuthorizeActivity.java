package com.garnevik.MaynardsDP.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Twitter's authorise page for the URL in extra "URL". When the page leads to the callback
 * link carrying oauth_verifier, returns RESULT_OK with extra "VERIFIER". Back cancels.
 */
public class TwitterAuthorizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                if (verifier == null) {
                    return false;
                }
                setResult(RESULT_OK, new Intent().putExtra("VERIFIER", verifier));
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
