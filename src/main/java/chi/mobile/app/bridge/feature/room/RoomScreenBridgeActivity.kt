/*
 * Shows a Compose room screen built from the room id and hotel code in the launch intent, and
 * intercepts the navigation actions that screen emits. The action listener sends checkout,
 * multi-room queue and room-queue-update routes to three routing methods, and returns false for
 * any other action. Each routing method first writes the chosen rate plan code and description
 * into the shared current reservation. Flags on firebaseUtil then choose between the
 * design-refresh bridge screens and the older screens. The older multi-room and room-queue-update
 * paths load hotel info and rates in lifecycleScope coroutines between showLoading and
 * dismissLoading, while both checkout paths start for a result so that a returned error can be
 * shown.
 */
package chi.mobile.app.bridge.feature.room

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.base.ui.BaseActivity
import app.checkout2.ErrorMessages
import app.model.Create
import app.model.RoomQueueUpdate
import app.model.Room2
import app.model.RoomQueue
import app.resid.IntentExtras
import app.state.ValdeTixConfiguration
import app.checkout.viewmodel.CreateCheckoutViewModel
import app.repository.ReferenceDataRepository
import app.search4.SearchContextProvider
import app.rates5.LandeVoSource
import app.state3.Resource
import actions.Action
import chi.feature.valdetix.ui.ValdeTixActivity
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import chi.mobile.app.bridge.feature.checkout.CreateCheckoutBridgeActivity
import chi.mobile.app.bridge.feature.roomqueue.RoomQueueBridgeActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity
import com.drabenix.android.feature.multiroom.ui.RoomQueueActivity
import com.drabenix.android.model.PendingRoom
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import configs.Configs
import hotel.datamanager.HotelRepository
import org.joda.time.LocalDate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import kotlinx.datetime.LocalDate as LocalDate2
import kotlin.collections.listOf
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import screen.dsl.ScreenRegistry
import ratecriteria.LandeVoCriteriaFactory

/**
 * Bridge Activity for the room detail screen.
 */
class RoomScreenBridgeActivity : BaseActivity() {

    companion object

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first use inside a routing
     * method, not when the activity is constructed.
     */
    private val roomRepository: HotelRepository by inject()
    private val landeVoRepository: LandeVoSource by inject()
    private val configRepository: ReferenceDataRepository by inject()
    private val bookingSession: SearchContextProvider by inject()

    /**
     * Passed to rememberActionHandler as the base handler, with actionListener supplied as the
     * navigating handler.
     */
    private val bridgeHost: BridgeActionHandler = BridgeActionHandler(this, firebaseUtil)

    /**
     * Handles [Action.OpenAppScreen] for the routes this Activity forwards to other screens:
     * [Create], [RoomQueue] and [RoomQueueUpdate].
     */
    private val actionListener: ActionHandler = object : ActionHandler {
        // Returns true only when this activity has started a route itself, and false in every
        // other case.
        override fun handleAction(action: Action): Boolean = when (action) {
            is Action.OpenAppScreen -> when (val screen = action.screen) {
                is Create -> { routeToCheckout(screen); true }
                is RoomQueue -> { routeToRoomQueue(screen); true }
                is RoomQueueUpdate -> {
                    // With this flag on, the action is declined and left to the other handler.
                    // Only with the flag off does this activity build the ValdeTix configuration
                    // itself.
                    if (firebaseUtil.isDesignRefreshValdeTixActive()) {
                        false
                    } else {
                        routeToValdeTix(screen); true
                    }
                }
                else -> false
            }
            else -> false
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. Both checkout paths launch
     * through it; the other routes use plain startActivity, so their results are not observed.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        showResultError(result)
    }

    // Result code 99 carries an exception that is shown as an error dialog.
    private fun showResultError(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == 99) {
            // A missing extra gives null, and then no dialog is shown.
            val exception = result.data?.getSerializableExtra("exception") as Exception?
            if (exception != null) {
                val errorTitle = ErrorMessages.getFallbackErrorMessage(this, exception)
                val errorMessage = ErrorMessages.getErrorMessage(this, exception)
                ErrorMessages.showErrorDialog(supportFragmentManager, errorTitle, errorMessage)
            }
        }
    }

    /**
     * kotlinx.datetime's monthNumber is 1-based like Joda's month, so the fields map across with
     * no offset: month 3, day 5 stay 3 and 5.
     */
    private fun LocalDate2.toLocalDate(): LocalDate =
        LocalDate(year, monthNumber, dayOfMonth)

