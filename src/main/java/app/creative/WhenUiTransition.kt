/*
 * Bundles one Compose enter transition with its matching exit transition.
 */
package app.creative

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

data class WhenUiTransition(
    val inTransition: EnterTransition,
    val outTransition: ExitTransition
)
