/*
 * Turns a four-part animation vector into an a3_2: when the values read by f, g, h and i are all
 * zero Dp it returns null, otherwise it passes those four Dp values in that order to x2_2.h.
 */
package com.raltetia.lanretro.component

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal object InsetsVectorToPadding : Lambda<a3_2?>(1), (AnimationVector4D) -> a3_2? {
    override fun invoke(it: AnimationVector4D): a3_2? =
        if (Dp(it.f()) == Dp(0f) &&
            Dp(it.g()) == Dp(0f) &&
            Dp(it.h()) == Dp(0f) &&
            Dp(it.i()) == Dp(0f)
        ) {
            null
        } else {
            x2_2.h(
                Dp(it.f()),
                Dp(it.g()),
                Dp(it.h()),
                Dp(it.i())
            )
        }
}
