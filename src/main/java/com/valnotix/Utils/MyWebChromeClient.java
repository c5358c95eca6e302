/*
 * Extends the WebView chrome client so that a page asking for a new window gets a child WebView
 * inside browserLayout, which slides up over the main page and slides down when closed. The
 * child's own clients route its links: external URLs go to StaticHeaderWebView, lecture redirects
 * and chat invite links leave the app, downloads run on a background thread, and other links load
 * in place. Script injected after each child page load calls back through JSInter to show or hide
 * backToolLayout and keep HomeActivity.isToolVisible in step. The class also hosts full-screen
 * video on the window's decor view, restoring system UI flags and orientation afterwards.
 */
package com.valnotix.Utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valnotix.R;
import com.valnotix.Views.DetectConnection;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.StaticHeaderWebView;
import com.facebook.FacebookSdk;

public class MyWebChromeClient extends WebChromeClient {
    HomeActivity myActivity;
    LinearLayout backToolLayout;
    private Dialog progressDialog;
    RelativeLayout browserLayout;
    /**
     * Non-null only while a full-screen video view is attached; onShowCustomView sets it together
     * with the callback, and onHideCustomView clears both.
     */
    private View mCustomView;
    protected FrameLayout mFullscreenContainer;
    private CustomViewCallback mCustomViewCallback;
    /**
     * Saved when the video view is shown so that onHideCustomView can put orientation and system
     * UI flags back.
     */
    private int mOriginalOrientation;
    private int mOriginalSystemUiVisibility;
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    Common common;

    /**
     * Sets up the layouts and the Common helper that onCreateWindow, closeChild and the child's
     * clients rely on.
     */
    public MyWebChromeClient(HomeActivity myActivity, RelativeLayout browserLayout, LinearLayout backToolLayout) {
        this.myActivity = myActivity;
        this.browserLayout = browserLayout;
        this.backToolLayout = backToolLayout;
        common = new Common();
    }

    /**
     * Sets only the activity, which is all the full-screen video callbacks use.
     */
    public MyWebChromeClient(HomeActivity myActivity) {
        this.myActivity = myActivity;
    }


