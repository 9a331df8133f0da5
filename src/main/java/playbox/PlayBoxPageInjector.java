/*
 * Static helpers that set a PlayBoxRepository and a ToastHelper on a PlayBoxPageFragment; no
 * instances can be created.
 */
package playbox;

import app.language.PlayBoxRepository;
import app.language.ToastHelper;
import app.playbox.PlayBoxPageFragment;

/**
 * Static setters that write each dependency into a PlayBoxPageFragment property.
 */
public final class PlayBoxPageInjector {
  /**
   * The repository is stored through setDataSource and the ToastHelper through setToast.
   */
  public static void injectPlayBoxRepository(PlayBoxPageFragment instance, PlayBoxRepository playBoxRepository) {
    instance.setDataSource(playBoxRepository);
  }

  public static void injectToastHelper(PlayBoxPageFragment instance, ToastHelper toastHelper) {
    instance.setToast(toastHelper);
  }

  private PlayBoxPageInjector() {
  }
}
