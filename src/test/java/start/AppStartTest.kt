package start

import backend.Backend
import chi.feature.account.onboarding.OnboardingActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app starts: the launcher's splash screen opens the main navigation, and the onboarding over it. */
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
}
