package booking.chain

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.enrollment.ConfirmationEnrollmentViewModel
import chi.feature.confirmation.enrollment.ui.ConfirmationEnrollmentSection
import chi.mobile.model.PaymentCard2
import guestinfo.GuestInfoSection
import item.EditableItem
import kotlinx.coroutines.flow.MutableSharedFlow
import app.address.GuestInfoScreenModel
import app.address.GuestInfoState
import app.confirmation.ConfirmationScreenModel
import app.payment.option.OtherCardOption
import app.payment.option.PaymentOption
import app.payment.option.SavedCardOption
import app.queue.QueueFeature
import app.reservation.details2.UpcomingReservationsSource
import app.reservation.events.AppEvent
import app.room.booking.RoomAction
import app.room.booking.ScreenState as QueueState
import app.travel.TravelInsuranceScreen
import backend.Backend
import backend.Cart
import backend.Store
import booking.action.BookingIntent
import booking.action.ScreenState as CheckoutState
import booking.payment.BookingPaymentViewModel
import booking.payment.SelectPaymentMethodOption
import booking.ui.BookingButtonSectionScreenModel
import booking.ui.BookingEvent
import checkout.CreateCheckoutState
import chi.mobile.feature.booking.screen.ConfirmationFlow
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel as CheckoutScreenModel
import chi.mobile.feature.booking.screenmodel.ContentScreenModel
import chi.mobile.feature.tellenix.PriceBreakdownCustomLayout
import chi.mobile.feature.valdetix.ui.ValdeTixScreenModel
import chi.mobile.model.PendingRoom2
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import search.fill
import search.press
import search.increase
import search.searchBaltimoreAndOpenARoom
import start.awaitShown
import start.shot
import org.robolectric.annotation.ConscryptMode
import paymentinfo.PaymentInfoScreenModel
import repository.ReservationRepository
import roomdetails.RoomDetailsAction
import roomdetails.RoomDetailsEffect
import roomdetails.RoomDetailsScreenModel
import roomdetails.RoomDetailsState
import start.StartApplication
import start.composeNodes
import displaytext.toDisplayText
import ia.ChoiceTheme
import org.robolectric.Robolectric
import start.await
import start.signInDemo
import textlimit.TextLimitStateHolder
import ui.displaytext.DisplayText
import unnamed.ConfirmationScreenModule
import valdetix.state.ValdeTixAction
import valdetix.state.ValdeTixUiState
import app.confirmation.BookingState as ConfirmationState
import booking.ui.BookingState as ButtonState

