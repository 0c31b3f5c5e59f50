/*
 * Three composable lambdas fill the gallery's choice buttons, each stacking an icon and a text
 * label in a Column with 8 dp between them. Because they are vals of an object, each lambda is
 * created once and the same instance is returned on every access. Callers invoke them inside a
 * ColumnScope, so the inner Column nests within the button's own column.
 */
package chi.mobile.feature.property.screen

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chi.mobile.design.ThemeTokens
import ia.ChoiceTheme
import app.ui.theme.ColorTokens
import app.screens.ScreenRegistry
import q2.AppDimens
import app.ui.text2.displayTextSource
import ui.displaytext.DisplayText

// Contents of the choice buttons on the property photo gallery screen.
private object ChoiceButtonSingletons {
    /**
     * Both the icon and the label are white. The Column's Start alignment positions the label,
     * while the icon's own align modifier overrides it and centers the icon.
     */
    val primaryButtonContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimens.dp(8)),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, since the
            // label next to it names the action.
            Icon(
                painter = painterResource(ThemeTokens.primaryButtonIcon()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                tint = ColorTokens.white,
            )

            displayTextSource(
                text = DisplayText.fromResource(ScreenRegistry.primaryButtonLabel()),
                color = ColorTokens.white,
            )
        }
    }

    /**
     * No tint or color is passed here, so Icon and displayTextSource fall back to their defaults.
     */
    val secondaryButtonContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimens.dp(8)),
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(ThemeTokens.secondaryButtonIcon()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            displayTextSource(
                text = DisplayText.fromResource(ScreenRegistry.secondaryButtonLabel()),
            )
        }
    }

    /**
     * The order is reversed: the label sits above the icon and uses the buttonLabel typography.
     */
    val textButtonContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimens.dp(8)),
            horizontalAlignment = Alignment.Start,
        ) {
            displayTextSource(
                text = DisplayText.fromResource(ScreenRegistry.textButtonLabel()),
                style = ChoiceTheme.typography.buttonLabel,
            )

            Icon(
                painter = painterResource(ThemeTokens.textButtonIcon()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    }
}
