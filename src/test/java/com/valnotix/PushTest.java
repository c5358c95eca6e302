/*
 * Tests how push messages are handled. The FirebaseMessaging service stores new tokens and turns
 * data messages into notifications. The log id a notification carries is turned into a page
 * through the getpushurl call. HomeActivity loads that page into its WebView, and the launcher
 * passes it on to Home as base_url. Replies pair up with requests in queue order, so each answer
 * is queued before the activity that asks for it is built.
 */
package com.valnotix;

import static com.valnotix.Flow.answer;
import static com.valnotix.Flow.nextStarted;
import static com.valnotix.Flow.screen;
import static com.valnotix.Flow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.LandingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import okhttp3.HttpUrl;

/** Push tokens, notifications, and the page a notification's log id leads to. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerBacked {
    static final String NOTICE = "https://www.portal.example/notice.php?id=5001";


    @Test
    public void aNewTokenIsStoredForTheNextLogin() {
        // The new token lands in shared preferences under Constants.Token.
        Robolectric.setupService(FirebaseMessaging.class).onNewToken("token-7");
        assertEquals("token-7", AppController.getInstance().dataManager.helper.get(Constants.Token, ""));
    }

    @Test
    public void aMessageShowsANotificationThatOpensHomeWithItsLogId() {
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        // Title, body and logid travel in the message's data map, not in a notification payload.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "New test")
                .addData("body", "Physics test on Friday").addData("logid", "5001").build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The notification goes to the app's default channel and shows the title and body
        // unchanged.
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("New test", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Physics test on Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent opens HomeActivity, marked as coming from a notification and carrying the
        // same logid.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("notification", opens.getStringExtra("from"));
        assertEquals("5001", opens.getStringExtra("logid"));
    }

    private static Intent fromNotification(Class<?> activity) {
        // Both extras together make an activity treat its start as a notification tap for log id
        // 5001.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("from", "notification").putExtra("logid", "5001");
    }

    @Test
    public void homeOpensThePageOfTheLogIdAndKeepsItsPageWhenThereIsNone() throws Exception {
        // student_id 1001 sets Home's own page, Constants.url plus 1001, which stays loaded when
        // no redirect comes back.
        AppController.getInstance().dataManager.helper.put("student_id", 1001);
        answer(server, "{\"IsSuccess\":1,\"RedirectUrl\":\"" + NOTICE + "\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromNotification(HomeActivity.class)).setup().get();
        WebView portal = home.findViewById(R.id.webView);
        // The reply arrives off the main thread, so the test waits until the notice URL is the
        // last one loaded.
        waitFor(() -> NOTICE.equals(shadowOf(portal).getLastLoadedUrl()));
        HttpUrl asked = takeRequest();
        assertEquals("/api/pushnotification/getpushurl", asked.encodedPath());
        assertEquals("5001", asked.queryParameter("LogId"));

        // IsSuccess 0 with a null RedirectUrl leaves Home on its default page.
        answer(server, "{\"IsSuccess\":0,\"RedirectUrl\":null}");
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class, fromNotification(HomeActivity.class)).setup().get();
        waitFor(() -> server.getRequestCount() == 2);
        // Once the request count reaches two, 200 ms of looper time lets the reply be handled
        // before the check.
        Flow.idle(Duration.ofMillis(200));
        assertEquals(Constants.url + 1001, shadowOf((WebView) other.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theLauncherOpensThePageOfTheLogIdForALoggedInUser() {
        AppController.getInstance().dataManager.helper.put("is_login", true);
        answer(server, "{\"IsSuccess\":1,\"RedirectUrl\":\"" + NOTICE + "\"}");
        LandingActivity launcher = Robolectric.buildActivity(LandingActivity.class, fromNotification(LandingActivity.class)).setup().get();
        // For a logged-in user, the launcher finishes after handing the redirect to HomeActivity
        // as base_url.
        waitFor(launcher::isFinishing);
        assertEquals(NOTICE, nextStarted(launcher, HomeActivity.class).getStringExtra("base_url"));
    }

    @Test
    public void theLauncherShowsLandingToAUserWhoIsNotLoggedIn() {
        answer(server, "{\"IsSuccess\":1,\"RedirectUrl\":\"" + NOTICE + "\"}");
        LandingActivity launcher = Robolectric.buildActivity(LandingActivity.class, fromNotification(LandingActivity.class)).setup().get();
        waitFor(() -> screen(launcher) instanceof LandingFragment);
        // The lookup is still made exactly once, but a user who is not logged in stays on the
        // landing fragment.
        assertTrue(server.getRequestCount() == 1);
    }
}
