package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme
import kotlin.math.roundToInt

/**
 * A review score drawn as stars, one per point of [maxScore] (rounded), filled up to [score] in
 * half steps, followed by the review count in brackets. A zero maxScore draws no stars, so a hotel
 * without reviews shows only "(0)". The row is read as one item: "score of maxScore, count reviews".
 */
@Composable
fun ChoiceRating(
    score: Float,
    maxScore: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    icons: ChoiceRatingIcons = ChoiceRatingDefaults.icons(),
    iconSize: Dp = 14.dp,
) {
    val starCount = maxScore.roundToInt().coerceAtLeast(0)
    // Half steps: 3.4 shows three full stars and a half one, 3.8 four full stars.
    val halfSteps = (score.coerceIn(0f, starCount.toFloat()) * 2).roundToInt()
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = "$score of $maxScore, $reviewCount reviews"
        },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until starCount) {
            val filledHalves = halfSteps - index * 2
            val icon = when {
                filledHalves >= 2 -> icons.full
                filledHalves == 1 -> icons.half
                else -> icons.empty
            }
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = ChoiceTheme.colorScheme.primary.color,
            )
        }
        Text(
            text = "($reviewCount)",
            style = ChoiceTheme.typography.labelSmall,
        )
    }
}

/**
 * The rating row at the medium icon size; with [onClick], a tap anywhere on it calls it.
 */
@Composable
fun ChoiceRatingMedium(
    score: Float,
    maxScore: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    icons: ChoiceRatingIcons = ChoiceRatingDefaults.icons(),
) {
    ChoiceRating(
        score,
        maxScore,
        reviewCount,
        if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        icons,
        18.dp,
    )
}

/** The icons of a rating row: a full, a half and an empty point. */
class ChoiceRatingIcons(val full: ImageVector, val half: ImageVector, val empty: ImageVector)

object ChoiceRatingDefaults {
    /** Stars, for ratings of most sources. */
    fun icons() = ChoiceRatingIcons(Icons.Filled.Star, Icons.Filled.StarHalf, Icons.Filled.StarBorder)

    /** Circles, for TripAdvisor ratings. */
    fun tripAdvisorIcons() = ChoiceRatingIcons(Icons.Filled.Circle, Icons.Filled.Contrast, Icons.Outlined.Circle)
}
