/*
 * Draws a small colored tab for a loyalty tier: the tier picks a fill color, and a Column paints
 * that color behind itself as a top strip plus the NotchedBottomShape outline. On top of that fill
 * it stacks the elite-level icon and the tier's display name. The radius is converted to pixels
 * during composition and captured by the draw lambda, so drawing needs no density lookup of its
 * own.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.ui.res.painterResource


import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ia.AppTheme

import app.ui.theme.SwatchColors

import hotel.domain.LoyaltyTier

import app.keys.AppImages

import app.ui.text2.Text

@Composable
fun EliteLevelBanner(
    eliteLevel: LoyaltyTier,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        val density = LocalDensity.current
        // 4.dp becomes pixels at the current density, e.g. 8px at density 2.0; the same value sets
        // the top strip's height and the corner rounding of the outline.
        val cornerRadius = with(density) { 4.dp.toPx() }
        // Used as an expression, this when must cover every tier, so a new LoyaltyTier value will
        // not compile until it gets a color here; None is shown in bronze.
        val levelColor = when (eliteLevel) {
            LoyaltyTier.None -> SwatchColors.bronze
            LoyaltyTier.Gold -> SwatchColors.gold
            LoyaltyTier.Platinum -> SwatchColors.platinum
            LoyaltyTier.Diamond -> SwatchColors.paleBlue
            LoyaltyTier.Titanium -> SwatchColors.silver
        }
        val title = eliteLevel.displayName

        Column(
            modifier = Modifier
                .drawBehind {
                    val canvas = drawContext.canvas
                    // Solid strip along the top edge, then the banner shape with rounded corners
                    canvas.drawRect(
                        Rect(0f, 0f, size.width, cornerRadius),
                        Paint().apply {
                            color = levelColor
                        },
                    )
                    // The outline is always built left-to-right, so the shape is not mirrored in
                    // right-to-left layouts.
                    val outline = NotchedBottomShape().createOutline(size, LayoutDirection.Ltr, density)
                    canvas.drawOutline(
                        outline,
                        Paint().apply {
                            color = levelColor
                            pathEffect = PathEffect.cornerPathEffect(cornerRadius)
                        },
                    )
                }
                .heightIn(min = 66.dp)
                .padding(
                    start = 6.dp,
                    top = 12.dp,
                    end = 6.dp,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The material Icon takes its default tint from LocalContentColor, so this provider
            // sets the icon's color against the tier fill.
            CompositionLocalProvider(LocalContentColor provides AppTheme.colors.accent.onBase) {
                Icon(
                    painter = painterResource(AppImages.eliteLevelIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp),
                )
                Text(
                    text = title,
                    style = AppTheme.typography.label,
                )
            }
        }
    }
}
