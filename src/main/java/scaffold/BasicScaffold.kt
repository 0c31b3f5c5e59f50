/*
 * Builds Material 3 screen scaffolds and confirmation dialogs for leaving a screen. BasicScaffold
 * is the core. It calls its title and actionIcon lambdas during composition and resolves the title
 * to a string for pane-title semantics. It then passes both texts to TopBarContent, which places
 * them in topAppBar, and wraps the content in a Surface padded by the Scaffold's inner padding.
 * ScaffoldWithTitle and ScaffoldWithOptionalTitle turn DisplayText or FormattedText inputs into
 * those lambdas. Two dialog layouts share one shape: one runs caller callbacks, and the other
 * dispatches Action.BackAction through an ActionHandler, which
 * BackNavigationIconWithDefaultConfirmation shows from a remembered flag.
 */
package scaffold

import app.action.ActionHandler
import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import chi.mobile.design.ChoiceBackNavigationIcon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import chi.mobile.design.ChoiceAlertDialog as AppAlertDialog
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.topAppBar
import ui.displaytext.DisplayText
import displaytext.resourceText
import app.resid.StringResources
import resolver.resolve
import app.resources4.FormattedText
import androidx.compose.ui.text.style.TextOverflow as OverflowStyle
import app.ui.text2.displayTextSource
import theme.AppTheme

/**
 * Title and actionIcon are composable lambdas, so callers can resolve resources inside
 * composition. Both are invoked on each composition of this function, before Scaffold, so one
 * DisplayText feeds both the semantics and the top bar. The default actionIcon is
 * DisplayText.none(), which TopBarActions passes on to displayTextSource.
 */
@Composable
fun BasicScaffold(
    title: @Composable () -> DisplayText,
    modifier: Modifier = Modifier,
    actionIcon: @Composable () -> DisplayText = { emptyIcon() },
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    topBarContent: @Composable RowScope.() -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerColor: Color = AppTheme.colors.palette.background,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable () -> Unit
) {
    val layoutTitle = title()
    val layoutActionIcon = actionIcon()
    // The resolved string becomes the pane title of the whole scaffold. It comes from the same
    // layoutTitle that the bar shows, so the announced and visible titles match.
    val titleText = layoutTitle.resolve()
    val titledModifier = modifier.semantics { applyTitleSemantics(titleText, this) }
    // contentWindowInsets defaults to the system bars, so the padding Scaffold hands to content
    // covers the top bar, the bottom bar and those insets.
    Scaffold(
        modifier = titledModifier,
        topBar = {
            TopBarContent(
                navigationIcon = navigationIcon,
                actions = actions,
                topBarContent = topBarContent,
                title = layoutTitle,
                actionIcon = layoutActionIcon
            )
        },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
        content = { paddingValues ->
            ContentWithPadding(
                content = content,
                contentPadding = paddingValues
            )
        }
    )
}

/**
 * Wraps fixed DisplayText values in lambdas for BasicScaffold. actionIcon defaults to
 * DisplayText.none(), and every other argument is forwarded unchanged.
 */
@Composable
fun ScaffoldWithTitle(
    title: DisplayText,
    modifier: Modifier = Modifier,
    actionIcon: DisplayText = DisplayText.none(),
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    topBarContent: @Composable RowScope.() -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerColor: Color = AppTheme.colors.palette.background,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable () -> Unit
) {
    // provideNavIcon returns its argument unchanged, so the title passed in is the text rendered
    // as the heading and used as the pane title.
    BasicScaffold(
        title = { provideNavIcon(title) },
        modifier = modifier,
        actionIcon = { provideActionIcon(actionIcon) },
        actions = actions,
        navigationIcon = navigationIcon,
        topBarContent = topBarContent,
        snackbarHost = snackbarHost,
        bottomBar = bottomBar,
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
        content = content
    )
}

/**
 * Converts FormattedText to DisplayText with resourceText during composition. A given subtitle is
 * shown through the actionIcon parameter, which puts it in the top bar's actions slot rather than
 * under the title.
 */
@Composable
fun ScaffoldWithOptionalTitle(
    title: FormattedText,
    modifier: Modifier = Modifier,
    subtitle: FormattedText? = null,
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    topBarContent: @Composable RowScope.() -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerColor: Color = AppTheme.colors.palette.background,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable () -> Unit
) {
    BasicScaffold(
        title = { resolveTitle(title) },
        modifier = modifier,
        actionIcon = { resolveSubtitle(subtitle) },
        actions = actions,
        navigationIcon = navigationIcon,
        topBarContent = topBarContent,
        snackbarHost = snackbarHost,
        bottomBar = bottomBar,
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
        content = content
    )
}

/**
 * Runs inside BasicScaffold's title lambda, so the resource lookup happens in composition.
 */
@Composable
private fun resolveTitle(title: FormattedText): DisplayText {
    return title.resourceText()
}

