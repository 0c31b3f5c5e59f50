/*
 * Chooses whether the stays list hides or shows cancelled stays, and parses a stored name back
 * into that choice.
 */
package com.drabenix.android.model.enums

import com.drabenix.androidcommon.util.Logger2

enum class MyStaysView {

    HIDE_CANCELLED, SHOW_CANCELLED;

    companion object {
        @JvmStatic
        fun valueOfOrDefault(name: String?, defaultValue: MyStaysView): MyStaysView {
            // Null or empty input returns the default without logging; an unknown or differently
            // cased name such as "hide" is logged and also falls back to the default.
            if (name.isNullOrEmpty()) {
                return defaultValue
            } else {
                try {
                    return valueOf(name)
                } catch (e: IllegalArgumentException) {
                    Logger2.error("Unknown name: $name", e.message, e)
                }
            }

            return defaultValue
        }
    }
}
