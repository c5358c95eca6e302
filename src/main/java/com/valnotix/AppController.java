package com.valnotix;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.valnotix.Utils.Common;
import com.valnotix.data.DataManager;
import com.valnotix.data.di.DependencyProvider.ApplicationProvider;
import com.valnotix.data.di.components.DaggerAppComponent;

import javax.inject.Inject;

/**
 * Application class. Builds the Dagger component once and exposes the injected DataManager and
 * Common to the rest of the app through getInstance().
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Inject
    public DataManager dataManager;

    @Inject
    public Common common;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // LoginManager and FacebookSdk.getApplicationContext() need the SDK initialised first.
        FacebookSdk.sdkInitialize(getApplicationContext());
        DaggerAppComponent.builder()
                .applicationProvider(new ApplicationProvider(this))
                .build()
                .inject(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
