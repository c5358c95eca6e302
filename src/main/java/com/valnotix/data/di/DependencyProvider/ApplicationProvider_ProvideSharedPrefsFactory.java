/*
 * Dagger factory that asks the module for the private preferences file on each get and rejects a
 * null result.
 */
package com.valnotix.data.di.DependencyProvider;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ApplicationProvider module;

  public ApplicationProvider_ProvideSharedPrefsFactory(ApplicationProvider module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }

  public static ApplicationProvider_ProvideSharedPrefsFactory create(ApplicationProvider module) {
    return new ApplicationProvider_ProvideSharedPrefsFactory(module);
  }

  /**
   * Each call goes to getSharedPreferences, which Android caches per name, so repeated calls
   * return the same preferences object.
   */
  public static SharedPreferences provideSharedPrefs(ApplicationProvider instance) {
    return Preconditions.checkNotNull(instance.provideSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
