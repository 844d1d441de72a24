package org.welrerix.data;

import androidx.room.RoomDatabase;

import org.welrerix.data.dao.CalendarDao;
import org.welrerix.data.dao.NameInfoDao;

/**
 * Room supplies the concrete subclass; callers reach the tables only through these DAOs.
 */
public abstract class  WelrerixDatabase extends RoomDatabase {
    public abstract CalendarDao calendarDao();
    public abstract NameInfoDao nameInfoDao();
}
