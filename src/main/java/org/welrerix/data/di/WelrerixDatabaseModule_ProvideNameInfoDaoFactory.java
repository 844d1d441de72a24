/*
 * Builds a NameInfoDao by handing the given database to the database module.
 * checkNotNullFromProvides throws if the module returns null, so injected DAOs are never null.
 */
package org.welrerix.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.welrerix.data.WelrerixDatabase;
import org.welrerix.data.dao.NameInfoDao;

public abstract class WelrerixDatabaseModule_ProvideNameInfoDaoFactory implements Provider<NameInfoDao> {
  public static NameInfoDao provideNameInfoDao(WelrerixDatabase database) {
    return Preconditions.checkNotNullFromProvides(WelrerixDatabaseModule.INSTANCE.provideNameInfoDao(database));
  }
}
