/*
 * Supplies a third Float animation spec for a TextStyleState transition, l_2.n(durationMillis),
 * shaped like TextFloatTweenSpec and differing only in key and label.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState

internal class TextFloatTweenSpecB(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<Float> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<Float> {
        // This key reappears as the first argument to b0_2.q; the -1 passed there is the same
        // constant in every spec class here.
        rcv.C(-1376659073)
        if (b0_2.m()) {
            b0_2.q(
                -1376659073,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1315)"
            )
        }
        val spec: o0_2<Float> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
