/*
 * A settings-screen preference that holds a ringtone Uri, shows that ringtone's title as its
 * summary, and stores the Uri as a string. When the preference is first bound, onSetInitialValue
 * takes the persisted string, or the XML default, and passes it through setRingtoneUri, which is
 * the single path that updates state. When the preference is not persistent, the Uri is carried
 * through state saving in a SavedState parcel instead.
 */
package org.welrerix.preference

import android.content.Context
import android.content.res.TypedArray
import android.media.RingtoneManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.AttributeSet
import androidx.preference.Preference

class RingtonePreference(context: Context, attrs: AttributeSet) : Preference(
    context, attrs) {

    companion object {
        val DEFAULT_RINGTONE: Uri = Settings.System.DEFAULT_NOTIFICATION_URI
    }

    /**
     * Stays as the system default notification sound until onSetInitialValue or a caller supplies
     * another Uri.
     */
    private var ringtoneUri: Uri = DEFAULT_RINGTONE

    init {
        // The title is looked up each time the summary is shown, so notifyChanged is enough to
        // refresh it after the Uri changes.
        setSummaryProvider {
            RingtoneManager
                .getRingtone(context, ringtoneUri)
                .getTitle(context)
        }
    }

    fun setRingtoneUri(value: Uri) {
        // An equal Uri is a no-op, so there is no redraw and nothing is written.
        if (value != ringtoneUri) {
            ringtoneUri = value
            notifyChanged()
            persistString(value.toString())
        }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int) = a.getString(index)

    /**
     * If there is neither a persisted string nor a default, the chain yields null, the Unit
     * fallback is returned, and ringtoneUri keeps DEFAULT_RINGTONE.
     */
    override fun onSetInitialValue(defaultValue: Any?) =
        getPersistedString(defaultValue as String?)
            ?.let { Uri.parse(it) }
            ?.let { setRingtoneUri(it) }
            ?: Unit

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // A persistent preference reloads from storage anyway, so only non-persistent ones need
        // the extra parcel.
        return if (isPersistent) superState
        else SavedState(superState)
            .apply { this.ringtoneUri = this@RingtonePreference.ringtoneUri }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The check is on the exact class, so any other state, including null, goes straight to
        // the superclass.
        if (state?.javaClass != SavedState::class.java) {
            super.onRestoreInstanceState(state)
            return
        }

        val myState = state as SavedState
        super.onRestoreInstanceState(myState.superState)
        setRingtoneUri(myState.ringtoneUri)
    }

    class SavedState : BaseSavedState {

        var ringtoneUri: Uri = DEFAULT_RINGTONE

        constructor(source: Parcel) : super(source) {
            // Throws IllegalArgumentException if the parcel holds a null Uri.
            ringtoneUri = requireNotNull(source.readParcelable<Uri>(SavedState::class.java.classLoader))
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Must be written after the super state, in the same order the Parcel constructor
            // reads it.
            dest.writeParcelable(ringtoneUri, 0)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState =
                SavedState(parcel)

            override fun newArray(size: Int): Array<SavedState?> =
                arrayOfNulls(size)
        }
    }

}
