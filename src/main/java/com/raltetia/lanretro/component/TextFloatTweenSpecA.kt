/*
 * Supplies another Float spec for a TextStyleState transition: invoke returns
 * l_2.n(durationMillis) between rcv.C and rcv.V, with the optional b0_2 calls inside that pair.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState

internal class TextFloatTweenSpecA(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<Float> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<Float> {
        rcv.C(6542639)
        if (b0_2.m()) {
            // The label passed here names ModifierFactory.updateTextStyleTransitionData, and v is
            // forwarded unchanged from the caller.
            b0_2.q(
                6542639,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1322)"
            )
        }
        // The argument it is unused and durationMillis is fixed at construction, so a different
        // duration needs a new instance.
        val spec: o0_2<Float> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
