package chi.mobile.feature.stays.ui.main.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ThemeTokens
import icons.StaysIcons
import resources.painterResource
import strings.StaysStrings
import app.ui.text2.displayStringResource
import ia.ChoiceTheme

/**
 * Logged-out content: centred title and message above two buttons; the callbacks only run on
 * click.
 */
@Composable
private fun LoggedOut(
    modifier: Modifier = Modifier,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    // The caller's modifier applies to this column only; the inner row starts from a fresh
    // Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        displayStringResource(
            StaysStrings.loggedOutTitle,
            textAlign = TextAlign.Center,
            style = ChoiceTheme.typography.titleLarge
        )
        displayStringResource(
            StaysStrings.loggedOutMessage,
            textAlign = TextAlign.Center,
            style = ChoiceTheme.typography.bodyLarge
        )
        // Both buttons use weight(1f), so each gets half the row width left after the small
        // spacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The primary icon is capped at 16dp by 16dp so it stays in proportion with the label.
            ChoicePrimarySystemButton(
                onClick = { onFirstAction() },
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        painter = painterResource(StaysIcons.primaryIcon),
                        contentDescription = null,
                        modifier = Modifier.sizeIn(
                            maxWidth = iconMaxWidth,
                            maxHeight = iconMaxHeight
                        )
                    )
                    displayStringResource(StaysStrings.primaryLabel)
                }
            )
            // This icon comes from ThemeTokens and has no size cap, so it uses the painter's own
            // size.
            ChoiceSecondarySystemButton(
                onClick = { onSecondAction() },
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        painter = painterResource(ThemeTokens.secondaryIcon),
                        contentDescription = null
                    )
                    displayStringResource(StaysStrings.tertiaryLabel)
                }
            )
        }
    }
}

/**
 * These are upper bounds through sizeIn, so a smaller painter keeps its smaller size.
 */
private val iconMaxWidth: Dp = 16.dp
private val iconMaxHeight: Dp = 16.dp

private val tertiaryButtonContent: @Composable RowScope.() -> Unit
    get() = {
        displayStringResource(StaysStrings.tertiaryLabel)
    }

private val emptyContent: @Composable () -> Unit
    get() = {
    }
