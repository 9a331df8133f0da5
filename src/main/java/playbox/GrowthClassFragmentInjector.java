/*
 * Static helpers that set a GrowthClassDao, an ApiService and a TxRunner on a GrowthClassFragment,
 * one setter call each; the class keeps nothing between calls, and its private constructor
 * prevents instances.
 */
package playbox;

import app.api.ApiService;
import app.content.dao.GrowthClassDao;
import app.playbox.GrowthClassFragment;
import app.db.TxRunner;

/**
 * Static setters that write each dependency into a GrowthClassFragment property.
 */
public final class GrowthClassFragmentInjector {
  public static void injectGrowthClassDao(GrowthClassFragment instance, GrowthClassDao growthClassDao) {
    instance.setGrowthClassDao(growthClassDao);
  }

  public static void injectApiService(GrowthClassFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  public static void injectTxRunner(GrowthClassFragment instance, TxRunner txRunner) {
    instance.setTxRunner(txRunner);
  }

  private GrowthClassFragmentInjector() {
  }
}
