/*
 * A dialog fragment that edits a TimePreference with a TimePicker. When the dialog view is bound,
 * it loads the preference's time into the picker and picks 24-hour or 12-hour display from the
 * device setting. When the dialog closes with a positive result, it builds a LocalTime from the
 * picker and lets change listeners veto it before assigning it, and that assignment persists the
 * value. newInstance stores the preference key under "key", the argument name the base fragment
 * looks up.
 */
package org.welrerix.preference

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.TimePicker
import androidx.preference.PreferenceDialogFragmentCompat
import java.time.LocalTime
import org.welrerix.R

class TimePreferenceDialogFragmentCompat : PreferenceDialogFragmentCompat() {

    @Suppress("DEPRECATION")
    override fun getPreference(): TimePreference =
        super.getPreference() as TimePreference

    private lateinit var timePicker: TimePicker

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        // Throws NullPointerException if the dialog layout has no view with this id.
        timePicker = view.findViewById<TimePicker>(R.id.time_picker)!!

        // The overridden getter casts, so a preference of any other type throws ClassCastException
        // here.
        val time = preference.time

        @Suppress("DEPRECATION")
        with(timePicker) {
            setIs24HourView(DateFormat.is24HourFormat(context))

            currentHour = time.hour
            currentMinute = time.minute
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // A negative or cancelled close leaves the preference untouched.
        if (positiveResult) {

            @Suppress("DEPRECATION")
            val time = LocalTime.of(timePicker.currentHour, timePicker.currentMinute)
            // If a listener returns false, the picked time is discarded and nothing is stored.
            if (preference.callChangeListener(time))
                preference.time = time
        }
    }

    companion object {
        fun newInstance(key: String): TimePreferenceDialogFragmentCompat {
            val args = Bundle(1)
            args.putString("key", key)

            val frag = TimePreferenceDialogFragmentCompat()
            frag.arguments = args
            return frag
        }
    }

}
