/*
 * Dagger factory that builds a DataManager from two providers. get asks each provider for an
 * instance on every call and passes both to newInstance, which calls the injected constructor; the
 * static create method wraps the providers in a new factory.
 */
package com.valnotix.data;

import com.valnotix.RetrofitRequest.ServiceHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<ServiceHandler> handlerProvider;
  private final Provider<SharedPrefsHelper> helperProvider;

  public DataManager_Factory(
      Provider<ServiceHandler> handlerProvider, Provider<SharedPrefsHelper> helperProvider) {
    this.handlerProvider = handlerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DataManager get() {
    // The argument order must match the constructor, with the ServiceHandler first and then the
    // SharedPrefsHelper.
    return newInstance(handlerProvider.get(), helperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<ServiceHandler> handlerProvider, Provider<SharedPrefsHelper> helperProvider) {
    return new DataManager_Factory(handlerProvider, helperProvider);
  }

  /** Proxies {@link DataManager#DataManager(ServiceHandler, SharedPrefsHelper)}. */
  public static DataManager newInstance(ServiceHandler requestclient, SharedPrefsHelper helper) {
    return new DataManager(requestclient, helper);
  }
}
