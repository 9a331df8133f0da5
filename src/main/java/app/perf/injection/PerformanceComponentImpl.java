/*
 * Wires the performance component. Builder receives an app module, build constructs the component,
 * and the constructor immediately runs initialize with that module. initialize stores one provider
 * per dependency, each obtained by passing the module to a factory call. It then passes all seven
 * to a final factory, in a fixed order, to form the provider behind a(). The seven assignments
 * must come before that last one, since it receives the fields' current values.
 */
package app.perf.injection;

import H5.d_2;
import H5.g_2;
import H5.h_2;

import com.google.firebase.f_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import u3.i_2;

import x5.e_2;

public final class PerformanceComponentImpl implements G5.b_2 {
  private G8.a_2<F5.e_2> performanceManagerProvider;

  private G8.a_2<f_2> firebaseAppProvider;

  private G8.a_2<w5.b_2<c_2>> remoteConfigProvider;

  private G8.a_2<e_2> configResolverProvider;

  private G8.a_2<w5.b_2<i_2>> remoteConfigListenerProvider;

  private G8.a_2<RemoteConfigManager> remoteConfigManagerProvider;

  private G8.a_2<com.google.firebase.perf.config.a_2> configManagerProvider;

  private G8.a_2<SessionManager> sessionManagerProvider;

  /**
   * Private: instances are created only through Builder.build, which runs initialize once per
   * component.
   */
  private PerformanceComponentImpl(
      H5.a_2 appModule) {

    initialize(appModule);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private H5.a_2 appModule;

    private Builder() {}

    /**
     * Returns the same builder so calls can be chained; build uses whatever module was stored
     * last.
     */
    public Builder appModule(H5.a_2 appModule) {
      this.appModule = b8.c_2.b(appModule);
      return this;
    }

    public G5.b_2 build() {
      b8.c_2.a(appModule, H5.a_2.class);
      return new PerformanceComponentImpl(appModule);
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final H5.a_2 appModule) {
    this.firebaseAppProvider = H5.c_2.a(appModule);
    this.remoteConfigProvider = H5.e_2.a(appModule);
    this.configResolverProvider = d_2.a(appModule);
    this.remoteConfigListenerProvider = h_2.a(appModule);
    this.remoteConfigManagerProvider = H5.f_2.a(appModule);
    this.configManagerProvider = H5.b_2.a(appModule);
    this.sessionManagerProvider = g_2.a(appModule);
    // The performance instance is created once and cached by the wrapping provider.
    this.performanceManagerProvider = b8.a_2.b(F5.g_2.a(firebaseAppProvider, remoteConfigProvider, configResolverProvider, remoteConfigListenerProvider, remoteConfigManagerProvider, configManagerProvider, sessionManagerProvider));
  }

  @Override
  public F5.e_2 a() {
    return performanceManagerProvider.get();
  }
}
