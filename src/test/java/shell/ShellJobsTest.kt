package shell

import android.app.Notification
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.IBinder
import android.os.IInterface
import android.view.View
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import app.guestprofile.GuestProfileFlowService
import app.notification.NotificationSideChannel
import app.guestprofile2.GuestProfile2
import app.hotel2.HotelSummary
import app.hotels.recentlyviewed.RecentlyViewedHotelsViewModel
import app.hotels.recentlyviewed.RecentlyViewedState
import chi.mobile.feature.home.data.hotel.recentlyviewed.repo.RecentlyViewedHotelsRepository
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNotNull
import app.checkout2.ShortcutsPublisher
import app.provider.ProviderLookupApi
import coil3.SingletonImageLoader
import kotlinx.coroutines.runBlocking
import chi.feature.account.onboarding.OnboardingActivity
import com.drabenix.android.ui.SplashActivity
import app.resid.ViewIds
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Store
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.preferred.PreferredPartnershipActivity
import com.drabenix.android.feature.promo.ui.PromoRegistrationActivity
import com.drabenix.android.ui.DeepLinkActivity
import java.time.LocalDate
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
import org.robolectric.annotation.GraphicsMode
import reservations.ReservationRepository
import start.StartApplication
import start.await
import start.shot
import start.awaitShown
import start.views
import start.signInDemoFromMainScreen
import start.signInDemo

/** The app shell's jobs: Home, onboarding, shortcuts, promotion registration from a link, the preferred partnership page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun aMemberWithAnUpcomingStayGetsTheUpcomingStaysShortcut() {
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
    fun aPromotionLinkRegistersTheMemberOnceItsNumberIsAMembers() {
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://promos?offerId=SPRING"))).create().get()
        val screen = Robolectric.buildActivity(PromoRegistrationActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        fun register(number: String) {
            screen.findViewById<EditText>(ViewIds.first_name_input)!!.setText("Dana")
            screen.findViewById<EditText>(ViewIds.last_name_input)!!.setText("Demo")
            screen.findViewById<EditText>(ViewIds.loyalty_number_input)!!.setText(number)
            screen.findViewById<View>(ViewIds.register_without_profile_button)!!.performClick()
        }
        register("ZZ404404")
        await { screen.findViewById<View>(ViewIds.error_view)!!.takeIf { it.isShown } }
        assertTrue(Store.promoRegistrations["SPRING"].isNullOrEmpty())

        register("DEMO12345")
        await { screen.findViewById<View>(ViewIds.thank_you_container)!!.takeIf { it.isShown } }
        assertEquals(setOf("DEMO12345"), Store.promoRegistrations["SPRING"])
        shot(screen, "promo-registered")
    }

    @Test
    fun thePreferredPartnershipPageShowsItsContentAndItsLinksCarryTheMembersToken() {
        signInDemoFromMainScreen()
        val page = Robolectric.buildActivity(PreferredPartnershipActivity::class.java).setup().get()
        val web = await { views().filterIsInstance<WebView>().firstOrNull() }
        assertEquals("<p>preferred-hotels-and-resorts</p>", await { shadowOf(web).lastLoadDataWithBaseURL?.data })

        val join = Uri.parse("https://partner.example.com/join")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = join
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val tab = await { generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.data != null } }
        assertEquals("lx-DEMO12345", tab.data!!.getQueryParameter("token"))
    }

    @Test
    fun aMembersStayDueTomorrowIsOnHome() {
        demoStay(1)
        signInDemo()
        SingletonImageLoader.get(RuntimeEnvironment.getApplication()).run { memoryCache?.clear(); diskCache?.clear() }
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Home")).setup().get()
        awaitShown("Harbor View Inn Downtown", "Get ready for your stay")
        // The hero loads the picture of the stay's city, as the app's configs give it.
        val city = runBlocking { koin.get<ProviderLookupApi>().getLocations("Baltimore", "MD", "US") }.single().url
        await { Backend.requests.firstOrNull { city.endsWith(it.first) } }
        val v = main.window.decorView
        val hero = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        await { hero.eraseColor(0); v.draw(Canvas(hero)); hero.getPixel(v.width * 19 / 20, v.height / 4).takeIf { Color.red(it) != Color.green(it) } }
        shot(main, "home-member")
    }

    @Test
    fun aNotificationPostedThroughTheSideChannelReachesItsService() {
        val posted = mutableListOf<String>()
        val service = object : NotificationSideChannel.Stub() {
            override fun asBinder() = this
            override fun postNotification(packageName: String, id: Int, tag: String?, notif: Notification?) { posted += "$packageName $id $tag ${notif != null}" }
        }
        // Once in the same process, once through a binder that only passes the calls on, as from another process.
        NotificationSideChannel.Stub.asInterface(service).postNotification("app", 1, "local", null)
        NotificationSideChannel.Stub.asInterface(object : IBinder by service { override fun queryLocalInterface(descriptor: String): IInterface? = null })
            .postNotification("app", 2, "remote", Notification())
        assertEquals(listOf("app 1 local false", "app 2 remote true"), posted)
    }

    @Test
    fun theOnboardingShowsOnTheFirstStartOnly() {
        fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            .let { splash -> generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList() }
        assertEquals(listOf(OnboardingActivity::class.java.name, MainNavigationActivity::class.java.name), start())
        assertEquals(listOf(MainNavigationActivity::class.java.name), start())
    }

    @Test
    fun aRecentlyViewedHotelTakesTheFavoriteFlagOfAProfileThatArrivesWhileTheListIsFlagged() {
        val profile = signInDemo()
        val reading = CountDownLatch(1)
        // The first profile's favorites are read slowly, so the next profile comes while Home's list is flagged with them.
        val slow = object : AbstractList<String>() {
            override val size = 1
            override fun get(index: Int) = "NY001".also { reading.countDown(); Thread.sleep(500) }
        }
        val profiles = MutableStateFlow<GuestProfile2?>(profile.copy(favoriteHotels = slow))
        val hotels = MutableStateFlow<List<HotelSummary>?>(null)
        val model = RecentlyViewedHotelsViewModel(object : RecentlyViewedHotelsRepository { override fun observeHotels() = hotels.filterNotNull() },
            object : GuestProfileFlowService by koin.get<GuestProfileFlowService>() { override fun profileFlow() = profiles })
        Thread.sleep(200) // the model takes the first profile
        hotels.value = listOf(HotelSummary("MD001", "Harbor View Inn Downtown", null, brandCode = "CI"))
        reading.await()
        profiles.value = profile.copy(favoriteHotels = listOf("NY001", "MD001"))
        assertNotNull(runBlocking { withTimeoutOrNull(5_000) { model.state.first { (it as? RecentlyViewedState.Loaded)?.hotels?.single()?.isFavorite == true } } })
    }
}
