/*
 * Supplies ready-made composable slot lambdas for a search screen: snackbar leading content,
 * button row labels, icons, a loading dialog and an alert card. Each property is a lambda stored
 * once in the object that calls a private composable function. Some of those functions pass
 * further private lambdas into design-system components, so rendering runs from a public slot
 * through a wrapper into a nested slot.
 */
package app.search.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.n
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.DesignContainer
import chi.mobile.design.ThemeTokens
import icons.ErrorIcon
import icons.InformationIcon
import dev.icerock.moko.resources.compose.painterResource
import strings.ResourceTexts
import text.TextValue
import text.display
import theme.DesignTheme
import typography.DisplayResourceText
import ui.displaytext.DisplayText

object SearchScreenComposables {
    /**
     * These private lambdas are only used as nested slots and are read when the enclosing
     * composable runs, after the object is initialised, so where they sit among the properties
     * does not matter.
     */
    private val iconContent: @Composable () -> Unit = {
        renderLoadingIcon()
    }
    /**
     * Takes the snackbar's data and shows its message with the iconContent slot as leading
     * content, inside a DesignContainer.
     */
    val bookingButtonContent: @Composable (SnackbarData) -> Unit = {
        renderBookingButton(it)
    }
    /**
     * Receives RowScope as this and forwards it; the label comes from
     * ResourceTexts.tertiaryButtonLabel.
     */
    val tertiaryButtonContent: @Composable RowScope.() -> Unit = {
        renderChoiceTertiary(this)
    }
    private val progressContent: @Composable () -> Unit = {
        renderProgressIndicator()
    }
    /**
     * Same shape as bookingButtonContent but passes progressContent; both nested slots end in
     * ErrorIcon, so the two differ only in which lambda instance is passed.
     */
    val primaryButtonContent: @Composable (SnackbarData) -> Unit = {
        renderPrimaryButton(it)
    }
    val textLabelContent: @Composable () -> Unit = {
        renderTextLabel()
    }
    val travelIconContent: @Composable () -> Unit = {
        renderTravelIcon()
    }
    val searchIconContent: @Composable () -> Unit = {
        renderSearchIcon()
    }
    private val trailingIconContent: @Composable () -> Unit = {
        renderTrailingIcon()
    }
    private val supportingTextContent: @Composable () -> Unit = {
        renderSupportingText()
    }
    /**
     * The padding argument matches the slot type; the alert's spacing comes from
     * DesignTheme.spacing.medium, and its title and subtitle are the information-icon and
     * empty-state-message slots.
     */
    val choiceCardContent: @Composable (PaddingValues) -> Unit = {
        renderChoiceCard(it)
    }
    val choiceLeadingIconContent: @Composable () -> Unit = {
        renderChoiceLeadingIcon()
    }
    val choicePrimaryBookingContent: @Composable RowScope.() -> Unit = {
        renderChoicePrimaryBooking(this)
    }
    @Composable
    private fun renderPrimaryButton(scope: SnackbarData) {
        DesignContainer {
            renderPrimaryButtonIcon(scope)
        }
    }
    @Composable
    private fun renderPrimaryButtonIcon(scope: SnackbarData) {
        ChoiceSnackbarDefaults.LeadingContent(scope.visuals.message, progressContent)
    }
    @Composable
    private fun renderProgressIndicator() {
        ErrorIcon()
    }
    @Composable
    private fun renderChoiceCard(scope: PaddingValues) {
        ChoiceAlert(
            modifier = Modifier.n(DesignTheme.spacing.medium),
            title = trailingIconContent,
            subtitle = supportingTextContent,
        )
    }
    @Composable
    private fun renderChoiceLeadingIcon() {
        // A null contentDescription makes accessibility services treat the icon as decorative; the
        // search and travel icons do the same.
        Icon(painter = painterResource(ThemeTokens.leadingIcon), contentDescription = null)
    }
    @Composable
    private fun renderBookingButton(scope: SnackbarData) {
        DesignContainer {
            renderBookingButtonIcon(scope)
        }
    }
    @Composable
    private fun renderBookingButtonIcon(scope: SnackbarData) {
        ChoiceSnackbarDefaults.LeadingContent(scope.visuals.message, iconContent)
    }
    @Composable
    private fun renderSearchIcon() {
        Icon(painter = painterResource(ThemeTokens.searchIcon), contentDescription = null)
    }
    @Composable
    private fun renderLoadingIcon() {
        ErrorIcon()
    }
    @Composable
    private fun renderTextLabel() {
        // The button labels are wrapped with TextValue.of, but this text goes through display()
        // before it reaches the dialog.
        ChoiceLoadingDialog(
            text = ResourceTexts.loadingLabel.display(),
            color = Color.g,
        )
    }
    @Composable
    private fun renderChoicePrimaryBooking(scope: RowScope) {
        DisplayText(text = TextValue.of(ResourceTexts.bookingButtonLabel))
    }
    @Composable
    private fun renderTravelIcon() {
        Icon(painter = painterResource(ThemeTokens.travelIcon), contentDescription = null)
    }
    @Composable
    private fun renderChoiceTertiary(scope: RowScope) {
        DisplayText(text = TextValue.of(ResourceTexts.tertiaryButtonLabel))
    }
    @Composable
    private fun renderTrailingIcon() {
        InformationIcon()
    }
    @Composable
    private fun renderSupportingText() {
        DisplayResourceText(text = ResourceTexts.emptyStateMessage)
    }
}
