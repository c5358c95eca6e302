/*
 * Collects the remaining sign-up details (password twice, state, city, qualification and terms
 * acceptance) and submits them together with values passed in the fragment arguments. The
 * SignUpProfilePresenter is created in onAttach and asked for the state and city list at once. The
 * answer arrives in updateStateCityList, which builds the state popup, and each state pick builds
 * the city popup. The qualification popup is built from a string-array resource in
 * onActivityCreated. Each picker shows its popup only once that popup exists, and picks store
 * cityId and qualificationId for submitDetails.
 */
package com.valnotix.Views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.SpecialFunctions;
import com.valnotix.Views.Adapter.CommonAdapter;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.TechnicalFeedbackActivity;
import com.valnotix.Views.interfaces.PopupWindowListener;
import com.valnotix.data.Beans.Citylist;
import com.valnotix.data.Beans.StateCityList;
import com.valnotix.presenter.SignUpProfilePresenter;
import com.facebook.CallbackManager;

import java.util.ArrayList;

public class SignUpDetailsFragment extends Fragment {
    @BindView(R.id.footer_warning)
    TextView mTxtFooterWarning;

    @BindView(R.id.tc)
    TextView mTxtTerms;

    @BindView(R.id.header_warning)
    TextView mTxtLoginError;

    @BindView(R.id.edt_password)
    EditText mEdtPasswd;

    @BindView(R.id.edt_state)
    EditText mEdtState;

    @BindView(R.id.edt_renter_pass)
    EditText mEdtRetypePasswd;

    @BindView(R.id.edt_city_residence)
    EditText mEdtCity;

    @BindView(R.id.edt_education)
    EditText mEdtEducation;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    private LandingActivity context;
    private SignUpProfilePresenter profilePresenter;
    private PopupWindow residencePopUp;
    private PopupWindow qualificationIdPopUp;
    private CommonAdapter<Citylist> mCityAdapter;

    private PopupWindow stateCityPopup;
    private CommonAdapter stateCityAdapter;

    public CallbackManager callbackManager;

    private int cityId = -1;

    private String qualificationId = "";

    private Bundle bundle;

