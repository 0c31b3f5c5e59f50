/*
 * Turns an event-parameter map into a Bundle of numbers and booleans only. Any other value, such
 * as a String, throws IllegalArgumentException with no message.
 */
package com.drabenix.android.util.firebase

import android.os.Bundle

fun Map<String, Any>.toNumericBundle(): Bundle {
    return putNumericEntries()
}

private fun Map<String, Any>.putNumericEntries(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        // Unlike toBundle, Float values are accepted and stored as float.
        when (value) {
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> throw IllegalArgumentException()
        }
    }

    return bundle
}
