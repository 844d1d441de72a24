/*
 * Holds one widget's appearance settings as an immutable value and implements Parcelable by hand
 * so it can travel through a Parcel. writeToParcel and createFromParcel must keep the same field
 * order: three ints interleaved with three enum names stored as strings.
 */
package org.welrerix.widget.data

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import org.welrerix.widget.ui.background.WidgetTheme
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize

data class AppWidgetPreferences(
    @ColorInt val backgroundColor: Int = Color.RED,
    @IntRange(from = 0, to = 255) val backgroundOpacity: Int = 255,
    val theme: WidgetTheme = WidgetTheme.SOLID,
    @ColorInt val textColor: Int = Color.WHITE,
    val textShadowType: TextShadowType = TextShadowType.CENTERED,
    val textSize: TextSize = TextSize.NORMAL,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Enums are written by their constant name, so the order here and the enum names must both
     * match what createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(backgroundColor)
        writeInt(backgroundOpacity)
        writeString(theme.name)
        writeInt(textColor)
        writeString(textShadowType.name)
        writeString(textSize.name)
    }

    /**
     * Named CREATOR so the static CREATOR field that the Parcelable mechanism looks up exists on
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<AppWidgetPreferences> {

        /**
         * Reads fields in exactly the write order. valueOf throws IllegalArgumentException for an
         * unknown name, and !! throws if a string slot was null.
         */
        override fun createFromParcel(source: Parcel): AppWidgetPreferences = source.run {
            AppWidgetPreferences(
                readInt(),
                readInt(),
                WidgetTheme.valueOf(readString()!!),
                readInt(),
                TextShadowType.valueOf(readString()!!),
                TextSize.valueOf(readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AppWidgetPreferences?> = arrayOfNulls(size)
    }
}
