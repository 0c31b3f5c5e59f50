package stays

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import actions.Action
import app.checkout5.BrandChoice
import app.checkout5.FormViewModel
import app.customersupport.model.MissingInfoReason
import app.di20.QualifierKeys
import app.model.LocationFix
import app.model.Modify
import app.model.NavigateBack
import app.model.UpcomingReservationDetails
import app.reservation.details.ReservationStyleTokens
import app.reservation.details.upcomingReservationScopeId
import app.reservation.details2.UpcomingReservationsSource
import app.reservation3.ReservationEvent
import app.reservation3.ReservationIntent
import app.reservation3.ReservationStore
import app.sharing.TextShareGateway
import app.stay.booking.StayState
import auth.CredentialsRepository
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Store
import calendar.DateSelection
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsAction
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsFlow
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsViewModel
import chi.mobile.feature.reservation.find.ui.FindReservationScreenModel
import chi.mobile.feature.reservation.modify.ui.edit.dates.DatesResult
import chi.mobile.feature.reservation.modify.ui.edit.dates.DatesState
import chi.mobile.feature.reservation.modify.ui.edit.dates.EditDatesViewModel
import chi.mobile.feature.reservation.modify.ui.edit.dates.SaveDatesEvent
import chi.mobile.feature.reservation.modify.ui.screen.ModifyReservationFlow
import chi.mobile.feature.stays.ui.main.screen.StaysViewModel
import displaytext.resourceText
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate
import modifyreservation2.scopeId as modifyReservationScopeId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reservation.ReservationState
import reservation.details.ui.ScreenAction
import reservation.model.NavigationTarget
import reservation.toSummary
import start.StartApplication
import start.await
import start.signInDemo
import ui.action.UiAction
import app.checkout5.ScreenAction as ReportAction

