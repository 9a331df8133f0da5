/*
 * Static helpers that give a PackagePlayBoxesFragment its PackagePlayBoxDao, TxRunner and
 * ApiService, each through the setter of the same name; the class holds no state, and its private
 * constructor keeps it from being instantiated.
 */
package playbox;

import app.api.ApiService;
import app.content.dao.PackagePlayBoxDao;
import app.playbox.PackagePlayBoxesFragment;
import app.db.TxRunner;

/**
 * Static setters that write each dependency into a PackagePlayBoxesFragment property.
 */
public final class PackagePlayBoxesFragmentInjector {
  public static void injectPackagePlayBoxDao(PackagePlayBoxesFragment instance, PackagePlayBoxDao packagePlayBoxDao) {
    instance.setPackagePlayBoxDao(packagePlayBoxDao);
  }

  public static void injectTxRunner(PackagePlayBoxesFragment instance, TxRunner txRunner) {
    instance.setTxRunner(txRunner);
  }

  public static void injectApiService(PackagePlayBoxesFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  private PackagePlayBoxesFragmentInjector() {
  }
}