/**
 * A null subtitle yields DisplayText.none(), the same value as BasicScaffold's own default.
 */
@Composable
private fun resolveSubtitle(subtitle: FormattedText?): DisplayText {
    return subtitle?.resourceText() ?: DisplayText.none()
}

/**
 * Returns text unchanged; ScaffoldWithTitle uses it to supply the title.
 */
@Composable
private fun provideNavIcon(text: DisplayText): DisplayText = text

@Composable
private fun provideActionIcon(text: DisplayText): DisplayText = text

@Composable
private fun emptyIcon(): DisplayText.NoneDisplayText = DisplayText.none()

/**
 * Sets only paneTitle. The heading role is added separately on the title text by markAsHeading.
 */
private fun applyTitleSemantics(title: String, semantics: SemanticsPropertyReceiver) {
    semantics.paneTitle = title
}

/**
 * Maps the scaffold slots onto topAppBar. The title goes in the title slot and the actionIcon text
 * goes in the actions slot. The caller's actions lambda goes to additionalActions, so the caller's
 * actions and that text share the bar.
 */
@Composable
private fun TopBarContent(
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    topBarContent: @Composable RowScope.() -> Unit,
    title: DisplayText,
    actionIcon: DisplayText
) {
    topAppBar(
        title = { TopBarTitle(title) },
        navigationIcon = navigationIcon,
        actions = { TopBarActions(actionIcon) },
        additionalActions = actions,
        topBarContent = topBarContent
    )
}

/**
 * Renders the title on one line with an ellipsis and marks it as a heading. A title wider than the
 * space it gets is cut off and ends in an ellipsis instead of wrapping to a second line.
 */
@Composable
private fun TopBarTitle(text: DisplayText) {
    val overflow = OverflowStyle.Ellipsis
    val semanticModifier = Modifier.semantics { markAsHeading(this) }
    displayTextSource(
        text = text,
        modifier = semanticModifier,
        overflow = overflow,
        maxLines = 1
    )
}

private fun markAsHeading(semantics: SemanticsPropertyReceiver) {
    semantics.heading()
}

/**
 * Same one-line ellipsis rule as the title, but without heading semantics.
 */
@Composable
private fun TopBarActions(text: DisplayText) {
    displayTextSource(
        text = text,
        overflow = OverflowStyle.Ellipsis,
        maxLines = 1
    )
}

/**
 * Applies the Scaffold's inner padding to the Surface that holds content. The Surface uses the
 * theme background and onBackground rather than containerColor, so text inside content defaults to
 * onBackground.
 */
@Composable
private fun ContentWithPadding(
    content: @Composable () -> Unit,
    contentPadding: PaddingValues
) {
    val background = AppTheme.colors.palette.background
    val onBackground = AppTheme.colors.palette.onBackground
    Surface(
        modifier = Modifier.padding(contentPadding),
        color = background,
        contentColor = onBackground,
        content = content
    )
}

/** Navigation icons the scaffolds take in their navigationIcon slot. */
object BasicScaffoldDefaults {
    /**
     * A back icon that first asks to leave with the default confirmation texts: confirming
     * dispatches the back action, cancelling only closes the dialog.
     */
    @Composable
    fun BackNavigationIconWithDefaultConfirmation() {
        // remember keeps the flag across recompositions. Clicking the icon sets it, and the dialog
        // is composed only while it is true.
        var confirming by remember { mutableStateOf(false) }
        ChoiceBackNavigationIcon(onClick = { confirming = true })
        if (confirming) {
            // Both the confirm and cancel buttons call this onDismiss, which clears the flag and
            // removes the dialog; confirm then also dispatches the back action.
            ConfirmationDialogLayoutWithActions(onDismiss = { confirming = false })
        }
    }
}

/**
 * Callback variant. Confirm runs onDismiss and then onConfirm; cancel and an outside dismiss
 * request run only onDismiss. Default texts are resolved in composition whenever the defaults are
 * used.
 */
@Composable
private fun ConfirmationDialogLayout(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    titleText: DisplayText = GuestCardForm.dialogTitle().resourceText(),
    bodyText: DisplayText = GuestCardForm.dialogText().resourceText(),
    confirmText: DisplayText = FormattedText(StringResources.confirmLabel).resourceText(),
    cancelText: DisplayText = FormattedText(StringResources.cancel).resourceText()
) {
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            ConfirmationDialogPrimaryButton(
                onDismiss,
                onConfirm,
                confirmText
            )
        },
        dismissButton = {
            ConfirmationDialogTertiaryButton(
                onDismiss,
                cancelText
            )
        },
        title = { DialogTitleText(titleText) },
        text = { DialogSecondaryText(bodyText) }
    )
}

/**
 * Action variant. Confirming dispatches Action.BackAction to actionHandler instead of calling an
 * onConfirm callback. The handler defaults to the one LocalActionHandler provides at this point in
 * the tree.
 */
