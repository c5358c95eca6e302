/*
 * Shows a splash layout and then, after a delay, sends the user either to HomeActivity, when the
 * stored is_login flag is true, or to LandingFragment. If the launch intent carries a logid extra,
 * it also requests a notification URL; a successful reply comes back through success and routes
 * the same way, using the returned URL as the base URL. The delay is two chained two-second
 * Handler posts, started in onResume and cancelled in onPause. printHashKey logs a Base64 SHA
 * digest of each of the package's signing certificates.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.NotificationUrlResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashScreen extends Fragment implements ResponseCallback {
    private View view;
    private Handler handler;
    private Runnable runnable;
    private LandingActivity context;
    /**
     * logId stays null when the intent has no logid extra. In that case the notification request
     * is skipped and no logid is passed to HomeActivity.
     */
    String logId, redirectUrl = "";
    @BindView(R.id.rootlay)
    RelativeLayout rootlay;
    private LandingFragment fragment;


    @Override
    public void onAttach(Activity activity)
    {
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        ButterKnife.bind(this, view);

        // Log id passed with the launching intent, if any
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            logId = extras.getString("logid");
        }
        if (logId != null) {
            // This fragment is the callback, so the reply arrives in success or failure below.
            AppController.getInstance().dataManager.requestclient.getNotificationUrl(logId, context, this);
        }
        printHashKey();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The outer post fires after 2000 ms and schedules the inner one, which fires 2000 ms
        // later, so navigation happens about 4 seconds after onResume.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Both fields are replaced here, so onPause always cancels whichever post is still
                // pending, outer or inner.
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        if (AppController.getInstance().dataManager.helper.get("is_login", false))
                        {
                            Intent intent = new Intent(context, HomeActivity.class);
                            // The base URL is Constants.url with the stored student_id appended;
                            // student_id 42, for example, gives Constants.url + "42". The id
                            // defaults to 0 when none is stored.
                            intent.putExtra("base_url", Constants.url + AppController.getInstance().dataManager.helper.get("student_id", 0));
                            if (logId != null) {
                                intent.putExtra("logid", logId);
                            }
                            context.startActivity(intent);
                            // Finishing the landing activity keeps back from returning to the
                            // splash screen.
                            context.finish();
                        }
                        else {
                            fragment = new LandingFragment();
                            // The landing screen is loaded without history, so back does not
                            // return to the splash.
                            AppController.getInstance().common.
                                    loadFragmentWithAnimateNoHistory(new LandingFragment(),
                                            context.getSupportFragmentManager(), R.id.container);
                        }
                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onPause() {

        if (null != handler)
        {
            // This drops the pending post when the screen is left. onResume starts the full delay
            // again, from the outer post.
            handler.removeCallbacks(runnable);
        }

        super.onPause();
    }


    //Generate key hash
    void printHashKey() {
        try {
            // On NameNotFoundException or NoSuchAlgorithmException the error is ignored and
            // nothing is logged.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.valnotix", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the encoded text with a newline.
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                System.out.println("KeyHashhhhh..........."+keyHash);
                Log.d("KeyHash:", keyHash);
            }
            Log.d("KeyHash:", "****------------***");
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {

        }
    }

    @Override
    public <T> void success(T data, String requestUrl) {
        // Replies of any other type are ignored.
        if (data instanceof NotificationUrlResponse)
        {
            NotificationUrlResponse notificationBean = (NotificationUrlResponse) data;
            // Only issuccess equal to 1 leads to navigation; any other value just logs a debug
            // line.
            if (notificationBean.issuccess == 1)
            {
                redirectUrl = notificationBean.redirecturl;
                if (AppController.getInstance().dataManager.helper.get("is_login", false))
                {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("base_url", redirectUrl);
                    System.out.println("Base url in notification---------" + redirectUrl);
                    context.startActivity(intent);
                    context.finish();
                }
                else {
                    fragment = new LandingFragment();
                    AppController.getInstance().common.
                            loadFragmentWithAnimateNoHistory(new LandingFragment(),
                                    context.getSupportFragmentManager(), R.id.container);
                }
            } else {
                Log.d("Notification Status","Something Went Wrong");
            }
        }
    }

    @Override
    public void failure(String error, int errorCode) {

    }
}
