/*
 * Applies the stored theme as the app-wide night mode when the app starts.
 */
package org.welrerix

import androidx.appcompat.app.AppCompatDelegate
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.welrerix.preference.Preferences
import org.welrerix.preference.toNightModeInt

@HiltAndroidApp
class WelrerixApplication : Hilt_WelrerixApplication() {

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate() {
        // Must come before the read below: preferences is lateinit and is injected inside
        // super.onCreate, so reading it earlier would throw.
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(preferences.theme.toNightModeInt())
    }
}
