/*
 * Holds one static setter per dependency of App, which the graph calls to fill the application
 * object. Each only writes its argument into a setter or field of App. None checks for null, and
 * none reads another's result, so the order of calls does not matter.
 */
package app.inject;

import androidx.hilt.work.HiltWorkerFactory;

import app.api.ApiService;
import app.content.dao.KidDao;
import app.content.dao.MobileKeyDao;
import app.content.dao.UserDao;
import app.manager.AppComponents;

import com.renneza.app.App;
import com.renneza.gcm.GcmHelper;

import app.data.SharedData;

import app.appwidget.DeleteAllChildWidgetsUseCase;

/**
 * Static setters that write each dependency into its App property, as the generated
 * App_MembersInjector would. Nothing is checked.
 */
public final class App_MembersInjector {
  /**
   * The AppComponents value is written through setManagers.
   */
  public static void injectWorkerRegistry(App instance, AppComponents managers) {
    instance.setManagers(managers);
  }

  public static void injectSharedData(App instance, SharedData pref) {
    instance.setPref(pref);
  }

  public static void injectApiService(App instance, ApiService api) {
    instance.setApi(api);
  }

  public static void injectUserDao(App instance, UserDao userDao) {
    instance.set_userDao(userDao);
  }

  public static void injectKidDao(App instance, KidDao kidDao) {
    instance.set_kidDao(kidDao);
  }

  public static void injectMobileKeyDao(App instance, MobileKeyDao mobileKeyDao) {
    instance.set_mobileKeyDao(mobileKeyDao);
  }

  /**
   * This and the two setters below assign App's fields directly instead of going through a setter
   * method.
   */
  public static void injectGcmHelper(App instance, GcmHelper gcmHelper) {
    instance.gcmHelper = gcmHelper;
  }

  public static void injectWorkerFactory(App instance, HiltWorkerFactory hiltWorkerFactory) {
    instance.hiltWorkerFactory = hiltWorkerFactory;
  }

  public static void injectDeleteAllChildWidgetsUseCase(App instance,
      DeleteAllChildWidgetsUseCase deleteAllChildWidgetsUseCase) {
    instance.deleteAllChildWidgetsUseCase = deleteAllChildWidgetsUseCase;
  }

  private App_MembersInjector() {
  }
}
