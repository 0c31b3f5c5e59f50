/*
 * Provides ready-made composable slot lambdas for a top app bar. Each lambda hands off to a
 * private composable that draws a fixed string label, an icon, a divider or nothing. Because every
 * lambda is a val on an object, it is created once, and callers get the same instance on each
 * read. Lambdas with a RowScope receiver fit row-based slots, and the others take no receiver.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import resources.painterResource
import resources.plainStringResource

object ChoiceTopAppBarComposables {
    /**
     * Used where a slot needs a lambda but should draw nothing.
     */
    val emptyLambda: @Composable () -> Unit =
        @Composable { emptyContent() }

    val emptyTertiaryLambda: @Composable RowScope.() -> Unit =
        @Composable { emptyTertiaryContent() }

    /**
     * Shows the navigation icon, with its description text taken from DesignTokens.extraSmall.
     */
    val iconLambda: @Composable () -> Unit =
        @Composable
        { iconContent() }

    val primaryLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { primaryLabelContent() }

    val secondaryLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { secondaryLabelContent() }

    /**
     * Draws only a horizontal divider, through choiceHorizontalDivider.
     */
    val progressLambda: @Composable () -> Unit =
        @Composable { progressContent() }

    val mediumLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { mediumLabelContent() }

    val tertiaryLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { tertiaryLabelContent() }

    val dropdownIconLambda: @Composable () -> Unit =
        @Composable { dropdownIconContent() }

    val chipLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { chipLabelContent() }

    val pillLabelLambda: @Composable RowScope.() -> Unit =
        @Composable { pillLabelContent() }

    @Composable
    private fun RowScope.mediumLabelContent() {
        Text(plainStringResource(DesignTokens.medium))
    }

    @Composable
    private fun RowScope.tertiaryLabelContent() {
        // The key is fetched from PropertyKeys on each composition and then turned into plain
        // text.
        Text(plainStringResource(PropertyKeys.tertiaryLabel()))
    }

    @Composable
    private fun RowScope.secondaryLabelContent() {
        Text(plainStringResource(PropertyKeys.secondaryLabel()))
    }

    @Composable
    private fun RowScope.primaryLabelContent() {
        Text(plainStringResource(PropertyKeys.primaryLabel()))
    }

    @Composable
    private fun iconContent() {
        Icon(
            painterResource(ThemeTokens.navigationIcon()),
            plainStringResource(DesignTokens.extraSmall)
        )
    }

    @Composable
    private fun dropdownIconContent() {
        // Follows the same pattern as the navigation icon, but uses the dropdown arrow and takes
        // DesignTokens.large as its description.
        Icon(
            painterResource(ThemeTokens.dropdownArrow()),
            plainStringResource(DesignTokens.large)
        )
    }

    @Composable
    private fun RowScope.chipLabelContent() {
        Text(plainStringResource(DesignTokens.chip))
    }

    @Composable
    private fun RowScope.pillLabelContent() {
        Text(plainStringResource(DesignTokens.pill))
    }

    @Composable
    private fun emptyContent() {
    }

    @Composable
    private fun RowScope.emptyTertiaryContent() {
    }

    @Composable
    private fun progressContent() {
        choiceHorizontalDivider()
    }
}
