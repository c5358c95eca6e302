/*
 * Checks smaller screens reached from the launcher: the buy-now link, the help screen and its chat
 * link from three sign-in screens, the Vimeo player page and the two-tab pager. Links are checked
 * as ACTION_VIEW intents captured by Robolectric. Screens are built from the captured intents to
 * inspect what they show.
 */
package com.valnotix;

import static com.valnotix.Flow.click;
import static com.valnotix.Flow.nextStarted;
import static com.valnotix.Flow.signInScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valnotix.Views.Adapter.PagerAdapter;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.LiveSessionFragment;
import com.valnotix.Views.ResourcesFragment;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.Views.VimeoVideoPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buy now, help, the Vimeo player and the tab pager. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void buyNowOpensTheCoursePage() {
        LandingActivity activity = Flow.landing();
        // Buy now hands the courses page to another app instead of opening it inside this one.
        click(activity, R.id.buy_now_btn);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.coaching-site.example/courses.php", view.getDataString());
    }

    @Test
    public void helpOpensTheHelpScreenAndTheNumberOpensTheWhatsAppChat() {
        LandingActivity activity = signInScreen();
        click(activity, R.id.txt_help);
        nextStarted(activity, TechnicalFeedbackActivity.class);
        // The number on the sign-in screen opens a WhatsApp chat link through ACTION_VIEW.
        click(activity, R.id.textNo);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=910000000000", chat.getDataString());

        // Help can be reached from the sign-in, forgot-password and OTP-login screens, and each
        // starts the same activity.
        click(activity, R.id.forgot_password);
        click(activity, R.id.txt_help);
        nextStarted(activity, TechnicalFeedbackActivity.class);
        // Back returns from forgot password to sign-in, so the OTP-login option can then be
        // clicked.
        activity.onBackPressed();
        Flow.idle();
        click(activity, R.id.otpLogin);
        click(activity, R.id.txt_help);
        Intent help = nextStarted(activity, TechnicalFeedbackActivity.class);

        TechnicalFeedbackActivity screen = Robolectric.buildActivity(TechnicalFeedbackActivity.class, help).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The root of the help layout is a single TextView reading Help.
        assertEquals("Help", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void vimeoPlayerShowsTheVideoInAnIframe() {
        String video = "https://player.vimeo.com/video/123456";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimeoVideoPlay.class).putExtra("url", video);
        VimeoVideoPlay player = Robolectric.buildActivity(VimeoVideoPlay.class, intent).setup().get();
        WebView webView = player.findViewById(R.id.webView_vimeo);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The player loads an HTML string rather than a URL, so the iframe markup is read from the
        // last loadData call.
        String page = shadowOf(webView).getLastLoadData().data;
        // The iframe's src is the url extra unchanged, with a fixed 360px width.
        assertTrue(page, page.startsWith("<iframe src=\"" + video + "\" width=\"360px\""));
        assertTrue(page.endsWith("></iframe>"));
    }

    @Test
    public void thePagerGivesLiveSessionsThenResources() {
        LandingActivity activity = Flow.landing();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The third argument sets the tab count; position 0 gives live sessions and position 1
        // gives resources.
        PagerAdapter pager = new PagerAdapter(activity, manager, 2);
        assertEquals(2, pager.getCount());
        assertTrue(pager.getItem(0) instanceof LiveSessionFragment);
        assertTrue(pager.getItem(1) instanceof ResourcesFragment);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each tab's view is a bare TextView holding its title, built here with a null container.
        assertEquals("Live sessions", ((TextView) pager.getItem(0).onCreateView(inflater, null, null)).getText().toString());
        assertEquals("Resources", ((TextView) pager.getItem(1).onCreateView(inflater, null, null)).getText().toString());
    }
}
