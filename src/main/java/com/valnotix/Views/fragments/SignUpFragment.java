/*
 * Drives a sign-up screen where the course and session are picked from dropdown popups instead of
 * typed. Once the activity exists it builds a SignUpPresenter and asks it for sign-up details.
 * showCourseSession takes those details and builds the course popup. Picking a course clears the
 * session and asks the presenter for that course's sessions, which setSessions loads into the
 * session popup. The generate-OTP button passes email, mobile and both chosen ids to the
 * presenter; showError and success are the public hooks for the outcome, and success moves on to
 * EnterOtpFragment. Google and Facebook results arrive through onActivityResult and
 * socialFillingFields.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Common;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.Adapter.CommonAdapter;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.Views.interfaces.PopupWindowListener;
import com.valnotix.data.Beans.Signup.CoursesDetail;
import com.valnotix.data.Beans.Signup.SessionList;
import com.valnotix.data.Beans.Signup.SignUpDetail;
import com.valnotix.presenter.SignUpPresenter;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class SignUpFragment extends Fragment {

    /**
     * Host activity, kept from onAttach; the popups, the soft-input mode and fragment navigation
     * all run through it.
     */
    private LandingActivity context;
    private SignUpDetail detail;
    private PopupWindow coursePopUp;
    private PopupWindow sessionPopUp;
    private CommonAdapter<? extends CoursesDetail> mCourseAdapter;
    private CommonAdapter mSessionAdapter;
    private SignUpPresenter signUpPresenter;
    /**
     * -1 means no course is chosen yet. clickNext sends whatever value is held, so an unpicked
     * course reaches the presenter as -1.
     */
    private int courseId = -1;
    /**
     * -1 means no session is chosen. It goes back to -1 whenever a new course is picked, so a
     * session from an earlier course is never sent.
     */
    private int sessionId = -1;
    Common common = new Common();
    public CallbackManager callbackManager;
    @BindView(R.id.edt_email)
    EditText mEdtemail;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_mobile)
    EditText mEdtMobile;
    @BindView(R.id.edt_course)
    EditText mEdtCourse;
    @BindView(R.id.edt_session)
    EditText mEdtSession;
    @BindView(R.id.errors)
    TextView mTxtError;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // LandingActivity.
        context = (LandingActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_via_social, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against this screen's view, so the bound ids are looked up in its own view
        // hierarchy.
        ButterKnife.bind(this, view);
        common.disableEmojiInTitle(mEdtemail);
        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens. It is set on
        // the activity's window, so it applies to the whole activity, not only this screen.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before any result can arrive, because onActivityResult passes every result to it
        // without a null check.
        callbackManager = CallbackManager.Factory.create();
        signUpPresenter = new SignUpPresenter(this, context);
        // The presenter exists only from this point on, so the click handlers below depend on the
        // activity having been created.
        signUpPresenter.getSignUpDetails();
        mEdtName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Scrolls to the bottom whenever the name field gains focus, keeping the lower
                // fields and buttons in view.
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Until this runs, coursePopUp is null and taps on the course field do nothing. It also sets
     * detail, which setSessions and success read.
     */
    public void showCourseSession(SignUpDetail signUpDetail) {
        this.detail = signUpDetail;
        mCourseAdapter = new CommonAdapter<>(context, detail.coursesDetails);
        coursePopUp = AppController.getInstance().common.
                popupWindowsort(context, mCourseAdapter, new PopupWindowListener() {
            @Override
            public void popUpDismiss(int pos) {
                // The popup is closed first, and then the pick at pos is read from
                // detail.coursesDetails. The adapter was built over that same list, so pos matches
                // the tapped row.
                coursePopUp.dismiss();
                courseId = detail.coursesDetails.get(pos).courseRefID;
                mEdtCourse.setText(detail.coursesDetails.get(pos).courseRefName);
                mEdtSession.setText("");
                sessionId = -1;
                // A course whose courseRefID is -1 still clears the session, but no session list
                // is requested for it.
                if (courseId != -1) {
                    signUpPresenter.getCourseDetail(courseId);
                }
            }
        });
    }

    /**
     * The first call builds the popup over detail.sessionsDetails. Every call replaces that list
     * with sessionList.sessionDetails in place, so the popup offers only the course's sessions.
     */
    public void setSessions(SessionList sessionList) {
        // This relies on showCourseSession having run first, because detail is read here and would
        // otherwise be null.
        if (mSessionAdapter == null) {
            mSessionAdapter = new CommonAdapter<>(context, detail.sessionsDetails);
            sessionPopUp = AppController.getInstance().common.popupWindowsort
                    (context, mSessionAdapter, new PopupWindowListener() {
                @Override
                public void popUpDismiss(int pos) {
                    sessionPopUp.dismiss();
                    // The listener indexes detail.sessionsDetails directly, not the adapter, so
                    // pos only matches the tapped row while the adapter's list is that same list.
                    sessionId = detail.sessionsDetails.get(pos).sessionID;
                    mEdtSession.setText(detail.sessionsDetails.get(pos).sessionName);
                }
            });
        }
        mSessionAdapter.getSpinnerArrList().clear();
        mSessionAdapter.getSpinnerArrList().addAll(sessionList.sessionDetails);
        // This refreshes the popup rows after the clear-and-add. For example, a second course with
        // 3 sessions replaces the 5 sessions of the first course.
        mSessionAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.generate_otp)
    void clickNext() {
        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // The old error is hidden before each attempt. INVISIBLE keeps its space in the layout, so
        // the fields do not jump.
        if (mTxtError.getVisibility() == View.VISIBLE) {
            mTxtError.setVisibility(View.INVISIBLE);
        }
        // The fields go through as raw text with no checks here, so empty strings and -1 ids are
        // passed on as they are.
        signUpPresenter.sendOtp(mEdtemail.getText().toString(), mEdtMobile.getText().toString(), courseId, sessionId);
    }

    @OnClick(R.id.google_login)
    void googleLogin() {
        signUpPresenter.signUpViaGoogle();
    }

    @OnClick(R.id.fb_login)
    void facebookLogin() {
        signUpPresenter.signUpViaFacebook();
    }

    @OnClick(R.id.edt_course)
    void selectCourse(View view) {
        // The popup does not exist until showCourseSession has run, so taps before then are
        // ignored.
        if (coursePopUp != null) {
            AppController.getInstance().common.hideSoftKeyBoard(context);
            coursePopUp.setWidth(view.getWidth());
            coursePopUp.showAsDropDown(view, 0, 0);

        }
    }

    @OnClick(R.id.edt_session)
    void selectSession(View view) {
        // The popup does not exist until setSessions has run at least once, so taps before then
        // are ignored.
        if (sessionPopUp != null) {
            AppController.getInstance().common.hideSoftKeyBoard(context);
            sessionPopUp.setWidth(view.getWidth());
            sessionPopUp.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick(R.id.txt_help)
    void help(){
        Intent intent = new Intent(context, TechnicalFeedbackActivity.class);
        startActivity(intent);
    }

    public void showError(String error) {
        mTxtError.setVisibility(View.VISIBLE);
        mTxtError.setText(error);
    }

    public void success() {
        EnterOtpFragment enterOtpFragment = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        // This reads detail, so success must only come after showCourseSession has stored the
        // sign-up details.
        bundle.putParcelableArrayList("residence", detail.cityofResidence);
        bundle.putString("name", mEdtName.getText().toString());
        bundle.putString("email", mEdtemail.getText().toString());
        bundle.putString("mobile", mEdtMobile.getText().toString());
        // The ids are sent as strings. An unpicked course, for example, arrives in
        // EnterOtpFragment as "-1".
        bundle.putString("course_id", String.valueOf(courseId));
        bundle.putString("session_id", String.valueOf(sessionId));
        bundle.putString("screen_type", "sign_up");
        enterOtpFragment.setArguments(bundle);
        // The swap is added with history, so back returns to this form with its fields still in
        // place.
        AppController.getInstance().common.loadFragmentWithHistory(enterOtpFragment, context.getSupportFragmentManager(),
                R.id.container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the Facebook callback manager first; only Constants.RC_SIGN_IN is also
        // handed to the Google handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in flow
        if (requestCode == Constants.RC_SIGN_IN) {
            // The returned Task carries either the signed-in account or the sign-in failure, and
            // the presenter reads which one.
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            signUpPresenter.handleSignInResult(task);
        }

    }

    public void socialFillingFields(String[] userDetails) {
        // Index 0 is the email and index 1 is the name. The array needs at least two entries; a
        // null entry leaves that field unchanged.
        if (userDetails[0] != null) {
            mEdtemail.setText(userDetails[0]);
        }
        if (userDetails[1] != null) {
            mEdtName.setText(userDetails[1]);
        }
    }
}
