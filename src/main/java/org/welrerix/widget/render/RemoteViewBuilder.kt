/*
 * Implements the view builder on RemoteViews so the renderers can describe a home-screen widget.
 * loadRootLayout must run before addView or any setter, since those use the root with !! and throw
 * otherwise. inflateChildLayout only creates a separate RemoteViews that the caller then attaches
 * with addView.
 */
package org.welrerix.widget.render

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.RemoteViews

internal class RemoteViewBuilder(private val context: Context) : ViewBuilder {
    private var remoteViews: RemoteViews? = null

    override val root: RemoteViews?
        get() = remoteViews

    override fun loadRootLayout(parent: Any?, layoutId: Int) {
        remoteViews = RemoteViews(context.packageName, layoutId)
    }

    /**
     * containerId is not used; the child is attached only when passed to addView.
     */
    override fun inflateChildLayout(layoutId: Int, containerId: Int): Any {
        return RemoteViews(context.packageName, layoutId)
    }

    override fun addView(containerId: Int, child: Any) {
        // The child must be a RemoteViews from inflateChildLayout; any other type fails the cast.
        remoteViews!!.addView(containerId, child as RemoteViews)
    }

    override fun removeAllViews(containerId: Int) {
        remoteViews!!.removeAllViews(containerId)
    }

    override fun setImageViewBitmap(viewId: Int, bitmap: Bitmap) {
        remoteViews!!.setImageViewBitmap(viewId, bitmap)
    }

    override fun setTextViewText(viewId: Int, text: CharSequence?) {
        remoteViews!!.setTextViewText(viewId, text)
    }

    override fun setTextViewColor(viewId: Int, color: Int) {
        remoteViews!!.setTextColor(viewId, color)
    }

    override fun setTextViewTextSize(viewId: Int, units: Int, size: Float) {
        remoteViews!!.setTextViewTextSize(viewId, units, size)
    }

    override fun setViewClickIntent(viewId: Int, clickIntent: Intent) {
        // Request code 0 is used for every intent; FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching pending intent, and FLAG_IMMUTABLE stops the launcher changing it.
        remoteViews!!.setOnClickPendingIntent(
            viewId,
            PendingIntent.getActivity(
                context,
                0,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    override fun setViewOutlinePreferredRadius(viewId: Int, radius: Float, units: Int) {
        // Before Android S the call is skipped and the layout keeps its own corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews!!.setViewOutlinePreferredRadius(viewId, radius, units)
        }
    }

    override fun setDrawableParameters(viewId: Int, drawableId: Int, color: Int, mode: PorterDuff.Mode) {
        // The tint is put on the Icon itself, so the color travels with the image into the remote
        // view.
        val icon = Icon.createWithResource(context, drawableId)
        icon.setTint(color)
        icon.setTintMode(mode)
        remoteViews!!.setImageViewIcon(viewId, icon)
    }
}
