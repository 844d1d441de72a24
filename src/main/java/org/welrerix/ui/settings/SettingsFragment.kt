/*
 * Builds the preference screen from XML, wires click handlers for the privacy policy link and the
 * two system-settings shortcuts, and fills in the version summary. While resumed, it listens to
 * the injected "app" SharedPreferences. Notification key changes reschedule the alarm through
 * NotificationService, and enabling notifications without POST_NOTIFICATIONS launches the
 * permission request. updateMissingPermissionPreference runs on creation, on resume, after the
 * permission result and on notification toggles. It keeps each shortcut visible only while
 * notifications are on and its permission is missing. TimePreference entries open a custom dialog
 * through onPreferenceDisplayDialog.
 */
package org.welrerix.ui.settings

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.welrerix.NotificationService
import org.welrerix.R
import org.welrerix.base.util.packageNameUri
import org.welrerix.preference.Preferences
import org.welrerix.preference.TimePreference
import org.welrerix.preference.TimePreferenceDialogFragmentCompat
import org.welrerix.preference.toNightModeInt
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    OnPreferenceDisplayDialogCallback {

    @Inject
    lateinit var prefs: Preferences

    @Inject
    @Named("app")
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var notificationService: NotificationService

    /**
     * Registered in a field initializer so registration happens before the fragment starts.
     * Whatever the user answers, the callback only refreshes shortcut visibility.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        updateMissingPermissionPreference()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML preferences read and write this file. The change listener is registered on the
        // injected sharedPrefs, so it sees these edits only if that is the same file.
        preferenceManager.sharedPreferencesName = "welrerix.preferences"
        setPreferencesFromResource(R.xml.settings, rootKey)
        findPreference<Preference>("welrerix.privacy_policy")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                val customTabs =
                    CustomTabsIntent.Builder()
                        .build()
                val url =
                    Uri.parse(getString(R.string.privacy_policy_url))
                customTabs.launchUrl(requireContext(), url)
                return@OnPreferenceClickListener true
            }

        findPreference<Preference>("welrerix.version")?.let { appVersionPreference ->
            val packageInfo = with(appVersionPreference.context) {
                // Flags 0 requests basic package info, which is enough for versionName and the
                // version code.
                packageManager.getPackageInfo(packageName, /* flags = */ 0)
            }
            appVersionPreference.summary = getString(
                R.string.settings_app_version_summary,
                packageInfo.versionName, PackageInfoCompat.getLongVersionCode(packageInfo)
            )
        }

        findPreference<Preference>("welrerix.go_to_app_details")
            ?.onPreferenceClickListener = OnPreferenceClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = requireActivity().packageNameUri
            }
            startActivity(intent)
            true
        }

        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from Android 12, so older versions leave
        // this preference without a click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            findPreference<Preference>("welrerix.go_to_exact_alarm_permission")
                ?.onPreferenceClickListener = OnPreferenceClickListener {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    data = requireActivity().packageNameUri
                }
                startActivity(intent)
                true
            }
        }

        updateMissingPermissionPreference()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "welrerix.notifications" -> {
                updateMissingPermissionPreference()
                // The coroutine is tied to the view lifecycle, so the reschedule is cancelled if
                // the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    notificationService.updateAlarm()
                }

                // Prompts only when notifications are now enabled and the grant is absent; turning
                // notifications off never prompts.
                if (prefs.isNotificationEnabled
                    && ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            "welrerix.notif_time", "welrerix.notif_day" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    notificationService.updateAlarm()
                }
            }
            "welrerix.theme" -> {
                // Applies the new theme at once as an AppCompat night-mode constant.
                AppCompatDelegate.setDefaultNightMode(prefs.theme.toNightModeInt())
            }
        }
    }

    /**
     * Handles TimePreference only. Returning false lets the framework show its default dialog for
     * other preference types.
     */
    override fun onPreferenceDisplayDialog(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        if (pref is TimePreference) {
            val dialogFragment = TimePreferenceDialogFragmentCompat.newInstance(pref.key)
            dialogFragment.setTargetFragment(this, 0)
            dialogFragment.show(parentFragmentManager, /* tag = */ null)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Edits made while paused are not handled here. Resuming rechecks permissions because the
        // user may have changed them in system settings.
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)

        updateMissingPermissionPreference()
    }

    override fun onPause() {
        super.onPause()
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun updateMissingPermissionPreference() {
        findPreference<Preference>("welrerix.go_to_app_details")?.let { preference ->
            val isMissingPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED

            preference.isVisible = prefs.isNotificationEnabled && isMissingPermission
        }

        findPreference<Preference>("welrerix.go_to_exact_alarm_permission")?.let { preference ->
            val context = preference.context
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // AlarmManagerCompat reports true below Android 12, so this shortcut stays hidden
            // there.
            val isMissingPermission = !AlarmManagerCompat.canScheduleExactAlarms(alarmManager)

            preference.isVisible = prefs.isNotificationEnabled && isMissingPermission
        }
    }
}
