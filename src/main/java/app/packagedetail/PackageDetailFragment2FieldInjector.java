/*
 * Java code calls these two static setters to pass a Schedulers and a CodeRedeemer into a
 * PackageDetailFragment2.
 */
package app.packagedetail;

import app.language.Schedulers;

/**
 * Static setters that write each dependency into a PackageDetailFragment2 property.
 */
public final class PackageDetailFragment2FieldInjector {
  public static void injectSchedulers(PackageDetailFragment2 instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectCouponRepository(PackageDetailFragment2 instance, CodeRedeemer couponRepository) {
    instance.setCouponRepository(couponRepository);
  }

  /**
   * Private and empty, so only the static methods are used.
   */
  private PackageDetailFragment2FieldInjector() {
  }
}
