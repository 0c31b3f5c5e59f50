/*
 * Turns updates from the room list repository into a screen state for choosing a room, along with
 * one-shot dialog events and a map of analytics values. The collector started in init maps each
 * DataState to a RoomListState. For non-empty content it saves the rate plan header fields, reads
 * the booking and search contexts, then builds the analytics map, the summary labels and one card
 * per filtered room option. handleAction runs separately and reads the saved header fields to show
 * a rate plan info dialog. The collector and that dialog share mutableEvents, so a no-rooms
 * dialog, an info dialog and the events their buttons send all reach the same subscriber.
 */
package chi.mobile.feature.list.ui.screen

import app.banner.model.ImageSource
import dateformat.formatDate
import dateformat.formatTime
import app.hotel.room.RoomOptionModel
import app.model.RoomConfiguration
import app.mvi.DataState
import app.rateplan.RatePlanClassifier
import app.roomlist.DialogAction
import app.roomlist.RatePlanInfoEvent
import app.roomlist.RoomCard
import app.roomlist.RoomListState
import app.rooms.RoomListRepository
import app.screenmodel.screenModelScope
import app.search4.SearchContextProvider
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ButtonState
import designresources.DesignStrings
import chi.mobile.design.ThemeTokens
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import decimal.RoundingStrategy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tags.Tag
import ui.displaytext.DisplayText
import ui.displaytext.resourceText
import app.mvi.Store

/**
 * Holds no UI itself: everything it produces reaches the UI through the three exposed flows and
 * through handleAction.
 */
