/*
 * Static helpers that set a StoryDao, a Schedulers, a ToastHelper and a StoryRepository on a
 * PlayBoxBottomSheet, one setter each; the class has no state and no instances.
 */
package playbox;

import app.content.dao.StoryDao;
import app.language.Schedulers;
import app.language.StoryRepository;
import app.language.ToastHelper;
import app.playbox.PlayBoxBottomSheet;

/**
 * Static setters that write each dependency into a PlayBoxBottomSheet property.
 */
public final class PlayBoxBottomSheetInjector {
  public static void injectStoryDao(PlayBoxBottomSheet instance, StoryDao storyDao) {
    instance.setStoryDao(storyDao);
  }

  public static void injectSchedulers(PlayBoxBottomSheet instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  /**
   * The ToastHelper goes to setToaster and the StoryRepository to setClipHelper, under names
   * unlike their types.
   */
  public static void injectToastHelper(PlayBoxBottomSheet instance, ToastHelper toastHelper) {
    instance.setToaster(toastHelper);
  }

  public static void injectStoryRepository(PlayBoxBottomSheet instance, StoryRepository storyRepository) {
    instance.setClipHelper(storyRepository);
  }

  private PlayBoxBottomSheetInjector() {
  }
}
