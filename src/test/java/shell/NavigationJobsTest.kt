package shell

import android.app.Activity
import android.content.Intent
import app.checkout2.Navigator
import backend.Backend
import backend.Store
import chi.mobile.app.bridge.feature.rewards.MemberCardBridgeActivity
import chi.mobile.app.bridge.feature.rewards.MemberOffersBridgeActivity
import chi.mobile.app.bridge.feature.support.SupportBridgeActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.mfa.MFAActivateActivity
import com.drabenix.android.feature.preferred.PreferredPartnershipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.await
import start.startedIntent
import start.shot
import start.shownTexts
import start.signInDemo
import start.signInDemoFromMainScreen
import start.tap

/** The entries of the More tab, the Rewards tab and the sign-in screen open the screen each names, wherever it is served. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Before fun reset() = Backend.reset()

    /**
     * Draws [screen] (as target/screens/[name].png) until it shows [texts]: drawing lays the screen out, which composes
     * its parts that are measured first (BoxWithConstraints).
     */
    private fun drawn(screen: Activity, name: String, vararg texts: String) =
        await { shot(screen, name); shownTexts().takeIf { shown -> texts.all { t -> shown.any { t in it } } } }

    /** The main screen at the tab the app's navigation id [id] names (37 More, 36 Rewards), drawn once it shows [texts]. */
    private fun tab(id: Int, name: String, vararg texts: String): ActivityController<MainNavigationActivity> =
        Robolectric.buildActivity(MainNavigationActivity::class.java, Navigator.buildNavigationIntent(RuntimeEnvironment.getApplication(), null, null, id))
            .setup().also { drawn(it.get(), name, *texts) }

    /** Taps [entry]: gives the intent of the activity it starts from [screen]. */
    private fun started(screen: Activity, entry: String): Intent = tap(entry).let { await { shadowOf(screen).nextStartedActivity } }

    /** Taps [entry]: the activity of [type] it starts is shown over [screen] with [texts] (drawn as [name]), then closed. */
    private fun open(screen: ActivityController<out Activity>, entry: String, type: Class<out Activity>, name: String, vararg texts: String) {
        tap(entry)
        val intent = startedIntent(type)
        screen.pause().stop()
        val next = Robolectric.buildActivity(type, intent).setup()
        drawn(next.get(), name, *texts)
        next.pause().stop().destroy()
        screen.start().resume()
    }

    @Test
    fun theSignInScreenOpensAccountHelpAndSupportAndTheMoreTabTheTermsOfUse() {
        val more = tab(37, "more-guest", "Help and info")
        tap("Sign in")
        drawn(more.get(), "sign-in-from-more", "Forgot password", "Help prompt")
        assertEquals(ForgotAccountCredentialsActivity::class.java.name, started(more.get(), "Forgot password").component?.className)
        open(more, "Help", SupportBridgeActivity::class.java, "sign-in-help", "Hotel support")
        more.pause().stop().destroy()

        val legal = tab(37, "more-guest", "Terms of use")
        tap("Terms of use")
        drawn(legal.get(), "more-terms-of-use", "Terms of Use")
    }

    @Test
    fun theMoreTabsFaqShowsItsPageWithItsContactLink() {
        val more = tab(37, "more-guest", "FAQ")
        tap("FAQ")
        drawn(more.get(), "more-faq", "Frequently asked questions", "Contact us")
    }

    @Test
    fun theMoreTabsEntriesOpenTheMemberCardTheStoreTheEmailAndTextPreferencesAndSignOut() {
        Store.account(Store.DEMO_USER)!!.mobilePhone = "4105550100"
        signInDemo()
        signInDemoFromMainScreen()
        val more = tab(37, "more-member", "Member card", "Sign out")
        tap("Email preferences")
        drawn(more.get(), "more-email-preferences", "Communication preferences", "Offers and news")
        more.get().onBackPressedDispatcher.onBackPressed()
        drawn(more.get(), "more-member", "Text message preferences")
        tap("Text message preferences")
        drawn(more.get(), "more-sms-preferences", "Text notifications", "Reservation texts")
        tap("Back")
        drawn(more.get(), "more-member", "Rate the app")
        open(more, "Member #", MemberCardBridgeActivity::class.java, "more-member-card", "Member card logo description")
        tap("Rate the app")
        drawn(more.get(), "more-rate-the-app", "OK")
        assertEquals("market", started(more.get(), "OK").data?.scheme)

        assertEquals(MainNavigationActivity::class.java.name, started(more.get(), "Sign out").component?.className)
        assertFalse(ChoiceData.getInstance2().isLoggedIn())
    }

    @Test
    fun theRewardsTabOpensMemberOffersPreferredHotelsAndThePhoneVerification() {
        signInDemo()
        signInDemoFromMainScreen()
        val rewards = tab(36, "rewards-member", "Preferred hotels")
        open(rewards, "Member offers", MemberOffersBridgeActivity::class.java, "rewards-member-offers", "Stay in Baltimore")
        open(rewards, "Preferred hotels", PreferredPartnershipActivity::class.java, "rewards-preferred-hotels", "Preferred partnership")
        tap("Personal info")
        drawn(rewards.get(), "rewards-personal-information", "Verify my phone")
        open(rewards, "Verify my phone", MFAActivateActivity::class.java, "rewards-verify-phone", "Send code button")
    }
}
