/*
 * Holds one shared instance of each composable slot lambda used by booking payment controls. Each
 * field wraps a private renderer through composableLambdaInstance. Most renderers resolve a
 * StyleTokens string with plainStringResource and pass it to displayText. One renderer goes
 * through PropertyKeys, resourceText and displayTextSource instead, and two renderers emit
 * nothing. The object keeps no mutable state, so callers can read any field at any time and in any
 * order.
 */
package booking.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.keys.PropertyKeys
import resources.plainStringResource
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import payment.di.StyleTokens
import displaytext.resourceText

/**
 * Its vals are set once, when the object is first accessed, so every reference to a field returns
 * that same lambda instance.
 */
internal object BookingPaymentComposableSingletons {
    /**
     * Lambdas with no parameter suit slots that have no receiver scope, while the lambdas further
     * down that take a ColumnScope or RowScope suit column or row slots.
     */
    val iconLambda = composableLambdaInstance(1442250635, false) @Composable { renderDefaultIcon() }
    val contentIconLambda = composableLambdaInstance(-1990412500, false) @Composable { renderContentIcon() }
    val emptyContentLambda = composableLambdaInstance(1646058290, false) @Composable { renderEmptyContent() }
    /**
     * The ColumnScope argument is passed on to the renderer, which draws the list section title
     * without using it.
     */
    val choiceListSectionLambda = composableLambdaInstance(18559670, false) @Composable { choiceListSection: ColumnScope -> renderListSectionLabel(choiceListSection) }
    val choiceListSectionEmptyLambda = composableLambdaInstance(-1757515404, false) @Composable { choiceListSection: ColumnScope -> renderListSectionEmpty(choiceListSection) }
    /**
     * These RowScope lambdas fill row-shaped slots such as switch and button content, and each
     * renderer draws only text inside the row it is given.
     */
    val choiceSwitchLambda = composableLambdaInstance(-288266195, false) @Composable { choiceSwitch: RowScope -> renderSwitchLabel(choiceSwitch) }
    val choiceSwitchLambda2 = composableLambdaInstance(-795186816, false) @Composable { choiceSwitch: RowScope -> renderSwitchIcon(choiceSwitch) }
    val tertiaryButtonLambda = composableLambdaInstance(191725615, false) @Composable { choiceTertiaryButton: RowScope -> renderTertiaryButtonLabel(choiceTertiaryButton) }
    val tertiaryButtonIconLambda = composableLambdaInstance(2075570483, false) @Composable { choiceTertiaryButton: RowScope -> renderTertiaryButtonIcon(choiceTertiaryButton) }
    val tertiaryButtonTextLambda = composableLambdaInstance(97611181, false) @Composable { choiceTertiaryButton: RowScope -> renderTertiaryButtonText(choiceTertiaryButton) }
    val destructiveButtonLambda = composableLambdaInstance(-73086, false) @Composable { choiceTertiaryDestructiveButton: RowScope -> renderDestructiveButtonAlt(choiceTertiaryDestructiveButton) }
    val destructiveButtonIconLambda = composableLambdaInstance(-103281520, false) @Composable { choiceTertiaryDestructiveButton: RowScope -> renderDestructiveButtonIcon(choiceTertiaryDestructiveButton) }
    val badgeIconLambda = composableLambdaInstance(-32675212, false) @Composable { renderBadgeIcon() }

    @androidx.compose.runtime.Composable
    private fun renderDefaultIcon() {
        // The token is turned into a plain string during composition and then drawn by
        // displayText.
        displayText(plainStringResource(StyleTokens.defaultLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderContentIcon() {
        displayText(plainStringResource(StyleTokens.contentLabel()))
    }

    /**
     * Emits nothing, so any slot filled by emptyContentLambda stays blank.
     */
    @androidx.compose.runtime.Composable
    private fun renderEmptyContent() {
    }

    @androidx.compose.runtime.Composable
    private fun renderListSectionLabel(choiceListSection: ColumnScope) {
        displayText(plainStringResource(StyleTokens.listSectionTitle()))
    }

    @androidx.compose.runtime.Composable
    private fun renderListSectionEmpty(choiceListSection: ColumnScope) {
    }

    @androidx.compose.runtime.Composable
    private fun renderSwitchLabel(choiceSwitch: RowScope) {
        displayText(plainStringResource(StyleTokens.switchLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderSwitchIcon(choiceSwitch: RowScope) {
        displayText(plainStringResource(StyleTokens.switchLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderTertiaryButtonLabel(choiceTertiaryButton: RowScope) {
        displayText(plainStringResource(StyleTokens.tertiaryButtonLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderTertiaryButtonIcon(choiceTertiaryButton: RowScope) {
        displayText(plainStringResource(StyleTokens.alternateTertiaryButtonLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderTertiaryButtonText(choiceTertiaryButton: RowScope) {
        // Unlike the renderers around it, this text comes from a PropertyKeys key wrapped by
        // resourceText and is drawn with displayTextSource. To change its wording, change that key
        // rather than a StyleTokens entry.
        displayTextSource(resourceText(PropertyKeys.tertiaryButtonText()))
    }

    @androidx.compose.runtime.Composable
    private fun renderDestructiveButtonAlt(choiceTertiaryDestructiveButton: RowScope) {
        displayText(plainStringResource(StyleTokens.destructiveButtonLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderDestructiveButtonIcon(choiceTertiaryDestructiveButton: RowScope) {
        // Uses the alternate destructive token, which is separate from the label drawn by
        // renderDestructiveButtonAlt.
        displayText(plainStringResource(StyleTokens.alternateDestructiveButtonLabel()))
    }

    @androidx.compose.runtime.Composable
    private fun renderBadgeIcon() {
        // Resolves badgeLabel for badgeIconLambda, which takes no receiver scope.
        displayText(plainStringResource(StyleTokens.badgeLabel()))
    }
}
