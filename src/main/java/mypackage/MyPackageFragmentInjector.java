/*
 * Static helpers that pass a Schedulers and a MyPackageRepository2 into a
 * MyPackageFavoriteFragment through its setters; the class keeps no state of its own, and its
 * private constructor prevents instances.
 */
package mypackage;

import app.language.Schedulers;
import app.mypackage.playbox.MyPackageFavoriteFragment;
import app.mypackage.playbox.MyPackageRepository2;

/**
 * Static setters that write each dependency into a MyPackageFavoriteFragment property.
 */
public final class MyPackageFragmentInjector {
  public static void injectSchedulers(MyPackageFavoriteFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectRepository(MyPackageFavoriteFragment instance, MyPackageRepository2 repository) {
    instance.setRepository(repository);
  }

  private MyPackageFragmentInjector() {
  }
}
