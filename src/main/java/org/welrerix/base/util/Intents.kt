/*
 * Builds a package: URI for the context's own package name, with no fragment.
 */
package org.welrerix.base.util

import android.content.Context
import android.net.Uri

val Context.packageNameUri: Uri
    get() = Uri.fromParts("package", packageName, null)
