package app.inject;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * Component of one view model; its maps tell HiltViewModelFactory which view models it builds.
 */
public abstract class ViewModelComponent implements GeneratedComponent,
    dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  @Override
  public abstract Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap();

  @Override
  public abstract Map<Class<?>, Object> getHiltViewModelAssistedMap();
}
