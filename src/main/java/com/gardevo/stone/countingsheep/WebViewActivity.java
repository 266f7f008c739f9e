package com.gardevo.stone.countingsheep;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "URL" extra, with the "TITLE" extra as the screen's title.
 */
public class WebViewActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTitle(getIntent().getStringExtra("TITLE"));

        WebView m_webView = findViewById(R.id.webView);
        // Links the page opens stay in this view instead of going to a browser.
        m_webView.setWebViewClient(new WebViewClient());
        m_webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
