/*
 * Drives the widget configuration screen for a placed large widget through Compose and its view
 * model, saves, and checks both the activity result and the views the widget then shows. The text
 * size is chosen through the UI, while theme, colour and opacity are set straight on the view
 * model. After save, the test waits until the activity is finishing and then reads the redrawn
 * widget from the shadow AppWidgetManager.
 */
package org.welrerix.widget.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.welrerix.receiver.LargeWidgetProvider
import org.welrerix.widget.R
import org.welrerix.widget.ui.background.WidgetTheme

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetConfigActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun savedConfigurationIsWhatTheWidgetShowsNext() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { provider = ComponentName(context, LargeWidgetProvider::class.java) })
        val intent = Intent(context, WidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // Launched for result so the result code and returned widget id can be asserted.
        val scenario = ActivityScenario.launchActivityForResult<WidgetConfigActivity>(intent)

        rule.onNodeWithText(context.getString(R.string.text_size_large)).performClick()
        scenario.onActivity { activity ->
            ViewModelProvider(activity)[WidgetConfigViewModel::class.java].updateAppWidgetPreferences {
                it.copy(theme = WidgetTheme.THREE_DIM, backgroundColor = 0xFFFFFFFF.toInt(), backgroundOpacity = 127)
            }
        }
        // The save button's label is matched in upper case, as it appears on screen.
        rule.onNodeWithText(context.getString(R.string.save).uppercase()).performClick()

        var finishing = false
        // The flag is read inside onActivity, on the activity's thread, and polled for up to ten
        // seconds.
        rule.waitUntil(10_000) { scenario.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(7, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val widget = widgets.getViewFor(7)
        val upper = widget.requireViewById<ImageView>(R.id.three_dim_upper).drawable as BitmapDrawable
        // Opacity 127 is 0x7F, so white 0xFFFFFF at that opacity gives 0x7FFFFFFF at the top-left
        // pixel of the upper layer.
        assertEquals(0x7FFFFFFF, upper.bitmap.getPixel(0, 0))
        // The large size is 18sp, converted to pixels with the display metrics so it can be
        // compared with TextView.textSize.
        val large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics)
        assertEquals(large, widget.requireViewById<TextView>(R.id.today_names).textSize)
    }
}
