package playbox;

import app.api.ApiService;
import app.playbox.MyPlayBoxFragment;
import app.db.TxRunner;

/**
 * Static setters that write each dependency into a MyPlayBoxFragment property.
 */
public final class MyPlayBoxFragmentInjector {
  public static void injectTxRunner(MyPlayBoxFragment instance, TxRunner txRunner) {
    instance.setTxRunner(txRunner);
  }

  public static void injectApiService(MyPlayBoxFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  private MyPlayBoxFragmentInjector() {
  }
}
