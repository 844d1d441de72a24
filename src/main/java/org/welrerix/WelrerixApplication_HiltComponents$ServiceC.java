/*
 * Defines the service-level component, which injects DashClockExtension and is created through
 * Builder with its Service bound.
 */
package org.welrerix;

import android.app.Service;

import dagger.BindsInstance;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import org.welrerix.service.DashClockExtension_GeneratedInjector;

public abstract class WelrerixApplication_HiltComponents$ServiceC implements GeneratedComponent, DashClockExtension_GeneratedInjector, ServiceComponent {
  interface Builder extends ServiceComponentBuilder {
    /**
     * Binds the Service instance into the graph so its dependencies can request it.
     */
    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
