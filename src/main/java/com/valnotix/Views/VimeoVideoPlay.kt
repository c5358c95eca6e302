/*
 * Shows a web page inside a WebView by wrapping the URL from the url intent extra in an iframe.
 * onCreate finds the WebView and reads the URL before calling enableHTML5AppCache, which both
 * configures the WebView and loads the HTML, so the URL must be assigned first.
 */
package com.valnotix.Views

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.valnotix.R

class VimeoVideoPlay : AppCompatActivity() {
    var mWebView :WebView?=null;
    var url:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vimeo_video_play)
        mWebView = findViewById<WebView>(R.id.webView_vimeo)
        // A missing extra gives an empty string, which produces an iframe with an empty src.
        url=intent.getStringExtra("url")?:""
        enableHTML5AppCache()
    }

    private fun enableHTML5AppCache() {

        // JavaScript, DOM storage and script-opened windows are turned on for the embedded page.
        mWebView?.getSettings()?.setJavaScriptEnabled(true);
        mWebView?.getSettings()?.setDomStorageEnabled(true);
        mWebView?.getSettings()?.setSupportMultipleWindows(true);
        mWebView?.getSettings()?.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView?.getSettings()?.setAllowFileAccessFromFileURLs(true);
        mWebView?.getSettings()?.setPluginState(WebSettings.PluginState.ON);
        mWebView?.getSettings()?.setAllowFileAccess(true);
        //Enable the Application Cache
        mWebView?.getSettings()?.setAppCacheEnabled(true);
        // Cached copies are used whenever they exist, even if stale, and the network is used only
        // on a cache miss.
        mWebView?.getSettings()?.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebView?.getSettings()?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebView?.getSettings()?.setUseWideViewPort(true);

        // The iframe is a fixed 360px square and doesn't follow the screen width.
        val iframeHtml = "<iframe src=\""+url+"\" width=\"360px\" height=\"360px\" frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe>";
        mWebView?.loadData(iframeHtml, "text/html", "utf-8");
    }
}
