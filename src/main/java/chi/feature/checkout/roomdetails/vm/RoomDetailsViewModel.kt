/*
 * Builds the room details screen state from the checkout data and lets the screen ask to delete a
 * room. Each checkout emitted by the data manager is mapped into a Ready state with a summary and
 * one view state per room, and the result is pushed into a state flow. When the upsell flag is on,
 * a second coroutine fetches an upsell offer for the checkout's confirmation id and attaches it to
 * a Ready state. One-off UI events (confirm, loading, dismiss, navigate back) go through a
 * separate effects flow.
 */
package chi.feature.checkout.roomdetails.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.CheckoutHelper
import app.checkout2.TextFormatter
import app.fee.ui.ApiCalculatedRoomStayFee
import app.fee.ui.FeeLabelConfig
import app.resid.PluralIds
import app.resid.StringResources
import app.richtext.createQuantityElement
import app.richtext.createTextElement
import checkout.upsell.UpsellRepository
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText
import displaytext.stringText
import upsell3.UpsellStatus
import booking.ImageData
import booking.NightlyRate
import booking.RoomSummary
import java.math.BigDecimal

class RoomDetailsViewModel(
    private val upsellRepository: UpsellRepository,
    private val bookingDataManager: CheckoutDataManager,
    private val firebaseUtil: FirebaseUtil
) : ViewModel() {
    /**
     * With replay 0, effects emitted while nothing collects are dropped; the one-slot extra buffer
     * lets the non-suspending tryEmit in onAction succeed while a collector is busy.
     */
    private val mutableEffects = MutableSharedFlow<RoomDetailsEffect>(0, 1)
    /**
     * Read only by createFeeLabel while a checkout is being mapped, so a value set through
     * setCurrency affects only checkouts mapped after the call.
     */
    private var currency: Currency? = null
    /**
     * Written as a side effect of mapping each checkout and read once by the upsell coroutine in
     * init.
     */
    private var confirmationId: String? = null
    val effects: Flow<RoomDetailsEffect> = mutableEffects.asSharedFlow()
    private val mutableState = MutableStateFlow<RoomDetailsState>(RoomDetailsState.Init)
    val state: Flow<RoomDetailsState> = mutableState.asStateFlow()

    private fun createRoomDetailsViewState(): Flow<RoomDetailsState.Ready> =
        bookingDataManager.getCheckout().filterNotNull().map { checkout ->
            confirmationId = checkout.confirmationId

            val description = DisplayText.factory.string(CheckoutHelper.describeRooms(checkout))
            // Null counts are taken as zero, e.g. rooms with (2 adults, 1 minor) and (1 adult,
            // null minors) give 4 guests.
            val guests = checkout.rooms.sumOf { (it.adults ?: 0) + (it.minors ?: 0) }
            val guestsText = DisplayText.factory.createQuantityElement(PluralIds.guestsSummary, guests, guests)
            val summary = RoomSummary(description, guestsText)

            val roomStates = checkout.rooms.map { roomDetails ->
                val rm = roomDetails.roomMerchandising
                // An empty or missing merchandising title falls back to the room's own
                // description.
                val titleStr = rm?.title?.takeIf { it.isNotEmpty() } ?: roomDetails.description
                val descriptionStr = rm?.description?.takeIf { it.isNotEmpty() }
                val featuresDescription = roomDetails.featuresDescription?.takeIf { it.isNotEmpty() }

                val title = DisplayText.factory.string(titleStr)
                // Joins up to two parts; when both are absent or empty the joined list is empty.
                val description =
                    listOfNotNull(descriptionStr, featuresDescription)
                        .map { DisplayText.factory.string(it) }
                        .let { DisplayText.factory.joinList(it) }

                val occupancy = buildList {
                    if (roomDetails.adults != null && roomDetails.adults > 0) {
                        add(DisplayText.factory.createQuantityElement(PluralIds.adults, roomDetails.adults, roomDetails.adults))
                    }
                    if (roomDetails.minors != null && roomDetails.minors > 0) {
                        add(DisplayText.factory.createQuantityElement(PluralIds.minors, roomDetails.minors, roomDetails.minors))
                    }
                    // The extra bed entry is the label followed by the bed name, or by the
                    // no-extra-bed label when no bed is set, joined with an empty separator.
                    if (roomDetails.extraBedOption == true) {
                        add(DisplayText.factory.joinList(buildList {
                                add(DisplayText.factory.createTextElement(StringResources.extraBedLabel))
                                roomDetails.extraBed?.let { add(
                                    DisplayText.factory.string(it.name)
                                ) } ?: add(DisplayText.factory.createTextElement(StringResources.noExtraBedLabel))
                            },
                            "".stringText()
                        ))
                    }
                }.let { DisplayText.factory.joinList(it) }

                // The before-tax average is preferred and the after-tax average is used only when
                // it is missing.
                val avgNightly = buildPriceText(
                    roomDetails.avgNightlyBeforeTax ?: roomDetails.avgNightlyAfterTax,
                    roomDetails.avgNightlyPoints,
                    roomDetails.currency
                )

                // One entry per night of each room charge
                val nightlyRates = roomDetails.roomCharges.flatMap { charge ->
                    (0 until charge.nights).map {
                        // A charge that starts on day D with 3 nights yields rows for D, D+1 and
                        // D+2, each showing that charge's same average nightly price.
                        NightlyRate(
                            DisplayText.factory.string(charge.startDate.plusDays(it).toString("")),
                            buildPriceText(
                                charge.avgNightlyBeforeTax ?: charge.avgNightlyAfterTax,
                                charge.avgNightlyPoints,
                                roomDetails.currency
                            )
                        )
                    }
                }

                val totalCost = buildPriceText(
                    roomDetails.beforeTax,
                    roomDetails.points,
                    roomDetails.currency
                )

                // Expanded mode needs both the luxury redemption flag and a non-empty confirmation
                // id.
                val showExpanded = firebaseUtil.isLuxuryStayRedemptionActive() && !checkout.confirmationId.isNullOrEmpty()
                val image = ImageData(roomDetails.thumbUrl, roomDetails.thumbCaption)
                val feeLabel = createFeeLabel(roomDetails, checkout.feeOrNull)
                val points = roomDetails.points
                // Strike-through and discount are shown only with dynamic pricing on and expanded
                // mode off; otherwise both are null.
                val strike = if (firebaseUtil.isSrdDynamicPricingActive() && !showExpanded) roomDetails.validStrikeThroughValue else null
                val discount = if (firebaseUtil.isSrdDynamicPricingActive() && !showExpanded) roomDetails.srdDiscountPercentage else null

                val roomGuests = (roomDetails.adults ?: 0) + (roomDetails.minors ?: 0)

                RoomDetailsState.RoomViewState(title, description, occupancy, avgNightly, nightlyRates, totalCost, image, feeLabel, points, strike, discount, roomGuests)
            }

            // Adding is allowed only while there are fewer than 9 rooms: 8 rooms gives true, 9
            // gives false.
            val canAddRoom = checkout.rooms.size < 9

            RoomDetailsState.Ready(
                summary,
                roomStates,
                canAddRoom,
                firebaseUtil.isBlueNavigationButtonsActive(),
                firebaseUtil.isUpsellActive()
            )
        }

    /**
     * Two coroutines are launched: the first keeps replacing the state with each newly built
     * Ready, and the second runs the upsell fetch once.
     */
    init {
        viewModelScope.launch {
            createRoomDetailsViewState().collect { mutableState.value = it }
        }
        if (firebaseUtil.isUpsellActive()) {
            // Attach the upsell offer to the ready state once it is available
            viewModelScope.launch {
                try {
                    // confirmationId is read once when this coroutine runs; if no checkout has
                    // been mapped yet it is null, no fetch happens and the state is left as it
                    // was.
                    val upsellResponse = confirmationId?.let {
                        upsellRepository.fetchUpsell(it)
                    }
                    // The offer is attached only when the current state is already Ready and the
                    // status is AVAILABLE; an offer that arrives while the state is still Init is
                    // not kept.
                    mutableState.update {
                        if (it is RoomDetailsState.Ready && upsellResponse?.status == UpsellStatus.AVAILABLE) {
                            it.copy(
                                upsellResponse = upsellResponse
                            )
                        }
                        else {
                            it
                        }
                    }
                }
                catch (e: Exception) {
                    // A failed fetch clears any upsell on a Ready state and leaves other states
                    // untouched.
                    mutableState.update {
                        if (it is RoomDetailsState.Ready) {
                            it.copy(
                                upsellResponse = null
                            )
                        }
                        else {
                            it
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only from the callback carried by ConfirmDeleteRoom. It shows a loading dialog, then
     * calls selectRoom with the index. On success the dialog is dismissed and the screen navigates
     * back; on failure the dialog is only dismissed, with the error not reported.
     */
    private fun deleteRoom(index: Int) {
        viewModelScope.launch {
            mutableEffects.emit(RoomDetailsEffect.ShowLoading(StringResources.deletingRoom))
            runCatching {
                bookingDataManager.selectRoom(index)
            }.apply {
                this.onSuccess {
                    mutableEffects.emit(RoomDetailsEffect.DismissDialog)
                    mutableEffects.emit(RoomDetailsEffect.NavigateBack)
                }.onFailure {
                    mutableEffects.emit(RoomDetailsEffect.DismissDialog)
                }
            }
        }
    }

    /**
     * Nothing is deleted here; the UI receives a confirmation effect whose callback starts
     * deleteRoom with the action's room index.
     */
    fun onAction(action: RoomDetailsAction) {
        when (action) {
            is RoomDetailsAction.RemoveRoomAction -> {
                mutableEffects.tryEmit(RoomDetailsEffect.ConfirmDeleteRoom{ deleteRoom(action.roomIndex) })
            }
        }
    }

    /**
     * Returns null when the checkout has no fee. Otherwise the fee label uses the stored
     * currency's symbol when both the currency and its symbol are set.
     */
    private fun createFeeLabel(roomStayCharges: RoomStayCharges, fee: AbstractCharge?): FeeLabelConfig? {
        if (fee == null) {
            return null
        }
        return ApiCalculatedRoomStayFee(roomStayCharges, fee, true).apply {
            currency?.symbol?.let { this.currencySymbol = it }
        }
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    /**
     * Emits the checkout's rooms each time they change after the first checkout (a room edited,
     * added or deleted), for what depends on the rooms, such as the insurance quote.
     */
    fun roomChanges(): Flow<List<RoomStayDetails>> =
        bookingDataManager.getCheckout().map { it.rooms }.distinctUntilChanged().drop(1)

    /**
     * Picks the text from whichever values are present: amount 120 with points 5000 gives the
     * combined points-and-price text, only the amount gives the formatted currency, and only
     * points gives the points text.
     */
    private fun buildPriceText(amount: BigDecimal?, points: BigDecimal?, currency: Currency?) : DisplayText {
        return if (amount != null && points != null) {
            DisplayText.factory.createTextElement(
                StringResources.pointsAndPriceText,
                TextFormatter.formatIntegerValue(points, true, false),
                TextFormatter.formatCurrency(currency, amount, false, true)
            )
        } else if (amount != null) {
            DisplayText.factory.string(TextFormatter.formatCurrency(currency, amount, false, true))
        } else if (points != null) {
            DisplayText.factory.createTextElement(
                StringResources.pointsText,
                TextFormatter.formatIntegerValue(points, true, false)
            )
        } else {
            // When both values are null the exception propagates out of the checkout mapping, so
            // every caller must supply an amount or points.
            throw IllegalStateException()
        }
    }
}
