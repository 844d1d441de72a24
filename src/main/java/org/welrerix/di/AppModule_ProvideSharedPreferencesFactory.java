/*
 * Gets SharedPreferences from AppModule for the given Context, throwing rather than returning null
 * if the module yields nothing.
 */
package org.welrerix.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class AppModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
  }
}
