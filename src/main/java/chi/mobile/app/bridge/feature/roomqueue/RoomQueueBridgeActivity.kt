/*
 * Hosts the RoomQueue screen for a rate plan, room and hotel taken from intent extras, and turns
 * its Create navigation into a checkout launch. Extras become a RoomQueue value, which
 * ScreenRegistry turns into a screen key for showBridgeScreen. Actions pass through
 * rememberActionHandler with bridgeBase and actionHandler. A Create action reaches launchCheckout,
 * which picks one of two checkout activities by a flag and starts it through checkoutLauncher.
 * That launcher's callback shows an error dialog when checkout fails.
 */
package chi.mobile.app.bridge.feature.roomqueue

import actions.Action
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.base.ui.BaseActivity
import app.checkout.viewmodel.CreateCheckoutViewModel
import app.checkout2.ErrorMessages
import app.model.Create
import app.model.RoomQueue
import app.repository.ReferenceDataRepository
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import chi.mobile.app.bridge.feature.checkout.CreateCheckoutBridgeActivity
import chi.mobile.service.booking.BookingContextService
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity
import com.drabenix.android.model.Reservation
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

class RoomQueueBridgeActivity : BaseActivity() {

    private val sessionLazy: ReferenceDataRepository by inject()

    private val bridgeBase = BridgeActionHandler(this, firebaseUtil)

    /**
     * Acts only on OpenAppScreen actions whose screen is a Create: it starts checkout and returns
     * true. Any other action returns false, reporting it unhandled.
     */
    private val actionHandler = object : ActionHandler {
        override fun handleAction(action: Action): Boolean = when (action) {
            is Action.OpenAppScreen -> when (val nav = action.screen) {
                is Create -> {
                    launchCheckout(nav)
                    true
                }
                else -> false
            }
            else -> false
        }
    }

    private val bookingServiceLazy: BookingContextService by inject()

    /**
     * Reading this getter resolves the lazily injected service on first use and returns the same
     * instance afterwards.
     */
    private val getBookingService: BookingContextService
        get() = bookingServiceLazy

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Both checkout branches reuse it.
     */
    private val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The checkout screen reports its failure as a serialized exception
        if (result.resultCode == 99) {
            val exception = result.data?.getSerializableExtra("exception") as Exception?
            if (exception != null) {
                // Both a fallback message and a specific message are derived from the same
                // exception and passed to the dialog together.
                val message = ErrorMessages.getFallbackErrorMessage(this, exception)
                val messageFinal = ErrorMessages.getErrorMessage(this, exception)
                ErrorMessages.showErrorDialog(supportFragmentManager, message, messageFinal)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        setContent {
            // A missing string extra becomes an empty string, except the extra bed code, which
            // stays null. The rate plan code and name travel together as a Pair.
            val ratePlanCode = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE").orEmpty()
            val ratePlanName = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_DESC").orEmpty()
            val roomCode = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_ROOM_CODE").orEmpty()
            val hotelCode = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE").orEmpty()
            val extraBedCode = intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_EXTRA_BED_CODE")
            val nav = RoomQueue(ratePlanCode to ratePlanName, roomCode, hotelCode, extraBedCode)

            // The screen key is created once per nav value and reused when this content
            // recomposes.
            val screenKey = remember(nav) { ScreenRegistry.create(nav) }
            val handler = rememberActionHandler(bridgeBase, navigating = actionHandler)
            showBridgeScreen(
                screenKey = screenKey,
                handler = handler,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    /**
     * The rate plan pair is split back into code and name. isDesignRefreshCheckoutActive() decides
     * between the bridge checkout and CreateCheckoutActivity.
     */
    private fun launchCheckout(nav: Create) {
        val ratePlanCode = nav.ratePlan.first
        val ratePlanName = nav.ratePlan.second
        // Fetched before the branch, though only the CreateCheckoutActivity branch reads its
        // dates.
        val bookingContext = getBookingService.getBookingContext()

        if (firebaseUtil.isDesignRefreshCheckoutActive()) {
            // The bridge checkout receives only plain extras: rate plan code, name, hotel code and
            // the nullable extra bed code.
            val checkoutExtras = Intent(applicationContext, CreateCheckoutBridgeActivity::class.java).apply {
                putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE", ratePlanCode)
                putExtra("chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_NAME", ratePlanName)
                putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", nav.hotelCode)
                putExtra("chi.mobile.app.intent.extra.EXTRA_EXTRA_BED_CODE", nav.extraBedCode)
            }
            checkoutLauncher.launch(checkoutExtras)
        } else {
            val checkoutExtras = Intent(applicationContext, CreateCheckoutActivity::class.java).apply {
                // The current reservation from ChoiceData gets the selected rate code and
                // description before it is attached as the reservation extra.
                val jReservation: Reservation = ChoiceData.instance.currentReservation
                jReservation.checkoutRateCode = ratePlanCode
                jReservation.checkoutRateDesc = ratePlanName
                putExtra("reservation", jReservation)
                putExtra("hotel_code", nav.hotelCode)
                // The checkout criteria combine the booking context's check-in and check-out
                // dates, converted to Joda, with nav's rate, hotel and rooms map. The fifth
                // argument is passed as null.
                putExtra(
                    "checkout_criteria",
                    CreateCheckoutViewModel.fromRoomsMap(
                        bookingContext.checkInDate.toLocalDate(),
                        bookingContext.checkOutDate.toLocalDate(),
                        ratePlanCode,
                        nav.hotelCode,
                        null,
                        nav.roomsMap
                    )
                )
            }
            checkoutLauncher.launch(checkoutExtras)
        }
    }

    /**
     * Copies field by field. Both libraries use 1-based months, so month 3 stays 3 and day 5 stays
     * 5.
     */
    private fun kotlinx.datetime.LocalDate.toLocalDate(): LocalDate {
        return LocalDate(year, monthNumber, dayOfMonth)
    }

    companion object
}