    // Popup windows are shown in a child WebView placed inside browserLayout
    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Clears any earlier child so that browserLayout holds one popup WebView at a time, then
        // makes the container visible, so isChildOpen reports true from here on.
        browserLayout.removeAllViews();
        browserLayout.setVisibility(View.VISIBLE);
        WebView newWebView;
        createDialog();
        newWebView = new WebView(myActivity);
        // Exposes JSInter to page script as the global 'test', which the script injected in
        // onPageFinished calls.
        newWebView.addJavascriptInterface(new JSInter(), "test");
        WebSettings webSettings = newWebView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        newWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);
        newWebView.getSettings().setSupportZoom(true);
        newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            newWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        newWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants a page's resource request, such as camera or microphone, only when the
                // origin uses https and Common does not class it as external; every other origin,
                // including a null one, is denied.
                Uri origin = request.getOrigin();
                if (origin != null && "https".equalsIgnoreCase(origin.getScheme())
                        && !common.isExternalURL(origin.toString())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }


            @Override
            public void onCloseWindow(WebView window) {
                // Closing from script reuses closeChild, which hides the toolbar, then shows the
                // toolbar again only if the last page load asked for it through JSInter.
                closeChild();

                if (myActivity.isToolVisible) {
                    backToolLayout.setVisibility(View.VISIBLE);
                }
                super.onCloseWindow(window);
            }
        });
        newWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // When offline, the navigation is cancelled with a toast; returning true stops the
                // WebView from loading the URL.
                if (!DetectConnection.checkInternetConnection(myActivity.getApplicationContext())) {
                    Toast.makeText(myActivity.getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
                    return true;
                }
                System.out.println("url is-------------" + url);

                // External URLs leave the popup: it slides away and StaticHeaderWebView opens the
                // URL in its own activity.
                if (common.isExternalURL(url)) {
                    closeChild();
                    Intent intent = new Intent(myActivity, StaticHeaderWebView.class);
                    intent.putExtra("url", url);
                    myActivity.startActivity(intent);
                    return true;
                }
                // Matching is case-insensitive. The link goes to whatever app handles ACTION_VIEW;
                // if no app exists, returning false lets the child load the URL itself.
                if (url.toLowerCase().contains("livelectureredirect")) {
                    try {
                        closeChild();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        myActivity.startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                }

                // Chat invite links open the messaging app by its package name when it is
                // installed, otherwise a dialog asks the user to install it; in both cases the
                // popup closes and the link is not loaded here.
                if (url.contains("https://t.me/joinchat")) {
                    if (myActivity.appInstalledOrNot("org.telegram.messenger")) {
                        Intent launchIntent = myActivity.getPackageManager().getLaunchIntentForPackage("org.telegram.messenger");
                        myActivity.startActivity(launchIntent);
                    } else {
                        common.showAppDialog(myActivity, "It appears that you haven't downloaded \"Telegram\" on your device. Kindly download from App store to continue.");
                    }
                    closeChild();
                    return true;
                }
                // Any other link loads in the child, since the base method returns false. The
                // download listener is attached first so that file responses go to
                // MyDownloadStart.
                view.setDownloadListener(new MyDownloadStart());
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls test.test1() when the dashboard nav element is present and test.test()
                // otherwise, which hides or shows the back toolbar, then removes the parent of the
                // first 'cookie-bottom' element.
                String js = "javascript:(function() {  if(document.getElementsByClassName('nav navbar-nav pwr-dash-icon')[0] != undefined){test.test1(); }else{test.test();}    document.getElementsByClassName('cookie-bottom')[0].parentElement.remove()})()";
                view.loadUrl(js);
                // Adds a video player API script to the page head after each load.
                String vimeoPlayerScript = "javascript:(function() {var script = document.createElement('script');";
                vimeoPlayerScript += "script.type = 'text/javascript';";
                vimeoPlayerScript += "script.src = 'https://player.vimeo.com/api/player.js';";
                vimeoPlayerScript += "document.head.appendChild(script);";
                vimeoPlayerScript += "})()";

                view.loadUrl(vimeoPlayerScript);
            }

        });

        newWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        browserLayout.addView(newWebView);
        // Handing the new WebView back through the transport and sending resultMsg lets the engine
        // load the popup's content into it; returning true confirms that the window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        Animation slideUp = AnimationUtils.loadAnimation(myActivity, R.anim.slide_up);
        browserLayout.startAnimation(slideUp);
        return true;
    }


    /**
     * Hides the toolbar at once but hides the container only when the slide-down ends, so
     * isChildOpen stays true during the animation. The child WebView stays in browserLayout until
     * the next onCreateWindow clears it.
     */
    public void closeChild() {

        Log.v(Constants.LOG_TAG, "Closing Child WebView");
        Animation slideDown = AnimationUtils.loadAnimation(myActivity, R.anim.slide_down);
        browserLayout.startAnimation(slideDown);

        backToolLayout.setVisibility(View.GONE);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                browserLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * Reads the container's visibility, so it is true from onCreateWindow until closeChild's
     * animation finishes.
     */
    public boolean isChildOpen() {
        return browserLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Page script calls these methods on a WebView background thread, so each one posts its view
     * changes to the UI thread; the returned string is only a reply for the script.
     */
    class JSInter {

        @JavascriptInterface
        public String test1() {

            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Records the hidden state so that onCloseWindow does not bring the toolbar
                    // back.
                    myActivity.isToolVisible = false;
                    backToolLayout.setVisibility(View.GONE);
                }
            });
            return "Java method called!!";
        }

        @JavascriptInterface
        public String test() {

            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return "Java method called!!";
        }
    }

    /**
     * Marks the toolbar as visible and shows it; it must run on the UI thread, which test() makes
     * sure of.
     */
    void show() {
        myActivity.isToolVisible = true;
        backToolLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Downloads the URL through Common on a new thread, ignoring the user agent, disposition, type
     * and length. It closes the popup at once without waiting, and failures are only printed.
     */
    class MyDownloadStart implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        common.downloadFile(myActivity, url);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            closeChild();
        }
    }

    /**
     * Builds a new dialog on each call, replacing the one held in progressDialog, and tints its
     * spinner; any failure to find or tint the bar is printed and ignored.
     */
    public void createDialog() {
        progressDialog = new Dialog(myActivity, R.style.Theme_Dialog);
        progressDialog.setContentView(R.layout.custom_dialog);
        try {
            ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_bar);
            progressBar.getIndeterminateDrawable().setColorFilter(myActivity.getResources().getColor(R.color.com_facebook_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A poster is supplied only while a full-screen view is attached; otherwise the method
        // returns null.
        if (mCustomView == null) {
            return null;
        }
       return BitmapFactory.decodeResource(FacebookSdk.getApplicationContext().getResources(), R.drawable.video_poster);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout)myActivity.getWindow().getDecorView()).removeView(this.mCustomView);
        this.mCustomView = null;
        myActivity.getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
        myActivity.setRequestedOrientation(this.mOriginalOrientation);
        this.mCustomViewCallback.onCustomViewHidden();
        this.mCustomViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while a view is attached tears down the current view instead of
        // replacing it.
        if (this.mCustomView != null)
        {
            onHideCustomView();
            return;
        }
        this.mCustomView = view;
        // The current flags and orientation are saved before they change so that hiding the view
        // can restore them.
        this.mOriginalSystemUiVisibility = myActivity.getWindow().getDecorView().getSystemUiVisibility();
        this.mOriginalOrientation = myActivity.getRequestedOrientation();
        this.mCustomViewCallback = callback;
        ((FrameLayout)myActivity.getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Immersive full-screen flags hide the status and navigation bars while the video covers
        // the decor view.
        myActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
