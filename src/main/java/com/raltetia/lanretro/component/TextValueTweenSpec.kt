/*
 * Hands a TextStyleState transition its a_2 animation spec: invoke reads neither it nor v for the
 * spec, only durationMillis, which it passes to l_2.n.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.p2_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.q_2
import creative.TextStyleState
import j2.a_2

internal class TextValueTweenSpec(
    private val durationMillis: Int
) : (p2_2.b_2<TextStyleState>, q_2, Int) -> o0_2<a_2> {
    override fun invoke(
        it: p2_2.b_2<TextStyleState>,
        rcv: q_2,
        v: Int
    ): o0_2<a_2> {
        // Each call opens with rcv.C and this key and ends with rcv.V; between them the b0_2 pair
        // runs only if b0_2.m() holds.
        rcv.C(2088791003)
        if (b0_2.m()) {
            b0_2.q(
                2088791003,
                v,
                -1,
                "com.raltetia.lanretro.component.ModifierFactory.updateTextStyleTransitionData.<anonymous> (ModifierFactory.kt:1369)"
            )
        }
        val spec: o0_2<a_2> = l_2.n(durationMillis)
        if (b0_2.m()) {
            b0_2.p()
        }
        rcv.V()
        return spec
    }
}
