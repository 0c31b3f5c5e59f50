package stays

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics2.Analytics
import app.events.LoadingEvent
import app.hotel5.HotelInfo2
import app.hotel5.ReservationState.CurrentStayModel
import app.resid.ViewIds
import app.sharing.CalendarEvent
import app.sharing.CalendarGateway
import app.stay.booking.StayAction
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Payment
import backend.Store
import chi.common.utility.runSuspend
import chi.mobile.app.bridge.feature.checkin.CheckInScreenBridgeActivity
import chi.mobile.app.bridge.feature.reservation.ModifyReservationBridgeActivity
import chi.mobile.feature.reservation.details.current.toCurrentStayModel
import chi.mobile.feature.stays.ui.main.screen.StaysScreenEvent
import chi.mobile.feature.stays.ui.main.screen.StaysViewModel
import chi.mobile.model.GeoLocation2
import com.adobe.marketing.mobile.MobileCore
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity
import com.drabenix.android.feature.reservation.modify.ModifyReservationActivity
import com.drabenix.android.feature.reservation.paststay.PastStayActivity
import com.drabenix.android.feature.stays.ui.ReportZenteLioActivity
import com.drabenix.android.ui.DeepLinkActivity
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramId
import com.drabenix.androiddata.service.webapi.model.LoyaltyProgramSummary
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria
import com.squareup.timessquare.CalendarCellView
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.await
import start.awaitShown
import start.composeNodes
import start.shot
import start.shownTexts
import start.signInDemoFromMainScreen
import start.tap
import start.views
import start.windows
import ui.action.UiAction

