/*
 * Returns a Float animation spec of durationMillis for a TextStyleState transition, built by l_2.n
 * whatever the argument it holds. TextFloatTweenSpecA and TextFloatTweenSpecB are the same except
 * for their integer key and label string.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState

internal class TextFloatTweenSpec(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<Float> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<Float> {
        rcv.C(-1879717900)
        // The b0_2.q and b0_2.p calls happen only when b0_2.m() reports true.
        if (b0_2.m()) {
            b0_2.q(
                -1879717900,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1308)"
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
