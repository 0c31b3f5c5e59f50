/*
 * Keeps composable lambdas as properties of one object, so callers get the same lambda instance on
 * every access and can pass it as slot content; each lambda forwards to a private composable
 * below. The snackbar path starts at sheetContent, which fills ChoiceSnackbar's dismiss slot with
 * a button that calls dismissSheet and its content slot with the message and the icon from
 * snackbarIcon. Labels are resolved from resource keys through DisplayText.resource.
 */
package chi.mobile.feature.favorites.ui

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import chi.mobile.design.ChoiceSnackbar
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.ChoiceFavoriteIconButton
import chi.mobile.design.IconButtonColors
import chi.mobile.design.ThemeTokens
import icons.ErrorIcon
import favorites.KeyProvider
import ia.ChoiceTheme
import dimens.AppDimens
import app.keys.PropertyKeys
import app.ui.text2.Text as DesignText
import ui.displaytext.DisplayText

object ComposableSingletons {
    /**
     * The same SnackbarData goes to both slots, so the dismiss button and the shown message always
     * belong to one snackbar.
     */
    val sheetContent: @Composable (SnackbarData) -> Unit = { sheet ->
        ChoiceSnackbar(
            dismissAction = { sheetDismissButton(sheet) },
            content = { sheetBodyContent(sheet) }
        )
    }

    val choiceDialogContent: @Composable (Boolean, IconButtonColors, () -> Unit) -> Unit = { enabled, colors, onClick ->
        choiceDialogBody(enabled = enabled, colors = colors, onClick = onClick)
    }

    val buttonLabel: @Composable () -> Unit = {
        buttonLabelContent()
    }

    /**
     * Internal rather than private so the file-level sheetDismissButton can reach it; it forwards
     * to SnackbarData.dismiss().
     */
    internal fun dismissSheet(sheet: SnackbarData) {
        sheet.dismiss()
    }

    internal val snackbarIcon: @Composable () -> Unit = {
        snackbarContent()
    }

    val actionText: @Composable () -> Unit = {
        actionContent()
    }

    /**
     * The RowScope receiver is handed on as the scope argument of the helper.
     */
    val primaryBookingButtonText: @Composable RowScope.() -> Unit = {
        primaryBookingButtonContent(this)
    }

    val outlinedButtonText: @Composable RowScope.() -> Unit = {
        outlinedButtonContent(this)
    }

    val tertiaryButtonText: @Composable RowScope.() -> Unit = {
        tertiaryButtonContent(this)
    }

    val tertiaryLinkText: @Composable RowScope.() -> Unit = { tertiaryLinkContent(this) }

    val tertiaryButtonLabel: @Composable RowScope.() -> Unit = { tertiaryButtonLabelContent(this) }
}

@Composable
private fun buttonLabelContent() {
    DesignText(text = DisplayText.resource(KeyProvider.buttonLabel), style = ChoiceTheme.typography.label)
}

@Composable
private fun actionContent() {
    DesignText(text = DisplayText.resource(KeyProvider.actionLabel))
}

@Composable
private fun primaryBookingButtonContent(scope: RowScope) {
    DesignText(text = DisplayText.resource(KeyProvider.primaryBookingButtonLabel))
}

@Composable
private fun outlinedButtonContent(scope: RowScope) {
    DesignText(text = DisplayText.resource(KeyProvider.outlinedButtonLabel))
}

@Composable
private fun tertiaryButtonContent(scope: RowScope) {
    // Unlike the other labels, this one reads its key from PropertyKeys and is drawn in the
    // theme's highlight text color.
    DesignText(text = DisplayText.resource(PropertyKeys.tertiaryButtonLabel), color = ChoiceTheme.colorScheme.text.highlight)
}

@Composable
private fun tertiaryLinkContent(scope: RowScope) {
    DesignText(text = DisplayText.resource(PropertyKeys.tertiaryLinkLabel))
}

@Composable
private fun tertiaryButtonLabelContent(scope: RowScope) {
    // Text and icon sit 8 dp apart and are centered vertically; the icon's content description
    // comes from the iconDescription key.
    Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.dp(8)), verticalAlignment = Alignment.CenterVertically) {
        DesignText(text = DisplayText.resource(KeyProvider.labelWithIcon))
        Icon(painter = painterResource(ThemeTokens.outlinedIcon), contentDescription = stringResource(KeyProvider.iconDescription))
    }
}

@Composable
private fun choiceDialogBody(enabled: Boolean, colors: IconButtonColors, onClick: () -> Unit) {
    // Draws the favorite icon button with the caller's colors and click handler.
    ChoiceFavoriteIconButton(onClick = onClick, colors = colors)
}

@Composable
private fun snackbarContent() {
    ErrorIcon()
}

@Composable
private fun sheetDismissButton(sheet: SnackbarData) {
    // remember(sheet) keeps one dismiss lambda across recompositions while the same SnackbarData
    // is shown and builds a new one when another arrives, so a click dismisses the snackbar
    // currently on screen.
    ChoiceSnackbarDefaults.DismissAction(remember(sheet) { { ComposableSingletons.dismissSheet(sheet) } })
}

@Composable
private fun sheetBodyContent(sheet: SnackbarData) {
    // The icon slot receives snackbarIcon, so every snackbar built through sheetContent shows
    // ErrorIcon beside its message.
    ChoiceSnackbarDefaults.LeadingContent(message = sheet.visuals.message, icon = ComposableSingletons.snackbarIcon)
}
