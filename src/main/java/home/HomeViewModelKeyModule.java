package home;

/**
 * Marks HomeViewModel as a view model the Hilt factory builds (the value of its key in the
 * activity's view model key map).
 */
public final class HomeViewModelKeyModule {
  public static boolean provide() {
    return true;
  }

  private HomeViewModelKeyModule() {
  }
}
