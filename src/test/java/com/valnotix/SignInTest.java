/*
 * Drives the sign-in screen under Robolectric against the MockWebServer that ServerBacked starts,
 * covering e-mail and password sign-in, OTP sign-in and the refusals of each. Each test queues the
 * server's answers before tapping, and the app consumes them in the order its requests arrive, so
 * the queued order must match the order of its calls, for example login before device
 * registration. Results are checked three ways: the recorded request paths and bodies, the values
 * the app leaves in its shared preferences, and the Home intent, whose base_url is Constants.url
 * with the chosen StudentID appended.
 */
package com.valnotix;

import static com.valnotix.Flow.answer;
import static com.valnotix.Flow.click;
import static com.valnotix.Flow.nextStarted;
import static com.valnotix.Flow.screen;
import static com.valnotix.Flow.signInScreen;
import static com.valnotix.Flow.text;
import static com.valnotix.Flow.type;
import static com.valnotix.Flow.waitFor;
import static com.valnotix.Flow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.data.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Sign in with e-mail and password, and with an OTP. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerBacked {
    /**
     * One profile with MultipleAccounts 0, so sign-in should go straight to Home for StudentID
     * 1001; the social sign-in tests reuse it and expect the same 1001.
     */
    static final String ONE_PROFILE = "[{\"Success\":1,\"MultipleAccounts\":0,\"ProfileDetails\":["
            + "{\"StudentID\":1001,\"CourseName\":\"JEE Main\",\"Session\":\"2026-27\"}]}]";
    /**
     * MultipleAccounts 1 with two profiles, which makes the app list them instead of opening Home;
     * the row at index 1 is StudentID 1003 with JEE Main and 2025-26, the values the list test
     * checks.
     */
    static final String TWO_PROFILES = "[{\"Success\":1,\"MultipleAccounts\":1,\"ProfileDetails\":["
            + "{\"StudentID\":1002,\"CourseName\":\"NEET\",\"Session\":\"2026-27\"},"
            + "{\"StudentID\":1003,\"CourseName\":\"JEE Main\",\"Session\":\"2025-26\"}]}]";

    /**
     * The app's own preference store, reached through the AppController singleton, so values
     * written here before a screen opens are what the app reads, and values the app saves are
     * visible to the asserts.
     */
    private SharedPrefsHelper prefs;

    @Before
    public void setUp() {
        // JUnit runs the superclass @Before first, so the server is already up when this runs.
        prefs = AppController.getInstance().dataManager.helper;
    }

    @Test
    public void passwordSignInWithOneProfileOpensHomeAndRegistersTheDevice() throws Exception {
        // The device token must be stored before sign-in, because the registration request that
        // follows the login reads it into the DeviceToken parameter checked below.
        prefs.put(Constants.Token, "token-1");
        LandingActivity activity = signInScreen();
        type(activity, R.id.input_email, "asha@example.com");
        type(activity, R.id.input_password, "asha12345");
        // Two answers, queued in the order the app calls: the login reply first, then the reply to
        // the device registration that follows it.
        answer(server, ONE_PROFILE);
        answer(server, "{\"Success\":1,\"Message\":\"Device registered.\"}");

        click(activity, R.id.sign_in_btn);
        // Login completes asynchronously, so the test polls until the activity finishes, which
        // happens once it has started Home.
        waitFor(activity::isFinishing);

        // Requests are taken in arrival order, so this first one is the login and the next one
        // taken is the registration.
        RecordedRequest login = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/Bullseye_Student_CheckLoginWithID", login.getPath());
        // The login is a form-encoded POST: the @ is sent as %40, and LoginType is 0 here, whereas
        // the social tests expect 1 with an empty Password.
        assertEquals("Email=asha%40example.com&Password=asha12345&LoginType=0", login.getBody().readUtf8());
        Intent home = nextStarted(activity, HomeActivity.class);
        assertEquals(Constants.url + 1001, home.getStringExtra("base_url"));
        assertEquals("asha@example.com", prefs.get("email", ""));
        assertEquals("asha12345", prefs.get("password", ""));
        assertTrue(prefs.get("is_login", false));
        assertEquals(1001, (int) prefs.get("student_id", 0));
        // A fresh sign-in also sets the IsContactSaved flag to the string 0.
        assertEquals("0", prefs.get(Constants.IsContactSaved, ""));
        RecordedRequest register = server.takeRequest(5, TimeUnit.SECONDS);
        // encodedPath is used rather than getPath because the registration carries its data as
        // query parameters, which getPath would include.
        assertEquals("/BullseyAPI.asmx/PostNotificationAndroid_Register", register.getRequestUrl().encodedPath());
        assertEquals("1001", register.getRequestUrl().queryParameter("StudentID"));
        assertEquals("token-1", register.getRequestUrl().queryParameter("DeviceToken"));
        assertEquals("Android", register.getRequestUrl().queryParameter("DeviceType"));
    }

    @Test
    public void severalProfilesAreListedAndTheTappedOneOpensHome() throws Exception {
        LandingActivity activity = signInScreen();
        type(activity, R.id.input_email, "ravi@example.com");
        type(activity, R.id.input_password, "ravi12345");
        answer(server, TWO_PROFILES);
        // A second answer, not inspected here, so that a request the app sends after the login
        // also gets a reply.
        answer(server, "{\"Success\":1}");

        click(activity, R.id.sign_in_btn);
        // With several profiles the app opens a popup listing them rather than Home.
        RecyclerView list = Flow.popupList(activity);

        assertEquals(activity.getString(R.string.multiple_accounts), text(activity, R.id.login_error));
        // Both profiles are laid out as rows, in the order they appear in TWO_PROFILES.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("JEE Main", ((TextView) second.findViewById(R.id.course_name)).getText().toString());
        assertEquals("2025-26", ((TextView) second.findViewById(R.id.year)).getText().toString());
        // Tapping the row's type view selects that profile; the checks right after it don't wait,
        // so the choice is stored and Home started during the click itself.
        second.findViewById(R.id.type).performClick();

        assertEquals(1003, (int) prefs.get("student_id", 0));
        assertTrue(prefs.get("is_login", false));
        assertEquals(Constants.url + 1003, nextStarted(activity, HomeActivity.class).getStringExtra("base_url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignInsShowWhy() {
        LandingActivity activity = signInScreen();
        // Empty fields are refused before any request, as the zero request count shows.
        click(activity, R.id.sign_in_btn);
        assertEquals("Fields can't be empty", text(activity, R.id.login_error));
        assertEquals(0, server.getRequestCount());

        type(activity, R.id.input_email, "asha@example.com");
        type(activity, R.id.input_password, "wrong-password");
        // Success 0 shows the app's own invalid_e_mail text, not the server's Message, unlike the
        // Success 2 case below.
        answer(server, "[{\"Success\":0,\"Message\":\"Invalid e-mail or password.\",\"ProfileDetails\":[]}]");
        click(activity, R.id.sign_in_btn);
        waitForText(activity, R.id.login_error, activity.getString(R.string.invalid_e_mail));

        // With Success 2 the server's Message is shown exactly as sent.
        answer(server, "[{\"Success\":2,\"Message\":\"This account has expired.\",\"ProfileDetails\":[]}]");
        click(activity, R.id.sign_in_btn);
        waitForText(activity, R.id.login_error, "This account has expired.");

        // An HTTP error body is still read: its Message becomes the error text.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"Message\":\"Down for maintenance.\"}"));
        click(activity, R.id.sign_in_btn);
        waitForText(activity, R.id.login_error, "Down for maintenance.");

        // Dropping the connection at once leaves no body to read, so the app falls back to its
        // generic something_wring text.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        click(activity, R.id.sign_in_btn);
        waitForText(activity, R.id.login_error, activity.getString(R.string.something_wring));
        // None of the refusals leaves the sign-in screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedCredentialsPrefillTheForm() {
        // Credentials stored under the same keys a successful sign-in writes are put back into the
        // form when the screen opens.
        prefs.put("email", "asha@example.com");
        prefs.put("password", "asha12345");
        LandingActivity activity = signInScreen();
        assertEquals("asha@example.com", text(activity, R.id.input_email));
        assertEquals("asha12345", text(activity, R.id.input_password));
    }

    /**
     * Switches to the OTP fragment and checks that it starts in its first phase: the e-mail or
     * phone entry shown and the OTP entry hidden.
     */
    private LandingActivity otpScreen() {
        LandingActivity activity = signInScreen();
        click(activity, R.id.otpLogin);
        assertTrue(screen(activity) instanceof EnterOtpFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.otpscreen).getVisibility());
        return activity;
    }

    @Test
    public void otpSignInWithOneProfileOpensHomeAndRegistersTheDevice() throws Exception {
        prefs.put(Constants.Token, "token-1");
        LandingActivity activity = otpScreen();
        type(activity, R.id.inputEmail, "9876500001");
        // Sending the OTP is answered with a bare JSON object, while the login answers are arrays.
        answer(server, "{\"Success\":1,\"Message\":\"OTP sent.\"}");
        click(activity, R.id.submitBtn);
        // A successful send swaps the phases: the OTP entry is shown and the e-mail or phone entry
        // hidden.
        waitFor(() -> activity.findViewById(R.id.otpscreen).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.login_layout).getVisibility());
        RecordedRequest send = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/Bullseye_Login_SendOTP", send.getPath());
        // The send request carries JSON, whereas the verification below is form-encoded.
        assertEquals("{\"EmailMobile\":\"9876500001\"}", send.getBody().readUtf8());

        // An OTP typed before resending is discarded: after click_here sends the same request
        // again, the OTP field is empty.
        type(activity, R.id.edt_otp, "111111");
        answer(server, "{\"Success\":1,\"Message\":\"OTP sent.\"}");
        click(activity, R.id.click_here);
        RecordedRequest resend = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/Bullseye_Login_SendOTP", resend.getPath());
        assertEquals("{\"EmailMobile\":\"9876500001\"}", resend.getBody().readUtf8());
        assertEquals("", text(activity, R.id.edt_otp));

        type(activity, R.id.edt_otp, "123456");
        // Verification uses the same answers as the password flow: the profile list, then the
        // device registration.
        answer(server, ONE_PROFILE);
        answer(server, "{\"Success\":1,\"Message\":\"Device registered.\"}");
        click(activity, R.id.btn_submit);
        waitFor(activity::isFinishing);

        // The next request taken is the verification; its body has no LoginType, unlike the
        // password login.
        assertEquals("EmailMobile=9876500001&OTP=123456", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals(Constants.url + 1001, nextStarted(activity, HomeActivity.class).getStringExtra("base_url"));
        assertEquals(1001, (int) prefs.get("student_id", 0));
        assertTrue(prefs.get("is_login", false));
        // The phone number, as typed, is saved under the email key.
        assertEquals("9876500001", prefs.get("email", ""));
        RecordedRequest register = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/PostNotificationAndroid_Register", register.getRequestUrl().encodedPath());
        assertEquals("1001", register.getRequestUrl().queryParameter("StudentID"));
        assertEquals("token-1", register.getRequestUrl().queryParameter("DeviceToken"));
    }

    @Test
    public void otpSignInShowsEachRefusal() {
        LandingActivity activity = otpScreen();
        // An empty e-mail or phone entry is refused locally with this error text; no answer is
        // queued for it.
        click(activity, R.id.submitBtn);
        assertEquals("Input Email/Phone No. should not be empty", text(activity, R.id.error));

        type(activity, R.id.inputEmail, "nobody@example.com");
        answer(server, "{\"Success\":0,\"Message\":\"No account is registered with this e-mail.\"}");
        click(activity, R.id.submitBtn);
        waitForText(activity, R.id.error, "No account is registered with this e-mail.");
        // A refused send keeps the OTP entry hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.otpscreen).getVisibility());

        answer(server, "{\"Success\":1,\"Message\":\"OTP sent.\"}");
        click(activity, R.id.submitBtn);
        waitFor(() -> activity.findViewById(R.id.otpscreen).getVisibility() == View.VISIBLE);
        // Submitting with no OTP typed is refused locally with the enter_otp text.
        click(activity, R.id.btn_submit);
        assertEquals(activity.getString(R.string.enter_otp), text(activity, R.id.error));

        type(activity, R.id.edt_otp, "000000");
        // A 400 with a Message body shows that message, as the 500 does on password sign-in.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"Message\":\"The OTP does not match.\"}"));
        click(activity, R.id.btn_submit);
        waitForText(activity, R.id.error, "The OTP does not match.");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otpSignInWithSeveralProfilesOpensTheTappedOne() {
        // Same profile list as the password flow; here the row at index 0, StudentID 1002, is
        // tapped.
        LandingActivity activity = otpScreen();
        type(activity, R.id.inputEmail, "ravi@example.com");
        answer(server, "{\"Success\":1,\"Message\":\"OTP sent.\"}");
        click(activity, R.id.submitBtn);
        waitFor(() -> activity.findViewById(R.id.otpscreen).getVisibility() == View.VISIBLE);
        type(activity, R.id.edt_otp, "123456");
        answer(server, TWO_PROFILES);
        answer(server, "{\"Success\":1}");

        click(activity, R.id.btn_submit);
        RecyclerView list = Flow.popupList(activity);
        list.getChildAt(0).findViewById(R.id.type).performClick();

        assertEquals(1002, (int) prefs.get("student_id", 0));
        assertEquals(Constants.url + 1002, nextStarted(activity, HomeActivity.class).getStringExtra("base_url"));
    }
}
