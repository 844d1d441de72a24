/*
 * Builds the app's dependency graph as nested components: one SingletonCImpl, plus
 * activity-retained, activity, fragment, service and view-model components that each hold only a
 * reference back to it. Every binding is resolved by calling a SingletonCImpl method. A request
 * for a WidgetUpdater, for example, calls context(), calendarRepository() and
 * appWidgetPreferencesRepository() in turn, and each of these reaches the one memoized database.
 * Members are written into targets through the *_MembersInjector helpers. View models come from
 * per-activity factory lambdas or from the Hilt view-model map. The Builder must receive an
 * ApplicationContextModule before build() is called.
 */
package org.welrerix;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.welrerix.base.di.AppCoroutineDispatchers;
import org.welrerix.data.WelrerixDatabase;
import org.welrerix.data.di.WelrerixDatabaseModule_ProvideCalendarDaoFactory;
import org.welrerix.data.di.WelrerixDatabaseModule_ProvideDatabaseFactory;
import org.welrerix.data.di.WelrerixDatabaseModule_ProvideNameInfoDaoFactory;
import org.welrerix.data.repository.CalendarRepository;
import org.welrerix.data.repository.NameInfoRepository;
import org.welrerix.di.AppModule_ProvideCoroutineDispatchersFactory;
import org.welrerix.di.AppModule_ProvideSharedPreferencesFactory;
import org.welrerix.preference.Preferences;
import org.welrerix.receiver.BaseAppWidgetProvider_MembersInjector;
import org.welrerix.receiver.ChangeReceiver;
import org.welrerix.receiver.ChangeReceiver_MembersInjector;
import org.welrerix.receiver.CompactWidgetProvider;
import org.welrerix.receiver.LargeWidgetProvider;
import org.welrerix.receiver.NotificationReceiver;
import org.welrerix.receiver.NotificationReceiver_MembersInjector;
import org.welrerix.receiver.UpdateWidgetsReceiver;
import org.welrerix.receiver.UpdateWidgetsReceiver_MembersInjector;
import org.welrerix.service.DashClockExtension;
import org.welrerix.service.DashClockExtension_MembersInjector;
import org.welrerix.ui.DayDetailsActivity;
import org.welrerix.ui.DayDetailsActivity_MembersInjector;
import org.welrerix.ui.DayDetailsViewModel;
import org.welrerix.ui.MainActivity;
import org.welrerix.ui.MainViewModel;
import org.welrerix.ui.MainViewModel_HiltModules$KeyModule;
import org.welrerix.ui.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.welrerix.ui.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.welrerix.ui.namedetails.NameDetailsActivity;
import org.welrerix.ui.namedetails.NameDetailsActivity_MembersInjector;
import org.welrerix.ui.namedetails.NameDetailsViewModel;
import org.welrerix.ui.search.SearchActivity;
import org.welrerix.ui.search.SearchViewModel;
import org.welrerix.ui.search.SearchViewModel_HiltModules$KeyModule;
import org.welrerix.ui.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.welrerix.ui.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.welrerix.ui.settings.SettingsActivity;
import org.welrerix.ui.settings.SettingsFragment;
import org.welrerix.ui.settings.SettingsFragment_MembersInjector;
import org.welrerix.ui.starred.StarredNameDaysActivity;
import org.welrerix.ui.starred.StarredNameDaysViewModel;
import org.welrerix.ui.starred.StarredNameDaysViewModel_HiltModules$KeyModule;
import org.welrerix.ui.starred.StarredNameDaysViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.welrerix.ui.starred.StarredNameDaysViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.welrerix.widget.WidgetUpdater;
import org.welrerix.widget.data.AppWidgetPreferencesRepository;
import org.welrerix.widget.ui.WidgetConfigActivity;
import org.welrerix.widget.ui.WidgetConfigActivity_MembersInjector;
import org.welrerix.widget.ui.WidgetConfigViewModel;

/**
 * The object graph. The database, the "app" SharedPreferences and the dispatchers are built once
 * per application component; every other class is built anew for each injection, always with the
 * application context. Child components reach the singletons through their SingletonCImpl.
 */
