/*
 * Sets a DashClockExtension's calendarRepository field directly, so the extension can read
 * calendar data through it after injection.
 */
package org.welrerix.service;

import dagger.MembersInjector;

import org.welrerix.data.repository.CalendarRepository;

public abstract class DashClockExtension_MembersInjector implements MembersInjector<DashClockExtension> {
  public static void injectCalendarRepository(DashClockExtension instance,
      CalendarRepository calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }
}
