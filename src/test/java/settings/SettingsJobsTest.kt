package settings

import androidx.fragment.app.FragmentActivity
import app.checkout2.Navigator
import chi.mobile.app.bridge.feature.webview.WebViewBridgeActivity
import chi.mobile.feature.hybrid.HybridScreenModel
import chi.mobile.feature.hybrid.HybridState
import chi.mobile.feature.webview.WebViewScreenModel
import chi.mobile.feature.webview.WebViewState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.displaytext.DisplayText
import actions.Action
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.BedType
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
import chi.mobile.feature.settings.app.room.BedPreference
import chi.mobile.feature.settings.app.room.RoomPreferencesEffect
import chi.mobile.feature.settings.app.room.RoomPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenModel
import chi.mobile.feature.settings.base.SettingsScreenModel
import chi.mobile.feature.settings.base.SettingsViewModel
import chi.mobile.feature.support.base.CustomerSupportScreenModel
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import chi.mobile.feature.support.phonenumbers.PhoneNumbersScreenModel
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.util.firebase.RemoteConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import displaytext.stringText
import hotel.domain.Amenity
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
import org.robolectric.annotation.Config
import settings.SettingsCategory.ABOUT_YOU
import settings.SettingsCategory.HELP_AND_INFO
import settings.SettingsCategory.LEGAL
import settings.SettingsCategory.MEMBERSHIP_AND_REWARDS
import settings.SettingsCategory.NOTIFICATIONS
import start.StartApplication
import start.await
import start.signInDemo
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

    @Test
    fun f1TheSettingsHubShowsTheMembersItemsUntilTheMemberSignsOut() {
        signInDemo()
        val model = koin.get<SettingsScreenModel>() as SettingsViewModel
        val member = await(model.state) { s -> s.takeIf { it.memberInfo != null } }
        assertEquals("DEMO12345", member.memberInfo!!.memberNumber)
        assertEquals(listOf(NOTIFICATIONS, ABOUT_YOU, MEMBERSHIP_AND_REWARDS, HELP_AND_INFO, LEGAL), member.sections.map { it.id })
        val contact = member.sections.single { it.id == ABOUT_YOU }.items.map { it as SettingsItem.Standard }[1]
        assertEquals(stringText("demo@example.com"), contact.supportingText)

        // Signing out ends the session as SignInActivity does on the sign-out action.
        ChoiceData.getInstance2().logout()
        ChoiceData.getInstance2().setGuestProfileResponse(null)
        val guest = await(model.state) { s -> s.takeIf { it.memberInfo == null && it.sections.isNotEmpty() } }
        assertEquals(listOf(NOTIFICATIONS, HELP_AND_INFO, LEGAL), guest.sections.map { it.id })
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
    fun f2AChosenRoomPreferenceIsSavedToTheProfile() {
        signInDemo()
        val model = koin.get<RoomPreferencesScreenModel>()
        // The model renews its form on each profile it receives: the bed is chosen again until the form keeps it.
        await { model.dialogState.bedPreference.takeIf { it.value == BedPreference.TwoQueen } ?: null.also { model.dialogState.bedPreference.value = BedPreference.TwoQueen } }
        val effects = java.util.concurrent.CopyOnWriteArrayList<RoomPreferencesEffect>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.effects.collect { effects += it } }
        model.clear()
        assertEquals(RoomPreferencesEffect.HideDialog, await { effects.firstOrNull { it is RoomPreferencesEffect.HideDialog || it is RoomPreferencesEffect.ShowDialog } })
        job.cancel()
        assertEquals("QUEEN", Store.account("demo@example.com")!!.prefs["bedPreference"])
        assertEquals(2, await { koin.get<GuestProfileFlowService>().profileFlow().value?.roomPreferences?.numberOfBedsPreference })
        assertEquals(BedType.QUEEN, koin.get<GuestProfileFlowService>().profileFlow().value?.roomPreferences?.bedPreference)
        assertEquals(BedPreference.TwoQueen, await { model.dialogState.takeIf { it.bedPreference.value != BedPreference.NoPreference } }.bedPreference.value)
    }

    @Test
    fun f3SupportOffersAMemberTheRatingAndTheElitePhoneNumbers() {
        signInDemo()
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
        val request = Store.supportCases.values.single()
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

    @Test
    fun f5TheHelpTopicsPageLoadsItsConfiguredTitleAndItsContent() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        Navigator.openFaq(host)
        val key = shadowOf(host).nextStartedActivity.getStringExtra("hybridKey")!!
        val model = koin.get<HybridScreenModel> { parametersOf(key) }
        val page = await { (model.state.value as? HybridState.Content)?.hybridContent }
        assertEquals(DisplayText.of("Frequently asked questions"), page.title)
        assertEquals("<p>$key</p>", page.bodyHtml)
    }

    @Test
    fun f6TheTermsOfUsePageLoads() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        Navigator.navigate(host, 8)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebViewBridgeActivity::class.java.name, opened.component?.className)
        val model = koin.get<WebViewScreenModel> { parametersOf(opened.getStringExtra("key")) }
        assertEquals("<p>terms-of-use</p>", await(model.state) { s -> (s as? WebViewState.Loaded)?.html })
    }
}
