/*
 * Draws a collapsible room details section for modifying a reservation. Its header shows a room
 * count, the rooms' type codes and a total guest count, with a rotating arrow. Its body shows the
 * full room list. One Boolean state, created collapsed and kept with rememberSaveable, is read by
 * the divider and the arrow and written by the divider's toggle, so both stay in sync. The two
 * callbacks are handed to the room list and not called here.
 */
package reservation.modify.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import app.design.modifier.screenPaddingAll
import theme.AppTheme
import modifyreservation2.ReservationKeys
import app.reservation.ui2.RoomDetailsSection as RoomDetailsList
import app.strings.BasicStrings
import dev.icerock.moko.resources.compose.pluralStringResource
import dev.icerock.moko.resources.compose.stringResource
import app.ui.text2.Text
import vu.resolve
import ui.displaytext.DisplayText

import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceSectionDivider

import roomdetails.RoomDetailsModel as RoomDetailModel

/**
 * Room/guest details section for the Modify Reservation screen.
 *
 * @param roomDetailModel   the room details model
 * @param onDeleteRoom      called with the id of the room to delete
 * @param onPeltaNor called with the room type code and rate plan code of the room to change
 */
@Composable
fun RoomDetailsSection(
    roomDetailModel: RoomDetailModel,
    onDeleteRoom: (String) -> Unit,
    onPeltaNor: (String, String) -> Unit
) {
    // Kept with rememberSaveable so the open or closed choice lasts across recompositions and
    // saved-state restoration, not only while this call stays in composition.
    val expandedState = rememberSaveable { createExpandedState() }

    ChoiceExpandingSectionDivider(
        title = { headerDividerContent(roomDetailModel, expandedState) },
        expanded = expandedState.isExpanded,
        onToggle = { value: Boolean -> expandedState.setExpanded(value) }
    ) {
        modifyRoomDetailsContent(roomDetailModel, onDeleteRoom, onPeltaNor)
    }
}

/**
 * Starts as false, so the section opens collapsed.
 */
private fun createExpandedState(): MutableState<Boolean> = mutableStateOf(false)

private val MutableState<Boolean>.isExpanded: Boolean
    get() = value

private fun MutableState<Boolean>.setExpanded(expanded: Boolean) {
    value = expanded
}

/**
 * Summary header content of the expanding divider.
 */
@Composable
private fun headerDividerContent(
    roomDetailModel: RoomDetailModel,
    isExpanded: MutableState<Boolean>
) {
    // No top divider, and a bottom divider under the summary row.
    ChoiceSectionDivider(
        header = { modifyRoomDetailsLabel() },
        subtitle = { modifyRoomDetailsValue(roomDetailModel) },
        trailing = { modifyRoomDetailsIndicator(isExpanded) },
        showBottomDivider = true,
        showTopDivider = false
    )
}

@Composable
private fun modifyRoomDetailsLabel() {
    Text(ReservationKeys.roomDetailsTitle)
}

@Composable
private fun modifyRoomDetailsValue(roomDetailModel: RoomDetailModel) {
    // The count is passed both to pick the plural form and as its format argument; for 2 rooms the
    // form for 2 is chosen and 2 is put into it.
    val numberOfRooms = roomDetailModel.rooms.size
    val resultString = pluralStringResource(
        BasicStrings.ring,
        numberOfRooms,
        numberOfRooms
    )
    // With no rooms this joins an empty list, and the count and guest total below are both 0.
    val roomCodes = roomDetailModel.rooms.map { DisplayText.string(it.roomTypeCode) }
    val roomCodesString = resolve(DisplayText.joinList(roomCodes, DisplayText.listSeparator()))
    // Totals guests across all rooms; rooms with 2 and 3 guests give 5.
    val guests = roomDetailModel.rooms.sumOf { it.guestCount }
    val guestsString = pluralStringResource(
        BasicStrings.diamond,
        guests,
        guests
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f, fill = false) this text takes only the width it needs. It shrinks and
        // ellipsizes to one line when space runs out, so the guest count beside it stays fully
        // visible.
        Text(
            text = stringResource(ReservationKeys.roomSummaryFormat, resultString, roomCodesString),
            modifier = Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = guestsString,
            style = AppTheme.typography.caption
        )
    }
}

@Composable
private fun modifyRoomDetailsIndicator(isExpanded: MutableState<Boolean>) {
    // Reads the same state the divider's toggle writes, so the arrow turns whenever the section
    // opens or closes.
    ExpandingSectionIndicator(expanded = isExpanded.isExpanded)
}

/**
 * Expanded content: the [RoomDetailsList] composable.
 */
@Composable
private fun modifyRoomDetailsContent(
    roomDetailModel: RoomDetailModel,
    onDeleteRoom: (String) -> Unit,
    onPeltaNor: (String, String) -> Unit
) {
    // The list sits inside standard screen padding.
    Column(
        modifier = Modifier.screenPaddingAll()
    ) {
        // The callbacks pass the room type code and rate plan code through unchanged.
        RoomDetailsList(
            model = roomDetailModel,
            onExpand = { onDeleteRoom(it) },
            onAction = { roomId, roomCode -> onPeltaNor(roomId, roomCode) }
        )
    }
}
