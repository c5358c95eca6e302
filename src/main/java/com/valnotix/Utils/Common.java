/*
 * Stateless UI helpers shared by the screens; each method works only on the activity, fragment
 * manager or view passed to it. The sign-in helpers start Google or Facebook login and report the
 * resulting e-mail and name through a SocialCallback. Google's result arrives later in the
 * fragment's onActivityResult, and Facebook's through the CallbackManager that LandingActivity
 * feeds. The popup builders return an unshown PopupWindow for the caller to place and dismiss.
 */
package com.valnotix.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.valnotix.R;
import com.valnotix.Views.SocialCallback;
import com.valnotix.Views.interfaces.PopupWindowListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * Helpers shared by the screens: fragment navigation, popups, messages, input checks, social
 * sign-in and downloads.
 */
public class Common {

    /**
     * True for a web page on a host other than the student portal's. Telegram's links are not
     * pages: the portal's windows hand them to the Telegram app.
     */
    public boolean isExternalURL(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && !host.equalsIgnoreCase(Uri.parse(Constants.url).getHost()) && !host.equalsIgnoreCase("t.me");
    }

    public void showAppDialog(Activity activity, String message) {
        // The OK button has no listener, so a tap just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Fetches the file at url into the app's Downloads folder under its own name. Blocks, so it
     * is called off the main thread.
     */
    public void downloadFile(Activity activity, String url) throws IOException {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        // try-with-resources closes both streams, also when a read or write throws; the
        // IOException then reaches the caller.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read() returns -1 at the end of the stream, writing only
            // the bytes actually read.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static boolean validate(String email) {
        // Matches the whole string against Android's address pattern; email must not be null.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        // Accepts exactly ten ASCII digits and nothing else: 9876543210 passes, while
        // +919876543210 and 98765 43210 fail.
        return phone.matches("[0-9]{10}");
    }

    /**
     * Starts Google's sign-in from the fragment, whose onActivityResult receives the result with
     * request code Constants.RC_SIGN_IN.
     */
    public void loginViaGmail(Activity context, Fragment fragment, SocialCallback callback) {
        // Asks for the e-mail scope, so that the account handed back later has getEmail() filled
        // in.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        fragment.startActivityForResult(GoogleSignIn.getClient(context, options).getSignInIntent(), Constants.RC_SIGN_IN);
    }

    /**
     * Hands the signed-in account's e-mail and name to the callback.
     */
    public void gmailLoginTaskCompleted(Activity context, Task<GoogleSignInAccount> task, SocialCallback callback) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and the toast
            // shows its status code.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            callback.responseCallback(account.getEmail(), account.getDisplayName());
        } catch (ApiException e) {
            showMsgOnUI("Google sign-in failed (" + e.getStatusCode() + ").", context);
        }
    }

    /**
     * Logs in with Facebook; the Graph "me" request's e-mail and name go to the callback.
     */
    public void loginViaFb(Activity context, CallbackManager callbackManager, SocialCallback callback) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (response.getError() != null || object == null) {
                        showMsgOnUI("Facebook sign-in failed.", context);
                    } else {
                        // optString falls back to null when the user withheld the e-mail, so the
                        // callback can receive null as its first value.
                        callback.responseCallback(object.optString("email", null), object.optString("name", null));
                    }
                });
                // Limits the Graph response to the two fields read above.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email,name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled login ends silently, with no message and no callback.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showMsgOnUI(error.getMessage(), context);
            }
        });
        // The callback is registered before login starts, so the result routed through
        // callbackManager finds it.
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("email", "public_profile"));
    }

    public void loadFragmentWithHistory(Fragment fragment, FragmentManager manager, int containerId) {
        // Adds a back-stack entry, so Back returns to the replaced fragment.
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    public void loadFragmentWithAnimateNoHistory(Fragment fragment, FragmentManager manager, int containerId) {
        // Slides the new fragment in, with no exit animation (0) for the old one and no back-stack
        // entry.
        manager.beginTransaction().setCustomAnimations(R.anim.slide_up, 0).replace(containerId, fragment).commit();
    }

    public void exitToRight(Fragment fragment, FragmentManager manager, int containerId) {
        // A plain replace, with no animation and no back-stack entry.
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    public void showMsgOnUI(String message, Activity context) {
        // Posts to the UI thread, so it can be called from Graph or other background callbacks.
        context.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Drops emoji and other symbol characters as they are typed.
     */
    public void disableEmojiInTitle(EditText editText) {
        // setFilters replaces any filters the field already had, such as a length limit.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Emoji outside the basic plane arrive as surrogate pairs. One such character
                // rejects the whole inserted chunk, so pasting "hi" followed by an emoji inserts
                // nothing. Returning null keeps the input unchanged.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }});
    }

    /**
     * A popup listing the accounts in the RecyclerView of layout_multiple.
     */
    public PopupWindow multipleAccounts(Activity context, RecyclerView.Adapter<?> adapter, View view) {
        // view must contain R.id.recycler_view, and the popup is returned unshown.
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // A focusable popup takes input focus, and the background drawable lets a tap outside
        // dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return popupWindow;
    }

    /**
     * A popup list; a tap on a row calls listener.popUpDismiss(position).
     */
    public PopupWindow popupWindowsort(Activity context, ListAdapter adapter, PopupWindowListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // The row tap only reports the position; dismissing the popup is left to the listener.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.popUpDismiss(position));
        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return popupWindow;
    }

    public void hideSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
