package start

import android.content.Intent
import android.net.Uri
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app starts: the launcher's splash screen opens the main navigation, and the onboarding over it; its tabs. */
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
        allowLocationAt(40.758, -73.9855)
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Home")).setup().get()
        awaitShown("Times Square Cambria", tonightsPrice("NY001"), "Brooklyn Sleep Inn")
        shot(main, "home-nearby")
    }

    @Test
    fun aPreferredHotelsLinkOpensTheSignInDialogForAGuest() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://preferred-hotels"))).setup().get()
        awaitShown("Join prompt", "Username in", "Password in")
        shot(main, "sign-in-dialog")
    }

    @Test
    fun theBottomNavigationShowsEachTabsScreenAndKeepsTheBookTabsOnReselection() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Home")).setup().get()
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
