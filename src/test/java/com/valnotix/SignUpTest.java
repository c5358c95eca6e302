/*
 * Drives two-step registration under Robolectric against ServerBacked's MockWebServer: step one
 * picks a course and session and requests an OTP, the OTP screen verifies it, and step two
 * collects state, city, qualification and password before the account is created. The helpers
 * build on each other, signUpScreen then otpScreen then detailsScreen, and each queues the answers
 * for the requests its taps cause, so a test starting from a later helper has already consumed
 * those answers. The course, session and state popups exist only once their lists arrive, which is
 * why openPopup retries. The account-creation test checks the exact registration body, skipping
 * the earlier requests by count.
 */
package com.valnotix;

import static com.valnotix.Flow.answer;
import static com.valnotix.Flow.click;
import static com.valnotix.Flow.latestPopup;
import static com.valnotix.Flow.nextStarted;
import static com.valnotix.Flow.pick;
import static com.valnotix.Flow.popupLabels;
import static com.valnotix.Flow.screen;
import static com.valnotix.Flow.text;
import static com.valnotix.Flow.type;
import static com.valnotix.Flow.waitFor;
import static com.valnotix.Flow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.Views.fragments.SignUpDetailsFragment;
import com.valnotix.Views.fragments.SignUpFragment;
import com.valnotix.data.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Sign up with an OTP, then the profile details. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends ServerBacked {
    /**
     * Registration masters: courses 1 and 2 and two sessions. The session popup does not show
     * these sessions, only the ones fetched for the chosen course.
     */
    static final String MASTERS = "[{\"CoursesDetails\":[{\"CourseRefID\":1,\"CourseRefName\":\"JEE Main\"},"
            + "{\"CourseRefID\":2,\"CourseRefName\":\"NEET\"}],\"SessionsDetails\":[{\"SessionID\":11,\"SessionName\":\"2026-27\"},"
            + "{\"SessionID\":21,\"SessionName\":\"2026-27 NEET\"}],\"CityofResidence\":[]}]";
    /**
     * Sessions for course 2 only; picking NEET requests this list, and its single SessionID 21 is
     * what the OTP request and the registration send.
     */
    static final String NEET_SESSIONS = "[{\"SessionDetails\":[{\"SessionID\":21,\"SessionName\":\"2026-27 NEET\"}]}]";
    /**
     * States with their cities nested inside, so the city popup needs no request of its own;
     * Pune's cityid 102 is the CityID the registration sends.
     */
    static final String STATES = "[{\"stateid\":1,\"statename\":\"Maharashtra\",\"citylist\":[{\"cityid\":101,\"cityname\":\"Mumbai\"},"
            + "{\"cityid\":102,\"cityname\":\"Pune\"}]},{\"stateid\":2,\"statename\":\"Karnataka\",\"citylist\":"
            + "[{\"cityid\":201,\"cityname\":\"Bengaluru\"}]}]";
    /**
     * A success answer wrapped in an array, the shape that sign-up's OTP calls use, unlike the
     * bare object sign-in's OTP send gets.
     */
    static final String OK = "[{\"Success\":1,\"Message\":\"OTP sent.\"}]";


    /**
     * The masters answer must be queued before tapping sign up, because opening the fragment
     * requests them; taking that request here keeps later takeRequest calls aligned with the
     * requests that follow.
     */
    private LandingActivity signUpScreen() throws InterruptedException {
        LandingActivity activity = Flow.landing();
        answer(server, MASTERS);
        click(activity, R.id.btn_sign_up);
        assertTrue(screen(activity) instanceof SignUpFragment);
        assertEquals("/BullseyAPI.asmx/Guest_RegistrationMasters", takeRequest().encodedPath());
        return activity;
    }

    /** Picks NEET and its session, after the masters and the course's sessions have arrived. */
    private void chooseCourseAndSession(LandingActivity activity) {
        // NEET_SESSIONS is queued before pick(1) because choosing a course triggers the session
        // request; the session popup then shows only that course's list.
        openPopup(activity, R.id.edt_course);
        assertEquals(Arrays.asList("JEE Main", "NEET"), popupLabels());
        answer(server, NEET_SESSIONS);
        pick(1);
        assertEquals("NEET", text(activity, R.id.edt_course));
        openPopup(activity, R.id.edt_session);
        assertEquals(Arrays.asList("2026-27 NEET"), popupLabels());
        pick(0);
        assertEquals("2026-27 NEET", text(activity, R.id.edt_session));
    }

    /** Taps the field until its popup shows (it exists once the server's list has arrived). */
    private static void openPopup(LandingActivity activity, int field) {
        // Each attempt taps the field again, because a tap made before the list arrived shows no
        // popup; the null check must come before isShowing.
        waitFor(() -> {
            click(activity, field);
            return latestPopup() != null && latestPopup().isShowing();
        });
    }

    /**
     * The three-word name typed here reaches the registration body as FirstName Neha and LastName
     * Rani Verma.
     */
    private LandingActivity otpScreen() throws InterruptedException {
        LandingActivity activity = signUpScreen();
        type(activity, R.id.edt_email, "neha@example.com");
        type(activity, R.id.edt_name, "Neha Rani Verma");
        type(activity, R.id.edt_mobile, "9876500009");
        chooseCourseAndSession(activity);
        answer(server, OK);
        // OK answers the OTP send; the switch to the OTP screen follows that answer, so it is
        // awaited.
        click(activity, R.id.generate_otp);
        waitFor(() -> screen(activity) instanceof EnterOtpFragment);
        return activity;
    }

    @Test
    public void stepOneSendsAnOtpForTheChosenCourseAndSession() throws Exception {
        otpScreen();
        // The masters request was already taken in signUpScreen, so the next two requests are the
        // course's sessions and the OTP send.
        HttpUrl sessions = takeRequest();
        assertEquals("/BullseyAPI.asmx/Guest_RegistrationMasters_Session", sessions.encodedPath());
        assertEquals("2", sessions.queryParameter("CourseRefID"));
        RecordedRequest send = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/Bullseye_Registration_EMCheck_OTPSEND", send.getPath());
        // CourseID 2 and SessionID 21 come from the picks: NEET at index 1, then the single NEET
        // session.
        assertEquals("Email=neha%40example.com&Mobile=9876500009&CourseID=2&SessionID=21", send.getBody().readUtf8());
    }

    /**
     * The checks run in a fixed order, and each tap shows the first one not met: all_mand with
     * everything empty, then the e-mail format, then the course, then the session, then the
     * server's verdict.
     */
    @Test
    public void stepOneChecksItsFields() throws Exception {
        LandingActivity activity = signUpScreen();
        click(activity, R.id.generate_otp);
        assertEquals(activity.getString(R.string.all_mand), text(activity, R.id.errors));
        // With the e-mail and mobile typed but the name still empty, the form gets past all_mand
        // to the e-mail format check.
        type(activity, R.id.edt_email, "neha@");
        type(activity, R.id.edt_mobile, "9876500009");
        click(activity, R.id.generate_otp);
        assertEquals(activity.getString(R.string.enter_valid_e_mail), text(activity, R.id.errors));
        type(activity, R.id.edt_email, "neha@example.com");
        click(activity, R.id.generate_otp);
        assertEquals(activity.getString(R.string.course), text(activity, R.id.errors));

        openPopup(activity, R.id.edt_course);
        // Choosing the course requests its sessions, so their answer is queued first.
        answer(server, NEET_SESSIONS);
        pick(1);
        click(activity, R.id.generate_otp);
        assertEquals(activity.getString(R.string.session), text(activity, R.id.errors));

        openPopup(activity, R.id.edt_session);
        pick(0);
        // Only now do all local checks pass, so this is the one request to answer; Success 0 keeps
        // step one open and shows the server's Message.
        answer(server, "[{\"Success\":0,\"Message\":\"This e-mail or mobile number is already registered.\"}]");
        click(activity, R.id.generate_otp);
        waitForText(activity, R.id.errors, "This e-mail or mobile number is already registered.");
        assertTrue(screen(activity) instanceof SignUpFragment);
    }

    @Test
    public void theOtpScreenResendsAndRefusesAWrongOtp() throws Exception {
        LandingActivity activity = otpScreen();
        // A successful resend is reported as a toast carrying the server's Message, not in the
        // error field.
        answer(server, "[{\"Success\":1,\"Message\":\"A new OTP is on its way.\"}]");
        click(activity, R.id.click_here);
        waitFor(() -> "A new OTP is on its way.".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.edt_otp, "000000");
        // A refused verification shows its Message in the error field and keeps the OTP screen.
        answer(server, "[{\"Success\":0,\"Message\":\"The OTP does not match.\"}]");
        click(activity, R.id.btn_submit);
        waitForText(activity, R.id.error, "The OTP does not match.");
        assertTrue(screen(activity) instanceof EnterOtpFragment);
    }

    /**
     * Two answers: OK for the OTP verification, then STATES for the list the details screen loads.
     */
    private LandingActivity detailsScreen() throws InterruptedException {
        LandingActivity activity = otpScreen();
        type(activity, R.id.edt_otp, "123456");
        answer(server, OK);
        answer(server, STATES);
        click(activity, R.id.btn_submit);
        waitFor(() -> screen(activity) instanceof SignUpDetailsFragment);
        return activity;
    }

    private void chooseStateCityAndQualification(LandingActivity activity) {
        openPopup(activity, R.id.edt_state);
        assertEquals(Arrays.asList("Maharashtra", "Karnataka"), popupLabels());
        pick(0);
        assertEquals("Maharashtra", text(activity, R.id.edt_state));
        // A single tap is enough here because the cities arrived with the state answer.
        click(activity, R.id.edt_city_residence);
        assertEquals(Arrays.asList("Mumbai", "Pune"), popupLabels());
        pick(1);
        assertEquals("Pune", text(activity, R.id.edt_city_residence));
        click(activity, R.id.edt_education);
        // The qualification choices come from a local string array, not the server; index 2 is the
        // one the registration body expects to read Graduate.
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.qualification)), popupLabels());
        pick(2);
    }

    @Test
    public void stepTwoCreatesTheAccountAndOpensHome() throws Exception {
        // Stored before registration so that the device registration afterwards carries token-9.
        AppController.getInstance().dataManager.helper.put(Constants.Token, "token-9");
        LandingActivity activity = detailsScreen();
        chooseStateCityAndQualification(activity);
        type(activity, R.id.edt_password, "neha12345");
        type(activity, R.id.edt_renter_pass, "neha12345");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // The new account's StudentID 1005 comes back in ProfileDetails and becomes both the
        // base_url suffix and the stored student_id.
        answer(server, "[{\"Success\":1,\"Message\":\"Account created.\",\"ProfileDetails\":[{\"StudentID\":1005}]}]");
        // The answer for the device registration that follows the account creation.
        answer(server, "{\"Success\":1}");

        click(activity, R.id.submit);
        waitFor(activity::isFinishing);

        // The masters request was taken in signUpScreen; the four skipped here are the course's
        // sessions, the OTP send, the OTP verification and the states list.
        for (int i = 0; i < 4; i++) {
            server.takeRequest(5, TimeUnit.SECONDS);
        }
        RecordedRequest create = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/BullseyAPI.asmx/Guest_Registration", create.getPath());
        // The body combines both steps: step one's e-mail, mobile, course and session; the name
        // split into Neha and Rani Verma; CityID 102 for Pune; Qualification from index 2; plus
        // SourceID 26, a DOB of 01/01/1900 encoded as 01%2F01%2F1900, and an empty Title,
        // MiddleName and Gender.
        assertEquals("SessionID=21&CourseID=2&SourceID=26&Email=neha%40example.com&FirstName=Neha&LastName=Rani%20Verma"
                + "&Mobile=9876500009&DOB=01%2F01%2F1900&CityID=102&Password=neha12345&Title=&MiddleName=&Gender="
                + "&Qualification=Graduate", create.getBody().readUtf8());
        assertEquals(Constants.url + 1005, nextStarted(activity, HomeActivity.class).getStringExtra("base_url"));
        SharedPrefsHelper prefs = AppController.getInstance().dataManager.helper;
        assertTrue(prefs.get("is_login", false));
        assertEquals(1005, (int) prefs.get("student_id", 0));
        // The device registration is the last request, and it carries the new StudentID.
        HttpUrl register = takeRequest();
        assertEquals("1005", register.queryParameter("StudentID"));
        assertEquals("token-9", register.queryParameter("DeviceToken"));
    }

    @Test
    public void stepTwoChecksItsFieldsAndShowsARefusal() throws Exception {
        // The local checks run in order and each tap fails on the first one not met: password
        // length and then the match as toasts, then the terms box, then the missing state, city or
        // qualification in header_warning.
        LandingActivity activity = detailsScreen();
        // A five-letter password fails the length check before any other.
        type(activity, R.id.edt_password, "short");
        click(activity, R.id.submit);
        assertEquals("Password should be more than 8 character.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_password, "neha12345");
        type(activity, R.id.edt_renter_pass, "neha54321");
        click(activity, R.id.submit);
        assertEquals("Password not matched.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_renter_pass, "neha12345");
        click(activity, R.id.submit);
        assertEquals("Please select the terms and conditions to continue.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        click(activity, R.id.submit);
        assertEquals(activity.getString(R.string.all_fields_are_mandatory), text(activity, R.id.header_warning));

        chooseStateCityAndQualification(activity);
        // A Success 0 from the create request shows its Message in header_warning and keeps the
        // details screen.
        answer(server, "[{\"Success\":0,\"Message\":\"Verify the OTP first.\"}]");
        click(activity, R.id.submit);
        waitForText(activity, R.id.header_warning, "Verify the OTP first.");
        assertTrue(screen(activity) instanceof SignUpDetailsFragment);

        // After switching the state to Karnataka, submit is refused again with
        // all_fields_are_mandatory.
        click(activity, R.id.edt_state);
        pick(1);
        click(activity, R.id.submit);
        assertEquals(activity.getString(R.string.all_fields_are_mandatory), text(activity, R.id.header_warning));
    }

    @Test
    public void termsOpenInADialog() throws Exception {
        LandingActivity activity = detailsScreen();
        // The terms link opens an AlertDialog whose WebView loads terms.html from the app's
        // assets.
        click(activity, R.id.tc);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView terms = dialog.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/terms.html", shadowOf(terms).getLastLoadedUrl());
    }
}