internal class ActualRoomListScreenModel(
    val configuration: RoomConfiguration,
    private val roomListRepository: RoomListRepository,
    private val bookingContextService: BookingContextService,
    private val searchContextProvider: SearchContextProvider,
) : RoomListScreenModel {

    /**
     * These hold the rate plan name and description from the latest non-empty content.
     * buildListItems and handleAction read them, so they must be assigned before either runs.
     */
    private var headerTitle: String? = null
    private var headerSubtitle: String? = null

    /**
     * Each content update replaces the whole map rather than merging into it, so keys from an
     * earlier update never linger.
     */
    private var analyticsData = MutableStateFlow<Map<String, Any>>(emptyMap())
    override val analytics: StateFlow<Map<String, Any>> = analyticsData.asStateFlow()

    /**
     * With replay 0, an event emitted while nobody is collecting is lost. With one extra buffer
     * slot, a single event can be handed to a slow subscriber without suspending the emitter, and
     * a second one suspends until that slot frees.
     */
    val mutableEvents = MutableSharedFlow<DialogAction>(replay = 0, extraBufferCapacity = 1)
    override val events: SharedFlow<DialogAction> = mutableEvents.asSharedFlow()

    /**
     * Starts in Loading, so the UI shows loading until the repository sends its first value.
     */
    val mutableState = MutableStateFlow<RoomListState>(RoomListState.Loading)
    override val state: StateFlow<RoomListState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // collectLatest cancels the handling of the previous value when a new one arrives. A
            // suspended emit or a half-built state for an older value is therefore abandoned, and
            // the older state is never published.
            roomListRepository.roomCards.collectLatest { dataState ->
                when (dataState) {
                    is DataState.Error -> mutableState.update { RoomListState.Error }

                    is DataState.Loading -> mutableState.update { RoomListState.Loading }

                    is DataState.Content -> {
                        // When the content's data is null, nothing is emitted or updated, so the
                        // screen keeps whatever state it last had.
                        dataState.data?.let { roomOptionModel ->
                            // No room options: show a dialog that navigates back on confirm
                            if (roomOptionModel.filteredRoomOptions.isEmpty()) {
                                // This branch leaves mutableState and the header fields untouched,
                                // so the screen stays in its previous state, for example Loading,
                                // behind the dialog. The button action starts a coroutine because
                                // emit suspends.
                                mutableEvents.emit(
                                    DialogAction.ShowDialog(
                                        title = resourceText(app.resources.Resources.noRoomsTitle()),
                                        message = resourceText(app.resources.Resources.noRoomsMessage()),
                                        confirmButtonState = ButtonState(
                                            text = resourceText(commonstrings.CommonStrings.ok),
                                            action = {
                                                screenModelScope.launch { mutableEvents.emit(DialogAction.Back) }
                                            }
                                        )
                                    )
                                )
                            } else {
                                // These must be assigned before buildListItems runs inside the
                                // state update below, because it reads headerTitle for the rate
                                // plan label.
                                headerTitle = roomOptionModel.ratePlanName
                                headerSubtitle = roomOptionModel.ratePlanDesc
                                val bookingContext = bookingContextService.getBookingContext()
                                val searchContext = searchContextProvider.getSearchCriteria()

                                // The room count shown is the larger of the rooms already booked plus
                                // the current one and the number of rooms searched for.
                                val currentRoomNumber = bookingContext.rooms.size + 1
                                // This is the same as the maximum of the two values. Example: 1
                                // room already booked gives room number 2, and a search for 3
                                // rooms gives a count of 3. With 4 rooms booked, the number is 5,
                                // which exceeds the 3 searched, so the count becomes 5 as well.
                                val currentRoomCount =
                                    if (currentRoomNumber > searchContext.rooms) currentRoomNumber else searchContext.rooms

                                // In the Modify configuration the title is a fixed resource and
                                // takes no room number or count.
                                val appBarTitle = if (configuration == RoomConfiguration.Modify) {
                                    resourceText(app.resources.Resources.modifyRoomTitle())
                                } else {
                                    DisplayText.resource(
                                        app.resources.Resources.selectRoomTitle(),
                                        currentRoomNumber,
                                        currentRoomCount
                                    )
                                }


                                // Analytics are published before the state update, so an observer
                                // sees the new map no later than the new content.
                                analyticsData.value = buildAnalyticsParams(roomOptionModel)

                                mutableState.update {
                                    RoomListState.RoomListContent(
                                        appBarTitle = appBarTitle,
                                        labels = buildListItems(roomOptionModel, bookingContext),
                                        roomCards = roomOptionModel.filteredRoomOptions.map { roomOption ->
                                            val roomDetails = roomOption.roomDetails
                                            // One card is built per filtered room option, and the
                                            // cards keep the order the repository supplied.
                                            RoomCard(
                                                code = roomDetails.code,
                                                title = DisplayText.string(roomDetails.title),
                                                occupancy = DisplayText.joinList(
                                                    buildList {
                                                        add(
                                                            DisplayText.resource(
                                                                app.resources.Resources.maxOccupancy(),
                                                                roomDetails.maxOccupancy
                                                            )
                                                        )
                                                        // A room with an extra bed gets a second occupancy
                                                        // line one above its maximum. For example, a maximum
                                                        // of 2 also shows 3, and the two lines are joined by
                                                        // a newline.
                                                        if (roomDetails.extraBed) {
                                                            add(
                                                                DisplayText.resource(
                                                                    app.resources.Resources.extraBedOccupancy(),
                                                                    roomDetails.maxOccupancy + 1
                                                                )
                                                            )
                                                        }
                                                    },
                                                    DisplayText.newline
                                                ),
                                                tags = buildList<Tag> {
                                                    // The flash sale flag belongs to the whole model, so
                                                    // when it is set every card in the list gets this
                                                    // tag.
                                                    if (roomOptionModel.hasFlashSale) {
                                                        add(
                                                            Tag(
                                                                DisplayText.resource(
                                                                    app.resources.Resources.flashSaleTag()
                                                                ),
                                                                priorityValue = 1,
                                                                colors = ButtonColorsFactory.primaryColors()
                                                            )
                                                        )
                                                    }
                                                    // Tags are added in a fixed order: flash sale,
                                                    // direct pay, rooms left, discount. Each carries its
                                                    // own priorityValue (1, 2, 6 and 8 in that order).
                                                    if (roomOption.directPayAvailable) {
                                                        add(
                                                            Tag(
                                                                DisplayText.resource(
                                                                    app.resources.Resources.directPayTag()
                                                                ),
                                                                priorityValue = 2
                                                            )
                                                        )
                                                    }
                                                    val totalRooms = roomDetails.totalAvailableRooms
                                                    // The limit is inclusive and includes zero. A count
                                                    // of 3 or 0 shows the tag, 4 does not, and a null
                                                    // count never does.
                                                    if (totalRooms != null && totalRooms.toInt() <= 3) {
                                                        add(
                                                            Tag(
                                                                DisplayText.resource(
                                                                    app.resources.Resources.roomsLeftTag(),
                                                                    totalRooms.toInt()
                                                                ),
                                                                priorityValue = 6,
                                                                colors = ButtonColorsFactory.secondaryColors()
                                                            )
                                                        )
                                                    }

                                                    // takeIf turns zero or negative percentages into
                                                    // null, so no discount tag appears for them.
                                                    val discountPercentage =
                                                        roomDetails.discountPercentage?.toInt()?.takeIf { it > 0 }

                                                    if (discountPercentage != null) {
                                                        add(
                                                            Tag(
                                                                DisplayText.resource(
                                                                    app.resources.Resources.discountTag(),
                                                                    discountPercentage
                                                                ),
                                                                priorityValue = 8,
                                                                colors = ButtonColorsFactory.quaternaryColors()
                                                            )
                                                        )
                                                    }
                                                },
                                                images = roomOption.images,
                                                features = buildList {
                                                    // The list is empty when the room is neither smoking
                                                    // nor accessible. Otherwise it holds one icon and
                                                    // label pair per flag, smoking first.
                                                    val roomDetailsHeader = roomOption.roomDetails
                                                    if (roomDetailsHeader.smoking) {
                                                        add(Pair(ImageSource.resource(ThemeTokens.smokingIcon()), DisplayText.resource(app.resources.Resources.smokingLabel())))
                                                    }
                                                    if (roomDetailsHeader.accessible) {
                                                        add(Pair(ImageSource.resource(ThemeTokens.accessibleIcon()), DisplayText.resource(app.resources.Resources.accessibleLabel())))
                                                    }
                                                },
                                                pricingModel = roomOption.pricingModel,
                                            )
                                        },
                                        brandCode = roomOptionModel.brandCode,
                                        productCode = roomOptionModel.productCode,
                                        countryCode = roomOptionModel.countryCode,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the booking context again instead of reusing the one taken in init. The fixed keys
     * combine brand, product and hotel codes. For example, brand "AB" with product "CD" gives
     * ChainClass "ABCD", and with hotel "H1" the products key is "AB;H1".
     */
    private fun buildAnalyticsParams(roomOptionModel: RoomOptionModel): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            val bookingContext = bookingContextService.getBookingContext()
            put("&&products", roomOptionModel.brandCode.plus(";").plus(bookingContext.hotelCode))
            put("Chain", roomOptionModel.brandCode)
            put("ChainClass", roomOptionModel.brandCode.plus(roomOptionModel.productCode))
            put("HotelCode", bookingContext.hotelCode)
            put("roomBookingMode", "multi")
            put("SRP", bookingContext.ratePlanCode)

            // With an empty option list both per-room keys get the literal "NA".
            if (roomOptionModel.filteredRoomOptions.isNotEmpty()) {
                val roomCodes = StringBuilder()
                val landeVo = StringBuilder()
                // A pipe goes before every entry except the first, so both builders stay aligned
                // entry for entry. For example, rooms A and B give "A|B" for the codes and
                // something like "120|95" for the prices.
                roomOptionModel.filteredRoomOptions.forEachIndexed { index, roomOption ->
                    if (index > 0) {
                        roomCodes.append("|")
                        landeVo.append("|")
                    }
                    roomCodes.append(roomOption.roomDetails.code)
                    val roomStayCharges = roomOption.pricingModel?.roomStayCharges
                    // There are three price formats. A PPC plan gives "points + pre-tax amount",
                    // for example 20000 points with 45.50 gives "20000 + 45". A plan that passes
                    // isSrdOrPpcPlan but not isPpcPlan gives the points alone. Any other plan
                    // gives the pre-tax amount alone. Amounts are cut to whole units by rounding
                    // down, so 129.99 becomes 129.
                    val nightlyPrice = if (RatePlanClassifier.isSrdOrPpcPlan(bookingContext.ratePlanCode)) {
                        roomStayCharges?.let { charges ->
                            if (RatePlanClassifier.isPpcPlan(bookingContext.ratePlanCode)) {
                                val tax = charges.avgNightlyBeforeTax?.let { tax ->
                                    tax.withScale(scale = 0, roundingMode = RoundingStrategy.Down)
                                }
                                // In the PPC case a missing pre-tax amount makes the whole entry
                                // null, even when points exist, and that null later becomes "NA".
                                tax?.let { "${charges.avgNightlyPoints} + $it" }
                            } else {
                                charges.avgNightlyPoints.toString()
                            }
                        }
                    } else {
                        roomStayCharges?.let { charges ->
                            val total = charges.avgNightlyBeforeTax?.let { tax ->
                                tax.withScale(scale = 0, roundingMode = RoundingStrategy.Down)
                            }
                            total?.toString()
                        }
                    }
                    // "NA" appears when the option has no pricing model, no stay charges, or no
                    // pre-tax nightly amount where one is needed.
                    landeVo.append(nightlyPrice ?: "NA")
                }
                // The map values here are the StringBuilder objects themselves, not strings taken
                // from them.
                put("RoomCodes", roomCodes)
                put("LandeVo", landeVo)
            } else {
                put("RoomCodes", "NA")
                put("LandeVo", "NA")
            }
        }
    }

    /**
     * Always yields the hotel, check-in and check-out labels in that order. A fourth rate plan
     * label is added only when headerTitle is non-empty.
     */
    private fun buildListItems(
        roomOptionModel: RoomOptionModel,
        bookingContext: BookingContext
    ): List<Label> {
        return buildList {
            // An unrestricted policy wins over any time. Otherwise the time is formatted with the
            // "h:mma" pattern, and a null policy or null time yields DisplayText.none.
            val checkInPolicy = roomOptionModel.checkInPolicy?.let { policy ->
                when {
                    policy.unrestricted -> DisplayText.resource(DesignStrings.anytimeLabel())
                    policy.time != null -> DisplayText.string(policy.time!!.formatTime("h:mma"))
                    else -> DisplayText.none
                }
            } ?: DisplayText.none
            val checkOutPolicy = roomOptionModel.checkOutPolicy?.let { policy ->
                when {
                    policy.unrestricted -> DisplayText.resource(DesignStrings.anytimeLabel())
                    policy.time != null -> DisplayText.string(policy.time!!.formatTime("h:mma"))
                    else -> DisplayText.none
                }
            } ?: DisplayText.none

            add(
                Label(
                    label = Pair(
                        DisplayText.resource(app.resources.Resources.hotelLabel()),
                        DisplayText.string(roomOptionModel.hotelName)
                    ),
                )
            )
            // The check-in value joins the formatted date with the policy text, so a missing
            // policy contributes DisplayText.none to the joined text.
            add(
                Label(
                    label = Pair(
                        DisplayText.resource(app.resources.Resources.checkInLabel()),
                        DisplayText.joinList(
                            buildList<DisplayText> {
                                add(
                                    DisplayText.string(
                                        formatDate(bookingContext.checkInDate, "EEE, MMM d, yyyy")
                                    )
                                )
                                add(checkInPolicy)
                            }
                        )
                    ),
                )
            )
            add(
                Label(
                    label = Pair(
                        DisplayText.resource(app.resources.Resources.checkOutLabel()),
                        DisplayText.joinList(
                            buildList<DisplayText> {
                                add(
                                    DisplayText.string(
                                        formatDate(bookingContext.checkOutDate, "EEE, MMM d, yyyy")
                                    )
                                )
                                add(checkOutPolicy)
                            }
                        )
                    ),
                )
            )
            // Reads the field set just before this call in the collector. A null or empty name
            // skips the label, which is the only interactive one.
            val promotionName = headerTitle
            if (!promotionName.isNullOrEmpty()) {
                add(
                    Label(
                        label = Pair(
                            DisplayText.resource(app.resources.Resources.ratePlanLabel()),
                            DisplayText.string(promotionName)
                        ),
                        interactive = true,
                    )
                )
            }
        }
    }

    /**
     * Shows the rate plan name and description saved from the latest non-empty content. Before any
     * such content both are null and the action does nothing. An empty name still opens the dialog
     * here, unlike the label check.
     */
    override suspend fun handleAction(action: RatePlanInfoEvent) {
        when (action) {
            is RatePlanInfoEvent.ShowRatePlanInfo -> {
                val name = headerTitle
                val desc = headerSubtitle
                // Both fields must be non-null. Because they are always assigned together, a null
                // description from the model also suppresses the dialog.
                if (name != null && desc != null) {
                    // The confirm button sends HideDialog, while the no-rooms dialog sends Back,
                    // so only that dialog leads to navigating away.
                    mutableEvents.emit(
                        DialogAction.ShowDialog(
                            title = DisplayText.string(name),
                            message = DisplayText.string(desc),
                            confirmButtonState = ButtonState(
                                text = DisplayText.resource(commonstrings.CommonStrings.ok),
                                action = {
                                    screenModelScope.launch { mutableEvents.emit(DialogAction.HideDialog) }
                                }
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Adds the analytics flow to the Store contract of state, rate plan info actions and dialog
 * events.
 */
interface RoomListScreenModel : Store<RoomListState, RatePlanInfoEvent, DialogAction> {
    val analytics: StateFlow<Map<String, Any>>
}