    private fun routeToRoomQueue(route: RoomQueue) {
        val ratePlanCode = route.ratePlan.first
        val ratePlanDesc = route.ratePlan.second
        // apply mutates the shared reservation in place, so the rate plan choice stays on it even
        // if a later fetch fails and no screen opens.
        val reservation = ChoiceData.instance.currentReservation.apply {
            checkoutRateCode = ratePlanCode
            checkoutRateDesc = ratePlanDesc
        }

        // The bridge screen gets only codes and does its own loading, so no hotel or rate fetch
        // happens on this path.
        if (firebaseUtil.isDesignRefreshMultiRoomFlowActive()) {
            startActivity(
                Intent(this, RoomQueueBridgeActivity::class.java)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", route.hotelCode)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_ROOM_CODE", route.roomCode)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_EXTRA_BED_CODE", route.extraBedCode)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE", route.ratePlan.first)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_DESC", route.ratePlan.second),
            )
            return
        }

        showLoading()
        lifecycleScope.launch {
            // getHotel yields LiveData. first() suspends until its first emitted value and takes
            // that value without checking it.
            val hotelInfo = roomRepository.getHotel(route.hotelCode).asFlow().first()

            // Uses the reservation as just updated, so the rate request carries the chosen rate
            // plan code.
            val landeVoCriteria = LandeVoCriteriaFactory.forReservation(
                get<Configs>(), reservation, hotelInfo.code, ChoiceData.instance.isLoggedIn(),
            )
            // Loading states are skipped. The first settled state ends the wait; when it is not a
            // success with data, the loading indicator is dismissed and no screen is opened.
            val landeVo = landeVoRepository.fetchLandeVo(landeVoCriteria)
                .asFlow()
                .filter { it.status != Resource.Status.LOADING }
                .first()
                .takeIf { it.status == Resource.Status.SUCCESS }
                ?.data
                ?: run { dismissLoading(); return@launch }

            // Is null when the room code is absent from the rooms map; the pending room then
            // carries no room.
            val room = landeVo.rooms[route.roomCode]
            // Collects every charge for this room across all rate plans, then keeps the first one
            // that is either the requested plan or a parent listing it among its child rates. For
            // example, if plan B is a child of plan A, A's charge is found here.
            val roomStayChargeForParent = landeVo.stay
                ?.rates?.values
                ?.flatMap { ratePlan -> ratePlan.roomStayCharges.filter { it.roomCode == route.roomCode } }
                ?.firstNotNullOfOrNull { charges ->
                    when {
                        charges.ratePlanCode == ratePlanCode -> charges
                        charges.childRates.orEmpty().any { rate -> rate.ratePlanCode == ratePlanCode } -> charges
                        else -> null
                    }
                }
            // When the match came through a child rate, the child's own charge is taken from the
            // parent. In the example, A's charge leads to its child entry B. Otherwise the parent,
            // or null, is used as found.
            val roomStayCharge = if (roomStayChargeForParent != null && roomStayChargeForParent.ratePlanCode != ratePlanCode) {
                roomStayChargeForParent.childRates
                    ?.firstOrNull { it.ratePlanCode == ratePlanCode }
            } else {
                roomStayChargeForParent
            }
            val extraBedParam = ExtraBed.from(route.extraBedCode)
            val pendingRoom = PendingRoom().apply {
                this.room = room
                // NONE is stored as null, so the pending room carries no extra bed.
                this.extraBed = extraBedParam.takeIf { it != ExtraBed.NONE }
                this.roomStayCharges = roomStayCharge
                this.adults = reservation.adultocc
                this.minors = reservation.childocc
            }

            // Dismissed before starting the next screen so the indicator does not stay up behind
            // it.
            dismissLoading()
            startActivity(
                Intent(this@RoomScreenBridgeActivity, RoomQueueActivity::class.java)
                    .putExtra(IntentExtras.HOTEL_INFO, hotelInfo)
                    .putExtra(IntentExtras.RESERVATION, reservation)
                    .putExtra(IntentExtras.PENDING_ROOM, pendingRoom),
            )
        }
    }

    /**
     * Forwards to [CreateCheckoutActivity] with reservation data, or to
     * [CreateCheckoutBridgeActivity] when the design refresh checkout is active.
     */
    private fun routeToCheckout(route: Create) {
        val (ratePlanCode, ratePlanDescription) = route.ratePlan

        // The bridge checkout is also launched for a result, so its errors reach showResultError
        // too.
        if (firebaseUtil.isDesignRefreshCheckoutActive()) {
            val intent = Intent(this, CreateCheckoutBridgeActivity::class.java)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", route.hotelCode)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE", route.ratePlan.first)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_NAME", route.ratePlan.second)
                .putExtra("chi.mobile.app.intent.extra.EXTRA_EXTRA_BED_CODE", route.extraBedCode)
            resultLauncher.launch(intent)
            return
        }

        // Occupancy and dates come from the search criteria, not from the reservation's own adult
        // and child counts.
        val ctx = bookingSession.getSearchCriteria()
        val checkoutIntent = Intent(applicationContext, CreateCheckoutActivity::class.java)
        val reservation = ChoiceData.instance.currentReservation.apply {
            checkoutRateCode = ratePlanCode
            checkoutRateDesc = ratePlanDescription
        }

        // roomsMap must not be empty, because keys.first() throws on an empty set.
        val criteria = CreateCheckoutViewModel.buildGroupCriteria(
            adults = ctx.adults,
            minors = ctx.minors,
            checkInDate = ctx.checkInDate.toLocalDate(),
            checkOutDate = ctx.checkOutDate.toLocalDate(),
            rateCode = ratePlanCode,
            roomCode = route.roomsMap.keys.first(),
            hotelCode = route.hotelCode,
            extraBedType = route.extraBedCode,
            clientId = null,
        )

        // The old checkout screen receives the mutated reservation, the hotel code and the built
        // criteria under these plain string keys.
        val intent = checkoutIntent
            .putExtra("reservation", reservation)
            .putExtra("hotel_code", route.hotelCode)
            .putExtra("checkout_criteria", criteria)

        resultLauncher.launch(intent)
    }

    private fun routeToValdeTix(route: RoomQueueUpdate) {
        showLoading()

        lifecycleScope.launch {
            // Read inside the coroutine, after showLoading, together with the hotel lookup.
            val ctx = bookingSession.getSearchCriteria()
            val hotelInfo = roomRepository.getHotel(route.hotelCode).asFlow().first()

            val ratePlanCode = route.ratePlan.first
            val ratePlanDescription = route.ratePlan.second
            val reservation = ChoiceData.instance.currentReservation.apply {
                checkoutRateCode = ratePlanCode
                checkoutRateDesc = ratePlanDescription
            }

            val landeVoCriteria = LandeVoCriteriaFactory.forReservation(
                get<Configs>(), reservation, hotelInfo.code, ChoiceData.instance.isLoggedIn(),
            )
            val landeVoResponse = landeVoRepository.fetchLandeVo(landeVoCriteria)
                .asFlow()
                .filter { it.status != Resource.Status.LOADING }
                .first()
                .takeIf { it.status == Resource.Status.SUCCESS }
                ?.data
                ?: run { dismissLoading(); return@launch }

            val roomSelected = landeVoResponse.rooms[route.roomCode]
            val roomStayChargeForParent = landeVoResponse.stay?.rates?.values
                ?.flatMap { ratePlan -> ratePlan.roomStayCharges.filter { it.roomCode == route.roomCode } }
                ?.firstNotNullOfOrNull { charges ->
                    when {
                        charges.ratePlanCode == ratePlanCode -> charges
                        charges.childRates.orEmpty().any { it.ratePlanCode == ratePlanCode } -> charges
                        else -> null
                    }
                }
            // Makes the same choice as routeToRoomQueue: the parent charge when it is the
            // requested plan itself, otherwise the matching child rate, or null.
            val roomStayChargeSelected = when {
                roomStayChargeForParent == null -> null
                roomStayChargeForParent.ratePlanCode == ratePlanCode -> roomStayChargeForParent
                else -> roomStayChargeForParent.childRates
                    ?.firstOrNull { it.ratePlanCode == ratePlanCode }
            }
            val extraBedParam = ExtraBed.from(route.extraBedCode)

            val pendingRoom = PendingRoom().apply {
                this.room = roomSelected
                this.extraBed = extraBedParam.takeIf { it != ExtraBed.NONE }
                this.roomStayCharges = roomStayChargeSelected
                this.adults = reservation.adultocc
                this.minors = reservation.childocc
            }

            // Unlike routeToCheckout, the room code comes from the route and the hotel code from
            // the fetched hotel info. clientId is not passed.
            val checkoutCriteria = CreateCheckoutViewModel.buildGroupCriteria(
                adults = ctx.adults,
                minors = ctx.minors,
                checkInDate = ctx.checkInDate.toLocalDate(),
                checkOutDate = ctx.checkOutDate.toLocalDate(),
                rateCode = ratePlanCode,
                roomCode = route.roomCode,
                hotelCode = hotelInfo.code,
                extraBedType = route.extraBedCode
            )

            // Wraps the single pending room in a one-element list.
            val valdeTixConfiguration = ValdeTixConfiguration(
                hotelInfo.code,
                checkoutCriteria,
                reservation,
                listOf(pendingRoom),
            )

            dismissLoading()
            startActivity(
                Intent(this@RoomScreenBridgeActivity, ValdeTixActivity::class.java)
                    .putExtra("valdeTixConfiguration", valdeTixConfiguration)
            )
        }
    }

    @Composable
    private fun RoomScreenContent() {
        // Both extras are required; if either is missing, the !! throws during composition.
        val roomId = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_ROOM_ID")!!
        val hotelCode = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE")!!

        val roomScreen = Room2(roomId, hotelCode)
        // Keyed on roomScreen, so the registry call runs again whenever a recomposition builds a
        // Room2 that is not equal to the remembered one.
        val screenKey = remember(roomScreen) {
            ScreenRegistry.createScreen(roomScreen)
        }

        val handler = rememberActionHandler(
            bridgeHost,
            navigating = actionListener,
        )
        showBridgeScreen(screenKey, handler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        // The content is set only after super.onCreate has run.
        setContent { RoomScreenContent() }
    }
}
