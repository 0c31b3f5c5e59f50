/*
 * Provides the shared sizes, padding and icon composables for choice list items. Leading icons are
 * drawn at 20.dp and trailing icons at 16.dp. The Icon2 overloads turn a resource into a painter
 * and then pass it to the Painter overloads, so both paths use one sizing rule. contentPadding
 * starts from the default padding, and callers can replace any single side.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.painterResource
import app.resources4.Icon2

/** Shared sizes, paddings and icon slots for choice list items. */
object ChoiceListItemDefaults {
    val leadingIconSize = 20.dp
    private val trailingIconSize = 16.dp
    /**
     * The horizontal value sets both start and end to 16.dp, and the vertical value sets top and
     * bottom to 12.dp.
     */
    val defaultContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

    @Composable
    fun LeadingIcon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
    ) {
        // The fixed size comes after the caller's modifier, so any size the caller set earlier
        // limits this one.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier.size(leadingIconSize, leadingIconSize),
        )
    }

    @Composable
    fun LeadingIcon(
        icon: Icon2,
        contentDescription: String? = null,
        modifier: Modifier = Modifier,
    ) {
        // contentDescription defaults to null only in the Icon2 overloads, while callers of the
        // Painter overloads must pass it.
        LeadingIcon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = modifier,
        )
    }

    @Composable
    fun TrailingIcon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier.size(trailingIconSize, trailingIconSize),
        )
    }

    @Composable
    fun TrailingIcon(
        icon: Icon2,
        contentDescription: String? = null,
        modifier: Modifier = Modifier,
    ) {
        TrailingIcon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = modifier,
        )
    }

    /**
     * This must be composable because the start and end defaults read LocalLayoutDirection. For
     * example, contentPadding(top = 0.dp) gives start 16, top 0, end 16 and bottom 12.
     */
    @Composable
    fun contentPadding(
        top: Dp = defaultContentPadding.calculateTopPadding(),
        start: Dp = defaultContentPadding.calculateStartPadding(LocalLayoutDirection.current),
        bottom: Dp = defaultContentPadding.calculateBottomPadding(),
        end: Dp = defaultContentPadding.calculateStartPadding(LocalLayoutDirection.current),
    ): PaddingValues =
        androidx.compose.foundation.layout.PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom,
        )
}
