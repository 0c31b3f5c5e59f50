package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.action.LocalActionHandler
import addroom.AddRoomResult
import analyticsui.AnalyticsScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import chi.mobile.design.ButtonSize
import chi.mobile.design.ChoiceCloseButton
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceInfoBanner
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import ui.displaytext.DisplayText
import displaytext.displayTextOf
import effects.CollectEffects
import kotlinx.coroutines.launch
import actions.Action
import navigationresult.rememberNavigationResult
import pricing.RoomPrice
import resources.painterResource
import resources.stringResource
import choice.scaffold.ChoiceBasicScaffold
import semantics.accessibilityGroup
import strings.ReservationStrings
import text.AnnotatedText
import app.ui.text2.Text as ChoiceText
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * Screen that edits the rooms of a reservation. It shows a loader until the screen model has a
 * Model state, then the reservation header, a notice and one selectable row per room.
 */
class EditRoomsScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // Throws if no action handler is provided above this screen.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            // Throws when this screen is composed outside a Voyager navigator.
            val navigator = LocalNavigator.currentOrThrow
            val navigationResult = rememberNavigationResult(navigator)
            val screenModel = koinScreenModel<EditRoomsScreenModel>()
            // Init is the initial value, so the loading indicator shows until the screen model
            // emits its first state.
            val state by screenModel.state.collectAsState(initial = EditRoomsState.Init)
            when (val currentState = state) {
                is EditRoomsState.Init -> {
                    ChoiceLoadingIndicator(
                        color = ChoiceTheme.colors.brand.primary,
                        trackColor = ChoiceTheme.colors.neutral.light,
                    )
                }

                is EditRoomsState.Model -> {
                    // The close button leaves through the action handler, while a Close effect
                    // from the screen model pops the navigator directly; these are two separate
                    // exit paths.
                    ChoiceBasicScaffold(
                        title = displayTextOf(ReservationStrings.editRoomsTitle),
                        navigationIcon = {
                            ChoiceCloseButton(
                                onClick = { actionHandler.dispatch(Action.Close) },
                            )
                        },
                        actions = {
                            ChoicePrimaryButton(
                                onClick = {
                                    scope.launch {
                                        // Sends the reservation id, property code and room list
                                        // from the Model state the click was built with, so the
                                        // rooms saved are the ones currently on screen.
                                        screenModel.handle(
                                            RoomsAction.Save(
                                                currentState.reservationId,
                                                currentState.propertyCode,
                                                currentState.rooms,
                                            ),
                                        )
                                    }
                                },
                                // Saving is only possible once every room has a price.
                                enabled = currentState.rooms.all { it.price != null },
                            ) {
                                Text(text = ReservationStrings.save)
                            }
                        },
                    ) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            Header(
                                state = currentState,
                                modifier = Modifier.padding(ChoiceTheme.spacing.large),
                                onEditClick = { name, desc ->
                                    scope.launch {
                                        screenModel.handle(RoomsAction.EditName(name, desc))
                                    }
                                },
                            )
                            ChoiceInfoBanner(
                                message = {
                                    Text(text = ReservationStrings.editRoomsNotice)
                                },
                                showIcon = true,
                                isDismissible = false,
                            )
                            // Each room gets its own row followed by a divider, so a divider also
                            // follows the last room.
                            for (room in currentState.rooms) {
                                RoomItem(
                                    room = room,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(ChoiceTheme.spacing.large),
                                    onSelect = { code ->
                                        scope.launch {
                                            screenModel.handle(RoomsAction.SelectRoom(code))
                                        }
                                    },
                                )
                                ChoiceDivider()
                            }
                        }
                    }
                    // The add-room result is only read while the state is Model, and only the
                    // chosen room's code is forwarded; the screen model, not this screen, adds it
                    // to the room list.
                    val addRoomResult = navigationResult.getResult<AddRoomResult>("AddRoom").value
                    if (addRoomResult != null) {
                        scope.launch {
                            screenModel.handle(RoomsAction.AddRoom(addRoomResult.room.code))
                        }
                    }
                }
            }
            // Collected outside the state switch so a Close effect pops the navigator whether the
            // state is Init or Model.
            CollectEffects(screenModel.effects) { effect ->
                when (effect) {
                    is EditRoomsEffect.Close -> navigator.pop()
                }
            }
            // Keyed on analytics, so the screen view is tracked once per analytics instance, not
            // on every recomposition.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Modify Reservation - Rooms")
            }
        }
    }

    /**
     * Property, check-in, check-out and name rows; only the name row is editable.
     */
    @Composable
    private fun Header(
        state: EditRoomsState.Model,
        modifier: Modifier = Modifier,
        onEditClick: (DisplayText, DisplayText) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    resource = ReservationStrings.propertyLabel,
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.hotelName)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    resource = ReservationStrings.checkInLabel,
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.checkIn)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    resource = ReservationStrings.checkOutLabel,
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.checkOut)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    resource = ReservationStrings.nameLabel,
                    style = ChoiceTheme.typography.labelStrong,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .accessibilityGroup(true),
                    horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ChoiceText(text = state.name)
                    // The icon has no content description, and the enclosing row is one
                    // accessibility group, so the name and icon are read as a single element.
                    // Tapping the icon hands over the current name and description.
                    Icon(
                        painter = painterResource(ChoiceIcons.edit),
                        contentDescription = null,
                        modifier = Modifier.clickable { onEditClick(state.name, state.description) },
                    )
                }
            }
        }
    }

    @Composable
    private fun RoomItem(
        room: RoomModel,
        modifier: Modifier = Modifier,
        onSelect: (String) -> Unit,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
        ) {
            // Both columns have weight 1, so the room text and the price/select column each take
            // half the row width.
            Column(modifier = Modifier.weight(1f)) {
                ChoiceText(text = room.name, style = ChoiceTheme.typography.titleSmall)
                ChoiceText(text = room.description)
                ChoiceText(text = room.details)
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
            ) {
                // Copied to a local so the null check smart-casts for RoomPrice.
                val price = room.price
                if (price != null) {
                    RoomPrice(price)
                } else {
                    // A room without a price shows a bold error-coloured label, a space, then the
                    // description, right-aligned. Its Select button is still shown, but Save stays
                    // disabled while any room lacks a price.
                    AnnotatedText(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ChoiceTheme.colors.status.error,
                                    fontWeight = FontWeight.Bold,
                                ),
                            ) {
                                append(stringResource(ReservationStrings.unavailableLabel))
                            }
                            append(DisplayText.space().value)
                            append(stringResource(ReservationStrings.unavailableDescription))
                        },
                        modifier = Modifier.padding(bottom = ChoiceTheme.spacing.extraSmall),
                        textAlign = TextAlign.End,
                    )
                }
                ChoiceSecondarySystemButton(
                    onClick = { onSelect(room.code) },
                    size = ButtonSize.Small,
                ) {
                    Text(text = ReservationStrings.select)
                }
            }
        }
    }
}
