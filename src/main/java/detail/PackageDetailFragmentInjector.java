/*
 * Writes schedulers, the toast helper and the API service into a PackageDetailFragment through its
 * public setters.
 */
package detail;

import app.api.ApiService;
import app.language.Schedulers;
import app.language.ToastHelper;
import app.packagedetail.PackageDetailFragment;

/**
 * Static setters that write each dependency into a PackageDetailFragment property.
 */
public final class PackageDetailFragmentInjector {
  /**
   * Each method only assigns, so it must run before the fragment first uses that property.
   */
  public static void injectSchedulers(PackageDetailFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectToastHelper(PackageDetailFragment instance, ToastHelper toast) {
    instance.setToast(toast);
  }

  public static void injectApiService(PackageDetailFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  /**
   * Private, so the class is used only through its static methods.
   */
  private PackageDetailFragmentInjector() {
  }
}
