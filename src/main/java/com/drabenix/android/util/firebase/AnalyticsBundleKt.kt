/*
 * Turns an event-parameter map into an Android Bundle, choosing the typed put method from each
 * value's runtime type. toBundle hands off to putEntries, which walks the entries in the map's
 * iteration order. It throws IllegalArgumentException on the first value it cannot store, so the
 * caller never gets a partly filled bundle.
 */
package com.drabenix.android.util.firebase

import android.os.Bundle

fun Map<String, Any?>.toBundle(): Bundle {
    return putEntries()
}

private fun Map<String, Any?>.putEntries(): Bundle {
    val bundle = Bundle()

    for ((key, value) in this) {
        when (value) {
            // A null value is still written, through putString, so the key is present in the
            // bundle with a null value.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is String -> bundle.putString(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is Array<*> -> {
                // componentType is never null here because value is known to be an array.
                val componentType = value.javaClass.componentType!!
                // Only String element types pass. For example, an Array<Any> that holds only
                // strings still has component type java.lang.Object and throws.
                if (!String::class.java.isAssignableFrom(componentType)) {
                    val valueArrayType = componentType.canonicalName
                    throw IllegalArgumentException("Illegal value array type $valueArrayType for key \"$key\"")
                }
                bundle.putStringArray(key, value as Array<String>)
            }
            else -> {
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }

    return bundle
}
