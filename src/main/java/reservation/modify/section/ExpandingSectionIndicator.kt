package reservation.modify.section

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

import dev.icerock.moko.resources.compose.painterResource

import chi.mobile.design.ThemeTokens

/**
 * A rotating arrow indicator used to signal section expansion state.
 *
 * Renders [ThemeTokens.expandIcon] with an animated rotation of 0 degrees when collapsed
 * and 180 degrees when expanded.
 *
 * @param expanded `true` rotates the arrow 180 degrees into the "expanded" pose; `false`
 *   returns it to the resting pose.
 */
@Composable
fun ExpandingSectionIndicator(expanded: Boolean) {
    // The angle animates toward its target instead of jumping. 180 degrees flips the arrow, and 0
    // returns it to rest.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )
    Icon(
        painter = painterResource(ThemeTokens.expandIcon),
        contentDescription = "",
        modifier = Modifier.rotate(rotation)
    )
}
