package app.inject;

import com.renneza.app.App;
import com.renneza.ui.appwidget.ChildWidget;
import com.renneza.ui.appwidget.ChildWidgetInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Application-level component that AppComponent implements: the entry points Hilt's managers look
 * up on the application (retained and service builders, the getContext fix flag) and the
 * injection of App and of ChildWidget.
 */
public abstract class ApplicationComponent implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ChildWidgetInjector {
  public abstract void injectApp(App app);

  public abstract void injectChildWidget(ChildWidget childWidget);

  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public final void inject(ChildWidget childWidget) {
    injectChildWidget(childWidget);
  }
}
