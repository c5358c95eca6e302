/*
 * Supplies SharedPrefsHelper objects to Dagger. get pulls a SharedPreferences from the held
 * provider and passes it to newInstance, which calls the helper's constructor, so every get call
 * builds a new helper.
 */
package com.valnotix.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsHelper_Factory implements Factory<SharedPrefsHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefsHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefsHelper get() {
    // The provider is asked again on each call, so no SharedPreferences is cached in this factory.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SharedPrefsHelper_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefsHelper_Factory(sharedPreferencesProvider);
  }

  /** Proxies {@link SharedPrefsHelper#SharedPrefsHelper(SharedPreferences)}. */
  public static SharedPrefsHelper newInstance(SharedPreferences sharedPreferences) {
    return new SharedPrefsHelper(sharedPreferences);
  }
}
