/*
 * Sets up one WebView and wires its two clients: MyWebChromeClient handles windows the page opens,
 * and an inline WebViewClient intercepts logout links. onCreate loads the portal. For a push, it
 * then asks ServiceHandler for a target URL; the answer arrives in success() and replaces the
 * page. Back presses close a child window first, then walk the WebView history.
 */
package com.valnotix.Views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Utils.MyWebChromeClient;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.NotificationUrlResponse;
import com.valnotix.data.DataManager;

/**
 * The student portal in a WebView, at the "base_url" extra. Windows the portal opens show in
 * browserLayout through MyWebChromeClient. A "logid" extra (from a push) opens the page the
 * push-URL API gives for it; a link to "logout" logs the user out.
 */
public class HomeActivity extends AppCompatActivity implements ResponseCallback {

    /**
     * Whether the portal page last asked for the back toolbar (MyWebChromeClient.JSInter).
     */
    public boolean isToolVisible;

    private WebView webView;
    private MyWebChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DataManager dataManager = AppController.getInstance().dataManager;
        webView = findViewById(R.id.webView);
        chromeClient = new MyWebChromeClient(this, findViewById(R.id.browserLayout), findViewById(R.id.backToolLayout));
        // The toolbar's back button closes the child window, the same as the first step of
        // onBackPressed.
        findViewById(R.id.back).setOnClickListener(v -> chromeClient.closeChild());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        // Together with multiple-window support, this lets window.open in the page reach the
        // chrome client instead of being ignored.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing logout is caught, even when the word is only in a query
                // string. Returning true stops the WebView from loading it; false lets it load as
                // usual.
                if (url.contains("logout")) {
                    logout();
                    return true;
                }
                return false;
            }
        });

        String baseUrl = getIntent().getStringExtra("base_url");
        // Without the extra, the portal URL is Constants.url followed by the stored student id.
        // For example, id 42 appends 42, and an unset id appends 0.
        webView.loadUrl(baseUrl != null ? baseUrl : Constants.url + dataManager.helper.get(Constants.StudentId, 0));
        String logId = getIntent().getStringExtra("logid");
        if (logId != null) {
            // The activity acts as both Context and callback, so the answer comes back through
            // success() or failure() below.
            dataManager.requestclient.getNotificationUrl(logId, this, this);
        }
    }

    public boolean appInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void logout() {
        DataManager dataManager = AppController.getInstance().dataManager;
        // Must run before clear(), because unregisterToken reads the student id and token from the
        // preferences while building its request.
        dataManager.requestclient.unregisterToken();
        dataManager.helper.clear();
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("logout", getString(R.string.logged_out));
        startActivity(intent);
        // finish() drops this screen, so Back from the sign-in screen does not return to the
        // portal.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (chromeClient.isChildOpen()) {
            chromeClient.closeChild();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public <T> void success(T data, String request_url) {
        // Integer.valueOf(1).equals is false for a null issuccess, which avoids an unboxing
        // exception; only a value of 1 redirects.
        if (data instanceof NotificationUrlResponse && Integer.valueOf(1).equals(((NotificationUrlResponse) data).issuccess)) {
            webView.loadUrl(((NotificationUrlResponse) data).redirecturl);
        }
    }

    @Override
    public void failure(String message, int error_code) {
        // A failed lookup leaves the page loaded in onCreate in place.
        Log.d("HomeActivity", "Push URL not found: " + message);
    }
}
