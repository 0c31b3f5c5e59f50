/*
 * Holds each slot of the sign-up wizard as a private lambda, created once in this object and
 * returned by a public getter. Each lambda forwards to one private composable. Most of these show
 * a single SignUpStrings or SharedStrings entry, some draw InformationIcon or ErrorIcon, and one
 * builds a ChoiceAlert whose link opens a URL built by the current environment. Only the SMS alert
 * slot reads composition locals, LocalUriHandler and LocalEnvironment, so only that slot depends
 * on what is provided above it.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import ui.displaytext.DisplayText
import environment.LocalEnvironment
import icons.ErrorIcon
import icons.InformationIcon
import app.resources4.FormattedText
import resources.plainStringResource
import shared.SharedStrings
import strings.SignUpStrings
import app.ui.text2.displayText
import app.ui.text2.displayTextSource

/**
 * Cached composable lambdas for the slots of the sign-up wizard.
 */
object SignUpWizardComposables {

    /**
     * Each field runs the function named in its body, not one matching the field's own name. For
     * example, errorIconLambda runs CloseIconComposable, which shows SignUpStrings.errorIcon, so
     * trace the body before changing a field.
     */
    private val iconButtonLambda: @Composable () -> Unit = { IconButtonComposable() }
    private val defaultIconLambda: @Composable () -> Unit = { DefaultIconComposable() }
    private val errorIconLambda: @Composable () -> Unit = { CloseIconComposable() }

    /**
     * The RowScope receiver is passed on as an ordinary argument, and this lambda type is what
     * callers with a RowScope slot must supply.
     */
    private val primaryButtonLambda: @Composable RowScope.() -> Unit = { PrimaryButtonComposable(this) }
    private val secondaryTextLambda: @Composable () -> Unit = { SecondaryTextComposable() }
    private val submitTextLambda: @Composable () -> Unit = { InfoTextComposable() }
    private val tertiaryButtonLambda: @Composable RowScope.() -> Unit = { TertiaryButtonComposable(this) }
    private val warningIconLambda: @Composable () -> Unit = { LinkIconComposable() }

    private val phoneTextLambda: @Composable () -> Unit = { PhoneTextComposable() }
    /**
     * linkTextLambda runs WarningIconComposable, which shows SignUpStrings.linkText, while
     * warningIconLambda above runs LinkIconComposable, which shows SignUpStrings.warningIcon.
     */
    private val linkTextLambda: @Composable () -> Unit = { WarningIconComposable() }

    private val cancelTextLambda: @Composable () -> Unit = { CancelTextComposable() }
    private val closeIconLambda: @Composable () -> Unit = { BackTextComposable() }
    private val dividerLambda: @Composable () -> Unit = { DividerComposable() }
    private val emptyStateLambda: @Composable () -> Unit = { ErrorIconComposable() }
    private val guestTextLambda: @Composable () -> Unit = { BackIconComposable() }
    private val backIconLambda: @Composable () -> Unit = { BackLabelComposable() }
    private val helpIconLambda: @Composable () -> Unit = { HelpIconComposable() }
    private val infoTextLambda: @Composable () -> Unit = { LinkTextComposable() }
    /**
     * nextTextLambda runs PreviousTextComposable, which shows SignUpStrings.nextText, so the
     * string shown matches the getter name even though the function names cross.
     */
    private val nextTextLambda: @Composable () -> Unit = { PreviousTextComposable() }
    private val choiceSwitchLambda: @Composable RowScope.() -> Unit = { ChoiceSwitchComposable(this) }
    /**
     * In the same crossed way, previousTextLambda runs NextTextComposable, which shows
     * SignUpStrings.previousText.
     */
    private val previousTextLambda: @Composable () -> Unit = { NextTextComposable() }

    /**
     * smsIconLambda supplies the alert title, SignUpStrings.smsIcon, and smsLinkLambda below
     * supplies its icon, InformationIcon, inside SmsLinkComposable.
     */
    private val smsIconLambda: @Composable () -> Unit = { SupportTextComposable() }
    /**
     * This slot takes BoxScope as a plain parameter, not as a receiver, and hands it on to
     * SmsLinkComposable as the argument named it.
     */
    private val smsScaffoldLambda: @Composable (BoxScope) -> Unit = { SmsLinkComposable(it) }
    private val smsLinkLambda: @Composable () -> Unit = { SubmitIconComposable() }
    private val loadingIconLambda: @Composable () -> Unit = { LoadingIconComposable() }

    // Bodies of the cached lambdas

