/*
 * Groups composable content lambdas for buttons and list items, stored as vals so they can be
 * passed straight into content slots. Button lambdas render a label resolved from property-key
 * string resources, and list lambdas render a heading, a title or an icon. No state is shared, and
 * each lambda resolves its resources whenever it is composed.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ui.text2.displayStringResource
import app.ui.text2.displayText

import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens

import ia.ChoiceTheme

import resources.painterResource
import resources.plainStringResource

import strings.SettingsStrings

import app.keys.PropertyKeys

object SettingsScreenComposables {
    /**
     * RowScope receivers let these lambdas fill Row-based content slots such as a button's.
     */
    val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        displayText(
            plainStringResource(PropertyKeys.tertiaryButtonLabel())
        )
    }

    /**
     * Unlike the plain tertiary content, this overrides the text color with the theme's tertiary
     * button text color.
     */
    val tertiaryButtonWithIconContent: @Composable RowScope.() -> Unit = {
        displayText(
            plainStringResource(PropertyKeys.coloredTertiaryButtonLabel()),
            color = ChoiceTheme.colorScheme.buttonColors().tertiaryText()
        )
    }

    val primaryDestructiveButtonContent: @Composable RowScope.() -> Unit = {

        displayStringResource(
            PropertyKeys.destructiveButtonLabel()
        )
    }

    /**
     * The test tag lets UI tests locate this header node.
     */
    private val buildListSection: @Composable ColumnScope.() -> Unit = {
        displayStringResource(
            SettingsStrings.developmentHeader(),
            Modifier.testTag("developmentHeader").semantics {
                // Marking it as a heading lets accessibility services navigate by it.
                heading()
            },
        )
    }

    private val buildListTitle: @Composable () -> Unit = {
        displayStringResource(
            SettingsStrings.listItemTitle(),
        )
    }

    /**
     * The trailing icon is fixed at 20dp whatever its painter's size.
     */
    private val buildListItemWithIcon: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(
            painterResource(ThemeTokens.trailingIcon()),
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * A null contentDescription makes the icon decorative, so accessibility services skip it.
     */
    private val buildListItemWithButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.listItemIcon()),
            contentDescription = null,
        )
    }
}
