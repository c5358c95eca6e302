package com.valnotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.LandingFragment;
import com.valnotix.Views.fragments.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher shows the splash, then Landing for a new user or Home for a logged-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserReachesLandingAfterSplash() {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SplashScreen);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LandingFragment);
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.btn_sign_in)).getText().toString());
    }

    @Test
    public void loggedInUserGetsHomeAtHisPortalUrl() {
        AppController.getInstance().dataManager.helper.put("is_login", true);
        AppController.getInstance().dataManager.helper.put("student_id", 42);
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Constants.url + 42, started.getStringExtra("base_url"));
        assertTrue(activity.isFinishing());
    }
}
