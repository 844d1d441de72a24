/*
 * Hilt module in the singleton component that supplies the content resolver, a preferences file
 * and the dispatcher set. Each provider is @Singleton, so all injections share one instance.
 */
package org.welrerix.di

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import org.welrerix.base.di.AppCoroutineDispatchers

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    @Singleton
    @Provides
    fun provideContentResolver(@ApplicationContext context: Context): ContentResolver {
        return context.contentResolver
    }

    @Named("app")
    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideCoroutineDispatchers(): AppCoroutineDispatchers {
        // The first three dispatcher slots all get IO and the last gets Main.
        return AppCoroutineDispatchers(
            Dispatchers.IO,
            Dispatchers.IO,
            Dispatchers.IO,
            Dispatchers.Main
        )
    }
}
