/*
 * Turns a k_2 back into an o_2: c() gives 0 and d() gives 1; any other state gives -1, which
 * EnumStateFromValue maps to b().
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.o_2
import androidx.compose.animation.core.t_2
import j2.k_2

internal object ValueFromEnumState : (k_2) -> o_2 {
    override fun invoke(value: k_2): o_2 =
        when (value) {
            k_2.b.c() -> o_2(.0F)
            k_2.b.d() -> t_2.a(1F)
            else -> t_2.a(-1F)
        }
}
