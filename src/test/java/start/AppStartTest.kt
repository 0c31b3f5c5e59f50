package start

import android.content.Intent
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

/** The app starts: the launcher's splash screen opens the main navigation, and the onboarding over it; its tabs (A2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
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

    @Test
    fun theMainNavigationShowsHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash).nextStartedActivity
        val main = shadowOf(splash).nextStartedActivity
        Robolectric.buildActivity(MainNavigationActivity::class.java, main).setup()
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
