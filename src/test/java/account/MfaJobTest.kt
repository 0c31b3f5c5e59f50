package account

import account.viewmodel.ChangePasswordViewModel
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resid.StringResources
import app.resid.ViewIds
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.feature.profile.base.PersonalInfoScreenModel
import com.drabenix.android.feature.mfa.MFAActivateActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import ui.action.UiAction
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.Store
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.account.update.ui.AccountUpdatePasswordActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.mfa.ChallengeViewState
import com.drabenix.android.feature.mfa.MFAChallengeActivity
import com.drabenix.android.feature.mfa.MFAChallengeViewModel
import com.drabenix.androiddata.service.webapi.model.Factor
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import kotlinx.coroutines.runBlocking
import model.OnlineAccountTokenType2
import options.ToggleOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.await
import start.startedIntent
import start.awaitShown
import start.shot
import start.signInDemo

/** A sign-in the server answers with second factors goes on once the code sent to the chosen factor is entered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MfaJobTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    @Test
    fun theSignInOfAMemberWithASecondFactorCompletesWithTheCodeSentAndOnlyWithIt() {
        // The screen on top (a sign-in activity) is what opens the challenge screen, which then covers it.
        val mainScreen = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val main = mainScreen.get()
        main.login(LoginCriteria("secure@example.com", "Secure1234!"), false, false, false, false, 0)
        val intent = startedIntent(MFAChallengeActivity::class.java)

        mainScreen.pause()
        // Started, not resumed: a resumed activity's event subscriber is a private class, which EventBus can't call on the JVM.
        val screen = Robolectric.buildActivity(MFAChallengeActivity::class.java, intent).create().start().visible()
        val model = ViewModelProvider(screen.get())[MFAChallengeViewModel::class.java]
        var factors: List<Factor>? = null
        var state: ChallengeViewState? = null
        model.observeFactors(screen.get()) { factors = it }
        model.observeViewState(screen.get()) { state = it }
        model.setSelectedFactor(await { factors }.single { it.type == Factor.Type.SMS })
        model.requestCode()
        val code = await { Store.mfaCodes["secure@example.com"] }
        await { state?.takeIf { it.step == MFAChallengeViewModel.ChallengeStep.VERIFY && !it.loading } }

        model.setVerificationCode(if (code == "123456") "654321" else "123456")
        model.submitVerificationCode()
        await { state?.fieldErrors?.get("verificationCode") }
        awaitShown("Code invalid", "Submit code button")
        shot(screen.get(), "mfa-challenge-wrong-code")
        assertNull(Store.tokens.entries.firstOrNull { it.value == "secure@example.com" })

        model.setVerificationCode(code)
        model.submitVerificationCode()
        await { model.isFinished.takeIf { it } }
        screen.stop().destroy()
        assertEquals("Mia", await { koin.get<GuestProfileManager>().profileResponse?.guestProfile }.firstName)
        mainScreen.stop().destroy()
    }

    @Test
    fun aMemberWithASecondFactorWhoSetsAPasswordFromTheEmailedLinkIsSignedInWithTheCodeSent() {
        // The emailed link's token signs the session in; the password screen then sets the password and signs in with it.
        runBlocking { koin.get<AccountRepository>().validateToken("secure@example.com", OnlineAccountTokenType2.RECOVERY) }
        runBlocking { koin.get<AccountRepository>().exchangeToken(Store.emailTokens.keys.single()) }
        val mainScreen = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val model = ChangePasswordViewModel("secure@example.com", koin.get<Application>() as ChoiceData, koin.get(), koin.get(), koin.get())
        var state: ToggleOptions? = null
        model.stateLiveData.observeForever { state = it }
        model.setMode(AccountUpdatePasswordActivity.Mode.CREATE)
        model.setNewPassword("Harbor5678!")
        model.setConfirmPassword("Harbor5678!")
        model.submit()

        val intent = startedIntent(MFAChallengeActivity::class.java)
        mainScreen.pause()
        val screen = Robolectric.buildActivity(MFAChallengeActivity::class.java, intent).create().start()
        val challenge = ViewModelProvider(screen.get())[MFAChallengeViewModel::class.java]
        var factors: List<Factor>? = null
        challenge.observeFactors(screen.get()) { factors = it }
        challenge.setSelectedFactor(await { factors }.single { it.type == Factor.Type.SMS })
        challenge.requestCode()
        challenge.setVerificationCode(await { Store.mfaCodes["secure@example.com"] })
        challenge.submitVerificationCode()
        await { challenge.isFinished.takeIf { it } }
        screen.stop().destroy()

        await { state?.takeIf { it.isEnabled } }
        assertEquals("Harbor5678!", Store.account("secure@example.com")!!.password)
        assertEquals("Mia", koin.get<GuestProfileManager>().profileResponse?.guestProfile?.firstName)
        mainScreen.stop().destroy()
    }

    @Test
    fun aSignedInMemberEnrolsTheProfilePhoneWithTheCodeTextedToItAndOnlyWithIt() {
        signInDemo()
        val profile = koin.get<PersonalInfoScreenModel>()
        assertFalse(await { profile.form }.isSmsActive)
        val events = mutableListOf<UiAction>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { profile.events.collect { events += it } }
        profile.verifyPhone()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        BridgeActionHandler(host, koin.get()).handleOpenAppScreen(await { events.filterIsInstance<UiAction.Navigate>().firstOrNull() }.appScreen)

        // Started, not resumed, as the challenge screen above.
        val screen = Robolectric.buildActivity(MFAActivateActivity::class.java, shadowOf(host).nextStartedActivity).create().start()
        val view = screen.get().supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)!!.requireView()
        val input = view.findViewById<TextInputLayout>(ViewIds.codeInput)!!
        val submit = view.findViewById<TextView>(ViewIds.submitCodeButton)!!
        view.findViewById<TextView>(ViewIds.sendCodeButton)!!.performClick()
        val code = await { Store.mfaCodes["demo@example.com"] }

        input.editText!!.setText(if (code == "123456") "654321" else "123456")
        submit.performClick()
        assertEquals(host.getString(StringResources.mfaInvalidActivationCodeError), await { input.error }.toString())
        input.editText!!.setText(code)
        submit.performClick()
        await { screen.get().isFinishing.takeIf { it } }
        screen.stop().destroy()

        profile.reload()
        await { profile.form?.isSmsActive?.takeIf { it } }
        collecting.cancel()
    }
}
