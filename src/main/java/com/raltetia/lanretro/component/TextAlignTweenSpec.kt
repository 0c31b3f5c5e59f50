/*
 * Builds the animation spec for j_2 values in a TextStyleState transition: invoke ignores the
 * argument it and returns l_2.n(durationMillis), so the spec is the same whatever state is passed
 * in.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState
import j2.j_2

internal class TextAlignTweenSpec(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<j_2> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<j_2> {
        rcv.C(-1089681124)
        // b0_2.q and b0_2.p run around the spec call only when b0_2.m() is true, and q gets the
        // same key as rcv.C.
        if (b0_2.m()) {
            b0_2.q(
                -1089681124,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1355)"
            )
        }
        val spec: o0_2<j_2> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
