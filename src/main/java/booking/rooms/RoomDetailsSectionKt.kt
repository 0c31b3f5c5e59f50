/*
 * Renders a collapsible room-details section from a screen model's state flow, and shows loading
 * and confirmation dialogs from its effect flow. RoomDetailsSection collects the state and draws
 * content only when it is Ready: an expanding header with room and guest summaries, the room list,
 * and an optional add-room button. Expanding a room sends a SubmitRoom action to the model, while
 * other room actions go to the caller. EffectHandler sits inside the Ready branch and keeps
 * remembered dialog state that its effect collector sets and clears.
 */
package booking.rooms

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import analytics3.LocalAnalytics
import app.design.modifier.screenPaddingAll
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.design.ChoiceSecondaryBookingButton
import choice.action.ui.ChoiceActionButton
import kotlinx.coroutines.launch
import resources.IconResourceIds
import roomdetails.RoomDetailsAction
import roomdetails.RoomDetailsEffect
import roomdetails.RoomDetailsScreenModel
import roomdetails.RoomDetailsState
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

@Composable
fun RoomDetailsSection(
    model: RoomDetailsScreenModel,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    onAddRoom: () -> Unit,
    onPeltaNor: (String) -> Unit
) {
    // collectAsState recomposes on every emission; any state other than Ready leaves only the
    // empty padded column.
    val state = model.state.collectAsState().value
    val isExpanded = expanded
    // Actions run in a scope tied to this composition, so pending handleAction calls are cancelled
    // when the section leaves composition.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) { 
        if (state is RoomDetailsState.Ready) {
            ChoiceExpandingSectionDivider(expanded = isExpanded, onToggle = onExpandedChanged, title = {
                ChoiceSectionDivider(header = {
                    displayTextSource(state.summary.roomsSummary, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }, subtitle = {
                    displayTextSource(state.summary.guestSummary, maxLines = 1)
                }, trailing = {
                    ExpandingSectionIndicator(expanded = isExpanded)
                }, showTopDivider = false, showBottomDivider = false)
            }, content = {
                app.reservation.ui2.RoomDetailsSection(model = state.model, modifier = Modifier.screenPaddingAll(), onExpand = { roomId ->
                    scope.launch {
                        // The room id from the expanded row is wrapped in SubmitRoom; nothing else
                        // is sent to the model from this section.
                        model.handleAction(RoomDetailsAction.SubmitRoom(roomId))
                    }
                }, onAction = { roomId, _ ->
                    onPeltaNor(roomId)
                })
            })
            // showAddRoom decides whether the button exists and canAddRoom only enables it; for
            // example, true and false gives a visible but disabled button.
            if (state.showAddRoom) {
                ChoiceSecondaryBookingButton(onClick = onAddRoom, modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), content = RoomDetailsButtons.choiceContent, enabled = state.canAddRoom)
            }
            // Because the handler is composed only while the state is Ready, leaving Ready
            // disposes its collector and its dialog state, and effects emitted meanwhile are not
            // collected here.
            EffectHandler(model)
        }
    }
}

@Composable
private fun EffectHandler(
    model: RoomDetailsScreenModel
) {
    // Composition fails with an exception if LocalAnalytics provides null.
    val analytics = requireNotNull(LocalAnalytics.current)
    // Null means no loading dialog; ShowLoading sets the message and HideLoading clears it.
    var isShowingLoading by remember { mutableStateOf<LoadingState?>(null) }
    val loading = isShowingLoading
    if (loading != null) {
        // The dialogs are not dismissable by the user; they close through effects or their buttons
        Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) { 
            ChoiceLoadingDialog(text = loading.message, containerColor = Color.Unspecified)
        }
    }
    // Holds the title, message and both button models built by the collector; null hides the
    // alert.
    var isShowingAlert by remember { mutableStateOf<DialogState?>(null) }
    val alert = isShowingAlert
    if (alert != null) {
        ChoiceAlertDialog(onDismissRequest = {}, confirmButton = {
            ChoiceActionButton(buttonModel = alert.confirmButton)
        }, title = {
            displayTextSource(alert.title)
        }, text = {
            displayTextSource(alert.message)
        }, dismissButton = {
            ChoiceActionButton(buttonModel = alert.dismissButton)
        })
    }
    // The Unit key starts one collector when this handler enters composition and cancels it when
    // the handler leaves.
    LaunchedEffect(Unit) {
        model.effects.collect { effect ->
            when (effect) {
                is RoomDetailsEffect.ShowLoading -> isShowingLoading = LoadingState(effect.message)
                is RoomDetailsEffect.HideLoading -> isShowingLoading = null
                is RoomDetailsEffect.ConfirmRemoveRoom -> isShowingAlert = DialogState(DisplayText.resource(IconResourceIds.removeRoomTitle), DisplayText.resource(IconResourceIds.removeRoomMessage), ActionButtonModel(ActionButtonModel.ActionButtonType.Tertiary, DisplayText.resource(IconResourceIds.removeRoomConfirmLabel), Action.RunBlock {
                    // Confirm runs the effect's callback first, then closes the alert.
                    effect.onConfirm.invoke()
                    isShowingAlert = null
                }), ActionButtonModel(ActionButtonModel.ActionButtonType.TertiaryDestructive, DisplayText.resource(IconResourceIds.removeRoomCancelLabel), Action.RunBlock {
                    // This button only closes the alert without calling the effect's callback.
                    isShowingAlert = null
                }))
                is RoomDetailsEffect.NavigateBack -> Unit
            }
        }
    }
}
