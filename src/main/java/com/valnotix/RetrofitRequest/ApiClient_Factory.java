/*
 * Hands out ApiClient instances: get() and newInstance() each build a new one, and the factory
 * keeps no state of its own.
 */
package com.valnotix.RetrofitRequest;

import dagger.internal.Factory;

public final class ApiClient_Factory implements Factory<ApiClient> {
  @Override
  public ApiClient get() {
    return newInstance();
  }

  public static ApiClient_Factory create() {
    return new ApiClient_Factory();
  }

  public static ApiClient newInstance() {
    return new ApiClient();
  }
}
