/*
 * Holds reusable composable lambdas for the search destination screen: text labels come from
 * resource symbols, and icons come from theme tokens. Each one is stored as a value, not declared
 * as a function, so callers can pass it straight into a composable slot parameter. The last two
 * take a RowScope receiver and render choice list icons.
 */
package chi.mobile.feature.search.destination.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import commonstrings.CommonStrings
import displaytext.resourceText
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.extra.SymbolTable
import app.ui.text2.displayTextSource

internal object SearchDestinationComposables {

    val titleText: @Composable () -> Unit = {
        displayTextSource(
            text = resourceText(SymbolTable.titleLabel),
        )
    }

    val subtitleText: @Composable () -> Unit = {
        displayTextSource(
            text = resourceText(SymbolTable.subtitleLabel),
        )
    }

    /**
     * This icon is decorative: a null content description keeps screen readers from announcing it.
     */
    val iconPlaceholder: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.decorativeIcon()),
            contentDescription = null,
        )
    }

    /**
     * Renders nothing, which fills a required slot when no content should appear.
     */
    val emptyPlaceholder: @Composable () -> Unit = {
    }

    /**
     * Unlike iconPlaceholder, this icon carries a localized description, so accessibility services
     * announce it.
     */
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.labeledIcon()),
            contentDescription = stringResource(CommonStrings.iconDescription),
        )
    }

    /**
     * Only this label sets a font weight; the others use the default weight.
     */
    val actionText: @Composable () -> Unit = {
        displayTextSource(
            text = resourceText(SymbolTable.actionLabel),
            fontWeight = FontWeight.Bold,
        )
    }

    val bodyText: @Composable () -> Unit = {
        displayTextSource(
            text = resourceText(SymbolTable.bodyLabel),
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked from inside a Row-scoped slot.
     */
    val choiceListItemSupport: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(
            icon = ThemeTokens.choiceIcon(),
        )
    }

    /**
     * Renders the same LeadingIcon with the same choice icon as choiceListItemSupport.
     */
    val choiceListItemTrailing: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(
            icon = ThemeTokens.choiceIcon(),
        )
    }
}
