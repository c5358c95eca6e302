/*
 * Writes the injected DataManager and Common into AppController's public fields, with one static
 * method per field. The private constructor means the class is only ever used through these
 * statics.
 */
package com.valnotix;

import com.valnotix.Utils.Common;
import com.valnotix.data.DataManager;

public final class AppController_MembersInjector {

  private AppController_MembersInjector() {
  }

  public static void injectDataManager(AppController instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectCommon(AppController instance, Common common) {
    instance.common = common;
  }
}
