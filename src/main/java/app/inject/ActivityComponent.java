/*
 * Declares the injection surface of a per-activity component: abstract inject methods that the
 * graph implements, a fragment component builder and the view model factory entry point. Each
 * activity base reaches it through its own *Injector interface. The final inject and
 * injectActivity overrides only route that interface call to the matching abstract method, so
 * adding an activity takes both a new abstract method and a new routing override. BillingActivity
 * has no interface route and is reached through injectAny, which checks the runtime class.
 */
package app.inject;

import com.renneza.payment.BillingActivity;
import com.renneza.ui.EmailLoginActivity;
import com.renneza.ui.EmailLoginActivityInjector;
import com.renneza.ui.GenericFragmentActivity;
import com.renneza.ui.GenericFragmentActivityInjector;
import com.renneza.ui.IntroActivity;
import com.renneza.ui.IntroActivityInjector;
import com.renneza.ui.LoginActivity;
import com.renneza.ui.LoginActivityInjector;
import com.renneza.ui.MainActivity;
import com.renneza.ui.MainActivityInjector;
import com.renneza.ui.WebViewActivity;
import com.renneza.ui.WebViewActivityInjector;
import com.renneza.ui.appwidget.ChildWidgetConfigureActivity;
import com.renneza.ui.appwidget.ChildWidgetConfigureActivityInjector;
import com.renneza.ui.join.JoinActivity;
import com.renneza.ui.join.JoinActivityInjector;
import com.renneza.ui.mypage.MyPageActivity;
import com.renneza.ui.mypage.MyPageActivityInjector;
import com.renneza.ui.search.SearchActivity;
import com.renneza.ui.search.SearchActivityInjector;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one activity. The activity bases cast it to their *Injector entry point; each entry
 * point hands the activity to the matching inject method of AppComponent.
 */
public abstract class ActivityComponent implements GeneratedComponent,
    dagger.hilt.android.components.ActivityComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    IntroActivityInjector, LoginActivityInjector, EmailLoginActivityInjector, MainActivityInjector,
    WebViewActivityInjector, GenericFragmentActivityInjector, ChildWidgetConfigureActivityInjector,
    JoinActivityInjector, SearchActivityInjector, MyPageActivityInjector {
  /**
   * FragmentComponentManager uses this builder to make the child component of each fragment hosted
   * by the activity.
   */
  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * DefaultViewModelFactories reads this to wrap the activity's default view model factory.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * No interface override calls this, so BillingActivity is filled only when injectAny is handed
   * one.
   */
  public abstract void injectBillingActivity(BillingActivity billingActivity);

  public abstract void injectChildWidgetConfigureActivity(
      ChildWidgetConfigureActivity childWidgetConfigureActivity);

  public abstract void injectEmailLoginActivity(EmailLoginActivity emailLoginActivity);

  public abstract void injectGenericFragmentActivity(GenericFragmentActivity genericFragmentActivity);

  public abstract void injectIntroActivity(IntroActivity introActivity);

  public abstract void injectJoinActivity(JoinActivity joinActivity);

  public abstract void injectLoginActivity(LoginActivity loginActivity);

  public abstract void injectMainActivity(MainActivity mainActivity);

  public abstract void injectMyPageActivity(MyPageActivity myPageActivity);

  public abstract void injectSearchActivity(SearchActivity searchActivity);

  public abstract void injectWebViewActivity(WebViewActivity webViewActivity);

  @Override
  public final void inject(IntroActivity activity) {
    injectIntroActivity(activity);
  }

  @Override
  public final void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public final void inject(EmailLoginActivity activity) {
    injectEmailLoginActivity(activity);
  }

  @Override
  public final void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public final void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public final void inject(GenericFragmentActivity activity) {
    injectGenericFragmentActivity(activity);
  }

  @Override
  public final void inject(ChildWidgetConfigureActivity activity) {
    injectChildWidgetConfigureActivity(activity);
  }

  @Override
  public final void inject(JoinActivity activity) {
    injectJoinActivity(activity);
  }

  @Override
  public final void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * MyPageActivityInjector names its method injectActivity rather than inject, hence the different
   * override name.
   */
  @Override
  public final void injectActivity(MyPageActivity activity) {
    injectMyPageActivity(activity);
  }

  /**
   * For an activity that has no base of its own (BillingActivity): the inject method for its
   * class, or nothing when the graph has none.
   */
  public void injectAny(android.app.Activity activity) {
    // Only BillingActivity is matched; any other activity passes through untouched, without an
    // exception.
    if (activity instanceof BillingActivity) {
      injectBillingActivity((BillingActivity) activity);
    }
  }
}
