/*
 * Checks two application-level effects under Robolectric. First, onCreate applies a theme stored
 * in shared preferences to AppCompat's night mode. Second, the ViewModels of an activity and a
 * broadcast receiver's service share one Room DAO, which means they share one database. Private
 * fields are read through reflection, so renaming calendarRepository or calendarDao breaks the
 * test.
 */
package org.welrerix

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.welrerix.receiver.ChangeReceiver
import org.welrerix.ui.DayDetailsActivity
import org.welrerix.ui.DayDetailsViewModel
import org.welrerix.ui.starred.StarredNameDaysViewModel

@RunWith(RobolectricTestRunner::class)
class WelrerixApplicationTest {
    private val app: WelrerixApplication = ApplicationProvider.getApplicationContext()

    /**
     * getDeclaredField searches only the object's own class, so each field must be declared there
     * and not inherited.
     */
    private fun Any.field(name: String): Any =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun appliesTheStoredThemeAndJoinsOneGraph() {
        // The manifest's application has started already; start it again over a stored dark theme.
        app.getSharedPreferences("welrerix.preferences", Context.MODE_PRIVATE).edit()
            .putString("welrerix.theme", app.getString(R.string.pref_theme_dark_value)).commit()
        // commit writes synchronously, so the stored dark theme is already in place when onCreate
        // reads it.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // setup() drives the activity through create, start and resume, so injection has run
        // before the ViewModels are requested.
        val activity = Robolectric.buildActivity(DayDetailsActivity::class.java,
            Intent(app, DayDetailsActivity::class.java).putExtra("date", LocalDate.now())).setup().get()
        // Built by the injected assisted factory; Hilt's default factory builds the @HiltViewModel.
        val dayDetails = ViewModelProvider(activity)[DayDetailsViewModel::class.java]
        assertEquals(LocalDate.now(), dayDetails.date)
        val starred = ViewModelProvider(activity)[StarredNameDaysViewModel::class.java]

        // onReceive is called directly with a locale change, so the receiver gets its injected
        // members, including notificationService, without any broadcast being sent.
        val receiver = ChangeReceiver().apply { onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED)) }

        // Room builds each DAO once per database, so one DAO instance means one database.
        val daos = listOf(dayDetails, starred, receiver.notificationService)
            .map { it.field("calendarRepository").field("calendarDao") }
        // assertSame checks identity, not equality, so this passes only if both ViewModels hold
        // the very same DAO object.
        assertSame(daos[0], daos[1])
        assertSame(daos[0], daos[2])
    }
}
