package settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.resid.ViewIds
import chi.mobile.app.bridge.feature.about.AboutBrandsBridgeActivity
import chi.mobile.app.bridge.feature.support.FeedbackBridgeActivity
import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.ui.DeepLinkActivity
import org.robolectric.annotation.GraphicsMode
import start.awaitShown
import start.shot
import start.shownTexts
import start.tap
import start.windows
import app.checkout2.Navigator
import chi.mobile.app.bridge.feature.webview.WebViewBridgeActivity
import chi.mobile.feature.hybrid.HybridScreenModel
import chi.mobile.feature.hybrid.HybridState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.displaytext.DisplayText
import actions.Action
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.BedType
import app.model.AppFeedback
import app.model.PhoneNumbersRoute
import app.prefs.SearchFilterState
import app.search.SearchEvent
import app.search.SearchState
import search.SearchEffect
import backend.Backend
import backend.Store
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.SettingsCategory.ABOUT_YOU
import settings.SettingsCategory.HELP_AND_INFO
import settings.SettingsCategory.LEGAL
import settings.SettingsCategory.MEMBERSHIP_AND_REWARDS
import settings.SettingsCategory.NOTIFICATIONS
import start.StartApplication
import start.await
import start.signInDemo

/** The settings, support and information jobs through the screen models the started app's Koin builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    @Test
    fun theSettingsHubShowsTheMembersItemsUntilTheMemberSignsOut() {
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
    fun chosenSearchAmenitiesAreKeptForTheNextSearch() {
        val model = koin.get<HotelSearchPreferencesScreenModel>()
        model.toggleAmenity(Amenity.COFP.code, true)
        model.saveFilters()
        assertEquals(listOf(Amenity.COFP.code), koin.get<SearchFilterState>().preferences.amenityCodes)

        val again = koin.get<HotelSearchPreferencesScreenModel>()
        val chosen = await(again.state) { s -> s.amenityFilterSectionList.flatMap { it.options }.filter { it.chosen }.ifEmpty { null } }
        assertEquals(listOf(Amenity.COFP.code), chosen.map { it.amenityCode })
    }

    @Test
    fun aChosenRoomPreferenceIsSavedToTheProfile() {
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
    fun theAppPreferencesShowTheirDistanceAndTemperatureHeaders() {
        signInDemo()
        val more = Robolectric.buildActivity(MainNavigationActivity::class.java, Navigator.buildNavigationIntent(RuntimeEnvironment.getApplication(), null, null, 37)).setup().get()
        awaitShown("App preferences")
        tap("App preferences")
        val shown = awaitShown("Token2", "Token5")
        shot(more, "app-preferences")
        assertTrue(shown.toString(), "Token2" in shown && "Token5" in shown)
    }

    @Test
    fun supportOffersAMemberTheRatingAndTheElitePhoneNumbers() {
        signInDemo()
        val items = await(koin.get<CustomerSupportScreenModel>().state) { s -> s.supportItems.takeIf { it.size == 3 } }
        assertEquals(Action.openAppScreen(openScreen = PhoneNumbersRoute), items.first().action)
        assertEquals(Action.openAppScreen(openScreen = AppFeedback), items.last().action)
        assertEquals("<p>phone-support-elite</p>", await(koin.get<PhoneNumbersScreenModel>().state) { s -> s.phoneNumbersHtml.ifEmpty { null } })
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())

    /** Types [value] into the Compose field whose label holds [label]. */
    private fun fill(label: String, value: String) {
        windows().flatMap { it.all() }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { n -> SemanticsActions.SetText in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun aFeedbackIsSentFromItsFormAndAnEmptyCommentIsRefused() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        Navigator.navigate(host, 10)
        val screen = Robolectric.buildActivity(FeedbackBridgeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitShown("Feedback prompt", "Your information", "Submit")
        tap("Topic placeholder")
        awaitShown("Technical")
        tap("Technical")
        await { shownTexts().takeIf { "Close sheet" !in it } }
        fill("Email", "demo@example.com")
        tap("Submit")
        awaitShown("This field is required")
        shot(screen, "feedback")
        assertTrue(Store.supportCases.isEmpty())

        fill("Comment", "The map is slow")
        tap("Submit")
        awaitShown("Summary")
        val request = Store.supportCases.values.single()
        assertEquals("Technical", request["topic"])
        assertEquals("The map is slow", request["comments"])
    }

    @Test
    fun thePrivacyPolicyOfTheChosenCountryIsShown() {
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
    fun theBrandsAndABrandsLocationsAreListed() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.drabenix.com/about/brands"))).create().get()
        val screen = Robolectric.buildActivity(AboutBrandsBridgeActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        awaitShown(*Store.hotels.values.map { it.brandName }.toSet().toTypedArray())
        shot(screen, "brands")

        val model = koin.get<BrandLocationsScreenModel> { parametersOf("CB", "CB") }
        val content = await { model.state.value as? SearchState.Content }
        assertEquals("Cambria Hotels", content.brandName)
        assertEquals(Store.hotels.values.filter { it.brandCode == "CB" }.map { it.code }.toSet(), content.items.map { it.code }.toSet())
    }

    @Test
    fun aBrandsLocationsAreFilteredByTheStateTheyLieIn() {
        val model = koin.get<BrandLocationsScreenModel> { parametersOf("CB", "CB") }
        await { model.state.value as? SearchState.Content }
        val effects = java.util.concurrent.CopyOnWriteArrayList<SearchEffect>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.events.collect { effects += it } }
        runBlocking { model.handleAction(SearchEvent.OnFilterClicked) }
        job.cancel()
        assertEquals(listOf(SearchEffect.SubdivisionNames(mapOf("NY" to "New York"))), effects)
        runBlocking { model.handleAction(SearchEvent.OnFilterSelected("NY")) }
        assertEquals(listOf("NY001"), (model.state.value as SearchState.Content).items.map { it.code })
    }

    @Test
    fun theHelpTopicsPageLoadsItsConfiguredTitleAndItsContent() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        Navigator.openFaq(host)
        val key = shadowOf(host).nextStartedActivity.getStringExtra("hybridKey")!!
        val model = koin.get<HybridScreenModel> { parametersOf(key) }
        val page = await { (model.state.value as? HybridState.Content)?.hybridContent }
        assertEquals(DisplayText.of("Frequently asked questions"), page.title)
        assertEquals("<p>$key</p>", page.bodyHtml)
    }

    @Test
    fun theTermsOfUsePageShowsItsText() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        Navigator.navigate(host, 8)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WebViewBridgeActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(WebViewBridgeActivity::class.java, opened).setup().get()
        awaitShown("Terms of use")
        val page = await { windows().flatMap { it.all() }.filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL } }
        assertTrue(page.data, "<p>terms-of-use</p>" in page.data)
        shot(screen, "terms")
    }

    @Test
    fun theOldSignInHelpShowsItsTabsAndItsMemberLinkOpensTheOnlineAccountForm() {
        fun hints(activity: Activity) = activity.window.decorView.all().filterIsInstance<EditText>().filter { it.isShown }.map { it.hint.toString() to it.text.toString() }
        val helpScreen = Robolectric.buildActivity(ForgotAccountCredentialsActivity::class.java).setup()
        val help = helpScreen.get()
        awaitShown("Password tab", "Username tab", "Continue button")
        assertEquals(listOf("Username input", "First name input", "Last name input", "Email input").map { it to "" }, hints(help))
        shot(help, "sign-in-help")
        tap("Username tab")
        awaitShown("Submit button")
        assertEquals(listOf("Email input" to "", "Loyalty number input" to ""), hints(help))
        tap("Link text")
        helpScreen.pause().stop()

        val setup = Robolectric.buildActivity(OnlineAccountSetupActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        awaitShown("Continue button")
        assertEquals(listOf("Email field" to "", "Loyalty account number field" to ""), hints(setup))
        shot(setup, "online-account-setup")
        setup.findViewById<EditText>(ViewIds.emailField)!!.setText("demo@example.com")
        setup.findViewById<EditText>(ViewIds.loyaltyAccountNumberField)!!.setText("DEMO12345")
        tap("Continue button")
        await { Backend.requests.firstOrNull { it.first.endsWith("/user-account/create-online-profile") } }
        // The member already signs in online: the form offers sign-in and a password reset.
        awaitShown("Loyalty account message", "Sign in", "Reset password")
    }
}