    @Composable
    private fun SupportTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.smsIcon))
    }

    @Composable
    private fun PhoneTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.phoneText))
    }

    @Composable
    private fun BackIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.guestText))
    }

    @Composable
    private fun BackLabelComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.backIcon))
    }

    @Composable
    private fun LinkTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.infoText))
    }

    @Composable
    private fun ChoiceSwitchComposable(scope: RowScope) {
        displayTextSource(DisplayText.resource(SignUpStrings.choiceSwitch))
    }

    @Composable
    private fun CancelTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.cancelText))
    }

    @Composable
    private fun LoadingIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.loadingIcon))
    }

    @Composable
    private fun NextTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.previousText))
    }

    @Composable
    private fun PreviousTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.nextText))
    }

    /**
     * The two button labels come from SharedStrings rather than SignUpStrings. They resolve
     * through FormattedText and plainStringResource and are shown with displayText, not through
     * the DisplayText.resource and displayTextSource path used by most slots.
     */
    @Composable
    private fun PrimaryButtonComposable(scope: RowScope) {
        displayText(plainStringResource(FormattedText(SharedStrings.primaryButton)))
    }

    @Composable
    private fun TertiaryButtonComposable(scope: RowScope) {
        displayText(plainStringResource(FormattedText(SharedStrings.tertiaryButton)))
    }

    /**
     * Uses the same FormattedText and plainStringResource path as the button labels, but reads
     * SignUpStrings entries.
     */
    @Composable
    private fun DefaultIconComposable() {
        displayText(plainStringResource(FormattedText(SignUpStrings.defaultIcon)))
    }

    @Composable
    private fun IconButtonComposable() {
        displayText(plainStringResource(FormattedText(SignUpStrings.iconButton)))
    }

    @Composable
    private fun InfoTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.submitText))
    }

    // Alert with a link that opens the SMS information page of the current environment.
    @Composable
    private fun SmsLinkComposable(it: BoxScope) {
        // Read during composition, so the handler from the nearest provider is captured here and
        // later used by the link's click callback.
        val uriHandler = LocalUriHandler.current
        // Composition throws IllegalArgumentException when no environment is provided, so this
        // slot must sit under ProvideCurrentEnvironment.
        val environment = requireNotNull(LocalEnvironment.current)
        // The URL is built again on each composition from the current environment and a fixed
        // path, so its host and form depend on that environment.
        val url = environment.buildUrl("/about/short-message-service")
        // The content is built as a new lambda on each composition, unlike the cached slots. It
        // captures uriHandler and url, which are only known at this point.
        ChoiceAlert(
            icon = smsLinkLambda,
            title = smsIconLambda,
            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
            content = { SmsLinkContent(uriHandler, url) }
        )
    }

    @Composable
    private fun SmsLinkContent(uriHandler: UriHandler, url: String) {
        // The button label is SignUpStrings.smsLink. A click passes the handler and URL captured
        // at composition to openSmsLink.
        LinkButton(DisplayText.resource(SignUpStrings.smsLink)) { openSmsLink(uriHandler, url) }
    }

    /**
     * Not composable, so it can run from a click callback outside composition. It passes the URL
     * to openUri as it is.
     */
    private fun openSmsLink(uriHandler: UriHandler, url: String) {
        uriHandler.openUri(url)
    }

    /**
     * Reached through smsLinkLambda as the icon of the SMS alert.
     */
    @Composable
    private fun SubmitIconComposable() {
        InformationIcon()
    }

    /**
     * Draws the same InformationIcon as SubmitIconComposable, but is reached through
     * emptyStateLambda.
     */
    @Composable
    private fun ErrorIconComposable() {
        InformationIcon()
    }

    @Composable
    private fun SecondaryTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.secondaryText))
    }

    @Composable
    private fun LinkIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.warningIcon))
    }

    @Composable
    private fun WarningIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.linkText))
    }

    @Composable
    private fun HelpIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.helpIcon))
    }

    @Composable
    private fun CloseIconComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.errorIcon))
    }

    @Composable
    private fun BackTextComposable() {
        displayTextSource(DisplayText.resource(SignUpStrings.closeIcon))
    }

    /**
     * Draws ErrorIcon and is reached through dividerLambda.
     */
    @Composable
    private fun DividerComposable() {
        ErrorIcon()
    }

    // Accessors for the cached lambdas
    fun getSubmitTextLambda(): @Composable () -> Unit = submitTextLambda
    /**
     * The BoxScope argument is handed unchanged to SmsLinkComposable.
     */
    fun getSmsScaffoldLambda(): @Composable (BoxScope) -> Unit = smsScaffoldLambda
    /**
     * Every getter returns a stored val, so repeated calls return the identical object and no
     * lambda is created at call time.
     */
    fun getEmptyStateLambda(): @Composable () -> Unit = emptyStateLambda
    fun getSecondaryTextLambda(): @Composable () -> Unit = secondaryTextLambda
    fun getWarningIconLambda(): @Composable () -> Unit = warningIconLambda
    fun getLinkTextLambda(): @Composable () -> Unit = linkTextLambda
    fun getHelpIconLambda(): @Composable () -> Unit = helpIconLambda
    fun getErrorIconLambda(): @Composable () -> Unit = errorIconLambda
    fun getGuestTextLambda(): @Composable () -> Unit = guestTextLambda
    fun getCloseIconLambda(): @Composable () -> Unit = closeIconLambda
    fun getDividerLambda(): @Composable () -> Unit = dividerLambda
    fun getPhoneTextLambda(): @Composable () -> Unit = phoneTextLambda
    fun getBackIconLambda(): @Composable () -> Unit = backIconLambda
    fun getInfoTextLambda(): @Composable () -> Unit = infoTextLambda
    /**
     * Three getters here, for the choice switch and the primary and tertiary buttons, return
     * RowScope receiver lambdas, so the caller must supply a RowScope to invoke them.
     */
    fun getChoiceSwitchLambda(): @Composable RowScope.() -> Unit = choiceSwitchLambda
    fun getCancelTextLambda(): @Composable () -> Unit = cancelTextLambda
    fun getPreviousTextLambda(): @Composable () -> Unit = previousTextLambda
    fun getNextTextLambda(): @Composable () -> Unit = nextTextLambda
    fun getPrimaryButtonLambda(): @Composable RowScope.() -> Unit = primaryButtonLambda
    fun getTertiaryButtonLambda(): @Composable RowScope.() -> Unit = tertiaryButtonLambda
    fun getDefaultIconLambda(): @Composable () -> Unit = defaultIconLambda
    fun getIconButtonLambda(): @Composable () -> Unit = iconButtonLambda
    fun getLoadingIconLambda(): @Composable () -> Unit = loadingIconLambda
}
