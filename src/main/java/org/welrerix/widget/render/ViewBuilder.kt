package org.welrerix.widget.render

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff

/**
 * What the renderers draw through. Views are ids within the root; the root and the children are
 * whatever the implementation builds, e.g. RemoteViews.
 */
interface ViewBuilder {
    val root: Any?

    fun loadRootLayout(parent: Any?, layoutId: Int)

    fun inflateChildLayout(layoutId: Int, containerId: Int): Any

    fun addView(containerId: Int, child: Any)

    fun removeAllViews(containerId: Int)

    fun setImageViewBitmap(viewId: Int, bitmap: Bitmap)

    fun setTextViewText(viewId: Int, text: CharSequence?)

    fun setTextViewColor(viewId: Int, color: Int)

    fun setTextViewTextSize(viewId: Int, units: Int, size: Float)

    fun setViewClickIntent(viewId: Int, clickIntent: Intent)

    fun setViewOutlinePreferredRadius(viewId: Int, radius: Float, units: Int)

    fun setDrawableParameters(viewId: Int, drawableId: Int, color: Int, mode: PorterDuff.Mode)
}
