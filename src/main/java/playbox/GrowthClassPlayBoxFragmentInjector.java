/*
 * Static helpers that set a GrowthClassDao and a ToastHelper on a GrowthClassPlayBoxFragment
 * through its setters; no instances of this class can be made.
 */
package playbox;

import app.content.dao.GrowthClassDao;
import app.language.ToastHelper;
import app.playbox.GrowthClassPlayBoxFragment;

/**
 * Static setters that write each dependency into a GrowthClassPlayBoxFragment property.
 */
public final class GrowthClassPlayBoxFragmentInjector {
  public static void injectGrowthClassDao(GrowthClassPlayBoxFragment instance, GrowthClassDao growthClassDao) {
    instance.setGrowthClassDao(growthClassDao);
  }

  /**
   * The ToastHelper is stored through setToast, so the fragment holds it under that name.
   */
  public static void injectToastHelper(GrowthClassPlayBoxFragment instance, ToastHelper toastHelper) {
    instance.setToast(toastHelper);
  }

  private GrowthClassPlayBoxFragmentInjector() {
  }
}
