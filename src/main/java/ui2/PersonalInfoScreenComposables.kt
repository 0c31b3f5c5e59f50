/*
 * Keeps ready-made composable lambdas for the personal info screen, each drawing a fixed localized
 * label, an icon, or a label with a trailing icon. The lambdas hold no state, and as object values
 * each one is created once and shared by every caller. The lambdas typed on RowScope or
 * FlowRowScope can only be passed where a Row or FlowRow content slot expects that receiver. Those
 * on RowScope use it to weight the label.
 */
package ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.DesignTokens
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.profile.base.ProfileLabels
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import status.ErrorIcon
import text.displayLocalizedText
import app.ui.text2.displayStringResource
import ia.ChoiceTheme

// Composable lambdas shared by the personal info screen.
@OptIn(ExperimentalLayoutApi::class)
public object PersonalInfoScreenComposables {
    public val errorIcon: @Composable () -> Unit = {
        ErrorIcon()
    }

    public val titleText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.titleLabel)
    }

    public val subtitleText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.subtitleLabel)
    }

    public val phoneText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.phoneLabel)
    }

    /**
     * The city label and the inner Row are two separate FlowRow children, so when space runs out
     * the link text and its icon wrap to the next line together.
     */
    public val linkRowContent: @Composable FlowRowScope.() -> Unit = {
        displayLocalizedText(stringResource(ProfileLabels.cityLabel))
        // Underlined label followed by its icon, vertically centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.iconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            displayLocalizedText(stringResource(ProfileLabels.linkLabel), textDecoration = TextDecoration.Underline)
            // The icon gets its own localized description, so accessibility services can announce
            // it apart from the underlined text.
            Icon(painterResource(ThemeTokens.linkIcon), stringResource(DesignTokens.linkIconDescription))
        }
    }

    public val nameText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.nameLabel)
    }

    public val sectionTitleText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.sectionTitleLabel)
    }

    public val dialogTitleText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.dialogTitleLabel)
    }

    public val dialogMessageText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.dialogMessageLabel)
    }

    /**
     * Weight 1f lets the label take all the width the icon leaves, so the trailing icon always
     * sits at the row's end, even when the text is short.
     */
    public val errorButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(ProfileLabels.errorLabel, Modifier.weight(1f))
        ChoiceListItemDefaults.TrailingIcon(ThemeTokens.trailingIcon)
    }

    /**
     * Uses the same weighted-label and trailing-icon layout as the error button.
     */
    public val editButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(ProfileLabels.editLabel, Modifier.weight(1f))
        ChoiceListItemDefaults.TrailingIcon(ThemeTokens.trailingIcon)
    }

    public val deleteText: @Composable () -> Unit = {
        displayStringResource(ProfileLabels.deleteLabel)
    }

    /**
     * Same layout again, with the destructive action's label.
     */
    public val destructiveButtonContent: @Composable RowScope.() -> Unit = {
        displayStringResource(ProfileLabels.destructiveActionLabel, Modifier.weight(1f))
        ChoiceListItemDefaults.TrailingIcon(ThemeTokens.trailingIcon)
    }
}
