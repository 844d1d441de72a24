/*
 * Tests of the settings screen. Each test gets a fresh SettingsActivity from the field initializer
 * and reaches SettingsFragment on the main thread through withFragment. It then checks the stored
 * preference, the global night mode or the started intent. tearDown closes the activity and puts
 * night mode back.
 */
package org.welrerix.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.welrerix.R
import org.welrerix.preference.TimePreferenceDialogFragmentCompat

@RunWith(AndroidJUnit4::class)
class SettingsActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scenario = ActivityScenario.launch(SettingsActivity::class.java)

    @After
    fun tearDown() {
        scenario.close()
        // The default night mode is process-wide, so it is reset to follow the system before the
        // next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun withFragment(block: (SettingsActivity, SettingsFragment) -> Unit) = scenario.onActivity {
        // The cast fails if fragment_container holds anything but SettingsFragment.
        block(it, it.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment)
    }

    @Test
    fun choosingDarkThemeSetsNightMode() {
        withFragment { _, fragment ->
            fragment.findPreference<ListPreference>("welrerix.theme")!!.value =
                context.getString(R.string.pref_theme_dark_value)
        }
        ShadowLooper.idleMainLooper()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun timeDialogStoresHourAndMinute() {
        withFragment { activity, fragment ->
            fragment.findPreference<Preference>("welrerix.notif_time")!!.performClick()
            // The click only schedules the dialog fragment; executing pending transactions adds it
            // now, so it can be found.
            activity.supportFragmentManager.executePendingTransactions()
            val dialogFragment = activity.supportFragmentManager.fragments
                .filterIsInstance<TimePreferenceDialogFragmentCompat>().single()
            val dialog = dialogFragment.dialog as AlertDialog
            @Suppress("DEPRECATION")
            with(dialog.findViewById<TimePicker>(R.id.time_picker)!!) {
                currentHour = 7
                currentMinute = 5
            }
            // The positive button commits the picked time.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
        val stored = context.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE)
            .getString("welrerix.notif_time", null)
        // Hour and minute are stored without zero padding, so 7 and 5 give "7:5", not "07:05".
        assertEquals("7:5", stored)
    }

    @Test
    fun privacyPolicyOpensItsUrl() {
        withFragment { activity, fragment ->
            fragment.findPreference<Preference>("welrerix.privacy_policy")!!.performClick()
            // The started intent must be ACTION_VIEW, with the URL from privacy_policy_url as its
            // data.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse(context.getString(R.string.privacy_policy_url)), started.data)
        }
    }
}