/** The stays jobs on the screens the app shows with its remote flags at their defaults, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaysJobsTest {
    companion object {
        /** A spinner tells its listener of a selection as Android does, once it changes after layout (Robolectric's default tells it at once, on every setSelection). */
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts(); System.setProperty("robolectric.useRealSpinnerSelection", "true") }
        @AfterClass @JvmStatic fun spinners() { System.clearProperty("robolectric.useRealSpinnerSelection") }
    }

    @Before fun reset() = Backend.reset()

    /** A stay of the demo member at [hotel] from [checkIn], for [nights], in [status] once booked. */
    private fun stay(hotel: String, checkIn: LocalDate, nights: Long = 2, status: String = "Reserved"): Cart {
        val demo = Store.account(Store.DEMO_USER)!!
        val stay = Cart(Store.next("C"), hotel, checkIn, checkIn.plusDays(nights),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo),
            payment = Payment("CREDIT_CARD", "VI", "4111111111111111", "Dana Demo", 12, 2030))
        Store.carts[stay.cartId] = stay
        Store.commit(stay, demo)
        stay.status = status
        return stay
    }

    private val Cart.hotelName get() = Store.hotels[hotelCode]!!.name

    /**
     * The activity the app started last, shown as Android shows it: the activities under it are stopped and their
     * windows hidden (Robolectric leaves them shown).
     */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent = await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(intent.toString(), type.name, intent.component?.className)
        windows().filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
            .forEach { it.visibility = View.INVISIBLE }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The Stays tab of the main screen, the demo member signed in. */
    private fun staysTab(): MainNavigationActivity {
        signInDemoFromMainScreen()
        RuntimeEnvironment.getApplication().startActivity(Intent(RuntimeEnvironment.getApplication(), MainNavigationActivity::class.java).putExtra("destination", "Stays").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return started(MainNavigationActivity::class.java)
    }

    /** Opens [link] as the app's link activity does. */
    private fun open(link: String) {
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
    }

    /** The details of [stay], opened from its link. */
    private fun detailsOf(stay: Cart): FindReservationActivity {
        signInDemoFromMainScreen()
        open("drabenix://stays/${stay.confirmationId}?guestLastName=${stay.guest!!.lastName}")
        return started(FindReservationActivity::class.java).also { awaitShown(stay.hotelName, stay.confirmationId) }
    }

    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    /** Taps each of [days] in the calendar on screen, in order. */
    private fun tapCalendarDays(vararg days: LocalDate) {
        for (day in days) {
            val date = java.util.Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
            await { views().filterIsInstance<CalendarCellView>().firstOrNull { c -> c.isCurrentMonth && c.tag?.let { it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) } == date } }.performClick()
        }
    }

    @Test
    fun theStaysTabListsTheCurrentUpcomingAndPastStays() {
        val current = stay("NY001", LocalDate.now().minusDays(1), 3, "CheckedIn")
        val upcoming = stay("MD002", LocalDate.now().plusDays(10))
        val past = Store.carts.values.first { it.status == "CheckedOut" }
        val main = staysTab()
        awaitShown("Current stays", current.hotelName)
        shot(main, "stays-current")
        tap("Upcoming stays")
        awaitShown(upcoming.hotelName, upcoming.confirmationId)
        shot(main, "stays-upcoming")
        tap("Past stays")
        awaitShown(past.hotelName)
        shot(main, "stays-past")
    }

    @Test
    fun refreshingTheStaysTabShowsNoErrorWhenTheStaysLoad() {
        staysTab()
        val model = GlobalContext.get().get<StaysViewModel>()
        val effects = CopyOnWriteArrayList<UiAction>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.state.collect { effects += it } }
        runBlocking { model.handleAction(StayAction.Refresh) }
        job.cancel()
        assertEquals(listOf(StaysScreenEvent.RefreshState(true), StaysScreenEvent.RefreshState(false)), effects.map { (it as? UiAction.Custom<*>)?.data ?: it })
    }

    @Test
    fun aPageViewOfTheStaysTabReachesTheAdobeTrackerOnce() {
        staysTab()
        val page = "Stays ${System.nanoTime()}"
        // As the tab's screens report a page view (BaseFragment.trackScreen).
        Analytics.trackScreen(page)
        await { MobileCore.getTrackedForTest().takeIf { page in it } }
        assertEquals(1, MobileCore.getTrackedForTest().count { it == page })
    }

    @Test
    fun aReservationFoundByItsNumberAndNameOpensItsDetails() {
        val stay = stay("MD002", LocalDate.now().plusDays(10))
        staysTab()
        tap("Find stay link")
        val find = started(FindReservationActivity::class.java)
        find.findViewById<EditText>(ViewIds.confirmationNumber)!!.setText(stay.confirmationId)
        find.findViewById<EditText>(ViewIds.last_name_input)!!.setText("Other")
        find.findViewById<Button>(ViewIds.submit_button)!!.performClick()
        awaitShown("Processing error")
        shot(find, "find-wrong-name")
        tap("Positive")
        find.findViewById<EditText>(ViewIds.last_name_input)!!.setText(stay.guest!!.lastName)
        find.findViewById<Button>(ViewIds.submit_button)!!.performClick()
        awaitShown(stay.hotelName, stay.confirmationId, "Best Available Rate")
        shot(find, "find-details")
    }

    @Test
    fun aLinkToAStayUnderAnotherNameShowsTheErrorMessage() {
        val stay = stay("MD002", LocalDate.now().plusDays(10))
        signInDemoFromMainScreen()
        open("drabenix://stays/${stay.confirmationId}?guestLastName=Other")
        val details = started(FindReservationActivity::class.java)
        awaitShown("No reservation matches")
        shot(details, "details-wrong-name")
    }

    @Test
    fun newDatesOfAnUpcomingStayAreSavedFromItsDetails() {
        val month = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        val stay = stay("MD002", month.plusDays(9))
        val details = detailsOf(stay)
        tap("Modify button")
        val modify = started(ModifyReservationActivity::class.java)
        awaitShown(stay.hotelName)
        shot(modify, "modify")
        tap("Edit dates")
        awaitShown("Action confirm")
        tapCalendarDays(month.plusDays(11), month.plusDays(12))
        tap("Action confirm")
        awaitShown("Price changed")
        tap("Yes")
        tap("Update reservation")
        await { stay.takeIf { it.checkIn == month.plusDays(11) && it.nights == 1 } }
        awaitShown("Reservation updated")
        shot(modify, "modify-updated")
    }

    @Test
    fun decliningThePriceOfNewDatesPutsTheStayDatesBack() {
        val month = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        val stay = stay("MD002", month.plusDays(9))
        detailsOf(stay)
        tap("Modify button")
        started(ModifyReservationActivity::class.java)
        awaitShown(stay.hotelName)
        tap("Edit dates")
        awaitShown("Action confirm")
        tapCalendarDays(month.plusDays(11), month.plusDays(12))
        tap("Action confirm")
        awaitShown("Price changed")
        assertEquals(month.plusDays(11), stay.checkIn)
        tap("Nevermind")
        await { stay.takeIf { it.checkIn == month.plusDays(9) && it.nights == 2 } }
    }

    /** The modify screen that the app's modify bridge shows for [stay]. */
    private fun modifyScreenOf(stay: Cart): ModifyReservationBridgeActivity {
        signInDemoFromMainScreen()
        val modify = Robolectric.buildActivity(ModifyReservationBridgeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ModifyReservationBridgeActivity::class.java).putExtra("ShoppingCartId", stay.cartId)).setup().get()
        awaitShown(stay.hotelName)
        return modify
    }

    /** The guests of [stay]'s room, opened from the room's details link on its modify screen. */
    private fun roomGuestsOf(stay: Cart): ModifyReservationBridgeActivity {
        val modify = modifyScreenOf(stay)
        tap("Room details")
        awaitShown("Sleeps")
        tap("Sleeps")
        awaitShown("Occupancy limit: 2", "Children")
        return modify
    }

    @Test
    fun theModifyScreenShowsTheGuestsNameOnOneLineBesideItsEditButton() {
        val modify = modifyScreenOf(stay("MD002", LocalDate.now().plusDays(10)))
        val name = composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Dana Demo" } }
        shot(modify, "modify-guest")
        assertTrue(name.size.width > name.size.height)
    }

    @Test
    fun theRoomLinkOfTheModifyScreenOpensTheRoomsGuestsWhoCannotBeSavedAboveItsCapacity() {
        val modify = roomGuestsOf(stay("MD002", LocalDate.now().plusDays(10)))
        shot(modify, "modify-room")
        // The second picker's plus: a child to the two adults of a room that sleeps 2.
        composeNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "nullPlus" }[1].config[SemanticsActions.OnClick].action!!.invoke()
        awaitShown("Child ages")
        shot(modify, "modify-room-over")
        val save = composeNodes().first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Tertiary" in it.text } }
        assertTrue(SemanticsProperties.Disabled in save.config)
    }

    /** Changing the rooms of a stay works on a copy of its search; the stay's own rooms stay as they were. */
    @Test
    fun aChildAddedToARoomOfACopiedStayLeavesTheStaysRoomAsItWas() {
        val stay = RoomStayCriteria().apply { rooms = listOf(RoomCriteria().apply { minors = 1; ageOfMinors = mutableListOf(5) }) }
        RoomStayCriteria(stay).rooms[0].ageOfMinors.add(8)
        assertEquals(listOf(5), stay.rooms[0].ageOfMinors)
    }

    @Test
    fun aStayIsCancelledFromItsDetails() {
        val stay = stay("MD002", LocalDate.now().plusDays(10))
        val details = detailsOf(stay)
        tap("Cancel button")
        awaitShown("Cancel reservation confirmation")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        awaitShown("Cancellation email")
        assertEquals("Cancelled", stay.status)
        shot(details, "cancelled")
    }

    @Test
    fun aCurrentStayWithoutACheckOutTimeShowsOnlyItsCheckOutDate() {
        val hotel = HotelInfo2("NY001", "Harbor", null, null, null, GeoLocation2(0.0, 0.0))
        val stay = CurrentStayModel("C1", "Demo", hotel, kotlinx.datetime.LocalDate(2030, 1, 7)).toCurrentStayModel(null, "C1")
        assertEquals("Mon, Jan 7, 2030", stay.checkOutLabel)
    }

    @Test
    fun aPastStayShowsItsDetailsAndItsInvoice() {
        val past = Store.carts.values.first { it.status == "CheckedOut" }
        staysTab()
        tap("Past stays")
        awaitShown(past.hotelName)
        tap("Trip primary action")
        val stay = started(PastStayActivity::class.java)
        awaitShown(past.hotelName, "2 nights", "View invoice")
        shot(stay, "past-stay")
        tap("View invoice")
        await { Backend.requests.firstOrNull { it.first.contains("foliopdf") } }
    }

    @Test
    fun aStayOfTwoRoomsListsAnInvoiceForEach() {
        val past = stay("MD002", LocalDate.now().minusDays(5), 2, "CheckedOut").apply { rooms.add(CartRoom(Store.next("R"), "NK1", "RACK", 1, 0, emptyList())) }
        staysTab()
        tap("Past stays")
        awaitShown(past.hotelName)
        tap("Trip primary action")
        val stay = started(PastStayActivity::class.java)
        awaitShown(past.hotelName, "Invoices")
        tap("Invoices")
        awaitShown("Invoice number: 1", "Invoice number: 2")
        shot(stay, "past-stay-invoices")
    }

    @Test
    fun aPastStayOffersToSaveItsHotelAsAFavorite() {
        val past = Store.carts.values.first { it.status == "CheckedOut" }
        val demo = Store.account(Store.DEMO_USER)!!.apply { favorites.remove(past.hotelCode) }
        staysTab()
        tap("Past stays")
        awaitShown(past.hotelName)
        tap("Trip primary action")
        val stay = started(PastStayActivity::class.java)
        val toolbar = stay.findViewById<Toolbar>(ViewIds.toolbar)!!
        await { toolbar.menu.findItem(ViewIds.add_to_favorites)?.takeIf { it.isVisible } }
        toolbar.menu.performIdentifierAction(ViewIds.add_to_favorites, 0)
        await { demo.favorites.takeIf { past.hotelCode in it } }
    }

    @Test
    fun theMissingStayFormOpensFromTheStaysTabAndRefusesAnEmptyField() {
        staysTab()
        tap("Past stays")
        awaitShown("Report a missing stay")
        tap("Report a missing stay")
        val report = started(ReportZenteLioActivity::class.java)
        awaitShown("Points primary", "Continue")
        shot(report, "report-topic")
        tap("Continue")
        awaitShown("Submit", "Dana Demo", "demo@example.com")
        tap("I confirm")
        tap("Submit")
        await { report.findViewById<EditText>(ViewIds.hotelName)!!.error }
        shot(report, "report-form")
        assertEquals(emptyMap<String, Any>(), Store.supportCases)
    }

    /** The missing-stay form's partner programs are summaries read from the config, each read on its own. */
    @Test
    fun twoSummariesOfTheSameLoyaltyProgramReadApartAreEqual() {
        fun summary() = LoyaltyProgramSummary().apply { id = LoyaltyProgramId().apply { id = "AA" }; name = "Air Miles" }
        assertEquals(summary(), summary())
    }

    /** Opens the missing-stay report from Past stays and fills it in, its dates picked in the calendar. */
    private fun filledMissingStayReport(checkIn: LocalDate, checkOut: LocalDate): ReportZenteLioActivity {
        staysTab()
        tap("Past stays")
        awaitShown("Report a missing stay")
        tap("Report a missing stay")
        val report = started(ReportZenteLioActivity::class.java)
        awaitShown("Continue")
        tap("Continue")
        awaitShown("Submit", "Dana Demo")
        report.findViewById<Spinner>(ViewIds.hotelBrand)!!.setSelection(1)
        report.findViewById<EditText>(ViewIds.hotelName)!!.setText("Harbor View Inn")
        report.findViewById<EditText>(ViewIds.hotelCity)!!.setText("Baltimore")
        report.findViewById<EditText>(ViewIds.confirmationId)!!.setText("12345678")
        report.findViewById<EditText>(ViewIds.guestPhone)!!.setText("4105550123")
        report.findViewById<EditText>(ViewIds.stayDates)!!.requestFocus()
        tapCalendarDays(checkIn, checkOut)
        val confirm = await { views().firstOrNull { it.id == ViewIds.confirm && it.isShown && it.isEnabled } }
        shot(report, "report-dates")
        confirm.performClick()
        await { report.findViewById<EditText>(ViewIds.stayDates)!!.text.ifEmpty { null } }
        return report
    }

    @Test
    fun aFilledMissingStayReportWithItsDatesPickedInTheCalendarReachesTheStandIn() {
        val (checkIn, checkOut) = LocalDate.now().minusDays(3) to LocalDate.now().minusDays(1)
        val report = filledMissingStayReport(checkIn, checkOut)
        tap("I confirm")
        tap("Submit")
        val case = await { Store.supportCases.values.firstOrNull() }
        assertEquals(listOf("Harbor View Inn", checkIn.toString(), checkOut.toString(), "12345678"), listOf("hotelName", "checkInDate", "checkOutDate", "confirmationId").map { case[it] })
        awaitShown("Missing points")
        shot(report, "report-sent")
    }

    @Test
    fun aMissingStayReportIsSentWhenTheServerEndedTheSessionMeanwhile() {
        filledMissingStayReport(LocalDate.now().minusDays(3), LocalDate.now().minusDays(1))
        // The server's session timed out: the report is answered 401, and the app signs in again and sends it again.
        Store.tokens.clear()
        tap("I confirm")
        tap("Submit")
        assertEquals("Harbor View Inn", await { Store.supportCases.values.firstOrNull() }["hotelName"])
        awaitShown("Missing points")
    }

    class LoadingShown { val events = CopyOnWriteArrayList<LoadingEvent>(); @Subscribe fun on(event: LoadingEvent) { events += event } }

    @Test
    fun aMissingStayReportShowsTheLoadingDialogWhileItIsSent() {
        filledMissingStayReport(LocalDate.now().minusDays(3), LocalDate.now().minusDays(1))
        val shown = LoadingShown().also { EventBus.getDefault().register(it) }
        tap("I confirm")
        tap("Submit")
        awaitShown("Missing points")
        EventBus.getDefault().unregister(shown)
        assertTrue(shown.events.isNotEmpty())
    }

    @Test
    fun anUpcomingStayIsSharedFromItsDetails() {
        val stay = stay("MD002", LocalDate.now().plusDays(10))
        val details = detailsOf(stay)
        val toolbar = details.findViewById<Toolbar>(ViewIds.toolbar)!!
        toolbar.showOverflowMenu()
        awaitShown("Action share")
        shot(details, "details-share")
        toolbar.menu.performIdentifierAction(ViewIds.actionShare, 0)
        val chooser = await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(stay.hotelName))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(stay.hotelCode))
    }

    @Test
    fun aStayAddedToTheCalendarOpensTheCalendarAtItsDates() {
        val checkIn = LocalDate.now().plusDays(10)
        val shown = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy")
        GlobalContext.get().get<CalendarGateway>().addEvent(CalendarEvent("Stay", checkIn.format(shown), checkIn.plusDays(2).format(shown)))
        val insert = await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_INSERT } }
        fun millis(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(millis(checkIn), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1))
        assertEquals(millis(checkIn.plusDays(2)), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, -1))
    }

    /** The stay calls of the Java services wait on their suspend calls through runSuspend. */
    @Test
    fun aSuspendCallThatGivesNothingGivesNullToItsWaitingCaller() {
        assertNull(runSuspend<String?> { null })
    }

    @Test
    fun aStayArrivingTomorrowIsCheckedInOnline() {
        val stay = stay("MD002", LocalDate.now().plusDays(1))
        signInDemoFromMainScreen()
        open("drabenix://stays/${stay.confirmationId}/checkin?guestLastName=${stay.guest!!.lastName}")
        val checkIn = started(CheckInScreenBridgeActivity::class.java)
        awaitShown(stay.hotelName, "Arrival step")
        shot(checkIn, "checkin-arrival")
        tap("2:00 PM")
        tap("Arrival step")
        await { shownTexts().takeIf { it.any { t -> "Billing" in t } } }
        shot(checkIn, "checkin-billing")
        tap("Billing step")
        await { stay.takeIf { it.checkInRequested } }
        awaitShown("Check in complete")
        shot(checkIn, "checkin-complete")
    }

    @Test
    fun backOnTheArrivalStepLeavesTheOnlineCheckIn() {
        val stay = stay("MD002", LocalDate.now().plusDays(1))
        signInDemoFromMainScreen()
        open("drabenix://stays/${stay.confirmationId}/checkin?guestLastName=${stay.guest!!.lastName}")
        val checkIn = started(CheckInScreenBridgeActivity::class.java)
        awaitShown(stay.hotelName, "Arrival step")
        checkIn.onBackPressedDispatcher.onBackPressed()
        await { checkIn.isFinishing.takeIf { it } }
    }
}
