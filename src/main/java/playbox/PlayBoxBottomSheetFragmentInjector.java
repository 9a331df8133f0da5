/*
 * Static helpers that set four dependencies on a PlayBoxBottomSheetFragment, one setter each: a
 * PlayDao, a Schedulers, a ToastHelper and a PlayBoxRepository. The class keeps no state and
 * cannot be instantiated.
 */
package playbox;

import app.content.dao.PlayDao;
import app.language.PlayBoxRepository;
import app.language.Schedulers;
import app.language.ToastHelper;
import app.playbox.PlayBoxBottomSheetFragment;

/**
 * Static setters that write each dependency into a PlayBoxBottomSheetFragment property.
 */
public final class PlayBoxBottomSheetFragmentInjector {
  public static void injectPlayDao(PlayBoxBottomSheetFragment instance, PlayDao playDao) {
    instance.setPlayDao(playDao);
  }

  public static void injectSchedulers(PlayBoxBottomSheetFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  /**
   * The ToastHelper is stored through setToaster, and the repository below through setClipHelper,
   * so the property names differ from the types.
   */
  public static void injectToastHelper(PlayBoxBottomSheetFragment instance, ToastHelper toastHelper) {
    instance.setToaster(toastHelper);
  }

  public static void injectPlayBoxRepository(PlayBoxBottomSheetFragment instance, PlayBoxRepository playBoxRepository) {
    instance.setClipHelper(playBoxRepository);
  }

  private PlayBoxBottomSheetFragmentInjector() {
  }
}