/**
 * The booking jobs after the room is chosen (guest assignment, room queue, checkout, confirmation),
 * through the screen models the started app's Koin builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BookingChainTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()
    private val checkIn = LocalDate.parse(java.time.LocalDate.now().plusDays(20).toString())
    private val checkOut = LocalDate.parse(java.time.LocalDate.now().plusDays(22).toString())

    @Before fun reset() = Backend.reset()

    private fun book(hotel: String, plan: String, vararg rooms: Room2) = koin.get<BookingContextService>()
        .setBookingContext(BookingContext(hotel, plan, rooms = rooms.toList(), checkInDate = checkIn, checkOutDate = checkOut))

    @Test
    fun theGuestsAssignedToEachRoomGoIntoTheBooking() {
        book("MD001", "SAPR", Room2("NK1", "SAPR", 2), Room2("SKS", "SAPR", 2))
        val model = koin.get<ValdeTixScreenModel> { parametersOf(false, null) }
        val rooms = await { (model.state.value as? ValdeTixUiState.Content)?.roomItems }
        assertEquals(listOf("NK1", "SKS"), rooms.map { it.roomCode })
        rooms[1].formState.adults.value = 3
        runBlocking { model.handleAction(ValdeTixAction.FetchRates) }
        assertEquals(ValdeTixAction.ActionButtonClicked, model.actionButtonState.value.action)
        runBlocking { model.handleAction(ValdeTixAction.ActionButtonClicked) }
        assertEquals(listOf("NK1" to 1, "SKS" to 3),
            koin.get<BookingContextService>().getBookingContext().rooms.map { it.roomCode to it.adults })
    }

    @Test
    fun theQueueAddsAnotherRoomOfAChosenType() {
        book("MD002", "SAPR", Room2("NK1", "SAPR", 2))
        val model = koin.get<QueueFeature>()
        val item = await { (model.observeEvents().value as? QueueState.Content)?.roomQueueItems?.singleOrNull() }
        assertEquals("NK1" to 1, item.roomCode to item.currentQuantity)
        assertTrue(item.maxQuantity > 1)
        runBlocking { model.handleAction(RoomAction.UpdateRoomQuantity("NK1", 2)) }
        assertEquals(listOf("NK1", "NK1"), koin.get<BookingContextService>().getBookingContext().rooms.map { it.roomCode })
        await { (model.observeEvents().value as? QueueState.Content)?.roomQueueItems?.singleOrNull()?.takeIf { it.currentQuantity == 2 } }
    }

    @Test
    fun theQueueStepsFromTheQuantityTheCartHoldsNow() {
        book("MD002", "SAPR", Room2("NK1", "SAPR", 2))
        val model = koin.get<QueueFeature>()
        val quantity = { (model.observeEvents().value as? QueueState.Content)?.roomQueueItems?.singleOrNull()?.currentQuantity }
        await { quantity() }
        runBlocking { model.handleAction(RoomAction.UpdateRoomQuantity("NK1", 2)) }
        await { quantity()?.takeIf { it == 2 } }
        // Another screen takes the second room away; the queue shows one, and its plus adds one again.
        koin.get<BookingContextService>().updateRoom("NK1")
        await { quantity()?.takeIf { it == 1 } }
        runBlocking { model.handleAction(RoomAction.UpdateRoomQuantity("NK1", 2)) }
        assertEquals(listOf("NK1", "NK1"), koin.get<BookingContextService>().getBookingContext().rooms.map { it.roomCode })
    }

    @Test
    fun theQueueListsEachRoomTypeBookedTogether() {
        book("MD001", "SAPR", Room2("NK1", "SAPR", 2), Room2("SKS", "SAPR", 2))
        val model = koin.get<QueueFeature>()
        val items = await { (model.observeEvents().value as? QueueState.Content)?.roomQueueItems }
        assertEquals(listOf("NK1", "SKS"), items.map { it.roomCode })
    }

    @Test
    fun theQueueKeepsTheHotelsFeesWhenAQuantityChanges() {
        book("MD001", "SAPR", Room2("NK1", "SAPR", 2))
        val model = koin.get<QueueFeature>()
        val item = { (model.observeEvents().value as? QueueState.Content)?.roomQueueItems?.singleOrNull() }
        assertTrue(await { item() }.pricingModel!!.applicableFees.isNotEmpty())
        runBlocking { model.handleAction(RoomAction.UpdateRoomQuantity("NK1", 2)) }
        assertTrue(await { item()?.takeIf { it.currentQuantity == 2 } }.pricingModel!!.applicableFees.isNotEmpty())
    }

    /** The checkout's first step makes a cart of one room from the booking; gives the checkout screen's model. */
    private fun createCart(hotel: String, plan: String = "SAPR"): CheckoutScreenModel {
        book(hotel, plan, Room2("NK1", plan, 2))
        val create = koin.get<ContentScreenModel>()
        assertEquals(CreateCheckoutState.Success, await { create.state.value.takeIf { it != CreateCheckoutState.Idle } })
        return koin.get<CheckoutScreenModel>()
    }

    @Test
    fun aRoomAddedAtCheckoutJoinsTheCartAndLeavesItWhenRemoved() {
        val checkout = createCart("MD002")
        runBlocking { checkout.handleAction(BookingIntent.AddRoom("SAPR", PendingRoom2("NQQ1", adults = 3))) }
        val cart = koin.get<ReservationRepository>().shoppingCart.value!!
        assertEquals(listOf("NK1" to 2, "NQQ1" to 3), Store.carts.getValue(cart.cartId!!).rooms.map { it.roomCode to it.adults })
        assertEquals(2, cart.reservationCharges.roomCharges.size)

        // The room details section removes a room by the id its card hands back (as the card's remove button does).
        val details = koin.get<RoomDetailsScreenModel>()
        val card = await(details.state) { (it as? RoomDetailsState.Ready)?.model?.rooms?.getOrNull(1) }
        val effects = java.util.concurrent.CopyOnWriteArrayList<RoomDetailsEffect>()
        val seen = CoroutineScope(Dispatchers.Unconfined).launch { details.effects.collect { effects += it } }
        runBlocking { details.handleAction(RoomDetailsAction.SubmitRoom(card.roomTypeCode)) }
        await { effects.firstOrNull() as? RoomDetailsEffect.ConfirmRemoveRoom }.onConfirm()
        await { effects.lastOrNull() as? RoomDetailsEffect.NavigateBack }
        seen.cancel()
        assertEquals(listOf("NK1"), Store.carts.getValue(cart.cartId!!).rooms.map { it.roomCode })
    }

    /** Signs the demo guest in and opens the checkout of one room; gives the payment section's model and the booking button's. */
    private fun openCheckout(plan: String = "SAPR"): Pair<BookingPaymentViewModel, BookingButtonSectionScreenModel> {
        signInDemo()
        val checkout = createCart("MD001", plan)
        await { checkout.state.value as? CheckoutState.Ready }
        val guest = koin.get<GuestInfoScreenModel>()
        val payment = koin.get<PaymentInfoScreenModel>()
        val button = koin.get<BookingButtonSectionScreenModel> {
            parametersOf(payment, guest, koin.get<TextLimitStateHolder>(), koin.get<TravelInsuranceScreen>())
        }
        assertEquals("Dana", await { guest.state.value as? GuestInfoState.Loaded }.form.firstName.value)
        return await { payment.getCurrentState() } to button
    }

    /** The payment options once the guest's saved cards have come; [option] is selected as the guest taps it. */
    private fun <T : PaymentOption> BookingPaymentViewModel.select(option: Class<T>): T {
        val options = await { runBlocking { state.first() }.paymentMethodOptions.takeIf { o -> o.any { it is SavedCardOption } } }
        return options.filterIsInstance(option).first().also { runBlocking { dispatch(SelectPaymentMethodOption(it)) } }
    }

    private fun completeBooking(button: BookingButtonSectionScreenModel): AppEvent.ReservationCreated {
        await { button.state.value as? ButtonState.Ready }
        runBlocking { button.handleAction(BookingEvent.CompleteBooking(adultsOnlyAcknowledged = true, specialRateAcknowledged = true)) }
        return await { koin.get<ReservationRepository>().observeStays().value as? AppEvent.ReservationCreated }
    }

    @Test
    fun aCheckoutPaidWithTheSavedCardIsCommittedAndConfirmed() {
        val (cards, button) = openCheckout()
        cards.select(SavedCardOption::class.java)
        val created = completeBooking(button)
        val cart = Store.carts.getValue(created.contextId)
        assertEquals(listOf(true, "VI", "Demo"), listOf(cart.committed, cart.payment?.cardType, cart.guest?.lastName))
        assertEquals(cart.confirmationId, created.confirmationId)

        val flow = koin.getOrCreateScope(ConfirmationScreenModule.scopeId, TypeQualifier(ConfirmationFlow::class))
        val confirmation = flow.get<ConfirmationScreenModel> { parametersOf(created.confirmationId, created.guestLastName) }
        flow.get<UpcomingReservationsSource> { parametersOf(created.confirmationId, created.guestLastName) }
        val confirmed = await { (confirmation.state as StateFlow<*>).value as? ConfirmationState.Confirmed }
        assertEquals(listOf(checkIn, checkOut).map { it.toString() }, listOf(confirmed.checkInDate, confirmed.checkOutDate).map { it.toString() })
        // The reservation details name the guest by first and last name.
        assertEquals("Dana Demo", (confirmed.reservationDetails.guestName as DisplayText.StringDisplayText).string)
    }

    @Test
    fun aSavedCardInItsExpiryMonthStillPays() {
        val today = java.time.LocalDate.now()
        Store.account("demo@example.com")!!.cards.replaceAll { it + mapOf("expirationMonth" to today.monthValue, "expirationYear" to today.year % 100) }
        val (cards, button) = openCheckout()
        cards.select(SavedCardOption::class.java)
        assertEquals(true, Store.carts.getValue(completeBooking(button).contextId).committed)
    }

    @Test
    fun aNewCardExpiringInALaterYearIsTokenizedAndBooked() {
        val (cards, button) = openCheckout()
        cards.select(OtherCardOption::class.java).formState.paymentCardForm.run {
            creditCardName.value = "Dana Demo"
            creditCardNumber.value = "4111111111111111"
            expirationYear.value = expirationYear.getOptions().first { it.value == java.time.LocalDate.now().year % 100 + 3 }
        }
        val payment = Store.carts.getValue(completeBooking(button).contextId).payment!!
        assertEquals("VI", payment.cardType)
        assertTrue(payment.cardNumber != "4111111111111111" && payment.cardNumber!!.endsWith("1111"))
    }

    @Test
    fun aStayInPointsIsBookedWithTheMembersPoints() {
        val (_, button) = openCheckout("SRD")
        val cart = Store.carts.getValue(completeBooking(button).contextId)
        // Two nights of the hotel's least room at 8,000 points a night, taken from the member's 42,000.
        assertEquals(listOf(true, 16000, 26000), listOf(cart.committed, cart.pointsRedeemed, Store.account("demo@example.com")!!.points))
    }

    /** The checkout's grand total by its button agrees with the summary's cash total. */
    private fun assertTotalsAgree() {
        val amount = Regex("[0-9][0-9,.]*")
        val cash = awaitShown("Cash total: ").first { "Cash total: " in it }.let { amount.findAll(it).last().value }
        assertEquals(cash, awaitShown("star shape: ").first { "star shape: " in it }.let { amount.findAll(it).last().value })
    }

    /** Fills the checkout's guest form and, in its payment section, a new card numbered [card]. */
    private fun fillGuestAndCard(card: String) {
        listOf("First name" to "Gail", "Last name" to "Guest", "Email" to "gail@example.com", "Phone" to "4105550199",
            "Address line 1" to "1 Main St", "City" to "Baltimore", "Postal code" to "21202").forEach { (field, value) -> fill(field, value) }
        press("Payment")
        fill("Name on card", "Gail Guest")
        fill("Card number", card)
    }

    /** Taps Booking; gives the cart the confirmation shown names. */
    private fun bookAndAwaitConfirmation(): Cart {
        press("Booking")
        val number = awaitShown("Confirmation number: ").first { it.startsWith("Confirmation number: ") }.removePrefix("Confirmation number: ")
        return Store.carts.values.single { it.confirmationId == number }
    }

    @Test
    fun aGuestBooksARateOnScreenPayingByCardAndSeesTheConfirmation() {
        val form = searchBaltimoreAndOpenARoom()
        // The best available rate (refundable: no acknowledgement asked).
        press("Book this rate", 1)
        awaitShown("Checkout", "Harbor View Inn Downtown", "Booking")
        assertTotalsAgree()
        // A mistyped card number is refused with a message; the corrected one books.
        fillGuestAndCard("4111111111111112")
        press("Booking")
        awaitShown("Default message")
        shot(form, "checkout-card-refused")
        press("OK")
        fill("Card number", "4111111111111111")
        val cart = bookAndAwaitConfirmation()
        shot(form, "confirmation-guest")
        assertEquals(listOf(true, "Guest", "VI"), listOf(cart.committed, cart.guest?.lastName, cart.payment?.cardType))
    }

    @Test
    fun aTwoRoomSearchBooksThroughTheRoomQueueAndTheGuestsOfEachRoom() {
        val form = searchBaltimoreAndOpenARoom(rooms = 2)
        press("Book this rate", 1)
        awaitShown("Number of rooms", "1 rooms total")
        shot(form, "room-queue")
        // The queue's second room of the type, then the guests of each room, then checkout.
        increase("Number of rooms")
        press(awaitShown("2 rooms total").first { "2 rooms total" in it })
        awaitShown("Room 1: 1 King Bed", "Room 2: 1 King Bed")
        shot(form, "guest-assignment")
        press("Check rates")
        press(awaitShown("2 star shape").first { "2 star shape" in it })
        awaitShown("Checkout", "Booking")
        fillGuestAndCard("4111111111111111")
        val cart = bookAndAwaitConfirmation()
        shot(form, "confirmation-two-rooms")
        assertEquals(listOf("NK1", "NK1"), cart.rooms.map { it.roomCode })
        assertTrue(cart.committed)
    }

    @Test
    fun theCheckoutCardOffersPriceBreakdownIsDrawnWithinItsOwnWidth() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var width = 0
        screen.setContent { ChoiceTheme { Box(Modifier.width(300.dp)) {
            PriceBreakdownCustomLayout("$200.00", "50.00", "$150.00".toDisplayText(), Modifier.onSizeChanged { width = it.width })
        } } }
        val right = await { composeNodes().filter { SemanticsProperties.Text in it.config }.takeIf { it.size == 6 } }.maxOf { it.positionInRoot.x + it.size.width }
        shot(screen, "checkout-card-offer-breakdown")
        assertTrue("the breakdown is $width px wide, its texts reach $right px", width > 0 && right <= width)
    }

    @Test
    fun theGuestSectionClosedByTheGuestOpensAgainWhenItsFormIsRefused() {
        openCheckout()
        val guest = koin.get<GuestInfoScreenModel>()
        val form = await { guest.state.value as? GuestInfoState.Loaded }.form
        var expanded by mutableStateOf(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ChoiceTheme { GuestInfoSection(guest, expanded) { expanded = it } } }
        awaitShown("Dana")
        expanded = false
        awaitShown("Dana")
        form.firstName.value = ""
        guest.validate()
        await { expanded.takeIf { it } }
    }

    @Test
    fun aCardWithoutANumberIsOfferedForEditingAsACard() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ChoiceTheme { EditableItem(PaymentCard2(cardType = "VI"), isEditable = true, isEditing = false, onRequestEdit = {}) {} } }
        awaitShown("Edit card")
    }

    @Test
    fun theEnrollmentSectionStopsListeningOnceItLeavesTheScreen() {
        val model = koin.get<ConfirmationEnrollmentViewModel>()
        val listeners = (ConfirmationEnrollmentViewModel::class.java.getDeclaredField("actionFlow").also { it.isAccessible = true }
            .get(model) as MutableSharedFlow<*>).subscriptionCount
        var shown by mutableStateOf(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { if (shown) ConfirmationEnrollmentSection(model) { _, _ -> } }
        await { listeners.value.takeIf { it == 1 } }
        shown = false
        await { listeners.value.takeIf { it == 0 } }
    }
}
