/*
 * Maps the float from o_2.f() to a k_2: 0 gives k_2.b.c(), 1 gives d(), and any other value gives
 * b().
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.o_2
import j2.k_2

internal object EnumStateFromValue : (o_2) -> k_2 {
    override fun invoke(value: o_2): k_2 =
        when (value.f()) {
            0F -> k_2.b.c()
            1F -> k_2.b.d()
            else -> k_2.b.b()
        }
}
