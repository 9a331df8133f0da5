package app.charge.dialog;

import app.api.ApiService;

/**
 * Static setters that write each dependency into a CoinChargingFragment property.
 */
public final class CoinChargingFragmentFieldInjector {
  public static void injectApiService(CoinChargingFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  private CoinChargingFragmentFieldInjector() {
  }
}
