/*
 * Static helpers that pass a Schedulers and a MyPackageRepository into a MyPackageSearchFragment
 * through its setters; the class keeps no state of its own, and its private constructor prevents
 * instances.
 */
package mypackage;

import app.language.Schedulers;
import app.mypackage.playbox.MyPackageRepository;
import app.mypackage.playbox.MyPackageSearchFragment;

/**
 * Static setters that write each dependency into a MyPackageSearchFragment property.
 */
public final class MyPackageSearchFragmentInjector {
  public static void injectSchedulers(MyPackageSearchFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectRepository(MyPackageSearchFragment instance, MyPackageRepository repository) {
    instance.setRepository(repository);
  }

  private MyPackageSearchFragmentInjector() {
  }
}
