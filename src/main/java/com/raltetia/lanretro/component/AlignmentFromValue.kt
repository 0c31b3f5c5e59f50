/*
 * Maps the float from o_2.f() to a j_2 value: 2 gives j_2.b.a(), 3 gives b(), and 1 or any other
 * value gives f().
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.o_2
import j2.j_2

internal object AlignmentFromValue : (o_2) -> j_2 {
    override fun invoke(value: o_2): j_2 =
        value.alignmentOf()

    private fun o_2.alignmentOf() =
        when (f()) {
            1F -> j_2.b.f()
            2F -> j_2.b.a()
            3F -> j_2.b.b()
            else -> j_2.b.f()
        }
}
