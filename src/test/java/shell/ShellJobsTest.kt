package shell

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.checkout2.ShortcutsPublisher
import chi.feature.account.onboarding.OnboardingActivity
import chi.mobile.feature.home.base.HomeScreenModel
import com.drabenix.android.ui.SplashActivity
import home.model.HomeHeroSpecType
import app.resid.ViewIds
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Store
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.preferred.PreferredPartnershipViewModel
import com.drabenix.android.feature.preferred.PreferredViewState
import com.drabenix.android.feature.promo.ui.PromoRegistrationActivity
import com.drabenix.android.ui.DeepLinkActivity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import reservations.ReservationRepository
import start.StartApplication
import start.await
import start.signInDemoFromMainScreen
import start.signInDemo

/** The app shell's jobs: Home, onboarding, shortcuts, promotion registration from a link, the preferred partnership page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class ShellJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    /** A reserved two-night stay of the demo member at MD001, checking in [inDays] days from today. */
    private fun demoStay(inDays: Long): Cart {
        val demo = Store.account("demo@example.com")!!
        return Cart(Store.next("C"), "MD001", LocalDate.now().plusDays(inDays), LocalDate.now().plusDays(inDays + 2),
            mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())), guest = Store.guestOf(demo), status = "Reserved", accountGuestId = demo.guestId)
            .also { Store.carts[it.cartId] = it }
    }

    @Test
    fun a7AMemberWithAnUpcomingStayGetsTheUpcomingStaysShortcut() {
        val stay = demoStay(10)
        signInDemoFromMainScreen()
        // The main screen's stays badge observes the upcoming stays; the shortcuts read the value it holds.
        val upcoming = koin.get<ReservationRepository>().observeUpcomingStays().apply { observeForever {} }
        await { upcoming.value?.firstOrNull { it.confirmationId == stay.confirmationId } }

        val app = RuntimeEnvironment.getApplication()
        ShortcutsPublisher.updateShortcuts(app)
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.associateBy { it.id }
        assertEquals("Stays", shortcuts["upcoming_reservations"]!!.intent!!.getStringExtra("destination"))
        assertTrue(shortcuts.keys.toString(), "find_reservation" !in shortcuts && "my_rewards" in shortcuts)
    }

    @Test
    fun e9APromotionLinkRegistersTheMemberOnceItsNumberIsAMembers() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://promos?offerId=SPRING"))).create().get()
        val screen = Robolectric.buildActivity(PromoRegistrationActivity::class.java, shadowOf(link).nextStartedActivity).create().start().get()
        fun register(number: String) {
            screen.findViewById<EditText>(ViewIds.first_name_input)!!.setText("Dana")
            screen.findViewById<EditText>(ViewIds.last_name_input)!!.setText("Demo")
            screen.findViewById<EditText>(ViewIds.loyalty_number_input)!!.setText(number)
            screen.findViewById<View>(ViewIds.register_without_profile_button)!!.performClick()
        }
        register("ZZ404404")
        await { screen.findViewById<View>(ViewIds.error_view)!!.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(Store.promoRegistrations["SPRING"].isNullOrEmpty())

        register("DEMO12345")
        await { screen.findViewById<View>(ViewIds.thank_you_container)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(setOf("DEMO12345"), Store.promoRegistrations["SPRING"])
    }

    @Test
    fun e11ThePreferredPartnershipPageLoadsAndItsLinkCarriesTheMembersToken() {
        signInDemoFromMainScreen()
        val model = koin.get<PreferredPartnershipViewModel>()
        CoroutineScope(Dispatchers.Main).launch { model.viewState.collect {} }
        val page = await { model.viewState.value as? PreferredViewState.Ready }
        assertEquals("<p>preferred-hotels-and-resorts</p>", page.content)

        val join = Uri.parse("https://partner.example.com/join")
        val link = await { runBlocking { model.appendLoyaltyExchangeToken(join) }.takeIf { it != join } }
        assertEquals("lx-DEMO12345", link.getQueryParameter("token"))
    }

    @Test
    fun a3AMembersStayDueTomorrowIsOnHome() {
        val stay = demoStay(1)
        signInDemo()
        val home = koin.get<HomeScreenModel>()
        val stays = await(home.upcomingStays) { s -> s.ifEmpty { null } }
        assertEquals(setOf(stay.confirmationId), stays.map { it.confirmationId }.toSet())
        assertEquals(HomeHeroSpecType.CheckInReady, await(home.heroState) { h -> h.type.takeIf { it != HomeHeroSpecType.Default } })
    }

    @Test
    fun a5TheOnboardingShowsOnTheFirstStartOnly() {
        fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            .let { splash -> generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList() }
        assertEquals(listOf(OnboardingActivity::class.java.name, MainNavigationActivity::class.java.name), start())
        assertEquals(listOf(MainNavigationActivity::class.java.name), start())
    }
}
