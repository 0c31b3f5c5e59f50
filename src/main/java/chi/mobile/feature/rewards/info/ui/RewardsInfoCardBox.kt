/*
 * Places composable content in a centered Box whose background is a linear gradient chosen by
 * loyalty tier. Each tier has a public three-color list and a private brush built once from it
 * when the file loads. Each composition only picks an existing brush.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import hotel.domain.LoyaltyTier
import app.ui.theme.SwatchColors
import app.ui.theme.white

@Composable
fun RewardsInfoCardBox(
    eliteLevel: LoyaltyTier,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The when has no else, so adding a LoyaltyTier value stops compilation until it is mapped to
    // a brush here.
    val brush = when (eliteLevel) {
        LoyaltyTier.Diamond -> diamondBrush
        LoyaltyTier.Gold ->  goldBrush
        LoyaltyTier.None -> noneBrush
        LoyaltyTier.Platinum -> platinumBrush
        LoyaltyTier.Titanium -> titaniumBrush
    }

    // The background comes before the caller's modifier in the chain. It therefore fills any
    // padding the caller adds, and a caller clip later in the chain does not trim it.
    Box(
        modifier = Modifier
            .background(
                brush = brush,
            )
            .then(modifier),
        contentAlignment = Alignment.Center,
        content = content
    )
}

val noneColors: List<Color> =
    listOf(
        SwatchColors.bronze,
        SwatchColors.ghostWhite,

        SwatchColors.lightBlue,
    )

/**
 * With no start or end given, the gradient runs diagonally from the top-left to the bottom-right,
 * and the three colors are spread evenly.
 */
private val noneBrush = Brush.linearGradient(
    colors = noneColors
)

val goldColors: List<Color> =
    listOf(
        SwatchColors.gold,

        SwatchColors.ghostWhite,

        SwatchColors.lightBlue,
    )

private val goldBrush = Brush.linearGradient(
    colors = goldColors
)

val platinumColors: List<Color> =
    listOf(
        SwatchColors.platinum,

        SwatchColors.ghostWhite,
        SwatchColors.lightBlue,
    )

private val platinumBrush = Brush.linearGradient(
    colors = platinumColors
)

val diamondColors: List<Color> =
    listOf(
        SwatchColors.paleBlue,

        SwatchColors.ghostWhite,
        SwatchColors.lightBlue,
    )

private val diamondBrush = Brush.linearGradient(
    colors = diamondColors
)

/**
 * Titanium is the only tier whose list does not use ghostWhite and lightBlue, ending in white and
 * a literal color instead.
 */
val titaniumColors: List<Color> =
    listOf(
        SwatchColors.silver,

        white,

        Color(0xFF9EA6AB),
    )

private val titaniumBrush = Brush.linearGradient(
    colors = titaniumColors
)
