/*
 * Static helpers that set six dependencies on a PlayBoxSubtabFragment, each through its own
 * setter: four DAOs (PlayDao, PlayBoxDao, StoryDao, TestDao), a SharedData and a Schedulers. Each
 * method writes only to the instance it receives and keeps nothing here, so a caller makes one
 * call per dependency it wants set; the private constructor prevents instances.
 */
package playbox;

import app.content.dao.TestDao;
import app.content.dao.PlayBoxDao;
import app.content.dao.PlayDao;
import app.content.dao.StoryDao;
import app.language.Schedulers;
import app.playbox.PlayBoxSubtabFragment;
import app.data.SharedData;

/**
 * Static setters that write each dependency into a property of PlayBoxSubtabFragment, the base
 * of the play-box pagers.
 */
public final class BaseListFragmentInjector {
  public static void injectPlayDao(PlayBoxSubtabFragment instance, PlayDao playDao) {
    instance.setPlayDao(playDao);
  }

  public static void injectPlayBoxDao(PlayBoxSubtabFragment instance, PlayBoxDao playBoxDao) {
    instance.setPlayBoxDao(playBoxDao);
  }

  public static void injectStoryDao(PlayBoxSubtabFragment instance, StoryDao storyDao) {
    instance.setStoryDao(storyDao);
  }

  public static void injectTestDao(PlayBoxSubtabFragment instance, TestDao testDao) {
    instance.setTestDao(testDao);
  }

  public static void injectSharedData(PlayBoxSubtabFragment instance, SharedData sharedData) {
    instance.setSharedData(sharedData);
  }

  public static void injectSchedulers(PlayBoxSubtabFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private BaseListFragmentInjector() {
  }
}
