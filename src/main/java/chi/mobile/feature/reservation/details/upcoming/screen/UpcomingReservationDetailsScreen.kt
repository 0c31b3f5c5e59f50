/*
 * Shows the details of one upcoming reservation, identified by a confirmation id and the guest's
 * last name, as a Voyager screen. Content builds two Koin screen models from the same two
 * parameters and gets a text share gateway and the composition's action handler. It renders the
 * state from uiModel inside a scaffold whose share button depends on a remembered selection.
 * Navigation effects from either model either go to the action handler or open one shared cancel
 * dialog. AnalyticsHandler runs side effects keyed on the view model's reservation, headers and
 * tripInfo.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import app.action.LocalActionHandler
import actions.Action
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceAlertDialogDefaults
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import app.feature.feedback.ScreenEffectHandler
import analytics.EventHandler
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import kotlinx.coroutines.launch
import reservation.model.NavigationTarget
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import reservation.ReservationState
import choice.scaffold.ChoiceBasicScaffold
import app.reservation.details2.UpcomingReservationsSource
import sharing.ShareReservationDetailModel
import app.sharing.TextShareGateway
import ui.displaytext.DisplayText
import app.ui.text2.displayTextSource
import ia.ChoiceTheme
import tracking.EventSink
import tracking.TrackingEvent
import app.reservation.details.CancelledUpcomingReservation
import app.reservation.details.ConfirmedUpcomingReservation
import upcoming.UpcomingReservationStrings

/**
 * Both constructor values go, in this order, to both screen models through parametersOf.
 */
