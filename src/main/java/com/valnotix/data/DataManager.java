package com.valnotix.data;

import com.valnotix.RetrofitRequest.ServiceHandler;
import com.valnotix.Views.LandingActivity;
import com.valnotix.presenter.LoginPresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * @Description This class is used to handle all Client request.
 */
@Singleton
public class DataManager {

    public ServiceHandler requestclient;
    public SharedPrefsHelper        helper;

    /**
     * @Description Constructor injection, This constructor have ServiceHandler Instance
     *              to handle all client request.
     * @param requestclient to request to server.
     */
    @Inject
    public DataManager(ServiceHandler requestclient, SharedPrefsHelper helper) {
        this.requestclient = requestclient;
        this.helper = helper;
    }

    /**
     * @Description This method is used to call login request.
     * @param email to send user email to server.
     * @param password send user password to server.
     * @param loginType "0" for e-mail and password, "1" for a social sign-in's e-mail.
     * @param view View reference to notify ui that request is completed.
     * @param landingActivity activity the login request is made from.
     */
    public void login(String email, String password, String loginType, LoginPresenter view, LandingActivity landingActivity) {
        requestclient.login(email, password, loginType, view,landingActivity);
    }
}
