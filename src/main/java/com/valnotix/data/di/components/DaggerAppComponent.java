/*
 * Wires the app's object graph for AppComponent: the Builder takes the module, the constructor
 * builds every provider once, and inject hands AppController its DataManager and Common.
 * DataManager needs ServiceHandler and SharedPrefsHelper, which in turn need ApiClient, Common and
 * SharedPreferences, so providers are created from the bottom up.
 */
package com.valnotix.data.di.components;

import android.content.SharedPreferences;

import com.valnotix.AppController;
import com.valnotix.AppController_MembersInjector;
import com.valnotix.RetrofitRequest.ApiClient;
import com.valnotix.RetrofitRequest.ApiClient_Factory;
import com.valnotix.RetrofitRequest.ServiceHandler;
import com.valnotix.RetrofitRequest.ServiceHandler_Factory;
import com.valnotix.Utils.Common;
import com.valnotix.data.DataManager;
import com.valnotix.data.DataManager_Factory;
import com.valnotix.data.SharedPrefsHelper;
import com.valnotix.data.SharedPrefsHelper_Factory;
import com.valnotix.data.di.DependencyProvider.ApplicationProvider;
import com.valnotix.data.di.DependencyProvider.ApplicationProvider_GetCommonFactory;
import com.valnotix.data.di.DependencyProvider.ApplicationProvider_ProvideSharedPrefsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPreferences> provideSharedPrefsProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<Common> getCommonProvider;

  private Provider<ServiceHandler> serviceHandlerProvider;

  private Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  private final ApplicationProvider applicationProvider;

  /**
   * Providers are built eagerly here, but they create their objects only when first asked.
   */
  private DaggerAppComponent(ApplicationProvider applicationProviderParam) {
    this.applicationProvider = applicationProviderParam;
    initialize(applicationProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers passed into it. The DoubleCheck wrappers create
   * their object once and return that same instance afterwards, so ApiClient, ServiceHandler,
   * SharedPrefsHelper and DataManager exist once per component. The Common and SharedPreferences
   * providers call the module on every get.
   */
  private void initialize(final ApplicationProvider applicationProviderParam) {
    this.apiClientProvider = DoubleCheck.provider(ApiClient_Factory.create());
    this.getCommonProvider = ApplicationProvider_GetCommonFactory.create(applicationProviderParam);
    this.serviceHandlerProvider = DoubleCheck.provider(ServiceHandler_Factory.create(apiClientProvider, getCommonProvider));
    this.provideSharedPrefsProvider = ApplicationProvider_ProvideSharedPrefsFactory.create(applicationProviderParam);
    this.sharedPrefsHelperProvider = DoubleCheck.provider(SharedPrefsHelper_Factory.create(provideSharedPrefsProvider));
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(serviceHandlerProvider, sharedPrefsHelperProvider));
  }

  public void inject(AppController app) {
    injectAppController(app);
  }

  private AppController injectAppController(AppController instance) {
    AppController_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    // Common comes from a fresh module call, so the AppController gets a separate Common from the
    // one given to ServiceHandler.
    AppController_MembersInjector.injectCommon(instance, ApplicationProvider_GetCommonFactory.getCommon(applicationProvider));
    return instance;
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when build is called before applicationProvider was set.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new DaggerAppComponent(applicationProvider);
    }
  }
}
