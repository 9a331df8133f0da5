/*
 * Static helpers that set a PackagePlayBoxDao and a ToastHelper on a PackagePlayBoxFragment; the
 * class has no state and no instances.
 */
package playbox;

import app.content.dao.PackagePlayBoxDao;
import app.language.ToastHelper;
import app.playbox.PackagePlayBoxFragment;

/**
 * Static setters that write each dependency into a PackagePlayBoxFragment property.
 */
public final class PackagePlayBoxFragmentInjector {
  public static void injectPackagePlayBoxDao(PackagePlayBoxFragment instance, PackagePlayBoxDao packagePlayBoxDao) {
    instance.setPackagePlayBoxDao(packagePlayBoxDao);
  }

  /**
   * The ToastHelper goes in through setToast.
   */
  public static void injectToastHelper(PackagePlayBoxFragment instance, ToastHelper toastHelper) {
    instance.setToast(toastHelper);
  }

  private PackagePlayBoxFragmentInjector() {
  }
}
