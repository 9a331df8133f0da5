package main;

import app.home2.MainFragment;
import app.home2.PromoCallbacks;
import app.language.Schedulers;

/**
 * Static setters that write each dependency into a MainFragment property.
 */
public final class MainFragmentInjector {
  public static void injectPresenter(MainFragment instance, PromoCallbacks presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSchedulers(MainFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private MainFragmentInjector() {
  }
}
