/*
 * Produces the Int animation spec for a TextStyleState transition; the duration given at
 * construction is the only input that affects the spec returned.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState

internal class TextIntTweenSpec(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<Int> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<Int> {
        rcv.C(1615062776)
        if (b0_2.m()) {
            b0_2.q(
                1615062776,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1301)"
            )
        }
        // The spec is built between rcv.C and rcv.V, after b0_2.q and before b0_2.p when b0_2.m()
        // is true.
        val spec: o0_2<Int> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
