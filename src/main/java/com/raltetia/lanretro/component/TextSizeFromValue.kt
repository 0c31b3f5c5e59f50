/*
 * Converts the float from o_2.f() into a nullable Size.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.o_2
import app.creative.Size

internal object TextSizeFromValue : (o_2) -> Size? {
    // 0 means no size; -1 and -2 encode wrap and fill
    override fun invoke(value: o_2): Size? =
        when (value.f()) {
            0F -> null
            -1F -> Size.Wrap
            -2F -> Size.Fill
            else -> if (value.f() > 1) {
                // A value above 1 is a fixed size, e.g. 48 gives Fixed(48); any other value, e.g.
                // 1 or 0.5, becomes a Percentage of that value.
                Size.Fixed(value.f())
            } else {
                Size.Percentage(value.f())
            }
        }
}
