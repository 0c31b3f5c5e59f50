/*
 * Draws pill-shaped chips in Compose and binds them into a ComposeView from view-based code. Chip
 * builds the outline and text style, SuccessChip presets its colors, and bindChip picks a color
 * set from an alert type before handing a plain Text to Chip.
 */
package chi.feature.base.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    colors: ChipColors = ChipDefaults.createDefaultColors(),
    contentPadding: PaddingValues = ChipDefaults.contentPadding,
    content: @Composable (BoxScope.() -> Unit)
) {
    // Caller modifiers apply first; background and border cover the full size, and padding comes
    // last so the content sits inside the border. A corner percent of 100 fully rounds the ends.
    val contentModifier = modifier
        .background(
            colors.backgroundColor,
            RoundedCornerShape(100)
        ).border(
            BorderStroke(1.dp, colors.borderColor),
            RoundedCornerShape(100)
        )
        .padding(contentPadding)
    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the font weight is set, merged into the surrounding text style, so any Text in
        // content turns bold.
        ProvideTextStyle(
            value = TextStyle(
                fontWeight = FontWeight.Bold,
            )
        ) {
            content()
        }
    }
}

/**
 * Does not pass contentPadding, so it always uses ChipDefaults.contentPadding.
 */
@Composable
fun SuccessChip(
    modifier: Modifier = Modifier,
    colors: ChipColors = ChipDefaults.createSelectedColors(),
    content: @Composable BoxScope.() -> Unit
) = Chip(
    modifier = modifier,
    colors = colors,
    content = content
)

fun bindChip(composeView: ComposeView, chipType: ChoiceAlertType, text: String) {
    // Types other than the three listed fall back to default colors, and brand chips use the
    // disabled set.
    val colors = when (chipType) {
        ChoiceAlertType.TYPE_WARNING -> ChipDefaults.createErrorColors()
        ChoiceAlertType.TYPE_SUCCESS -> ChipDefaults.createSelectedColors()
        ChoiceAlertType.TYPE_BRAND -> ChipDefaults.createDisabledColors()
        else -> ChipDefaults.createDefaultColors()
    }
    composeView.setContent {
        Chip(
            colors = colors,
        ) {
            Text(text)
        }
    }
}
