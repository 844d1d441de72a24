/*
 * Builds a CalendarDao by handing the given database to the database module.
 * checkNotNullFromProvides throws if the module returns null, so callers never receive a null DAO.
 */
package org.welrerix.data.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.welrerix.data.WelrerixDatabase;
import org.welrerix.data.dao.CalendarDao;

public abstract class WelrerixDatabaseModule_ProvideCalendarDaoFactory implements Provider<CalendarDao> {
  public static CalendarDao provideCalendarDao(WelrerixDatabase database) {
    return Preconditions.checkNotNullFromProvides(WelrerixDatabaseModule.INSTANCE.provideCalendarDao(database));
  }
}