@Composable
private fun ConfirmationDialogLayoutWithActions(
    onDismiss: () -> Unit,
    titleText: DisplayText = GuestCardForm.dialogTitle().resourceText(),
    bodyText: DisplayText = GuestCardForm.dialogText().resourceText(),
    confirmText: DisplayText = FormattedText(StringResources.confirmLabel).resourceText(),
    cancelText: DisplayText = FormattedText(StringResources.cancel).resourceText(),
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmationDialogConfirmButton(onDismiss, actionHandler, confirmText) },
        dismissButton = { ConfirmationDialogCancelButton(onDismiss, cancelText) },
        title = { DialogBodyText(titleText) },
        text = { DialogDescriptionText(bodyText) }
    )
}

/**
 * Uses the same TertiaryButton as the cancel button; only the click handler differs.
 */
@Composable
private fun ConfirmationDialogConfirmButton(
    onDismiss: () -> Unit,
    actionHandler: ActionHandler,
    text: DisplayText
) {
    val onClick = { invokeAndDismiss(onDismiss, actionHandler) }
    TertiaryButton(
        onClick = onClick,
    ) { DismissTertiaryButton(text) }
}

// Runs the dismiss callback, then dispatches the back action.
private fun invokeAndDismiss(onDismiss: () -> Unit, actionHandler: ActionHandler) {
    onDismiss()
    // Dispatch goes to the handler captured when the dialog was composed, not one read at click
    // time.
    actionHandler.dispatch(Action.BackAction)
}

@Composable
private fun DismissTertiaryButton(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Fills the title slot of the action variant, with only displayTextSource's default styling.
 */
@Composable
private fun DialogBodyText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Fills the body slot of the action variant.
 */
@Composable
private fun DialogDescriptionText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Cancel only closes the dialog: onDismiss is the click handler itself, and no action is
 * dispatched.
 */
@Composable
private fun ConfirmationDialogCancelButton(onDismiss: () -> Unit, text: DisplayText) {
    val onClick = onDismiss
    TertiaryButton(
        onClick = onClick,
    ) { CancelButtonText(text) }
}

@Composable
private fun CancelButtonText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

@Composable
private fun ConfirmationDialogPrimaryButton(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    text: DisplayText
) {
    // Dismiss runs before confirm, so if onConfirm throws, the dismiss callback has already run.
    val onClick = { invokeBothCallbacks(onDismiss, onConfirm) }
    TertiaryButton(
        onClick = onClick,
    ) { PrimaryButtonText(text) }
}

private fun invokeBothCallbacks(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    onDismiss()
    onConfirm()
}

@Composable
private fun PrimaryButtonText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Fills the title slot of the callback variant.
 */
@Composable
private fun DialogTitleText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

@Composable
private fun DialogSecondaryText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Matches ConfirmationDialogCancelButton, used by the callback variant.
 */
@Composable
private fun ConfirmationDialogTertiaryButton(onDismiss: () -> Unit, text: DisplayText) {
    val onClick = onDismiss
    TertiaryButton(
        onClick = onClick,
    ) { TertiaryButtonText(text) }
}

@Composable
private fun TertiaryButtonText(text: DisplayText) {
    displayTextSource(
        text = text,
    )
}

/**
 * Public entry to the callback dialog. Arguments are forwarded by position to
 * ConfirmationDialogLayout, so their order must match that function's parameter list.
 */
@Composable
fun ConfirmationDialogWithButtons(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    titleText: DisplayText = GuestCardForm.dialogTitle().resourceText(),
    bodyText: DisplayText = GuestCardForm.dialogText().resourceText(),
    confirmText: DisplayText = FormattedText(StringResources.confirmLabel).resourceText(),
    cancelText: DisplayText = FormattedText(StringResources.cancel).resourceText()
) {
    ConfirmationDialogLayout(onDismiss, onConfirm, titleText, bodyText, confirmText, cancelText)
}

/**
 * Public entry to the back-action dialog. Arguments are forwarded by name. Because
 * LocalActionHandler is read here as a default, the handler comes from the caller's composition.
 */
@Composable
fun ConfirmationDialogWithActions(
    onDismiss: () -> Unit,
    titleText: DisplayText = GuestCardForm.dialogTitle().resourceText(),
    bodyText: DisplayText = GuestCardForm.dialogText().resourceText(),
    confirmText: DisplayText = FormattedText(StringResources.confirmLabel).resourceText(),
    cancelText: DisplayText = FormattedText(StringResources.cancel).resourceText(),
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    ConfirmationDialogLayoutWithActions(
        onDismiss = onDismiss,
        titleText = titleText,
        bodyText = bodyText,
        confirmText = confirmText,
        cancelText = cancelText,
        actionHandler = actionHandler
    )
}