public final class DaggerWelrerixApplication_HiltComponents_SingletonC {
  private DaggerWelrerixApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh builder; no graph exists until its build() runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null module throws here, at the call, rather than later at build time.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public WelrerixApplication_HiltComponents$SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called, so a
      // component without a context cannot be built.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class SingletonCImpl extends WelrerixApplication_HiltComponents$SingletonC {
    /**
     * Source of both context() and application(); both come from the one Application given to the
     * builder.
     */
    private final ApplicationContextModule applicationContextModule;

    private final Provider<WelrerixDatabase> provideDatabaseProvider;

    private final Provider<SharedPreferences> provideSharedPreferencesProvider;

    private final Provider<AppCoroutineDispatchers> provideCoroutineDispatchersProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // The lambdas defer creation, so constructing the component opens no database and reads no
      // preferences. DoubleCheck runs each lambda on the first get() only and hands back that
      // result on every later get(), even when several threads make the first call at the same
      // time.
      this.provideDatabaseProvider = DoubleCheck.provider((Provider<WelrerixDatabase>) () -> WelrerixDatabaseModule_ProvideDatabaseFactory.provideDatabase(context()));
      this.provideSharedPreferencesProvider = DoubleCheck.provider((Provider<SharedPreferences>) () -> AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context()));
      // A method reference fits here because provideCoroutineDispatchers takes no arguments,
      // unlike the two providers above, which need context().
      this.provideCoroutineDispatchersProvider = DoubleCheck.provider((Provider<AppCoroutineDispatchers>) AppModule_ProvideCoroutineDispatchersFactory::provideCoroutineDispatchers);
    }

    /**
     * Looked up on every call rather than cached; each unscoped binding below calls it again.
     */
    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    AppCoroutineDispatchers dispatchers() {
      return provideCoroutineDispatchersProvider.get();
    }

    /**
     * Each call creates a new repository around a DAO taken from the shared database. Two callers
     * therefore never share a repository instance, but they do share its database.
     */
    CalendarRepository calendarRepository() {
      return new CalendarRepository(WelrerixDatabaseModule_ProvideCalendarDaoFactory.provideCalendarDao(provideDatabaseProvider.get()));
    }

    NameInfoRepository nameInfoRepository() {
      return new NameInfoRepository(WelrerixDatabaseModule_ProvideNameInfoDaoFactory.provideNameInfoDao(provideDatabaseProvider.get()));
    }

    /**
     * Combines the application context with the memoized SharedPreferences; only the Preferences
     * wrapper is new per call.
     */
    Preferences preferences() {
      return new Preferences(context(), provideSharedPreferencesProvider.get());
    }

    /**
     * Builds its own CalendarRepository and Preferences on each call. A StarredNameDaysViewModel
     * therefore holds two CalendarRepository instances, one passed directly and one inside this
     * service, both backed by the same database.
     */
    NotificationService notificationService() {
      return new NotificationService(context(), calendarRepository(), preferences());
    }

    AppWidgetPreferencesRepository appWidgetPreferencesRepository() {
      return new AppWidgetPreferencesRepository(context());
    }

    /**
     * Like notificationService(), this pulls fresh repositories on each call, so each widget
     * provider and receiver injected below gets a separate updater.
     */
    WidgetUpdater widgetUpdater() {
      return new WidgetUpdater(context(), calendarRepository(), appWidgetPreferencesRepository());
    }

    @Override
    public void injectWelrerixApplication(WelrerixApplication welrerixApplication) {
      // Called from Hilt_WelrerixApplication.hiltInternalInject, before
      // WelrerixApplication.onCreate reads preferences.
      WelrerixApplication_MembersInjector.injectPreferences(welrerixApplication, preferences());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module contributes to this set, so Hilt falls back to its default for the fragment
      // context flag.
      return Collections.emptySet();
    }

    @Override
    public void injectUpdateWidgetsReceiver(UpdateWidgetsReceiver updateWidgetsReceiver) {
      // Called on the receiver's first onReceive. The dispatchers object is the same memoized
      // instance every receiver and widget provider receives.
      UpdateWidgetsReceiver_MembersInjector.injectWidgetUpdater(updateWidgetsReceiver, widgetUpdater());
      UpdateWidgetsReceiver_MembersInjector.injectCoroutineDispatchers(updateWidgetsReceiver, dispatchers());
    }

    @Override
    public void injectCompactWidgetProvider(CompactWidgetProvider compactWidgetProvider) {
      // The compact and large providers share one injector through their common base class, so
      // both get the same two members.
      BaseAppWidgetProvider_MembersInjector.injectWidgetUpdater(compactWidgetProvider, widgetUpdater());
      BaseAppWidgetProvider_MembersInjector.injectCoroutineDispatchers(compactWidgetProvider, dispatchers());
    }

    @Override
    public void injectLargeWidgetProvider(LargeWidgetProvider largeWidgetProvider) {
      BaseAppWidgetProvider_MembersInjector.injectWidgetUpdater(largeWidgetProvider, widgetUpdater());
      BaseAppWidgetProvider_MembersInjector.injectCoroutineDispatchers(largeWidgetProvider, dispatchers());
    }

    @Override
    public void injectChangeReceiver(ChangeReceiver changeReceiver) {
      // Each ChangeReceiver instance gets its own NotificationService, built with new repository
      // and preferences wrappers.
      ChangeReceiver_MembersInjector.injectNotificationService(changeReceiver, notificationService());
    }

    @Override
    public void injectNotificationReceiver(NotificationReceiver notificationReceiver) {
      NotificationReceiver_MembersInjector.injectNotificationService(notificationReceiver, notificationService());
      // The service and prefs hold separate Preferences wrappers over the same SharedPreferences
      // instance.
      NotificationReceiver_MembersInjector.injectPrefs(notificationReceiver, preferences());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // The child builder keeps only this reference, so every child component resolves bindings
      // against the same singletons.
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }
  }

  private static final class ActivityRetainedCBuilder implements WelrerixApplication_HiltComponents$ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public WelrerixApplication_HiltComponents$ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * One per activity across configuration changes; its lifecycle is the one Hilt clears when the
   * activity finishes for good.
   */
  private static final class ActivityRetainedCImpl extends WelrerixApplication_HiltComponents$ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Created along with the component and returned as is, so every caller sees the same lifecycle
     * object for this retained component.
     */
    private final RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity components are built straight from the singleton graph; nothing from the retained
      // component is passed down.
      return new ActivityCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }
  }

  private static final class ActivityCBuilder implements WelrerixApplication_HiltComponents$ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WelrerixApplication_HiltComponents$ActivityC build() {
      return new ActivityCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCImpl extends WelrerixApplication_HiltComponents$ActivityC {
    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectDayDetailsActivity(DayDetailsActivity dayDetailsActivity) {
      // The injected factory takes a date and builds a new view model on each call, each with its
      // own repository and notification service. DayDetailsViewModel is not among the three Hilt
      // view-model keys, so this factory is how it gets its dependencies.
      DayDetailsActivity_MembersInjector.injectViewModelFactory(dayDetailsActivity, date -> new DayDetailsViewModel(singletonCImpl.calendarRepository(), singletonCImpl.notificationService(), date));
    }

    @Override
    public void injectNameDetailsActivity(NameDetailsActivity nameDetailsActivity) {
      // Same pattern, keyed by the name; application() supplies the Application itself where the
      // other factories pass a Context.
      NameDetailsActivity_MembersInjector.injectNameDetailsViewModelFactory(nameDetailsActivity, name -> new NameDetailsViewModel(name, singletonCImpl.nameInfoRepository(), singletonCImpl.calendarRepository(), singletonCImpl.notificationService(), singletonCImpl.application()));
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    @Override
    public void injectWidgetConfigActivity(WidgetConfigActivity activity) {
      // The widget id arrives from the activity at call time. The WidgetUpdater passed in holds
      // its own CalendarRepository and preferences repository, distinct from the ones passed
      // alongside it.
      WidgetConfigActivity_MembersInjector.injectViewModelFactory(activity, widgetId -> new WidgetConfigViewModel(singletonCImpl.context(), widgetId, singletonCImpl.calendarRepository(), singletonCImpl.appWidgetPreferencesRepository(), singletonCImpl.dispatchers(), singletonCImpl.widgetUpdater()));
    }

    @Override
    public void injectStarredNameDaysActivity(StarredNameDaysActivity starredNameDaysActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a new factory-factory on each call; it holds the key set and a builder that
      // creates view-model components on demand.
      return internalFactoryFactory(singletonCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl);
    }
  }

  /**
   * The keys say which classes the Hilt factory creates; the rest go to the default factory.
   */
  private static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory(SingletonCImpl singletonCImpl) {
    // Keyed by class-name strings, sized 3 for the three classes listed. LazyClassKeyMap matches a
    // Class lookup by its name, so those classes need not be loaded to build the map. Only the
    // presence of a key matters, which is how the factory tells which classes it creates.
    Map<Class<?>, Boolean> keySet = LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(3)
        .put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules$KeyModule.provide())
        .put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules$KeyModule.provide())
        .put(StarredNameDaysViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StarredNameDaysViewModel_HiltModules$KeyModule.provide())
        .build());
    // The factory hands the ViewModelCBuilder a SavedStateHandle before calling build(), which the
    // builder requires.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, new ViewModelCBuilder(singletonCImpl));
  }

  private static final class FragmentCBuilder implements WelrerixApplication_HiltComponents$FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WelrerixApplication_HiltComponents$FragmentC build() {
      return new FragmentCImpl(singletonCImpl);
    }
  }

  private static final class FragmentCImpl extends WelrerixApplication_HiltComponents$FragmentC {
    private final SingletonCImpl singletonCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragment_MembersInjector.injectPrefs(settingsFragment, singletonCImpl.preferences());
      // Takes the raw SharedPreferences from the memoized provider, the same instance that the
      // Preferences injected just above wraps.
      SettingsFragment_MembersInjector.injectSharedPrefs(settingsFragment, singletonCImpl.provideSharedPreferencesProvider.get());
      // notificationService() builds a further Preferences wrapper over that same
      // SharedPreferences.
      SettingsFragment_MembersInjector.injectNotificationService(settingsFragment, singletonCImpl.notificationService());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments get the same three-entry key set as activities, built anew on each call.
      return internalFactoryFactory(singletonCImpl);
    }
  }

  private static final class ServiceCBuilder implements WelrerixApplication_HiltComponents$ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WelrerixApplication_HiltComponents$ServiceC build() {
      // The service component resolves everything through the singleton graph, like the activity
      // and fragment components.
      return new ServiceCImpl(singletonCImpl);
    }
  }

  private static final class ServiceCImpl extends WelrerixApplication_HiltComponents$ServiceC {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectDashClockExtension(DashClockExtension dashClockExtension) {
      // The extension gets a new CalendarRepository over the shared database when its onCreate
      // runs the injection.
      DashClockExtension_MembersInjector.injectCalendarRepository(dashClockExtension, singletonCImpl.calendarRepository());
    }
  }

  private static final class ViewModelCBuilder implements WelrerixApplication_HiltComponents$ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandle() is called; build() rejects that case.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public WelrerixApplication_HiltComponents$ViewModelC build() {
      // Throws IllegalStateException if no handle was supplied, since the SearchViewModel provider
      // needs one.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, savedStateHandle);
    }
  }

  /**
   * Built for each @HiltViewModel instance, so the map's providers create one view model each.
   */
  private static final class ViewModelCImpl extends WelrerixApplication_HiltComponents$ViewModelC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Belongs to this one component, so only the SearchViewModel built from it receives this
     * handle.
     */
    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, SavedStateHandle savedStateHandle) {
      this.singletonCImpl = singletonCImpl;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Every call returns a new map whose lambdas build a new view model on each get(); nothing
      // is cached here. Only SearchViewModel takes the SavedStateHandle; the other two take
      // repositories and services alone.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(3)
          .put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, () -> new MainViewModel(singletonCImpl.calendarRepository(), singletonCImpl.application()))
          .put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, () -> new SearchViewModel(singletonCImpl.nameInfoRepository(), singletonCImpl.dispatchers(), savedStateHandle))
          .put(StarredNameDaysViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, () -> new StarredNameDaysViewModel(singletonCImpl.calendarRepository(), singletonCImpl.notificationService()))
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty, so no assisted view models exist. The view models that take a date, a name or a
      // widget id get them through the activity factories above.
      return Collections.emptyMap();
    }
  }
}
