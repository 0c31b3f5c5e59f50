package settings

import android.os.Looper
import account.AccountRepository
import actions.Action
import app.guestprofile.GuestProfileFlowService
import app.model.AppFeedback
import app.model.PhoneNumbersRoute
import app.prefs.SearchFilterState
import app.search.SearchState
import backend.Backend
import backend.Store
import chi.mobile.feature.about.brands.AboutBrandsScreenModel
import chi.mobile.feature.about.locations.BrandLocationsScreenModel
import chi.mobile.feature.about.privacy.PrivacyScreenAction
import chi.mobile.feature.about.privacy.PrivacyScreenModel
import chi.mobile.feature.about.privacy.PrivacyUiState
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenModel
import chi.mobile.feature.support.base.CustomerSupportScreenModel
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import chi.mobile.feature.support.phonenumbers.PhoneNumbersScreenModel
import com.drabenix.android.util.firebase.RemoteConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hotel.domain.Amenity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApplication
import ui.action.UiAction

/** The settings, support and information jobs through the screen models the started app's Koin builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class SettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    /** Runs the main looper until [value] gives something (the models resume on it). */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** Collects [flow] (the models share their state only while it is collected) until [pick] takes a value. */
    private fun <T, R : Any> await(flow: Flow<T>, pick: (T) -> R?): R {
        val seen = AtomicReference<R>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { v -> pick(v)?.let { seen.set(it) } } }
        try { return await { seen.get() } } finally { job.cancel() }
    }

    private fun signIn() {
        runBlocking { koin.get<AccountRepository>().authenticate("demo", "Demo1234!").getOrThrow() }
        await { koin.get<GuestProfileFlowService>().profileFlow().value }
    }

    @Test
    fun f2ChosenSearchAmenitiesAreKeptForTheNextSearch() {
        val model = koin.get<HotelSearchPreferencesScreenModel>()
        model.toggleAmenity(Amenity.COFP.code, true)
        model.saveFilters()
        assertEquals(listOf(Amenity.COFP.code), koin.get<SearchFilterState>().preferences.amenityCodes)

        val again = koin.get<HotelSearchPreferencesScreenModel>()
        val chosen = await(again.state) { s -> s.amenityFilterSectionList.flatMap { it.options }.filter { it.chosen }.ifEmpty { null } }
        assertEquals(listOf(Amenity.COFP.code), chosen.map { it.amenityCode })
    }

    @Test
    fun f3SupportOffersAMemberTheRatingAndTheElitePhoneNumbers() {
        signIn()
        val items = await(koin.get<CustomerSupportScreenModel>().state) { s -> s.supportItems.takeIf { it.size == 3 } }
        assertEquals(Action.openAppScreen(openScreen = PhoneNumbersRoute), items.first().action)
        assertEquals(Action.openAppScreen(openScreen = AppFeedback), items.last().action)
        assertEquals("<p>phone-support-elite</p>", await(koin.get<PhoneNumbersScreenModel>().state) { s -> s.phoneNumbersHtml.ifEmpty { null } })
    }

    @Test
    fun f4AFeedbackIsSentWithTheGuestsTopicAndComment() {
        val model = koin.get<FeedbackScreenModel>()
        val events = java.util.concurrent.CopyOnWriteArrayList<UiAction>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.events.collect { events += it } }
        model.form.topics.value = "Technical"
        model.form.comment.value = "The map is slow"
        model.form.email.value = "demo@example.com"
        model.form.loyaltyAccountNumber.value = "DEMO12345"
        model.submit()
        await { events.lastOrNull()?.takeIf { it == UiAction.Close } }
        job.cancel()
        assertTrue(events.any { it is UiAction.ShowDialog && it.confirmButton.action == Action.BackAction })
        val (route, request) = Store.supportCases.values.single()
        assertEquals("customer-support/v2/submit-feedback", route)
        request as Map<*, *>
        assertEquals("Technical", request["topic"])
        assertEquals("The map is slow", request["comments"])
    }

    @Test
    fun f7ThePrivacyPolicyOfTheChosenCountryIsShown() {
        val policies = """{"United States": "/legal/us/privacy.html", "Canada": "/legal/ca/privacy.html"}"""
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(koin.get<RemoteConfigProvider>().getAll() + ("privacy_policies" to policies))
        await { set.isComplete.takeIf { it } }
        val model = koin.get<PrivacyScreenModel>()
        val ready = await { model.state.value as? PrivacyUiState.Ready }
        assertEquals(PrivacyUiState.Ready("/legal/us/privacy.html", listOf("United States", "Canada")), ready)
        runBlocking { model.handleAction(PrivacyScreenAction.SelectCountry("Canada")) }
        assertEquals("/legal/ca/privacy.html", (model.state.value as PrivacyUiState.Ready).url)
    }

    @Test
    fun f8TheBrandsAndABrandsLocationsAreListed() {
        val brands = koin.get<AboutBrandsScreenModel>()
        val listed = await { brands.brands.flatMap { it.items }.ifEmpty { null } }
        assertEquals(Store.hotels.values.map { it.brandCode }.toSet(), listed.map { it.code }.toSet())

        val model = koin.get<BrandLocationsScreenModel> { parametersOf("CB", "CB") }
        val content = await { model.state.value as? SearchState.Content }
        assertEquals("Cambria Hotels", content.brandName)
        assertEquals(Store.hotels.values.filter { it.brandCode == "CB" }.map { it.code }.toSet(), content.items.map { it.code }.toSet())
    }
}
