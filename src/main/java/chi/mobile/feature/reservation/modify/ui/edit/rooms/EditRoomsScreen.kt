/*
 * Renders a screen for changing the rooms on a reservation, driven by the state flow of
 * EditRoomsViewModel. Content shows a loading indicator until the model emits
 * EditRoomsState.Model. It then shows a scaffold holding a header of stay details, a notice and
 * one row per room. Taps on save, on the rate plan edit icon and on each room's select button
 * become RoomsAction values, which are passed to the model's handleAction in coroutines launched
 * from one remembered scope. The model answers through its effects flow, where RoomsUpdated pops
 * this screen, and a result posted under the "AddRoom" key is fed back to the model as
 * NewRoomAdded.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.action.LocalActionHandler
import addroom.AddRoomResult
import analytics3.AnalyticsScope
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
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceAlert
import icons.InformationIcon
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import ui.displaytext.DisplayText
import ui.displaytext.resourceText
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import actions.Action
import navigation.result.navigationResult
import pricing.ui.NightlyPricing
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import choice.scaffold.ChoiceBasicScaffold
import androidx.compose.ui.semantics.semantics
import strings.ReservationStrings
import app.ui.text2.Text as ChoiceText
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * Holds no state of its own; everything shown comes from the screen model resolved in Content.
 */
class EditRoomsScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // Throws IllegalArgumentException when no enclosing composition provides
            // LocalActionHandler, so the screen must be hosted where one is set; it is used only
            // by the close icon.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            // Fails when the screen is composed outside a Voyager Navigator; the navigator is
            // needed both for results and for popping on RoomsUpdated.
            val navigator = LocalNavigator.currentOrThrow
            val navigationResult = navigator.navigationResult
            // Voyager scopes the Koin-resolved model to this screen, so the same instance and its
            // flows are kept across recompositions.
            val screenModel = koinScreenModel<EditRoomsViewModel>()
            // Init is the value until the flow first emits, which is what selects the loading
            // branch below.
            val state by screenModel.state.collectAsState(initial = EditRoomsState.Init)
            // Binding to a local val allows smart casts, which the delegated state property does
            // not.
            when (val currentState = state) {
                is EditRoomsState.Init -> {
                    ChoiceLoadingIndicator(
                        color = ChoiceTheme.colors.brand.primary,
                        trackColor = ChoiceTheme.colors.neutral.light,
                    )
                }

                is EditRoomsState.Model -> {
                    // The close icon goes through the shared action handler rather than the screen
                    // model. Because all() is true on an empty list, save is enabled when there
                    // are no rooms at all.
                    ChoiceBasicScaffold(
                        title = resourceText(ReservationStrings.editRoomsTitle),
                        navigationIcon = {
                            ChoiceCloseNavigationIcon(
                                onClick = { actionHandler.dispatch(Action.Close) },
                            )
                        },
                        actions = {
                            ChoicePrimaryButton(
                                onClick = {
                                    scope.launch {
                                        // Cart id, rate plan code and room list are taken from the
                                        // state captured when this branch was composed, so save
                                        // sends the rooms exactly as they are displayed.
                                        screenModel.handleAction(
                                            RoomsAction.ReplaceRoom(
                                                currentState.shoppingCartId,
                                                currentState.ratePlanCode,
                                                currentState.roomItems,
                                            ),
                                        )
                                    }
                                },
                                // Saving is only possible once every room has a price.
                                enabled = currentState.roomItems.all { it.pricingModel != null },
                            ) {
                                Text(text = DisplayText.resource(ReservationStrings.save))
                            }
                        },
                    ) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The edit icon in the header passes the rate plan name and
                            // description, which the model receives as OnRatePlanInfoClicked.
                            Header(
                                state = currentState,
                                modifier = Modifier.padding(ChoiceTheme.spacing.large),
                                onEditClick = { name, desc ->
                                    scope.launch {
                                        screenModel.handleAction(RoomsAction.OnRatePlanInfoClicked(name, desc))
                                    }
                                },
                            )
                            ChoiceAlert(
                                content = {
                                    Text(text = DisplayText.resource(ReservationStrings.editRoomsNotice))
                                },
                                icon = { InformationIcon() },
                            )
                            // Rooms appear in list order, and each one, the last included, is
                            // followed by a divider.
                            for (room in currentState.roomItems) {
                                RoomItem(
                                    room = room,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(ChoiceTheme.spacing.large),
                                    onSelect = { code ->
                                        scope.launch {
                                            // Only the room's code is sent; the model decides
                                            // which room in the list it replaces.
                                            screenModel.handleAction(RoomsAction.SelectNewRoom(code))
                                        }
                                    },
                                )
                                ChoiceDivider()
                            }
                        }
                    }
                    // Reads the result another screen posted under the "AddRoom" key; it stays
                    // null until one is posted. It is read only in the Model branch, so it is
                    // never handled while the model is still loading.
                    val addRoomResult = navigationResult.getResult<AddRoomResult>("AddRoom").value
                    if (addRoomResult != null) {
                        scope.launch {
                            // Only the added room's code is forwarded; the rest of AddRoomResult
                            // is not used here.
                            screenModel.handleAction(RoomsAction.NewRoomAdded(addRoomResult.room.roomCode))
                        }
                    }
                }
            }
            // Collected outside the when, so effects are handled whatever the current state;
            // RoomsUpdated, the one case handled, returns to the previous screen.
            ScreenEffectHandler(effects = screenModel.effects, onCallback = { effect: RoomsResult ->
                when (effect) {
                    is RoomsResult.RoomsUpdated -> navigator.pop()
                }
            })
            // Keyed on analytics, so the view is tracked once when the screen appears and again
            // only if a different analytics instance is provided.
            LaunchedEffect(analytics) {
                analytics.trackScreen("Modify Reservation - Rooms")
            }
        }
    }

    /**
     * Builds four label/value rows: property, check-in, check-out and rate plan name. Values are
     * DisplayText from the state, passed straight to ChoiceText, which is the same
     * app.ui.text2.Text function under another name.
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
                    text = DisplayText.resource(ReservationStrings.propertyLabel),
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.hotelName)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = DisplayText.resource(ReservationStrings.checkInLabel),
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.checkInDateTime)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = DisplayText.resource(ReservationStrings.checkOutLabel),
                    style = ChoiceTheme.typography.labelStrong,
                )
                ChoiceText(text = state.checkOutDateTime)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = DisplayText.resource(ReservationStrings.nameLabel),
                    style = ChoiceTheme.typography.labelStrong,
                )
                // Merging descendants makes the rate plan name and the edit icon one accessibility
                // node; the icon has no content description, so the name is what gets announced.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {},
                    horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ChoiceText(text = state.ratePlanName)
                    // Only the icon is clickable, not the name; it hands back both the name and
                    // the description from the state.
                    Icon(
                        painter = painterResource(ChoiceIcons.edit),
                        contentDescription = null,
                        modifier = Modifier.clickable { onEditClick(state.ratePlanName, state.ratePlanDesc) },
                    )
                }
            }
        }
    }

    /**
     * Lays out one room as two equal-weight columns: the description on the left, and on the right
     * the price or an unavailable notice, above the select button.
     */
    @Composable
    private fun RoomItem(
        room: RoomItem,
        modifier: Modifier = Modifier,
        onSelect: (String) -> Unit,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
        ) {
            // Weight 1f on both columns gives each half of the row whatever the length of its
            // text.
            Column(modifier = Modifier.weight(1f)) {
                ChoiceText(text = room.title, style = ChoiceTheme.typography.titleSmall)
                ChoiceText(text = room.subtitle)
                ChoiceText(text = room.occupancy)
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
            ) {
                val price = room.pricingModel
                // A null pricingModel marks the room unavailable; the same null check disables
                // save in Content.
                if (price != null) {
                    NightlyPricing(price)
                } else {
                    // Label and description are built into one annotated string, so they wrap
                    // together as one end-aligned paragraph with only the label bold and in the
                    // error colour.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ChoiceTheme.colors.status.error,
                                    fontWeight = FontWeight.Bold,
                                ),
                            ) {
                                append(stringResource(ReservationStrings.unavailableLabel))
                            }
                            // The separator comes from DisplayText so the two resource strings are
                            // not run together.
                            append(DisplayText.space().string)
                            append(stringResource(ReservationStrings.unavailableDescription))
                        },
                        modifier = Modifier.padding(bottom = ChoiceTheme.spacing.extraSmall),
                        textAlign = TextAlign.End,
                    )
                }
                // Shown for priced and unpriced rooms alike; the room's code goes to onSelect,
                // which Content turns into SelectNewRoom.
                ChoiceSecondarySystemButton(
                    onClick = { onSelect(room.code) },
                    size = ButtonSize.Small,
                ) {
                    Text(text = DisplayText.resource(ReservationStrings.select))
                }
            }
        }
    }
}