class UpcomingReservationDetailsScreen(
    private val confirmationId: String,
    private val guestLastName: String
) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // The tracker supplied here is used only by AnalyticsHandler at the end of the content.
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()

            // koinScreenModel ties the model's lifetime to this screen, so recomposition reuses
            // the same instance.
            val screenModel = koinScreenModel<UpcomingReservationDetailsViewModel>(
                parameters = { parametersOf(confirmationId, guestLastName) }
            )

            val manageScreenModel = koinScreenModel<UpcomingReservationsSource>(
                parameters = { parametersOf(confirmationId, guestLastName) }
            )

            val shareLauncher = koinInject<TextShareGateway>()

            // requireNotNull throws IllegalArgumentException if no action handler is provided in
            // the composition, so this screen cannot run without one.
            val actionHandler = requireNotNull(LocalActionHandler.current)

            // Null means no dialog is shown. This is plain remember, not rememberSaveable, so an
            // open dialog is lost when the activity is recreated.
            var dialogState by remember { mutableStateOf<CancelDialogState?>(null) }

            // The dialog is composed whenever dialogState is non-null. Tapping outside or pressing
            // back clears it through onDismissRequest.
            dialogState?.let { dialog ->
                BasicAlertDialog(onDismissRequest = { dialogState = null }) {
                    Surface(
                        shape = RoundedCornerShape(16.dp),
                        color = ChoiceAlertDialogDefaults.containerColor,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.padding(ChoiceTheme.spacing.medium),
                        ) {
                            Icon(painterResource(ThemeTokens.errorIcon), contentDescription = null)
                            displayTextSource(dialog.title, style = ChoiceTheme.typography.titleMedium)
                            displayTextSource(dialog.message)
                            // Each action button clears dialogState before dispatching its action,
                            // so the dialog is already closed when the action runs.
                            ChoiceTertiaryButton(
                                onClick = {
                                    dialogState = null
                                    actionHandler.handleAction(dialog.confirmButton.action)
                                },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    displayTextSource(dialog.confirmButton.label)
                                }
                            }
                            ChoiceTertiaryButton(
                                onClick = {
                                    dialogState = null
                                    actionHandler.handleAction(dialog.alternativeButton.action)
                                },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    displayTextSource(dialog.alternativeButton.label)
                                }
                            }
                            // Only the dismiss button's label is used. Its action is never
                            // dispatched, and pressing it just closes the dialog.
                            ChoiceTertiaryButton(
                                onClick = { dialogState = null },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    displayTextSource(dialog.dismissButton.label)
                                }
                            }
                        }
                    }
                }
            }

            // The view model's effects are handled in two ways. External effects pass their uri to
            // the action handler, which is invoked as a function here. CancelReservationDialog
            // copies its five fields into dialogState, replacing any dialog already open.
            ScreenEffectHandler<NavigationTarget>(screenModel.detailsState) { effect ->
                when (effect) {
                    is NavigationTarget.External -> {
                        actionHandler(effect.uri)
                    }

                    is NavigationTarget.CancelReservationDialog -> {
                        dialogState = CancelDialogState(
                            title = effect.title,
                            message = effect.message,
                            confirmButton = effect.confirmButton,
                            dismissButton = effect.dismissButton,
                            alternativeButton = effect.alternativeButton
                        )
                    }
                }
            }

            // Effects from the manage model are handled exactly as in the previous handler. Either
            // model can therefore open the same dialog or trigger the same external navigation.
            ScreenEffectHandler<NavigationTarget>(manageScreenModel.upcomingItems) { effect ->
                when (effect) {
                    is NavigationTarget.External -> {
                        actionHandler(effect.uri)
                    }

                    is NavigationTarget.CancelReservationDialog -> {
                        dialogState = CancelDialogState(
                            title = effect.title,
                            message = effect.message,
                            confirmButton = effect.confirmButton,
                            dismissButton = effect.dismissButton,
                            alternativeButton = effect.alternativeButton
                        )
                    }
                }
            }

            // With an initial value of null, the scaffold body stays empty until uiModel first
            // emits, through the else branch below.
            val state by screenModel.uiModel.collectAsState(initial = null)

            // This is set only while the Confirmed branch composes and is never reset to null.
            // Once a confirmed reservation has rendered, the share button stays even if the state
            // later becomes Cancelled.
            var reservationSelection by remember { mutableStateOf<ShareReservationDetailModel?>(null) }

            // This is a snapshot for the current composition. On the first pass with a Confirmed
            // state it is still null, so the share button appears only after the write below
            // triggers a recomposition.
            val shareInfo = reservationSelection

            Column(modifier = Modifier.fillMaxSize()) {
                ChoiceBasicScaffold(
                    title = DisplayText.resource(UpcomingReservationStrings.screenTitle),
                    navigationIcon = {
                        closeNavigationIcon(onClick = { actionHandler.handleAction(Action.Close) })
                    },
                    actions = {
                        shareInfo?.let { info ->
                            ChoiceTertiaryButton(onClick = { shareLauncher.shareText(info.title, info.text) }) {
                                Icon(imageVector = Icons.Default.Share, contentDescription = null)
                            }
                        }
                    },
                ) {
                    // Any state other than Confirmed or Cancelled, including the initial null,
                    // renders nothing in the body.
                    when (val currentState = state) {
                        is ReservationState.Confirmed -> {
                            // This write happens during composition. Because mutableStateOf
                            // compares by structural equality by default, writing an equal model
                            // again causes no further recomposition.
                            reservationSelection = currentState.shareReservationDetailModel
                            // shareReservation captures the shareInfo of this composition. A tap
                            // before the recomposition that follows the first Confirmed pass finds
                            // null and does nothing.
                            ConfirmedUpcomingReservation(
                                model = currentState,
                                manageReservationScreenModel = manageScreenModel,
                                shareReservation = {
                                    if (shareInfo != null) {
                                        shareLauncher.shareText(shareInfo.title, shareInfo.text)
                                    }
                                },
                                resolveAction = { action ->
                                    scope.launch {
                                        // The coroutine is launched on the remembered scope, which
                                        // is cancelled when this content leaves the composition.
                                        // Any unfinished handling stops at that point.
                                        screenModel.handleAction(action)
                                    }
                                }
                            )
                        }

                        is ReservationState.Cancelled -> {
                            // A cancelled reservation is rendered from its model alone, with no
                            // access to the manage model, sharing or action resolution.
                            CancelledUpcomingReservation(
                                model = currentState
                            )
                        }

                        else -> Unit
                    }
                }
                // This composable produces no UI. It sits in the Column only so its effects share
                // this screen's lifetime.
                AnalyticsHandler(analytics, screenModel)
            }
        }
    }

    /**
     * Each LaunchedEffect below restarts whenever its key value changes and does nothing while
     * that value is null. A non-null value that stays equal across recompositions is therefore
     * reported only once.
     */
    @Composable
    private fun AnalyticsHandler(
        analytics: AnalyticsTracker,
        screenModel: UpcomingReservationDetailsViewModel,
    ) {
        val eventHandler = koinInject<EventHandler>()
        val eventSink = koinInject<EventSink>()

        LaunchedEffect(screenModel.reservation) {
            // The reservation itself is handed to the event handler, so a change to a different
            // non-null reservation sends a second event.
            screenModel.reservation?.let { eventHandler.onEvent(it) }
        }

        LaunchedEffect(screenModel.headers) {
            screenModel.headers
                ?.let {
                    // The headers are added as context before the page view is tracked, so the
                    // context is already in place when the page view is recorded.
                    analytics.putAllContext(it)

                    analytics.trackPageView("Upcoming Stay Details")
                }
        }

        LaunchedEffect(screenModel.tripInfo) {
            screenModel.tripInfo
                ?.let {
                    // tripInfo serves only as a trigger. The event carries none of its data, and
                    // it fires once for each distinct non-null value.
                    eventSink.handle(TrackingEvent.UpcomingStayViewed)
                }
        }
    }
}
