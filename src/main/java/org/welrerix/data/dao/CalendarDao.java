package org.welrerix.data.dao;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Flow methods emit again whenever their query result changes. The Continuation methods are Kotlin
 * suspend functions, so they must be called from a coroutine.
 */
public abstract class CalendarDao {
    public abstract Flow getStarredItemsStream();

    public abstract Flow getCalendarBase(boolean starredOnly);

    public abstract Flow getNameInfoOnDate(int calendarId);

    public abstract Object getStarredNames(int calendarId, Continuation continuation);

    public abstract Object setStarred(int calendarId, String name, boolean starred,
                                      Continuation continuation);

    public abstract Object getNextStarredCalendarId(int calendarId, Continuation continuation);
}
