/*
 * Completes registration from the profile-details form and loads the state/city list for that
 * form. createProfile checks the required fields and the password match. It then keeps the mobile
 * and password so that success can save them. A successful registration logs the user in and opens
 * HomeActivity with Constants.url plus the new studentID.
 */
package com.valnotix.presenter;

import android.content.Intent;

import com.valnotix.AppController;
import com.valnotix.R;
import com.valnotix.Utils.Constants;
import com.valnotix.Views.HomeActivity;
import com.valnotix.Views.LandingActivity;
import com.valnotix.Views.fragments.SignUpDetailsFragment;
import com.valnotix.Views.interfaces.ResponseCallback;
import com.valnotix.data.Beans.Signup.RegistrationDetail;
import com.valnotix.data.Beans.StateCityList;
import com.valnotix.data.DataManager;

import java.util.ArrayList;
import java.util.Arrays;

public class SignUpProfilePresenter implements ResponseCallback {
    private LandingActivity context;
    /**
     * These hold the values from the last accepted createProfile call until the reply arrives;
     * they start as "".
     */
    private String mobile="", password="";

    private SignUpDetailsFragment fragmentInstance;
    private DataManager dataManager;

    public SignUpProfilePresenter(SignUpDetailsFragment fragmentInstance, LandingActivity context) {
        dataManager = AppController.getInstance().dataManager;
        this.fragmentInstance = fragmentInstance;
        this.context = context;
    }

    @Override
    public <T> void success(T data, String request_url) {
        if (data instanceof RegistrationDetail[]) {
            RegistrationDetail[] registrationDetails = (RegistrationDetail[]) data;
            // The length check comes before indexing, so an empty array reaches neither branch and
            // shows nothing.
            if (registrationDetails.length>0 &&registrationDetails[0].success == 1) {
                // The mobile number is stored under the "email" key, the same key the login
                // presenters fill with the login identifier.
                dataManager.helper.put("email", mobile);
                dataManager.helper.put("password", password);
                dataManager.helper.put("is_login", true);
                // The student id comes from the first entry of profileDetails, which is also
                // appended to Constants.url for base_url.
                dataManager.helper.put("student_id", registrationDetails[0].profileDetails.get(0).studentID);
                dataManager.requestclient.registerToken();
                Intent homeActivity = new Intent(context, HomeActivity.class);
                homeActivity.putExtra("base_url", Constants.url + registrationDetails[0].profileDetails.get(0).studentID);
                context.startActivity(homeActivity);
                context.finish();

            } else if(registrationDetails.length>0) {
                fragmentInstance.showError(registrationDetails[0].message);
            }
        } else if (data instanceof StateCityList[]) {
            StateCityList[] stateCityLists = (StateCityList[]) data;
            // The array is copied into an ArrayList, which is the type updateStateCityList takes.
            ArrayList<StateCityList> listStateCity = new ArrayList<>(Arrays.asList(stateCityLists));
            fragmentInstance.updateStateCityList(listStateCity);
        }
    }

    @Override
    public void failure(String message, int error_code) {
        if (error_code == 400) {
            fragmentInstance.showError(message);
        }
    }

    public void GuestStateCityList() {
        // The list arrives as StateCityList[] and is handled in success.
        AppController.getInstance().dataManager.requestclient.stateCityList(context, SignUpProfilePresenter.this);
    }

    public void createProfile(String title, String middlename, String gender,
                              String password, String cnf_password, String sessionId,
                              String courseId, int cityId, String email, String firstname, String lastname,
                              String mobile, String sourceId, String qualification
    ) {
        // Only the passwords, city, qualification and source are required here; email, names and
        // mobile go through unchecked. A cityId of -1 counts as missing.
        if (password.length() == 0 || cnf_password.length() == 0 || cityId == -1 || qualification.length() == 0 || sourceId.length() == 0)
            fragmentInstance.showError(context.getResources().getString(R.string.all_fields_are_mandatory));
        else {
            // The mismatch check runs only after every required field is filled, so an empty form
            // shows the mandatory-fields message first.
            if (!password.equals(cnf_password))
                fragmentInstance.showError(context.getResources().getString(R.string.mismatch));
            else {
                // The fields are set only once validation passes, so success saves the exact
                // values that were sent.
                this.mobile=mobile;
                this.password=password;
                // Fixed values go in positions the form does not collect: the date "01/01/1900"
                // and three empty strings.
                AppController.getInstance().dataManager.requestclient.createProfile(sessionId, courseId, sourceId, email, firstname, lastname, mobile, "01/01/1900", String.valueOf(cityId), password, "", "","",qualification, context, SignUpProfilePresenter.this);
            }
        }
    }
}
