/*
 * Dagger module that gives the component graph the application, a Common helper and the app's
 * private SharedPreferences file.
 */
package com.valnotix.data.di.DependencyProvider;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valnotix.AppController;
import com.valnotix.Utils.Common;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationProvider {
    private AppController mApplication;

    public ApplicationProvider(AppController application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    /**
     * Unscoped, so each request builds a new Common.
     */
    @Provides
    Common getCommon(){
        return new Common();
    }

    /**
     * Changing this file name would leave values stored under the old name unread.
     */
    @Provides
    SharedPreferences provideSharedPrefs(){
        return mApplication.getSharedPreferences(
                "bull_eye_prefs",
                Context.MODE_PRIVATE
        );
    }
}
