/*
 * Draws a tappable search bar that does not take text input. It is a rounded, full-width row
 * holding a one-line placeholder and a search icon, inside a clickable box that presents itself to
 * accessibility as a button with a click label. A tap only invokes the caller's onClick. Colors
 * come from the theme's unfocused input scheme, and alpha fades the whole bar.
 */
package chi.mobile.feature.home.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.text2.displayText
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import home.model.HomeHeroSearchBarSpec
import androidx.compose.ui.res.stringResource
import strings.Strings
import ia.ChoiceTheme

@Composable
fun HomeSearchBar(
    spec: HomeHeroSearchBarSpec,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    onClick: () -> Unit = { }
) {
    val bg = ChoiceTheme.colorScheme.input.unfocused.container
    val fg = ChoiceTheme.colorScheme.input.unfocused.content
    val label = stringResource(Strings.searchBarClickLabel)
    val semantics = Role.Button
    val indication = ripple(color = fg)
    // The interaction source is remembered so it survives recomposition and keeps its press state
    // during a gesture.
    val canClick = remember { MutableInteractionSource() }

    // Alpha is applied before clickable on the outer box, so the bar fades as a whole but still
    // receives taps even at zero alpha.
    Box(
        modifier = modifier.alpha(alpha).clickable(
            interactionSource = canClick,
            indication = indication,
            onClickLabel = label,
            role = semantics,
            onClick = onClick
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(bg, RoundedCornerShape(8.dp))
                .padding(ChoiceTheme.spacing.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 gives the placeholder all the width the icon leaves, so long text is
            // cut to one line with an ellipsis instead of pushing the icon out.
            displayText(
                text = stringResource(Strings.searchBarPlaceholder),
                modifier = Modifier.weight(1f),
                color = fg,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ChoiceTheme.typography.body
            )
            // This adds to the row's 4 dp spacing, giving 12 dp between text and icon (4 + 4 + 4).
            Spacer(Modifier.width(4.dp))
            Icon(
                painterResource(ThemeTokens.searchIcon),
                contentDescription = null,
                tint = fg
            )
        }
    }
}
