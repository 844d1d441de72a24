/*
 * Launches one activity under Robolectric and lets its main looper run for a while. It then draws
 * the decor view into a PNG and prints every visible text. The intent comes from system properties
 * in a fixed order of precedence, and extras are added on top. The texts come from walking both
 * classic View trees and Compose semantics trees.
 */
package org.welrerix

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.welrerix.data.model.Gender
import org.welrerix.ui.namedetails.NameDetailsActivity
import java.io.File
import java.time.LocalDate

/**
 * The app's start under Robolectric, its Android host here; not a test (surefire runs it only when
 * named: -Dtest=Start). It starts an activity as Android would: the manifest's launcher activity,
 * or -Dactivity=CLASS (relative to org.welrerix) with the extras -Ddate=YYYY-MM-DD,
 * -Dname=NAME -Dgender=MALE|FEMALE, or -DwidgetId=N. Then it writes a PNG of the
 * window (-Dpng, default target/start.png) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<WelrerixApplication>()
        val name = System.getProperty("name")
        // A name wins over an activity class, which wins over the launcher intent. The date and
        // widgetId extras are then added to whichever intent was chosen.
        val intent = when {
            // Gender defaults to MALE; valueOf throws if the property does not exactly name a
            // Gender constant.
            name != null -> NameDetailsActivity.getIntent(context, name, Gender.valueOf(System.getProperty("gender", "MALE")))
            System.getProperty("activity") != null ->
                Intent().setClassName(context, "org.welrerix." + System.getProperty("activity"))
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        // LocalDate.parse accepts only ISO dates such as 2024-03-01 and throws on anything else.
        // The date is stored as a Serializable extra under "date".
        System.getProperty("date")?.let { intent.putExtra("date", LocalDate.parse(it)) }
        // toInt throws on a non-numeric id.
        System.getProperty("widgetId")?.let { intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, it.toInt()) }
        // use closes the scenario after the snapshot, which tears the activity down.
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            repeat(20) {
                // Twenty rounds of a 100ms real-time sleep followed by draining the main looper,
                // about two seconds in all. This lets background work post its results and lets
                // the UI settle before the snapshot.
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // The window must already be laid out, because createBitmap rejects a zero width
                // or height.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val png = File(System.getProperty("png", "target/start.png"))
                // absoluteFile makes parentFile non-null even for a bare name such as
                // -Dpng=out.png, and mkdirs creates the default target directory if it is missing.
                png.absoluteFile.parentFile.mkdirs()
                // PNG is lossless, so the quality argument of 100 has no effect.
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("${activity.javaClass.name} -> ${png.absolutePath}")
                texts(root).forEach { println(it) }
            }
        }
    }

    /**
     * Walks the tree depth-first in child order and drops blank strings after the walk. A Compose
     * host is read through its semantics tree instead of its child views, because composables are
     * not TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    /**
     * Uses the unmerged tree, so each node reports only its own text. A node's entries come before
     * its children's. Content descriptions are bracketed to tell them apart from visible text.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text,
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
        ) + node.children.flatMap { semanticsTexts(it) }
}
