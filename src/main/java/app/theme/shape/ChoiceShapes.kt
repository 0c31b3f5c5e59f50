package app.theme.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Choice theme shapes.
 * Default corner radii (dp values):
 * - extraSmall: 4.dp
 * - small: 8.dp
 * - medium: 12.dp
 * - large: 16.dp
 * - extraLarge: 20.dp
 */
data class ChoiceShapes(
    val extraSmall: RoundedCornerShape,
    val small: RoundedCornerShape,
    val medium: RoundedCornerShape,
    val large: RoundedCornerShape,
    val extraLarge: RoundedCornerShape
) {
    // Role names some components ask for, read from the scale above.
    val regular: RoundedCornerShape get() = medium
    val compact: RoundedCornerShape get() = small
    val button: RoundedCornerShape get() = regular
    val card: RoundedCornerShape get() = medium
    val textField: RoundedCornerShape get() = small
    val rangeBadge: RoundedCornerShape get() = small
    // Round icon frames and badges.
    val circle: RoundedCornerShape get() = CircleShape
    val iconContainer: RoundedCornerShape get() = CircleShape
    val iconBackground: RoundedCornerShape get() = CircleShape
}
