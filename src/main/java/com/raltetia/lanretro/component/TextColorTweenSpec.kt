/*
 * Gives a TextStyleState transition its e0_2 animation spec, l_2.n(durationMillis); the argument
 * it is never read, so only the constructor's duration shapes the result.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import c2.e0_2
import creative.TextStyleState

internal class TextColorTweenSpec(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<e0_2> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<e0_2> {
        // This key is shared by rcv.C and b0_2.q, and rcv.V at the end pairs with this call on the
        // single return path.
        rcv.C(878330602)
        if (b0_2.m()) {
            b0_2.q(
                878330602,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1383)"
            )
        }
        val spec: o0_2<e0_2> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