/** The stays jobs through the screen models the started app's Koin builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class StaysJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    /** Collects the models' flows (their effects replay nothing, so collection starts before the model acts). */
    private val collecting = CoroutineScope(Dispatchers.Unconfined)

    @Before fun reset() = Backend.reset()

    @After fun stop() = collecting.cancel()

    /** What [flow] gives from now on. */
    private fun <T> seen(flow: Flow<T>): List<T> = CopyOnWriteArrayList<T>().also { got ->
        collecting.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { got += it } }
    }

    /** Runs a model's action off the main thread, as a tap would launch it. */
    private fun act(block: suspend () -> Unit) { collecting.launch(Dispatchers.Default) { block() } }

    /** The latest [T] in what was seen, once there is one. */
    private inline fun <reified T> List<*>.awaitLast(): T = await { filterIsInstance<T>().lastOrNull() }

    /** A stay of the demo member booked for ten days from now, two nights, one room. */
    private fun upcoming(plan: String = "RACK"): Cart {
        val demo = Store.account("demo@example.com")!!
        val stay = Cart(Store.next("C"), "MD002", LocalDate.now().plusDays(10), LocalDate.now().plusDays(12),
            mutableListOf(CartRoom(Store.next("R"), "NK1", plan, 2, 0, emptyList())), guest = Store.guestOf(demo))
        Store.carts[stay.cartId] = stay
        Store.commit(stay, demo)
        return stay
    }

    /** The upcoming-stay details the details flow shows, with the manage section's model of the same scope. */
    private fun details(stay: Cart): Pair<UpcomingReservationsSource, ReservationState.Confirmed> {
        val scope = koin.createScope(upcomingReservationScopeId, TypeQualifier(UpcomingReservationDetailsFlow::class))
        val shown = seen(scope.get<UpcomingReservationDetailsViewModel> { parametersOf(stay.confirmationId, "Demo") }.uiModel)
        return scope.get<UpcomingReservationsSource> { parametersOf(stay.confirmationId, "Demo") } to shown.awaitLast<ReservationState.Confirmed>()
    }

    @Test
    fun d1TheMembersUpcomingAndPastStaysAreListedAndOpenTheirDetails() {
        val stay = upcoming()
        signInDemo()
        val model = koin.get<StaysViewModel>()
        val lists = seen(model.stays)
        val shown = await { lists.lastOrNull()?.takeIf { it.size == 2 } }
        val card = shown[0] as StayState.UpcomingStay.Confirmed
        assertEquals(stay.confirmationId, card.confirmationId)
        assertEquals(true, shown[1] is StayState.PointsStay.Confirmed)

        val effects = seen(model.state)
        act { model.handleAction(card.stayButtons.last().action) }
        assertEquals(UpcomingReservationDetails(stay.confirmationId, "Demo"), effects.awaitLast<UiAction.Navigate>().appScreen)
    }

    @Test
    fun d2AReservationFoundByItsNumberAndNameOpensItsUpcomingDetails() {
        val stay = upcoming()
        // Another name finds nothing: the answer's second button offers to report a missing stay.
        val wrong = seen(koin.get<FindReservationScreenModel> { parametersOf(stay.confirmationId, "Other") }.events)
        assertEquals(Action.OpenAppScreen(NavigateBack), wrong.awaitLast<UiAction.ShowDialog>().dismissButton!!.action)

        val find = koin.get<FindReservationScreenModel> { parametersOf(stay.confirmationId, "Demo") }
        val events = seen(find.events)
        assertEquals(UpcomingReservationDetails(stay.confirmationId, "Demo"), events.awaitLast<UiAction.Navigate>().appScreen)

        val (_, shown) = details(stay)
        assertEquals(stay.confirmationId, shown.confirmationNumber)
        assertEquals("MD002", shown.hotelInfo.code)
    }

    @Test
    fun d3NewDatesOfAnUpcomingStayAreSavedWithTheReservation() {
        // The member rate: the configs' default list of rate plans that can't be changed holds the standard rate.
        val stay = upcoming("SCPM")
        val (manage, shown) = details(stay)
        val manageEffects = seen(manage.upcomingItems)
        act { manage.handleAction(ScreenAction.ModifyAction(shown.toSummary)) }
        val modify = manageEffects.awaitLast<UiAction.Navigate>().appScreen as Modify

        val flow = koin.createScope(modifyReservationScopeId, TypeQualifier(ModifyReservationFlow::class))
        flow.linkTo(koin.getScope(upcomingReservationScopeId))
        val store = flow.get<ReservationStore> { parametersOf(modify.shoppingCartId) }
        val dates = flow.get<EditDatesViewModel>()
        val start = seen(dates.state).awaitLast<DatesState.DatesStateModel>()
        // One night, a week later: never dearer, so no higher-rate question.
        val later = stay.checkIn.plusDays(7).toKotlinLocalDate()
        val datesEffects = seen(dates.events)
        act { dates.handleAction(SaveDatesEvent.SaveDates(start.ratePlanCode, start.shoppingCartId, false, later,
            stay.checkIn.plusDays(8).toKotlinLocalDate(), start.reservationCharges)) }
        assertEquals(DatesResult.DatesSaved, datesEffects.awaitLast<UiAction.Custom<*>>().data)

        val storeEffects = seen(store.events)
        act { store.handleAction(ReservationIntent.UpdateReservation(modify.shoppingCartId, "Late arrival")) }
        await { storeEffects.filterIsInstance<UiAction.Custom<*>>().firstOrNull { it.data is ReservationEvent.ReservationModified } }
        assertEquals(LocalDate.now().plusDays(17), stay.checkIn)
        assertEquals(1, stay.nights)
        assertEquals("Late arrival", stay.specialRequests)
    }

    @Test
    fun d4AOneRoomStayIsCancelledFromTheCancelDialog() {
        val stay = upcoming()
        val (manage, shown) = details(stay)
        val effects = seen(manage.upcomingItems)
        act { manage.handleAction(ScreenAction.CancelAction(shown.toSummary)) }
        (effects.awaitLast<UiAction.ShowDialog>().dismissButton!!.action as Action.RunBlock).block()
        await { effects.filterIsInstance<UiAction.ShowDialog>().takeIf { it.size == 2 } }
        assertEquals(resourceText(ReservationStyleTokens.cancelSuccessTitle), effects.awaitLast<UiAction.ShowDialog>().title)
        assertEquals("Cancelled", stay.status)
    }

    @Test
    fun d6AReportOfAMissingStayIsSent() {
        signInDemo()
        val model = koin.get<FormViewModel> { parametersOf(MissingInfoReason.POINTS_MISSING_FROM_STAY) }
        val forms = seen(model.observeForm())
        val form = await { forms.firstOrNull() }.form.apply {
            brandOptions.value = BrandChoice.Brand("CI", "Comfort Inn")
            hotelCity.value = "Baltimore"
            confirmationNumber.value = "83746529"
            updateDates(DateSelection(LocalDate.now().minusDays(30).toKotlinLocalDate(), LocalDate.now().minusDays(28).toKotlinLocalDate()))
        }
        val effects = seen(model.observeState())
        act { model.handleAction(ReportAction.Action(form)) }
        assertEquals(resourceText(QualifierKeys.reportSubmittedTitle), effects.awaitLast<UiAction.ShowDialog>().title)
        val report = Store.supportCases.values.single()
        assertEquals("83746529", report["confirmationId"])
        assertEquals("demo@example.com", report["email"])
    }

    @Test
    fun d6AGuestWhoseSessionEndsOnTheReportFormIsSentToSignIn() {
        signInDemo()
        val model = koin.get<FormViewModel> { parametersOf(MissingInfoReason.POINTS_MISSING_FROM_STAY) }
        val forms = seen(model.observeForm())
        await { forms.firstOrNull() }
        val effects = seen(model.observeState())
        koin.get<CredentialsRepository>().setToken(null)
        assertEquals(LocationFix, effects.awaitLast<UiAction.Navigate>().appScreen)
    }

    @Test
    fun d7AnUpcomingStayIsSharedAndItsHotelCalledAndFoundOnTheMap() {
        val stay = upcoming()
        val (_, shown) = details(stay)
        val hotel = Store.hotels["MD002"]!!
        val scope = koin.getScope(upcomingReservationScopeId)
        // The share button of the details screen: the chooser carries the stay's hotel and address.
        scope.get<TextShareGateway>().shareText(shown.shareReservationDetailModel!!.title, shown.shareReservationDetailModel!!.text)
        val shared = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(true, shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("${hotel.name}\n${hotel.line1}"))

        // The map and the phone row hand their links to the screen's action handler.
        val model = scope.get<UpcomingReservationDetailsViewModel> { parametersOf(stay.confirmationId, "Demo") }
        val effects = seen(model.detailsState)
        act { model.handleAction(UpcomingReservationDetailsAction.Directions(shown.hotelInfo.name, shown.hotelInfo.hotelGeoLocation)) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val handler = BridgeActionHandler(activity, koin.get())
        val directions = (effects.awaitLast<UiAction.Custom<*>>().data as NavigationTarget.External).uri
        assertEquals(true, directions.startsWith("${hotel.latitude},${hotel.longitude}") && directions.contains(hotel.name))
        handler("tel:${shown.hotelInfo.phoneNumber}")
        assertEquals("tel:${hotel.phone}", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
