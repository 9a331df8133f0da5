/*
 * Declares the per-service component, whose only inject method fills MyGcmListenerService.
 */
package app.inject;

import com.renneza.gcm.MyGcmListenerService;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one service.
 */
public abstract class ServiceComponent implements GeneratedComponent,
    dagger.hilt.android.components.ServiceComponent {
  public abstract void injectMyGcmListenerService(MyGcmListenerService myGcmListenerService);
}
