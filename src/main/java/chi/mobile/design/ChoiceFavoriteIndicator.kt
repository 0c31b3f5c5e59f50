/*
 * Draws a small favorite badge: a 24dp circle filled with the theme's primary accent, with a
 * heart-style icon centered inside it. The icon is tinted with the accent's on-primary color, and
 * that same color is provided as the content color for anything beneath it.
 */
package chi.mobile.design

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.buildFavoriteIcon
import ia.ChoiceTheme

@Composable
fun ChoiceFavoriteIndicator(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so a size the caller sets there constrains
    // the 24dp size requested here. The border uses the same color as the fill, so the badge reads
    // as one solid disc.
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(ChoiceTheme.colors.accent.primary)
            .border(1.75.dp, ChoiceTheme.colors.accent.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A fixed 14x15dp inner box bounds the icon and keeps it centered within the circle.
        Box(
            modifier = Modifier.size(14.dp, 15.dp),
            contentAlignment = Alignment.Center
        ) {
            val favoriteColor = ChoiceTheme.colors.accent.onPrimary

            // This keeps any descendant that reads the local content color matched to the icon's
            // tint.
            CompositionLocalProvider(
                LocalContentColor provides favoriteColor
            ) {
                // A null description marks the icon as decorative, so accessibility services skip
                // it.
                Image(
                    buildFavoriteIcon(
                        favoriteColor,
                        Color.LightGray
                    ),
                    contentDescription = null
                )
            }
        }
    }
}
