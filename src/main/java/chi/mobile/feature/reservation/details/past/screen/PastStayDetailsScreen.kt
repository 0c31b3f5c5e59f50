/*
 * Shows the details of one past stay, identified by a confirmation id and a guest last name, with
 * a save-hotel button in the top bar and a snackbar that offers to share a file. The screen model
 * is created through Koin with those two values. It supplies the details through summaryFlow and
 * one-off events through detailsFlow. handleEffect turns those events into state that the scaffold
 * slots read. An OpenPdf path is stored and a snackbar is shown, and the snackbar's action button
 * later passes that stored path to FileGateway.shareFile. A Saved event sets the flag that hides
 * the save button.
 */
package chi.mobile.feature.reservation.details.past.screen

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceSnackbar
import chi.mobile.design.ChoiceSnackbarDefaults
import chi.mobile.design.ChoiceTertiaryButton
import reservation.details.past.CancelledPastStayDetails
import reservation.details.past.ConfirmedPastStayDetails
import reservation.details.past.HotelAction
import reservation.details.past.StayScreenModel
import chi.mobile.feature.reservation.details.past.PastStayStrings
import reservation.details.past.PastStayEvent
import environment.EnvironmentAdapter
import environment.LocalEnvironment
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dl.PastStayDetailModel
import modifiers.snackbarPadding
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.hotel.booking.ReservationStatus
import resources.stringResource
import choice.scaffold.ChoiceBasicScaffold
import app.sharing.FileGateway
import strings.CommonStrings
import app.ui.text2.Text as ChoiceText

