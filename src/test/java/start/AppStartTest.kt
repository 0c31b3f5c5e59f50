package start

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.os.Looper
import app.resid.ViewIds
import backend.Backend
import chi.feature.account.onboarding.OnboardingActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.ui.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app starts: the launcher's splash screen opens the main navigation, and the onboarding over it; its tabs (A2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun theSplashScreenOpensTheMainNavigationUnderTheOnboarding() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val onboarding = shadowOf(splash).nextStartedActivity
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)
        assertEquals(MainNavigationActivity::class.java.name, main.component?.className)
    }

    /** The start command's test: Home draws, signed out, and a first start has no location permission. */
    @Test
    fun theMainNavigationShowsHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        awaitShown("Sign in", "Nearby", "Allow location access")
        shot(main, "home")
    }

    @Test
    fun homeShowsTheHotelsNearTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.758; longitude = -73.9855; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        }
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Home")).setup().get()
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        println("TEXTS " + shownTexts())
        shot(main, "home-nearby")
    }

    @Test
    fun a2TheBottomNavigationShowsEachTabsScreenAndKeepsTheBookTabsOnReselection() {
        // Started, not shown: the tabs' views are built but not composed (Koin's Compose context keeps the Koin of the
        // first composition for the whole JVM, and the next test's screen would find it closed).
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Home")).create().start().get()
        val tabs = main.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!
        fun show(tab: Int) = main.supportFragmentManager.run {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            findFragmentById(ViewIds.fragment_holder)!!
        }
        assertEquals(listOf("Book", "MainStaysFragment", "Rewards", "Settings", "Home"),
            listOf(ViewIds.nav_book, ViewIds.nav_stays, ViewIds.nav_rewards, ViewIds.nav_more, ViewIds.nav_home).map { show(it).tag })
        // Selected again (as each new intent to the screen does), the Book tab keeps its screen.
        val book = show(ViewIds.nav_book)
        assertSame(book, show(ViewIds.nav_book))
    }
}
