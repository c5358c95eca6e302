/*
 * Dagger factory that exposes the module's stored application as a Provider; each get calls the
 * module again and passes the result through a null check.
 */
package com.valnotix.data.di.DependencyProvider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationProvider module;

  public ApplicationProvider_ProvideApplicationFactory(ApplicationProvider module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationProvider_ProvideApplicationFactory create(ApplicationProvider module) {
    return new ApplicationProvider_ProvideApplicationFactory(module);
  }

  /**
   * Static, so a component can call it without a factory instance; throws NullPointerException
   * with this message if the module holds null.
   */
  public static Application provideApplication(ApplicationProvider instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
