/*
 * Stores the composable pieces of the privileges section as properties of one object, so each is
 * created once and passed around by reference. The section header nests the title inside a large
 * divider. The button content lays out a label and a trailing icon in the button's row.
 */
package chi.mobile.feature.rewards.base.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ThemeTokens
import common.CommonKeys
import app.keys.PropertyKeys
import resources.painterResource
import resources.stringResource
import app.ui.text2.displayText

object AboutChoicePrivilegesSectionSingletons {
    val sectionTitleLambda: @Composable () -> Unit = {
        displayText(
            text = stringResource(PropertyKeys.aboutPrivilegesTitle),
        )
    }

    val choiceSectionLambda: @Composable ColumnScope.() -> Unit = {
        ChoiceLargeSectionDivider(
            header = sectionTitleLambda
        )
    }

    /**
     * The icon has no content description, so accessibility services read only the label text.
     */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(
            text = stringResource(CommonKeys.aboutButtonLabel),
        )

        Icon(
            painter = painterResource(ThemeTokens.trailingIcon),
            contentDescription = null,
        )
    }
}
