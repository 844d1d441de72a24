/*
 * Defines the application-wide root component, which injects the application object and five
 * broadcast receivers and widget providers. Because it exposes the builder entry points for
 * activity-retained and service components, those narrower components are created from it. It also
 * implements the entry point read for the fragment context-fix flag.
 */
package org.welrerix;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import org.welrerix.receiver.ChangeReceiver_GeneratedInjector;
import org.welrerix.receiver.CompactWidgetProvider_GeneratedInjector;
import org.welrerix.receiver.LargeWidgetProvider_GeneratedInjector;
import org.welrerix.receiver.NotificationReceiver_GeneratedInjector;
import org.welrerix.receiver.UpdateWidgetsReceiver_GeneratedInjector;

/**
 * Declares no members of its own, so every method it offers comes from the interfaces it
 * implements.
 */
public abstract class WelrerixApplication_HiltComponents$SingletonC implements GeneratedComponent, WelrerixApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, UpdateWidgetsReceiver_GeneratedInjector, CompactWidgetProvider_GeneratedInjector, LargeWidgetProvider_GeneratedInjector, ChangeReceiver_GeneratedInjector, NotificationReceiver_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