@Suppress("NAMING_CONVENTION", "LONG_PARAMETER_LIST")
class PastStayDetailsScreen(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {
    /**
     * The remembered state holders are created once here and passed by reference to both
     * handleEffect and the scaffold slots, so events and UI read and write the same objects across
     * recompositions.
     */
    @Composable
    override fun Content() {
        // Throws if no environment is provided in the composition, so this screen must be hosted
        // under a LocalEnvironment provider.
        val environment = requireNotNull(LocalEnvironment.current)
        val actionHandler = LocalActionHandler.current
        // The two identifiers are handed to the screen model's Koin definition as parameters,
        // confirmation id first.
        val screenModel = koinScreenModel<StayScreenModel> {
            parametersOf(confirmationId, guestLastName)
        }
        val messageActionHandler = koinInject<FileGateway>()
        val scope = rememberCoroutineScope()
        // This text labels the snackbar's action button, not the message.
        val strings = stringResource(CommonStrings.snackbarAction)
        val hostState = remember { SnackbarHostState() }
        // True once the hotel is a favorite; hides the favorite button.
        val favoriteVisible = remember { mutableStateOf(false) }
        // Holds the path from the latest OpenPdf event; it stays null until one arrives, and a
        // later event overwrites it.
        val messageState = remember { mutableStateOf<String?>(null) }
        // This text is the snackbar's message: it is passed to showSnackbar and rendered by
        // SubtitleText.
        val actionLabel = stringResource(PastStayStrings.snackbarMessage)
        ScreenEffectHandler<PastStayEvent>(screenModel.detailsFlow) { effect ->
            handleEffect(
                feedbackEffect = effect,
                scope = scope,
                actionHandler = actionHandler,
                environment = environment,
                favoriteVisible = favoriteVisible,
                messageState = messageState,
                hostState = hostState,
                actionLabel = actionLabel
            )
        }
        // Starts as null, so the actions and content slots draw nothing until the first summary is
        // emitted.
        val details by screenModel.summaryFlow.collectAsState(null)
        Column(modifier = Modifier.fillMaxSize()) {
            ChoiceBasicScaffold(
                title = PastStayStrings.title,
                actions = {
                    ChoiceBasicContent(
                        state = details,
                        scope = scope,
                        viewModel = screenModel,
                        favoriteVisible = favoriteVisible
                    )
                },
                snackbarHost = {
                    ScaffoldBody(
                        snackbarHostState = hostState,
                        scope = scope,
                        messageActionHandler = messageActionHandler,
                        messageState = messageState,
                        description = strings,
                        message = actionLabel
                    )
                },
                content = {
                    StatusBody(
                        state = details,
                        viewModel = screenModel
                    )
                }
            )
        }
    }
    /**
     * Not composable: each event kind either writes one of the passed states, launches work in the
     * remembered scope, or hands a URL to the action handler.
     */
    private fun handleEffect(
        feedbackEffect: PastStayEvent,
        scope: CoroutineScope,
        actionHandler: ActionHandler,
        environment: EnvironmentAdapter,
        favoriteVisible: MutableState<Boolean>,
        messageState: MutableState<String?>,
        hostState: SnackbarHostState,
        actionLabel: String
    ) {
        when (feedbackEffect) {
            is PastStayEvent.OpenPdf -> {
                // The path is stored before the snackbar appears, so pressing the snackbar's
                // action reads this path.
                messageState.value = feedbackEffect.path
                scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // pressed, so it runs in a launched coroutine instead of blocking the effect
                    // handler.
                    hostState.showSnackbar(actionLabel)
                }
            }
            is PastStayEvent.Saved -> {
                // Hides the favorite button right away; stale loaded details do not reset it.
                favoriteVisible.value = true
            }
            is PastStayEvent.Loading -> {
                // The URL is built by the environment from this relative path and then opened
                // through the action handler.
                actionHandler.invoke(environment.buildUrl("/choice-privileges/rules-regulations"))
            }
        }
    }
    @Composable
    private fun ChoiceBasicContent(
        state: PastStayDetailModel?,
        scope: CoroutineScope,
        viewModel: StayScreenModel,
        favoriteVisible: MutableState<Boolean>
    ) {
        // With no details yet, no button is shown.
        val details = state ?: return
        // Keeps the local flag in sync with the loaded details whenever their flag changes.
        remember(details.savedHotel) { favoriteVisible.value = details.savedHotel }
        if (!favoriteVisible.value) {
            ChoiceTertiaryButton(
                onClick = {
                    scope.launch {
                        // The button stays visible after the click until a Saved event or reloaded
                        // details with savedHotel true set the flag.
                        viewModel.handleAction(HotelAction.SaveHotel(details.hotelInfo.code))
                    }
                },
                modifier = Modifier.testTag("FavoriteThisHotel")
            ) {
                Icon(Icons.Filled.FavoriteBorder, contentDescription = null)
            }
        }
    }
    @Composable
    private fun ScaffoldBody(
        scope: CoroutineScope,
        messageActionHandler: FileGateway,
        messageState: MutableState<String?>,
        description: String,
        message: String,
        snackbarHostState: SnackbarHostState,
    ) {
        // The content lambda ignores the SnackbarData it receives; the text shown comes from the
        // message parameter.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.snackbarPadding()
        ) {
            ChoiceSnackbar(
                action = {
                    ActionButtonSlot(scope, messageActionHandler, messageState, description)
                }
            ) {
                SubtitleText(message)
            }
        }
    }
    @Composable
    private fun ActionButtonSlot(
        scope: CoroutineScope,
        messageActionHandler: FileGateway,
        messageState: MutableState<String?>,
        description: String,
    ) {
        ChoiceTertiaryButton(
            onClick = {
                onFavoriteClick(
                    dialogState = messageState.value,
                    scope = scope,
                    messageActionHandler = messageActionHandler
                )
            }) {
            ActionButtonLabel(description)
        }
    }
    /**
     * Despite its name, this shares the file whose path was stored by the last OpenPdf event. The
     * path is read when the button is clicked, not when the snackbar was built.
     */
    private fun onFavoriteClick(
        dialogState: String?,
        scope: CoroutineScope,
        messageActionHandler: FileGateway
    ) {
        // No stored path means the click does nothing.
        val message = dialogState ?: return
        scope.launch {
            messageActionHandler.shareFile(message)
        }
    }
    @Composable
    private fun ActionButtonLabel(description: String) {
        ChoiceText(description)
    }
    @Composable
    private fun SubtitleText(message: String) {
        ChoiceSnackbarDefaults.LeadingContent(message) {
            Icon(Icons.Filled.CheckCircle, contentDescription = null)
        }
    }
    @Composable
    private fun StatusBody(
        state: PastStayDetailModel?,
        viewModel: StayScreenModel
    ) {
        val details = state ?: return
        // Every status other than Cancelled gets the confirmed layout.
        if (details.reservationStatus == ReservationStatus.Cancelled) {
            CancelledPastStayDetails(details, viewModel)
        } else {
            ConfirmedPastStayDetails(details, viewModel)
        }
    }
}
