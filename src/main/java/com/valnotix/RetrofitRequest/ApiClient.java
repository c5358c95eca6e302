package com.valnotix.RetrofitRequest;

import android.os.Handler;
import android.os.Looper;

import com.valnotix.Utils.Constants;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the two API hosts: Constants.mBaseUrl (paths under Constants.Scheme) and
 * Constants.locationBaseurl. When the system property {@value #BASE_URL_PROPERTY} is set, both
 * point at that URL instead (for example a server on this machine).
 */
@Singleton
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "valnotix.api.url";

    private ApiService client;
    private ApiService locationClient;

    @Inject
    public ApiClient() {
    }

    public synchronized ApiService getClient() {
        if (client == null) {
            client = create(Constants.mBaseUrl);
        }
        return client;
    }

    public synchronized ApiService getLocationClient() {
        if (locationClient == null) {
            locationClient = create(Constants.locationBaseurl);
        }
        return locationClient;
    }

    private static ApiService create(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they always run on the main thread.
                .callbackExecutor(mainThread::post)
                .build()
                .create(ApiService.class);
    }
}
