/*
 * Dagger factory that gets a Common from the module each time it is asked, with a null check on
 * the result.
 */
package com.valnotix.data.di.DependencyProvider;

import com.valnotix.Utils.Common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider_GetCommonFactory implements Factory<Common> {
  private final ApplicationProvider module;

  public ApplicationProvider_GetCommonFactory(ApplicationProvider module) {
    this.module = module;
  }

  @Override
  public Common get() {
    return getCommon(module);
  }

  public static ApplicationProvider_GetCommonFactory create(ApplicationProvider module) {
    return new ApplicationProvider_GetCommonFactory(module);
  }

  /**
   * checkNotNull throws a NullPointerException carrying this message if the module method returns
   * null.
   */
  public static Common getCommon(ApplicationProvider instance) {
    return Preconditions.checkNotNull(instance.getCommon(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
