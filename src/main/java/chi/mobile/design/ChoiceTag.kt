/*
 * Provides two tag visuals that take their colours from a TagColors value. ChoiceTag wraps caller
 * content in a bordered, rounded Surface and sets the content colour and label text style, so text
 * and icons placed inside pick them up without styling of their own. ChoiceTagSmall draws no
 * content, only a filled dot.
 */
package chi.mobile.design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

@Composable
public fun ChoiceTag(
    modifier: Modifier = Modifier,
    colors: TagColors = ButtonColorsFactory.primaryColors(),
    content: @Composable RowScope.() -> Unit,
) {
    val textStyle = ChoiceTheme.typography.labelLarge
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = colors.backgroundColor,
        border = BorderStroke(1.dp, colors.borderColor),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Provided inside the Row, so only the caller's content sees the text colour and the
            // theme's labelLarge style, with items spaced 4.dp apart.
            CompositionLocalProvider(
                LocalContentColor provides colors.textColor,
                LocalTextStyle provides textStyle,
            ) {
                content()
            }
        }
    }
}

/**
 * The dot is filled with borderColor rather than backgroundColor, so it matches the outline of a
 * ChoiceTag given the same colours. Converting height to pixels and back to dp leaves its value
 * unchanged.
 */
@Composable
public fun ChoiceTagSmall(
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    colors: TagColors = ButtonColorsFactory.primaryColors(),
) {
    // The dot size is the given height in dp.
    val cornerSize = with(LocalDensity.current) { height.toPx().toDp() }
    // The default 6.dp height gives a 6.dp dot on every screen density.
    Box(
        modifier = modifier
            .background(colors.borderColor, CircleShape)
            .size(cornerSize),
    )
}
