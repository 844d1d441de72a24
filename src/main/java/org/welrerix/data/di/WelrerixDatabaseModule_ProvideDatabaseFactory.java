/*
 * Builds the WelrerixDatabase by passing the Context to the database module.
 * checkNotNullFromProvides throws instead of returning null if the module yields nothing.
 */
package org.welrerix.data.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.welrerix.data.WelrerixDatabase;

public abstract class WelrerixDatabaseModule_ProvideDatabaseFactory implements Provider<WelrerixDatabase> {
  public static WelrerixDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(WelrerixDatabaseModule.INSTANCE.provideDatabase(context));
  }
}
