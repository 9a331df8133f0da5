package app.home2;

import app.api.ApiService;
import app.language.Schedulers;

/**
 * Static setters that write each dependency into a AppOpenDialog property.
 */
public final class AppOpenDialogFieldInjector {
  public static void injectApiService(AppOpenDialog instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  public static void injectSchedulers(AppOpenDialog instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private AppOpenDialogFieldInjector() {
  }
}
