/*
 * Shows the booking confirmation for one confirmation id and guest last name, switching between a
 * loading view, cancelled details and confirmed details as the screen model's state changes. The
 * screen model and an upcoming-reservations source are both resolved from Koin with the same two
 * parameters. Effects from the reservations source either invoke an external URI through the
 * action handler or open a cancel dialog. That dialog's visibility lives in a local remembered
 * value and is only drawn while the state is Confirmed. A bottom overlay collects those effects
 * along with the screen model's events.
 */
package chi.mobile.feature.booking.screen

import choice.action.ui.ChoiceActionButton
import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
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
import resources.IconCatalog
import chi.mobile.design.ChoiceAlertDialogDefaults
import chi.mobile.design.ChoiceTertiaryButton
import app.confirmation.BookingState
import app.confirmation.ConfirmationScreenModel
import chi.mobile.feature.reservation.details.upcoming.screen.CancelDialogState
import ui.displaytext.DisplayText
import app.feature.feedback.ScreenEffectHandler
import icons.WarningIcon
import kotlinx.coroutines.launch
import modifiers.overlayPadding
import app.model.NavRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.reservation.details2.UpcomingReservationsSource
import choice.scaffold.ChoiceBasicScaffold
import reservation.model.NavigationTarget
import app.ui.text2.Text as ChoiceText
import ia.ChoiceTheme

/**
 * The two constructor values are passed, in this order, as Koin parameters to both the screen
 * model and the upcoming-reservations source, so both read the same booking.
 */
class ConfirmationScreen(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Every piece of state and UI below is created inside this content lambda, so it is all
        // composed within the analytics scope.
        AnalyticsScope { analytics ->
            val screenModel = koinScreenModel<ConfirmationScreenModel>(
                parameters = { parametersOf(confirmationId, guestLastName) },
            )

            // The initial Loading value is shown until the flow emits, so the first frame renders
            // the loading content rather than an empty box.
            val state by screenModel.state.collectAsState(initial = BookingState.Loading)

            // This scope is tied to the composition, so actions launched from it are cancelled
            // when the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Composing this screen without a provided action handler throws an
            // IllegalStateException here instead of failing later in a click callback.
            val actionHandler = requireNotNull(LocalActionHandler.current)

            val upcomingReservations = koinInject<UpcomingReservationsSource>(
                parameters = { parametersOf(confirmationId, guestLastName) },
            )

            // Null means no cancel dialog is shown. It becomes non-null only through the
            // CancelReservationDialog effect and returns to null on a dismiss request or the
            // tertiary button. Because this uses remember rather than rememberSaveable, an open
            // dialog is not restored after the activity is recreated.
            var dialogState by remember {
                mutableStateOf<CancelDialogState?>(null)
            }

            ConfirmationScreenEffects(screenModel)

            // The navigation icon slot is empty, so the only way out from this bar is the close
            // action, which opens the home destination rather than popping back.
            ChoiceBasicScaffold(
                title = { DisplayText.of(IconCatalog.confirmation) },
                navigationIcon = {},
                actions = {
                    ChoiceTertiaryButton(
                        onClick = {
                            actionHandler.handleOpenAppScreen(NavRoute.Main.homeDestination)
                        },
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                contentWindowInsets = WindowInsets.systemBars,
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Binding the delegated state to a local value lets each branch smart-cast it,
                    // since a delegated property cannot be smart-cast directly.
                    when (val current = state) {
                        is BookingState.Loading -> LoadingContent()

                        is BookingState.Cancelled -> CancelledReservationDetails(current) {
                            actionHandler.handleOpenAppScreen(it)
                        }

                        is BookingState.Confirmed -> {
                            // The first lambda handles navigation synchronously. The trailing one
                            // launches each action on the composition scope, so the click callback
                            // returns at once while handleAction runs in the coroutine.
                            ConfirmedReservationDetails(
                                current,
                                upcomingReservations,
                                { actionHandler.handleOpenAppScreen(it) },
                            ) {
                                coroutineScope.launch {
                                    screenModel.handleAction(it)
                                }
                            }

                            // The dialog is drawn only inside the Confirmed branch. If the state
                            // moves to Cancelled while dialogState is still set, the dialog
                            // disappears but dialogState is not cleared, so it would show again if
                            // the state returned to Confirmed.
                            dialogState?.let { dialog ->
                                BasicAlertDialog(
                                    onDismissRequest = {
                                        dialogState = null
                                    },
                                ) {
                                    Surface(
                                        shape = RoundedCornerShape(16.dp),
                                        color = ChoiceAlertDialogDefaults.containerColor,
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                            modifier = Modifier.padding(ChoiceTheme.spacing.medium),
                                        ) {
                                            WarningIcon()
                                            ChoiceText(
                                                text = dialog.title,
                                                style = ChoiceTheme.typography.title,
                                            )
                                            ChoiceText(text = dialog.message)
                                            // The confirm and alternative buttons hand their
                                            // action objects straight to ChoiceActionButton and do
                                            // not reset dialogState here. Only the dismiss request
                                            // and the tertiary button below close the dialog
                                            // locally.
                                            ChoiceActionButton(
                                                dialog.confirmButton,
                                                Modifier.fillMaxWidth(),
                                                {
                                                    // Wrapping the label in a full-width centred Box
                                                    // keeps the text centred across the full-width
                                                    // button.
                                                    Box(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        contentAlignment = Alignment.Center,
                                                    ) {
                                                        ChoiceText(text = dialog.confirmButton.label)
                                                    }
                                                },
                                            )
                                            ChoiceActionButton(
                                                dialog.alternativeButton,
                                                Modifier.fillMaxWidth(),
                                                {
                                                    Box(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        contentAlignment = Alignment.Center,
                                                    ) {
                                                        ChoiceText(text = dialog.alternativeButton.label)
                                                    }
                                                },
                                            )
                                            // Dismissing only clears the local state and sends no
                                            // action to the screen model.
                                            ChoiceTertiaryButton(
                                                onClick = {
                                                    dialogState = null
                                                },
                                                modifier = Modifier.fillMaxWidth(),
                                            ) {
                                                Box(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    contentAlignment = Alignment.Center,
                                                ) {
                                                    ChoiceText(text = dialog.dismissButton.label)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Overlay that collects one-off effects and messages
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .overlayPadding(),
                    ) {
                        // Effects come from the reservations source's upcomingItems rather than
                        // from the screen model, and the handler is typed to NavigationTarget so
                        // the when below covers External and CancelReservationDialog.
                        ScreenEffectHandler<NavigationTarget>(
                            upcomingReservations.upcomingItems,
                            onCallback = { effect ->
                                when (effect) {
                                    is NavigationTarget.External -> actionHandler.invoke(effect.uri)

                                    is NavigationTarget.CancelReservationDialog -> {
                                        // The arguments are positional, so their order must match
                                        // CancelDialogState's constructor: title, message,
                                        // confirm, dismiss, then alternative button. Swapping
                                        // dismiss and alternative would silently put the wrong
                                        // labels and actions on the buttons.
                                        dialogState = CancelDialogState(
                                            effect.title,
                                            effect.message,
                                            effect.confirmButton,
                                            effect.dismissButton,
                                            effect.alternativeButton,
                                        )
                                    }
                                }
                            },
                        )
                        // The screen model's events go to a second handler with no callback, so
                        // they are handled by ScreenEffectHandler's own behaviour in the same
                        // bottom overlay.
                        ScreenEffectHandler(screenModel.events)
                    }
                }
            }
        }
    }
}
