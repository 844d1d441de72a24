/*
 * A Hilt module installed in the singleton component that builds the database once with the
 * application context and exposes its two DAOs for injection.
 */
package org.welrerix.data.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.welrerix.data.WelrerixDatabase
import org.welrerix.data.createWelrerixDatabase
import org.welrerix.data.dao.CalendarDao
import org.welrerix.data.dao.NameInfoDao

@InstallIn(SingletonComponent::class)
@Module
object WelrerixDatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
    ): WelrerixDatabase {
        return createWelrerixDatabase(context)
    }

    /**
     * This provider is not scoped, so each injection asks the single database for its DAO again.
     */
    @Provides
    fun provideCalendarDao(db: WelrerixDatabase): CalendarDao {
        return db.calendarDao()
    }

    @Provides
    fun provideNameInfoDao(db: WelrerixDatabase): NameInfoDao {
        return db.nameInfoDao()
    }
}
