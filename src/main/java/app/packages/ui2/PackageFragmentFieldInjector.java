package app.packages.ui2;

import app.language.Schedulers;

/**
 * Static setters that write each dependency into a PackageFragment property (before onAttach,
 * where it builds its presenter).
 */
public final class PackageFragmentFieldInjector {
  public static void injectSchedulers(PackageFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  public static void injectRepository(PackageFragment instance, PackageRepository repository) {
    instance.setRepository(repository);
  }

  private PackageFragmentFieldInjector() {
  }
}
