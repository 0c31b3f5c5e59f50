/*
 * Collects a flow of UiAction effects and shows the matching loading dialog, alert dialog and
 * snackbar. Loading and alert state live in remembered mutable state that the EffectCollector
 * writes through its setters, so each change recomposes the dialogs. Collection starts once, when
 * the composable enters composition. The non-generic overload only forwards to the generic one,
 * with a callback that drops custom payloads.
 */
package app.feature.feedback

import analytics.AnalyticsTracker
import analytics3.LocalAnalytics
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceLoadingDialog
import choice.action.ui.ChoiceActionButton
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction
import ui.displaytext.DisplayText
import ui.displaytext.stringText

/**
 * Handles the [UiAction]s emitted on [effects], displaying the matching screen elements.
 *
 * This ScreenEffectHandler won't do anything with a Custom UiAction.
 */
@Composable
fun ScreenEffectHandler(
    effects: Flow<UiAction>,
    analytics: AnalyticsTracker? = LocalAnalytics.current,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    ScreenEffectHandler<Any>(
        effects = effects,
        analytics = analytics,
        actionHandler = actionHandler,
    ) {
        // ignore
    }
}

/**
 * Handles the [UiAction]s emitted on [effects], displaying the matching screen elements.
 *
 * Will trigger the [onCallback] block when receiving a Custom UiAction.
 */
@Composable
fun <T> ScreenEffectHandler(
    effects: Flow<UiAction>,
    analytics: AnalyticsTracker? = LocalAnalytics.current,
    actionHandler: ActionHandler = LocalActionHandler.current,
    onCallback: (T) -> Unit = {
        // ignore
    },
) {
    // Remembered so that the SnackbarHost below and the collector share one host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // loading dialog, shown from a ShowLoading effect until a Close effect
    var dialog by remember { mutableStateOf<DialogState?>(null) }
    // Back press and outside taps are disabled and onDismissRequest does nothing, so only a Close
    // effect removes this dialog.
    dialog?.let { state ->
        Dialog(
            onDismissRequest = { /* ignore */ },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
        ) {
            ChoiceLoadingDialog(
                text = state.message,
                contentColor = Color.White
            )
        }
    }

    // Set by a ShowDialog effect and cleared by either alert button; with no dismiss button, the
    // dismiss slot is left null.
    var banner by remember { mutableStateOf<BannerState?>(null) }
    banner?.let { state ->
        ChoiceAlertDialog(
            onDismissRequest = state.onDismissRequest,
            confirmButton = { ChoiceActionButton(buttonModel = state.confirmButton) },
            title = { displayTextSource(state.title) },
            text = { displayTextSource(state.message) },
            dismissButton = state.dismissButton?.let { { ChoiceActionButton(buttonModel = it) } }
        )
    }

    // Renders the snackbars posted through showSnackbar, drawing each with
    // ScreenEffectComposables.handlerContent.
    SnackbarHost(hostState = snackbarHostState, modifier = Modifier.padding(12.dp), snackbar = ScreenEffectComposables.handlerContent)

    // Keyed on Unit, so collection starts once and keeps the effects, handler, analytics and
    // callback from the first composition; it is cancelled when this leaves composition.
    LaunchedEffect(Unit) {
        effects.collect(
            EffectCollector(
                actionHandler = actionHandler,
                snackbarHostState = snackbarHostState,
                setDialog = { dialog = it },
                analytics = analytics,
                setBanner = { banner = it },
                onCallback = onCallback,
            )
        )
    }
}

internal val SnackbarVisuals.icon: MessageIcon
    get() = if (this is FeedbackSnackbarVisuals) {
        // Resolves to the member of the smart-cast FeedbackSnackbarVisuals, since a member wins
        // over this extension.
        icon
    } else {
        // Any other SnackbarVisuals gets no icon.
        MessageIcon.None
    }

internal val SnackbarVisuals.messageAsDisplayText: DisplayText
    get() = if (this is FeedbackSnackbarVisuals) {
        messageAsDisplayText
    } else {
        // Plain visuals wrap their String message as a DisplayText.
        message.stringText()
    }

/**
 * The text travels as messageAsDisplayText rather than in the base message, with Short duration,
 * no action label and no dismiss action.
 */
internal fun DisplayText.toSnackbar(icon: MessageIcon): FeedbackSnackbarVisuals {
    return FeedbackSnackbarVisuals(
        snackbarVisuals = object : SnackbarVisuals {
            override val message: String = ""
            override val actionLabel: String? = null
            override val withDismissAction: Boolean = false
            override val duration: SnackbarDuration = SnackbarDuration.Short
        },
        messageAsDisplayText = this,
        icon = icon,
    )
}
