/*
 * Static helpers that hand a Schedulers and a PlayboxPackageRepository to a
 * MyPackageRecentFragment by calling its setters; nothing is stored in this class, and the private
 * constructor leaves it with no instances.
 */
package mypackage;

import app.language.Schedulers;
import app.mypackage.playbox.MyPackageRecentFragment;
import app.mypackage.playbox.PlayboxPackageRepository;

/**
 * Static setters that write each dependency into a MyPackageRecentFragment property.
 */
public final class MyPackageListFragmentInjector {
  public static void injectSchedulers(MyPackageRecentFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectRepository(MyPackageRecentFragment instance, PlayboxPackageRepository repository) {
    instance.setRepository(repository);
  }

  private MyPackageListFragmentInjector() {
  }
}
