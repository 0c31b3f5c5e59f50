package app.snap

import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.o_2
import androidx.compose.foundation.gestures.j2_2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Animates a fling with [animationSpec] toward the snap offset, starting from zero with the
 * fling velocity.
 */
internal class SnapFlingAnimation(
    private val animationSpec: k_2<Float>,
) : SnapAnimation<Float, o_2> {

    override suspend fun fling(
        scope: j2_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): SnapAnimationResult<Float, o_2> {

        // Animation state that starts at zero with the fling velocity.
        val decay = n_2.c(0F, velocity)

        // The magnitude comes from offset and the direction from velocity, so offset -50 with
        // velocity 300 gives 50. A zero velocity gives a zero target because sign(0F) is 0.
        val decayTargetValueEnd = abs(offset) * sign(velocity)

        return animateDecay(
            scope,
            decayTargetValueEnd,
            offset,
            decay,
            animationSpec,
            onAnimationStep
        )
    }
}
