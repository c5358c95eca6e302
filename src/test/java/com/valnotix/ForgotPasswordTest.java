/*
 * Checks the forgot-password flow against queued server replies: the email-or-mobile form, the OTP
 * screen, the new-password form, and the three API calls they make. Each private helper builds on
 * the one before, so newPasswordScreen replays the earlier steps with the same address and a
 * successful reply at each step. Local validation errors are expected with no request sent. Server
 * refusals keep the user on the same fragment and show a fixed error string.
 */
package com.valnotix;

import static com.valnotix.Flow.answer;
import static com.valnotix.Flow.click;
import static com.valnotix.Flow.screen;
import static com.valnotix.Flow.signInScreen;
import static com.valnotix.Flow.text;
import static com.valnotix.Flow.type;
import static com.valnotix.Flow.waitFor;
import static com.valnotix.Flow.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.EnterOtpFragment;
import com.valnotix.Views.fragments.ForgotPasswordFragment;
import com.valnotix.Views.fragments.SignInFragment;
import com.valnotix.Views.fragments.UpdatePasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import okhttp3.HttpUrl;

/** Forgot password, through an OTP, to a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ServerBacked {
    /**
     * A success reply; a Success value of 1 is what moves each step of the flow on.
     */
    static final String OK = "{\"Success\":1,\"Message\":\"Done.\"}";


    private LandingActivity forgotPasswordScreen() {
        LandingActivity activity = signInScreen();
        click(activity, R.id.forgot_password);
        assertTrue(screen(activity) instanceof ForgotPasswordFragment);
        return activity;
    }

    private LandingActivity otpScreen() {
        LandingActivity activity = forgotPasswordScreen();
        type(activity, R.id.edt_id, "asha@example.com");
        // Queued before the click because the submit sends the OTP request right away.
        answer(server, OK);
        click(activity, R.id.submit);
        // The reply is handled off the test thread, so the test waits for the fragment change
        // instead of checking it after a plain idle.
        waitFor(() -> screen(activity) instanceof EnterOtpFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.otpscreen).getVisibility());
        return activity;
    }

    private LandingActivity newPasswordScreen() {
        LandingActivity activity = otpScreen();
        type(activity, R.id.edt_otp, "123456");
        answer(server, OK);
        click(activity, R.id.btn_submit);
        waitFor(() -> screen(activity) instanceof UpdatePasswordFragment);
        return activity;
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughAnOtp() throws Exception {
        LandingActivity activity = newPasswordScreen();
        type(activity, R.id.edt_password, "newpass123");
        type(activity, R.id.confirm_password, "newpass123");
        answer(server, OK);
        click(activity, R.id.update_submit);
        waitFor(() -> screen(activity) instanceof SignInFragment);

        // The three requests come back in the order the flow sent them: send OTP, match OTP, then
        // update password, each carrying the address as EmailMobile.
        HttpUrl send = takeRequest();
        assertEquals("/BullseyAPI.asmx/Bullseye_RecoveryPage_SendOTP", send.encodedPath());
        assertEquals("asha@example.com", send.queryParameter("EmailMobile"));
        HttpUrl match = takeRequest();
        assertEquals("/BullseyAPI.asmx/Bullseye_RecoveryPage_MatchOTP", match.encodedPath());
        assertEquals("asha@example.com", match.queryParameter("EmailMobile"));
        assertEquals("123456", match.queryParameter("OTP"));
        HttpUrl update = takeRequest();
        assertEquals("/BullseyAPI.asmx/Bullseye_RecoveryPage_UpdatePassword", update.encodedPath());
        assertEquals("asha@example.com", update.queryParameter("EmailMobile"));
        assertEquals("newpass123", update.queryParameter("Password"));
        // Reaching sign-in with an empty back stack shows that the recovery screens were popped,
        // not left beneath it.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anAccountIsAskedForByEmailOrMobile() {
        LandingActivity activity = forgotPasswordScreen();
        click(activity, R.id.submit);
        // An empty field fails locally, and the empty string is shown in txt_error.
        assertEquals(activity.getString(R.string.empty), text(activity, R.id.txt_error));

        type(activity, R.id.edt_id, "not an address");
        click(activity, R.id.submit);
        assertEquals(activity.getString(R.string.incorrect_email_mobile), text(activity, R.id.txt_error));
        // Both refusals so far were local, so no request has reached the server yet.
        assertEquals(0, server.getRequestCount());

        type(activity, R.id.edt_id, "9999999999");
        // A Success of 0 from the server shows the same incorrect_email_mobile text, not the
        // server's Message, and leaves the form in place.
        answer(server, "{\"Success\":0,\"Message\":\"No account found.\"}");
        click(activity, R.id.submit);
        waitFor(() -> activity.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.incorrect_email_mobile), text(activity, R.id.txt_error));
        assertTrue(screen(activity) instanceof ForgotPasswordFragment);
    }

    @Test
    public void aWrongOtpIsRefusedAndResendAsksForANewOne() throws Exception {
        LandingActivity activity = otpScreen();
        type(activity, R.id.edt_otp, "000000");
        answer(server, "{\"Success\":0,\"Message\":\"The OTP does not match.\"}");
        click(activity, R.id.btn_submit);
        // A wrong OTP shows the fixed incorrect_otp text in the error view.
        waitForText(activity, R.id.error, activity.getString(R.string.incorrect_otp));

        answer(server, "{\"Success\":0,\"Message\":\"Too many OTPs; try later.\"}");
        click(activity, R.id.click_here);
        // A failed resend surfaces differently: the server's own Message appears as a toast.
        waitFor(() -> "Too many OTPs; try later.".equals(ShadowToast.getTextOfLatestToast()));
        // Skips the send and match requests made while reaching and checking the OTP, so the third
        // request is the resend.
        takeRequest();
        takeRequest();
        HttpUrl resend = takeRequest();
        assertEquals("/BullseyAPI.asmx/Bullseye_RecoveryPage_SendOTP", resend.encodedPath());
        assertEquals("asha@example.com", resend.queryParameter("EmailMobile"));
        assertTrue(screen(activity) instanceof EnterOtpFragment);
    }

    @Test
    public void theNewPasswordIsChecked() {
        LandingActivity activity = newPasswordScreen();
        click(activity, R.id.update_submit);
        assertEquals(activity.getString(R.string.empty), text(activity, R.id.error));

        // Two matching five-character passwords are still refused with pwd_length, while the
        // ten-character newpass123 later passes that check.
        type(activity, R.id.edt_password, "short");
        type(activity, R.id.confirm_password, "short");
        click(activity, R.id.update_submit);
        assertEquals(activity.getString(R.string.pwd_length), text(activity, R.id.error));

        // Confirm is filled before password; order does not matter because checks run only on
        // submit.
        type(activity, R.id.confirm_password, "different1");
        type(activity, R.id.edt_password, "newpass123");
        click(activity, R.id.update_submit);
        assertEquals(activity.getString(R.string.mismatch), text(activity, R.id.error));

        type(activity, R.id.confirm_password, "newpass123");
        answer(server, "{\"Success\":0,\"Message\":\"Verify the OTP first.\"}");
        click(activity, R.id.update_submit);
        // A server refusal here shows the argah string in place of the server's Message.
        waitForText(activity, R.id.error, activity.getString(R.string.argah));
        assertTrue(screen(activity) instanceof UpdatePasswordFragment);

        // Values that differ only in letter case count as a mismatch.
        type(activity, R.id.confirm_password, "NEWPASS123");
        click(activity, R.id.update_submit);
        assertEquals(activity.getString(R.string.mismatch), text(activity, R.id.error));
    }
}
