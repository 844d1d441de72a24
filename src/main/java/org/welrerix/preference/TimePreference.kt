/*
 * A dialog preference that holds a LocalTime, stores it as an "H:m" string and shows it as "H:mm"
 * in its summary. The starting value comes from storage or the XML default through
 * onSetInitialValue. The dialog comes from the layout named in getDialogLayoutResource, and the
 * companion dialog fragment writes the chosen time back through the time setter, which persists
 * it. For non-persistent instances, the time survives state saving as seconds since midnight.
 */
package org.welrerix.preference

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.preference.DialogPreference
import androidx.preference.Preference
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.welrerix.R

/**
 * Saved in storage as a String "H:m".
 */
class TimePreference(context: Context, attrs: AttributeSet)
    : DialogPreference(context, attrs) {

    companion object {
        /**
         * There is no zero padding, so 8:05 is stored as "8:5"; readers that split on ':' and call
         * toInt still get 8 and 5.
         */
        private val PERSISTENT_FORMAT = DateTimeFormatter.ofPattern("H:m")
        /**
         * Minutes are padded for display, so 8:05 is shown as "8:05".
         */
        private val SUMMARY_FORMAT = DateTimeFormatter.ofPattern("H:mm")

        private val DEFAULT_TIME = LocalTime.of(8, 0)
    }

    /**
     * Setting the time also persists it.
     */
    var time: LocalTime = DEFAULT_TIME
        set(value) {
            // The value is written before the equality check, so assigning the same time still
            // writes it to storage.
            persistString(value.format(PERSISTENT_FORMAT))
            if (value != field) {
                field = value
                // The redraw happens only on a real change, and the summary then reformats the new
                // time.
                notifyChanged()
            }
        }

    init {
        setSummaryProvider { time.format(SUMMARY_FORMAT) }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int) = a.getString(index)

    /**
     * Text that does not match "H:m" throws DateTimeParseException; with no persisted value and no
     * default, time keeps 8:00.
     */
    override fun onSetInitialValue(defaultValue: Any?) =
        getPersistedString(defaultValue as String?)
            ?.let { LocalTime.parse(it, PERSISTENT_FORMAT) }
            ?.let { time = it }
            ?: Unit

    override fun getDialogLayoutResource(): Int = R.layout.pref_dialog_time

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return if (isPersistent) superState
        else SavedState(superState)
            .apply { this.secondOfDay = this@TimePreference.time.toSecondOfDay() }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state?.javaClass != SavedState::class.java) {
            super.onRestoreInstanceState(state)
            return
        }
        val myState = state as SavedState
        super.onRestoreInstanceState(myState.superState)
        // For example, 30600 seconds becomes 08:30; assigning through the setter also triggers
        // notifyChanged.
        time = LocalTime.ofSecondOfDay(myState.secondOfDay.toLong())
    }

    class SavedState : BaseSavedState {

        /**
         * The default 0 would restore as midnight.
         */
        var secondOfDay: Int = 0

        constructor(source: Parcel) : super(source) {
            secondOfDay = source.readInt()
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Written after the super state to match the read order in the Parcel constructor.
            dest.writeInt(secondOfDay)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState =
                SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> =
                arrayOfNulls(size)
        }
    }
}
