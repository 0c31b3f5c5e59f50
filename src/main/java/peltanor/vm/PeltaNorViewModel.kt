/*
 * Drives an edit form for one room of a checkout. It watches the checkout stream, loads the hotel
 * for each distinct checkout, and builds a form state once from the room's capacity, occupancy
 * limits and extra-bed charges. The form's occupancy and extra-bed selection are combined to keep
 * canSubmit current. Submit sends the form values to the booking data manager and reports the
 * outcome as one-shot effects. Reset only dismisses without changes.
 */
package peltanor.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.RoomDisplayUtil
import app.resid.StringResources
import app.richtext.createTextElement
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.peltanor.ui.ExtraBedOption
import chi.feature.checkout.peltanor.ui.PeltaNorFormState
import chi.feature.checkout.ui.HotelDataManager
import chi.feature.confirmation.main.vm.ErrorMessageMapper
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText
import kotlin.math.min

/**
 * roomIndex selects the entry in checkout.rooms that this form edits, and it is also passed back
 * to updateRoom on submit.
 */
class PeltaNorViewModel(
    private val bookingDataManager: CheckoutDataManager,
    private val hotelDataManager: HotelDataManager,
    private val firebaseUtil: FirebaseUtil,
    private val roomIndex: Int
) : ViewModel() {
    /**
     * Null until the checkout stream first emits. Submit reads it to capture the total before the
     * update.
     */
    private val checkoutState = MutableStateFlow<Checkout?>(null)
    /**
     * Updated in onEach before the same checkout reaches collect, so updateViewState sees the
     * hotel that belongs to the current checkout.
     */
    private val hotelState = MutableStateFlow<Hotel?>(null)

    /**
     * Starts as Loading. updateViewState replaces it with Form at most once.
     */
    private val viewStateFlow = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * With replay 0, an effect emitted while nothing is collecting is not shown to later
     * collectors. Three buffered slots let a failed submit emit its Cancel and ShowDialog pair
     * without waiting on the collector.
     */
    private val actionFlow =
        MutableSharedFlow<Effect>(replay = 0, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.SUSPEND)

    val events: Flow<Effect> = actionFlow.asSharedFlow()

    /**
     * Read once when the view model is constructed. Later flag changes are not picked up.
     */
    val featureEnabled = firebaseUtil.isBlueNavigationButtonsActive()

    /**
     * Compose state that starts as true before any form exists. The collector launched in
     * updateViewState overwrites it on every occupancy or extra-bed change.
     */
    var canSubmit by mutableStateOf(true)

    fun performAction(action: Intent2) {
        when (action) {
            is Intent2.Reset -> {
                viewModelScope.launch { actionFlow.emit(Effect.Dismiss(didModify = false)) }
            }
            is Intent2.Submit -> {
                // formState is assigned only in updateViewState, so a Submit that arrives while
                // still Loading throws here.
                val form =
                    formState ?: run {
                        throw IllegalArgumentException("Form State is required to commit.")
                    }
                val checkout = checkoutState.value
                // Captured before launching so the price comparison uses the total shown when
                // submit was pressed. If this is null and the new total is also null, no change is
                // reported.
                val previousTotal = checkout?.totalAfterTax

                viewModelScope.launch {
                    // The loading effect goes out before the update call, so the screen shows
                    // progress while updateRoom runs.
                    actionFlow.emit(Effect.ShowLoading(StringResources.loadingMessage))
                    val result =
                        bookingDataManager.updateRoom(
                            roomIndex,
                            form.adults.value,
                            form.minors.value,
                            form.extraBedOptions.value.extraBed,
                            form.childAges.map { it.value }
                        )

                    result.onSuccess {
                        val newTotal = it.checkout?.totalAfterTax
                        // The totals are compared with !=. For example, 200.0 before and 215.0
                        // after sets didPriceChange to true, and a non-null total that becomes
                        // null also counts as a change.
                        actionFlow.emit(Effect.Dismiss(didModify = true, didPriceChange = previousTotal != newTotal))
                    }

                    result.exceptionOrNull()?.let {
                        // Cancel is emitted before the dialog, so collectors see loading end first
                        // and then the error.
                        actionFlow.emit(Effect.Cancel)
                        actionFlow.emit(
                            Effect.ShowDialog(
                                title = ErrorMessageMapper.toThrowableMessage(it),
                                message = ErrorMessageMapper.toFailureMessage(it),
                                dismissButtonText = DisplayText.factory.createTextElement(StringResources.dismissButton)
                            )
                        )
                    }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips checkouts equal to the previous one, so the hotel is not
            // refetched and the view state is not rebuilt for repeats.
            bookingDataManager.getCheckout()
                .distinctUntilChanged()
                .onEach { checkout ->
                    val hotel =
                        hotelDataManager.getHotel(
                            checkout.hotelId,
                            null,
                            null,
                            null,
                            setOf(HotelOptionalAttribute.AMENITY_GROUPS)
                        )
                    hotelState.update { hotel }
                }
                .collect { checkout ->
                    checkoutState.update { checkout }
                    // Every new checkout calls this, but only the first one that arrives while
                    // Loading builds the form.
                    updateViewState()
                }
        }
    }

    val viewState: StateFlow<ViewState> = viewStateFlow.asStateFlow()

    private var baseCapacity = 0
    private var maxCapacity = 0
    private var formState: PeltaNorFormState? = null

    /**
     * Returns false while no form exists. With no extra bed the guests must fit baseCapacity, and
     * with any extra bed they may reach maxCapacity. For example, capacity 2 plus an extra-bed
     * option allows 3 guests only with a crib or rollaway chosen.
     */
    private fun isOccupancyValid(
        totalOccupancy: Int,
        extraBed: ExtraBed
    ): Boolean {
        return formState?.run {
            when (extraBed) {
                ExtraBed.NONE -> totalOccupancy <= baseCapacity
                else -> totalOccupancy <= maxCapacity
            }
        } ?: false
    }

    private fun updateViewState() {
        // The form is built only once, while still loading and as soon as a checkout is available
        viewStateFlow.update { oldState ->
            when (oldState) {
                is ViewState.Loading -> {
                    // Without a checkout the state stays Loading and a later emission can build
                    // the form.
                    val checkout = checkoutState.value ?: return@update oldState
                    // The room at roomIndex is treated as RoomStayDetails for its capacity,
                    // occupancy limits and charges.
                    val room = checkout.rooms[roomIndex] as RoomStayDetails

                    val adults = room.adults
                    val minors = room.minors
                    val extraBed: ExtraBed = room.extraBed ?: ExtraBed.NONE

                    var ageOfMinors2 = emptyList<Int>()
                    // Defaults to 17 when there is no hotel or the hotel gives no limit.
                    var maxChildAge = hotelState.value?.maxChildAge ?: 17
                    if (hotelState.value?.childAgesRequired == true) {
                        // Ages are kept only when the hotel requires them. Missing ages become one
                        // zero per minor, so 2 minors give [0, 0]. Otherwise the list is empty.
                        ageOfMinors2 = room.ageOfMinors ?: List(minors) { 0 }
                        hotelState.value?.maxChildAge?.let { maxChildAge = it }
                    }

                    baseCapacity = room.capacity.toInt()
                    maxCapacity = room.capacity.toInt()
                    // An extra-bed option adds exactly one place. For example, capacity 2 gives
                    // base 2 and max 3.
                    if (room.extraBedOption == true) {
                        maxCapacity++
                    }

                    // Capped at 6, at maxCapacity and at the room's adult limit. For example, max
                    // 5 with no adult limit gives choices 1..5, and an adult limit of 3 gives
                    // 1..3.
                    val maxAdultOccupancy = min(min(6, maxCapacity), room.maxAdultOccupancy ?: maxCapacity)
                    val adultOptions = (1..maxAdultOccupancy).toList()

                    // Children are capped one below maxCapacity. For example, capacity 2 without
                    // an extra bed allows 0..1 children. If maxCapacity is 0, the range 0..-1 is
                    // empty.
                    val maxChildOccupancy = min(min(6, (maxCapacity - 1)), room.maxChildOccupancy ?: (maxCapacity - 1))
                    val childOptions = (0..maxChildOccupancy).toList()

                    val extraBedOptions = buildList<ExtraBedOption> {
                        // Extra-bed choices come only from the first room charge. With no charges
                        // the list stays empty.
                        room.roomCharges.firstOrNull()?.let { roomCharge ->
                            if (
                                (room.extraBedOption && room.extraBed == ExtraBed.CRIB) ||
                                (roomCharge.cribQuantity ?: 0) > 0
                            ) {
                                add(
                                    ExtraBedOption(
                                        DisplayText.factory.string(RoomDisplayUtil.getCribSummary(room)),
                                        ExtraBed.CRIB
                                    )
                                )
                            }

                            if (
                                (room.extraBedOption && room.extraBed == ExtraBed.ROLLAWAY) ||
                                (roomCharge.rollawayQuantity ?: 0) > 0
                            ) {
                                add(
                                    ExtraBedOption(
                                        DisplayText.factory.string(RoomDisplayUtil.getRollawaySummary(room)),
                                        ExtraBed.ROLLAWAY
                                    )
                                )
                            }

                            // Right now there will only be a NONE option if one of the others was added.
                            if (isNotEmpty()) {
                                // NONE is inserted at index 0, so it is listed ahead of crib and
                                // rollaway.
                                add(
                                    0,
                                    ExtraBedOption(
                                        DisplayText.factory.createTextElement(StringResources.extraBedNone),
                                        ExtraBed.NONE
                                    )
                                )
                            }
                        }
                    }

                    val form =
                        PeltaNorFormState(
                            adults,
                            minors,
                            extraBed,
                            ageOfMinors2,
                            adultOptions,
                            childOptions,
                            extraBedOptions,
                            hotelState.value?.adultOnlyHotel ?: false,
                            hotelState.value?.childAgesRequired ?: false,
                            maxChildAge
                        )

                    // Stored so that Submit and isOccupancyValid can read the form outside the
                    // view state.
                    formState = form

                    // The coroutine lives as long as viewModelScope. combine waits for both flows
                    // to produce a first value, so canSubmit keeps its initial true until then.
                    viewModelScope.launch {
                        combine(
                            form.occupancyFlow,
                            snapshotFlow { form.extraBedOptions.value }
                        ) { occupancy, option ->
                            Pair(occupancy, option)
                        }
                            .collect { (occupancy, option) -> canSubmit = isOccupancyValid(occupancy, option.extraBed) }
                    }

                    // Adult-only hotels get their own wording. Both variants are filled with the
                    // form's childAgeLimit and maxChildAge.
                    val message1 =
                        if (hotelState.value?.adultOnlyHotel == true) {
                            DisplayText.factory.createTextElement(
                                StringResources.adultOnlyChildAgeLimitMessage,
                                form.childAgeLimit,
                                form.maxChildAge
                            )
                        } else {
                            DisplayText.factory.createTextElement(
                                StringResources.childAgeLimitMessage,
                                form.childAgeLimit,
                                form.maxChildAge
                            )
                        }

                    // Shown only when the room gives both an adult limit and a child limit.
                    // Otherwise it is null.
                    val message2 =
                        if (room.maxAdultOccupancy != null && room.maxChildOccupancy != null) {
                            DisplayText.factory.createTextElement(
                                StringResources.maxAdultsAndChildrenMessage,
                                room.maxAdultOccupancy,
                                room.maxChildOccupancy
                            )
                        } else {
                            null
                        }

                    val roomDescription = DisplayText.factory.string(room.description)
                    // With an extra-bed option the text carries both numbers, such as 2 and 3.
                    // Without one it carries only baseCapacity.
                    val maxOccupancy =
                        if (room.extraBedOption) {
                            DisplayText.factory.createTextElement(StringResources.capacityWithExtraBed, baseCapacity, maxCapacity)
                        } else {
                            DisplayText.factory.createTextElement(StringResources.capacity, baseCapacity)
                        }

                    // The fifth argument is always null when the form is first built.
                    ViewState.Form(
                        roomDescription,
                        maxOccupancy,
                        message1,
                        message2,
                        null,
                        form
                    )
                }
                else -> oldState
            }
        }
    }
}
