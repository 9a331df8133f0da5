/*
 * The injection code calls these static setters to fill the lateinit properties; they must run
 * before onViewCreated, because it reads both apiService and schedulers.
 */
package app.charge.dialog;

import app.api.ApiService;
import app.language.Schedulers;

/**
 * Static setters that write each dependency into a RelatedPackagesHeader property.
 */
public final class RelatedPackagesHeaderFieldInjector {
  public static void injectApiService(RelatedPackagesHeader instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  public static void injectSchedulers(RelatedPackagesHeader instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private RelatedPackagesHeaderFieldInjector() {
  }
}