    public SignUpDetailsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast fails on any host other than LandingActivity. The state and city request is
        // issued here, before any view exists. updateStateCityList touches bound views only inside
        // its pick listeners, so a reply that arrives before binding is harmless.
        context = (LandingActivity) activity;
        super.onAttach(activity);
        profilePresenter = new SignUpProfilePresenter(this, context);
        profilePresenter.GuestStateCityList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As on the sign-in screen, views are looked up in this screen's own view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // &amp; renders as "&", so the label shows an underlined "T&C".
        mTxtTerms.setText(Html.fromHtml("<font> <u>T&amp;C</u></font>"));
        callbackManager = CallbackManager.Factory.create();
        // Read once here and used by submitDetails, which reads "name", "email", "mobile",
        // "session_id" and "course_id". A missing "name" makes trim() throw there.
        bundle = getArguments();
        setUpQualifications();
    }

    public void showError(String message) {
        // The footer warning is hidden when visible, so only the header message shows.
        if (mTxtFooterWarning.getVisibility() == View.VISIBLE) {
            mTxtFooterWarning.setVisibility(View.GONE);
        }
        mTxtLoginError.setVisibility(View.VISIBLE);
        mTxtLoginError.setText(message);
    }

    @OnClick(R.id.tc)
    void terms() {
        SpecialFunctions.showTermsDialog(context);
    }

    @OnClick(R.id.help)
    void help() {
        startActivity(new Intent(context, TechnicalFeedbackActivity.class));
    }

    @OnClick(R.id.submit)
    void submitDetails() {
        mTxtLoginError.setVisibility(View.INVISIBLE);

        // The first word is the first name and the rest is the last name: "first mid last" gives
        // "first" and "mid last".
        String[] name = bundle.getString("name").trim().split("\\s+", 2);
        String firstname = name[0];
        // A single word gives an array of length 1 and an empty last name; for example, "  solo "
        // trims to "solo".
        String lastname = "";
        if(name.length == 2){
            lastname = name[1];
        }


        // Checks run in order and only the first failure is shown. A 7-character password fails
        // here, 8 characters pass on to the match check, and the terms checkbox is checked last.
        if (mEdtPasswd.getText().toString().length() < 8) {
            Toast.makeText(getActivity(), "Password should be more than 8 character.", Toast.LENGTH_LONG).show();
        } else if (!mEdtPasswd.getText().toString().equals(mEdtRetypePasswd.getText().toString())) {
            Toast.makeText(getActivity(), "Password not matched.", Toast.LENGTH_LONG).show();
        } else if (!checkBox.isChecked()) {
            Toast.makeText(getActivity(), "Please select the terms and conditions to continue.", Toast.LENGTH_LONG).show();
        } else {
            // If the user never picked a city or qualification, cityId is still -1 and
            // qualificationId is still empty. Both are passed on unchanged.
            profilePresenter.createProfile("", "", "" , mEdtPasswd.getText().toString(), mEdtRetypePasswd.getText().toString(), bundle.getString("session_id"), bundle.getString("course_id"), cityId, bundle.getString("email"), firstname, lastname, bundle.getString("mobile"), "26", qualificationId);
        }
    }

    @OnClick(R.id.edt_city_residence)
    void openResidences(View view) {
        // The popup is null until its list has been built, so a tap before then does nothing.
        // Otherwise the keyboard is hidden first, and the popup is sized to the tapped field and
        // dropped directly below it.
        if (residencePopUp != null) {
            AppController.getInstance().common.hideSoftKeyBoard(context);
            residencePopUp.setWidth(view.getWidth());
            residencePopUp.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick(R.id.edt_state)
    void state(View view) {
        // stateCityPopup exists only after updateStateCityList has run at least once.
        if (stateCityPopup != null) {
            AppController.getInstance().common.hideSoftKeyBoard(context);
            stateCityPopup.setWidth(view.getWidth());
            stateCityPopup.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick(R.id.edt_education)
    void openQualifications(View view) {
        // qualificationIdPopUp is built in onActivityCreated, so this check fails only before
        // then.
        if (qualificationIdPopUp != null) {
            AppController.getInstance().common.hideSoftKeyBoard(context);
            qualificationIdPopUp.setWidth(view.getWidth());
            qualificationIdPopUp.showAsDropDown(view, 0, 0);
        }
    }

    public void setUpQualifications() {
        String[] qualification = context.getResources().getStringArray(R.array.qualification);
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, qualification);
        // The listener receives the picked row position, which indexes the same array the adapter
        // shows. The chosen text itself is stored in qualificationId and submitted; no numeric id
        // is used.
        qualificationIdPopUp = AppController.getInstance().common.popupWindowsort(context, adapter, new PopupWindowListener() {
            @Override
            public void popUpDismiss(int position) {
                qualificationIdPopUp.dismiss();
                qualificationId = qualification[position];
                mEdtEducation.setText(qualificationId);
            }
        });
    }

    /**
     * The state adapter is created on the first call and refilled with the new list afterwards.
     * The state popup is rebuilt on every call.
     */
    public void updateStateCityList(ArrayList<StateCityList> states) {
        // Backing list for the city adapter. The first state pick creates the adapter over it, and
        // later picks refill the adapter's own list in place and notify the adapter.
        ArrayList<Citylist> cities = new ArrayList<>();
        if (null == stateCityAdapter) {
            stateCityAdapter = new CommonAdapter(context, states);
        } else {
            stateCityAdapter.getSpinnerArrList().clear();
            stateCityAdapter.getSpinnerArrList().addAll(states);
        }
        // Each listener captures this call's states list, so a position indexes the list whose
        // contents the adapter is showing.
        stateCityPopup = AppController.getInstance().common.popupWindowsort(context, stateCityAdapter, position -> {
            stateCityPopup.dismiss();

            mEdtState.setText(states.get(position).statename);
            // Every state pick clears the city, so the previous state's city is never submitted.
            mEdtCity.setText("");
            cityId = -1;

            if (null == mCityAdapter) {
                cities.addAll(states.get(position).citylist);
                mCityAdapter = new CommonAdapter(context, cities);
            } else {
                mCityAdapter.getSpinnerArrList().clear();
                mCityAdapter.getSpinnerArrList().addAll(states.get(position).citylist);
                mCityAdapter.notifyDataSetChanged();
            }
            // The city popup is rebuilt on every state pick and captures that pick's position, so
            // a city pick reads from the chosen state's list. Picking state 2 and then city 0 sets
            // cityId to states.get(2).citylist.get(0).cityid. Until a state is picked,
            // residencePopUp is null and tapping the city field does nothing.
            residencePopUp = AppController.getInstance().common.popupWindowsort(context, mCityAdapter, pos -> {
                residencePopUp.dismiss();
                cityId = states.get(position).citylist.get(pos).cityid;
                mEdtCity.setText(states.get(position).citylist.get(pos).cityname);
            });
        });
    }
}
