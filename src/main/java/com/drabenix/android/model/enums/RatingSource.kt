/*
 * Names a rating's source and parses text into one, never returning null.
 */
package com.drabenix.android.model.enums

import com.drabenix.androidcommon.util.Logger2
import java.util.Locale

enum class RatingSource {
    NONE,
    TA,
    BV;

    companion object {
        @JvmStatic
        fun fromString(value: String?): RatingSource {
            return if (value == null) NONE else try {
                // Root-locale uppercasing makes "ta" yield TA; unknown text is logged and gives
                // NONE.
                valueOf(value.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                Logger2.error("Unknown rating source: $value", e.toString())
                NONE
            }
        }
    }
}
