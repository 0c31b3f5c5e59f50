/*
 * Bundles playback settings for an animation source, such as looping, speed, autoplay, colour and
 * optional theme, state machine and animation ids.
 */
package welverio

import rj0.b0_2

internal data class WelveRioAttributes(
    val src: String,
    val loop: Boolean,
    val marker: String?,
    val playMode: Int,
    val speed: Float,
    val autoplay: Boolean,
    val backgroundColor: Int,
    val useFrameInterpolation: Boolean,
    val themeId: String?,
    val stateMachineId: String?,
    val animationId: String?,
    val threads: b0_2?,
)
