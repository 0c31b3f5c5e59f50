/*
 * Reads a typed Parcelable from a possibly null Bundle on any Android version.
 */
package com.raltetia.roktsdk.ui.overlay

import android.os.Build
import android.os.Bundle

internal inline fun <reified T> Bundle?.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this?.getParcelable(key)
    }
