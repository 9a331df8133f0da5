/*
 * Static helpers that give a MyStoryBoxFragment its StoryDao, ApiService and Schedulers by calling
 * the matching setter for each; nothing is stored here, and the private constructor rules out
 * instances.
 */
package playbox;

import app.api.ApiService;
import app.content.dao.StoryDao;
import app.language.Schedulers;
import app.playbox.MyStoryBoxFragment;

/**
 * Static setters that write each dependency into a MyStoryBoxFragment property.
 */
public final class MyStoryBoxFragmentInjector {
  public static void injectStoryDao(MyStoryBoxFragment instance, StoryDao storyDao) {
    instance.setStoryDao(storyDao);
  }

  public static void injectApiService(MyStoryBoxFragment instance, ApiService apiService) {
    instance.setApiService(apiService);
  }

  public static void injectSchedulers(MyStoryBoxFragment instance, Schedulers schedulers) {
    instance.setSchedulers(schedulers);
  }

  private MyStoryBoxFragmentInjector() {
  }
}
