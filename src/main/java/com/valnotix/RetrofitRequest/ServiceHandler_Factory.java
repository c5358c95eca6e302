/*
 * Builds ServiceHandler instances for Dagger. Each get() pulls a fresh ApiClient and Common from
 * the stored providers and passes them to the constructor, while create() and newInstance() let
 * generated components build the factory or the handler directly.
 */
package com.valnotix.RetrofitRequest;

import com.valnotix.Utils.Common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceHandler_Factory implements Factory<ServiceHandler> {
  private final Provider<ApiClient> api_clientProvider;

  private final Provider<Common> commonProvider;

  public ServiceHandler_Factory(Provider<ApiClient> api_clientProvider,
      Provider<Common> commonProvider) {
    this.api_clientProvider = api_clientProvider;
    this.commonProvider = commonProvider;
  }

  @Override
  public ServiceHandler get() {
    // The providers are asked on every call, not once in the constructor.
    return newInstance(api_clientProvider.get(), commonProvider.get());
  }

  public static ServiceHandler_Factory create(Provider<ApiClient> api_clientProvider,
      Provider<Common> commonProvider) {
    return new ServiceHandler_Factory(api_clientProvider, commonProvider);
  }

  public static ServiceHandler newInstance(ApiClient api_client, Common common) {
    return new ServiceHandler(api_client, common);
  }
}
