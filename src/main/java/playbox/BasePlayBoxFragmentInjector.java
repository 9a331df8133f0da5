/*
 * Static helpers that set five dependencies on a BasePlayBoxFragment, each through its own setter:
 * a PlayDao, a PlayBoxDao, a StoryDao, an ApiService and a Schedulers. Each method writes only to
 * the instance it receives and keeps nothing here, so a caller makes one call per dependency; the
 * private constructor prevents instances.
 */
package playbox;

import app.api.ApiService;
import app.content.dao.PlayBoxDao;
import app.content.dao.PlayDao;
import app.content.dao.StoryDao;
import app.language.Schedulers;
import app.playbox.BasePlayBoxFragment;

/**
 * Static setters that write each dependency into a BasePlayBoxFragment property.
 */
public final class BasePlayBoxFragmentInjector {
  public static void injectPlayDao(BasePlayBoxFragment instance, PlayDao playDao) {
    instance.setPlayDao(playDao);
  }

  public static void injectPlayBoxDao(BasePlayBoxFragment instance, PlayBoxDao playBoxDao) {
    instance.setPlayBoxDao(playBoxDao);
  }

  public static void injectStoryDao(BasePlayBoxFragment instance, StoryDao storyDao) {
    instance.setStoryDao(storyDao);
  }

  public static void injectApiService(BasePlayBoxFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  public static void injectSchedulers(BasePlayBoxFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private BasePlayBoxFragmentInjector() {
  }
}
