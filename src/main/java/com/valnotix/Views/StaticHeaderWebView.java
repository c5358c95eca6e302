/*
 * Loads a single page with JavaScript enabled and no other settings changed. The bare
 * WebViewClient keeps link taps inside this WebView instead of handing them to a browser app.
 */
package com.valnotix.Views;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotix.R;

/**
 * Shows the page at the "url" extra under the app's header.
 */
public class StaticHeaderWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_header_web_view);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
