package account

import account.form.FormViewModel
import adapters2.GuestProfileAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import account.password.reset.ResetPasswordState
import account.password.reset.ResetPasswordViewModel
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions.SetText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import app.R
import app.address2.AddressFormViewModel
import app.auth.InstallationId
import app.guestprofile.GuestProfileFlowService
import app.resid.ViewIds
import auth.CredentialsRepository
import backend.Backend
import backend.Cart
import backend.CartRoom
import backend.Store
import chi.mobile.feature.account.deletion.AccountDeletionScreenModel
import chi.mobile.feature.account.deletion.AccountDeletionState
import chi.mobile.feature.account.setup.SetupOnlineAccountScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreenState
import chi.mobile.feature.profile.communication.general.GeneralPreferencesScreenModel
import chi.mobile.feature.profile.galtero.GalteRoInfoScreenModel
import com.drabenix.android.feature.account.recovery.ui.ForgotAccountCredentialsActivity
import com.drabenix.android.feature.account.recovery.ui.ForgotPasswordConfirmationActivity
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupConfirmationActivity
import com.drabenix.android.feature.account.update.ui.AccountUpdateEmailVerificationActivity
import com.drabenix.android.feature.account.update.ui.AccountUpdatePasswordActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.common.ui.view.ErrorView
import com.drabenix.android.ui.DeepLinkActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import events.SessionExpiredEvent
import java.time.LocalDate
import app.booking.api.ServiceRegistry
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import model.OnlineAccountTokenType2
import okio.Buffer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import signup.SignUpViewModel
import start.StartApplication
import start.await
import start.opened
import start.startedIntent
import start.awaitShown
import start.shot
import start.shownTexts
import start.signInDemo
import start.tap
import start.views

/** The account jobs, from the screens the started app shows (or the screen models its Koin builds), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    /** A reserved stay of the demo member at MD001 (Harbor View Inn Downtown) from tomorrow. */
    private fun demoStayTomorrow() = Store.account("demo@example.com")!!.let { demo ->
        Cart(Store.next("C"), "MD001", LocalDate.now().plusDays(1), LocalDate.now().plusDays(3), mutableListOf(CartRoom(Store.next("R"), "NK1", "RACK", 2, 0, emptyList())),
            guest = Store.guestOf(demo), status = "Reserved", accountGuestId = demo.guestId).also { Store.carts[it.cartId] = it }
    }

    private fun mainScreen(intent: Intent) = Robolectric.buildActivity(MainNavigationActivity::class.java, intent).setup().get()

    private fun MainNavigationActivity.show(tab: Int) { findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!.selectedItemId = tab }

    /** Types [text] into the field labelled [label]. */
    private fun type(label: String, text: String) = views().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .first { n -> SetText in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        .config[SetText].action!!.invoke(AnnotatedString(text))

    /** Waits until [text] is shown and [gone] is not (the parts of a screen follow the session one by one). */
    private fun awaitShownWithout(text: String, gone: String) =
        try { await { shownTexts().takeIf { shown -> shown.any { text in it } && shown.none { gone in it } } } }
        catch (e: AssertionError) { throw AssertionError("[$text] without [$gone] not shown in ${shownTexts()}") }

    /** Home, More and Rewards show the signed-in demo member; after More's Sign out, the guest. */
    private fun assertEveryScreenShowsTheMemberUntilSignOut(main: MainNavigationActivity, name: String) {
        main.show(ViewIds.nav_rewards)
        awaitShown("Full name: Dana", "42,000 Points")
        shot(main, "$name-rewards")
        main.show(ViewIds.nav_home)
        awaitShown("Greeting: Dana", "Get ready for your stay", "Harbor View Inn Downtown")
        shot(main, "$name-home")
        main.show(ViewIds.nav_more)
        awaitShown("Dana Demo", "Member #DEMO12345", "Sign out verb")
        shot(main, "$name-more")

        // What More's Sign out runs (the bridge's sign-out handler): the session ends as an expired one does.
        EventBus.getDefault().post(SessionExpiredEvent())
        awaitShownWithout("Sign in to see your points, stays and member rewards", "Sign out verb")
        shot(main, "$name-signed-out-more")
        main.show(ViewIds.nav_home)
        awaitShownWithout("Sign in to see your points, stays and member rewards", "Dana")
        shot(main, "$name-signed-out-home")
        main.show(ViewIds.nav_rewards)
        awaitShownWithout("Join now", "42,000")
        shot(main, "$name-signed-out-rewards")
    }

    @Test
    fun theSignInFormOfTheMoreTabSignsTheMemberInOnEveryScreenUntilSignOut() {
        demoStayTomorrow()
        val main = mainScreen(Intent().putExtra("destination", "More"))
        tap("Sign in")
        awaitShown("Username", "Password", "Remember me")
        type("Username", "demo@example.com")
        type("Password", "Demo1234!")
        shot(main, "sign-in-form")
        tap("Sign in")
        awaitShown("Dana Demo", "Member #DEMO12345")
        assertEveryScreenShowsTheMemberUntilSignOut(main, "sign-in-form")
    }

    @Test
    fun theSignInDialogOfTheMainScreenSignsTheMemberInOnEveryScreenUntilSignOut() {
        demoStayTomorrow()
        // As the app's link router opens it: the link, on the Home tab.
        val main = mainScreen(Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://sign-in")).putExtra("destination", "Home"))
        awaitShown("Username in", "Password in")
        fun field(id: Int) = views().first { it.id == id }
        (field(R.id.username_in) as EditText).setText("demo@example.com")
        (field(R.id.password_in) as EditText).setText("Demo1234!")
        shot(main, "sign-in-dialog")
        field(R.id.sign_in_button).performClick()
        await { koin.get<GuestProfileFlowService>().profileFlow().value }
        shot(main, "sign-in-dialog-signed-in")
        assertEveryScreenShowsTheMemberUntilSignOut(main, "sign-in-dialog")
    }

    @Test
    fun theErrorPanelOfASignInFormShowsTheTitleItsLayoutSetsAndHidesTheTextsLeftOut() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Access denied").build()
        val panel = ErrorView(RuntimeEnvironment.getApplication(), attrs)
        assertEquals("Access denied", panel.findViewById<TextView>(ViewIds.title)!!.text.toString())
        assertEquals(View.GONE, panel.findViewById<TextView>(ViewIds.recoveryMessage)!!.visibility)
    }

    @Test
    fun twoSignInsUnderWayAtOnceBothSignTheMemberIn() {
        val service = ServiceRegistry.container.getReservationService()
        // The second sign-in waits for the first to end (a retried sign-in while one is under way).
        val answers = runBlocking { List(2) { async { service.login(LoginCriteria("demo@example.com", "Demo1234!"), emptySet()) } }.awaitAll() }
        assertEquals(listOf(ResponseStatus.OK, ResponseStatus.OK), answers.map { it.status })
    }

    /** The sign-up wizard's model and its form, filled in for a new guest in Baltimore. */
    private fun filledSignUp(email: String, postalCode: String): Pair<SignUpViewModel, AddressFormViewModel> {
        val model = koin.get<SignUpViewModel>()
        await { model.getButtons().ifEmpty { null } }
        // The wizard's screens share one form; the test fills it as they would.
        val form = model.javaClass.getDeclaredField("formState").apply { isAccessible = true }.get(model) as AddressFormViewModel
        form.firstName.value = "Sam"; form.lastName.value = "Member"; form.email.value = email
        form.phone.value = "4105550123"; form.address.value = "2 Oak St"; form.city.value = "Baltimore"
        form.subdivisionState.value = form.subdivisionState.getOptions().first { it.code == "MD" }; form.postalCode.value = postalCode
        return model to form
    }

    @Test
    fun aNewGuestJoinsAndAnEmailInUseIsRefused() {
        val (model, form) = filledSignUp("demo@example.com", "21201")
        model.submit()
        await { form.email.hasErrors().takeIf { it } }

        form.email.value = "sam@example.com"
        model.submit()
        assertEquals("Sam", await { Store.accounts.values.firstOrNull { it.email == "sam@example.com" } }.firstName)
    }

    @Test
    fun aNewGuestWithANineDigitZipCodeJoins() {
        filledSignUp("sam@example.com", "21201-1234").first.submit()
        assertEquals("21201-1234", await { Store.accounts.values.firstOrNull { it.email == "sam@example.com" } }.postalCode)
    }

    @Test
    fun aMemberWithoutALoginSetsOneUpAndAnOnlineAccountIsNotSetUpTwice() {
        val member = Store.signUp(null, null, "Sam", "Member", "sam@example.com")
        val setup = koin.get<SetupOnlineAccountScreenModel>()
        setup.getFormState().email.value = "sam@example.com"
        setup.getFormState().loyaltyAccountNumber.value = member.loyaltyNumber
        setup.submit()
        await { Store.emailTokens.values.firstOrNull { it == member.username } }
        assertNull(setup.getAlert())

        val again = koin.get<SetupOnlineAccountScreenModel>()
        again.getFormState().email.value = "demo@example.com"
        again.getFormState().loyaltyAccountNumber.value = "DEMO12345"
        again.submit()
        assertNotNull(await { again.getAlert()?.recovery })
    }

    /** The online account form, opened by the sign-in dialog's "Link online credentials" as Android opens it: the main screen under it paused. */
    private fun onlineAccountForm(): OnlineAccountSetupActivity {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://sign-in")).putExtra("destination", "Home")).setup()
        awaitShown("Link online credentials")
        tap("Link online credentials")
        val intent = startedIntent(OnlineAccountSetupActivity::class.java)
        main.pause().stop()
        return Robolectric.buildActivity(OnlineAccountSetupActivity::class.java, intent).setup().get()
    }

    private fun OnlineAccountSetupActivity.field(id: Int) = findViewById<EditText>(id)!!
    private val OnlineAccountSetupActivity.continueButton get() = findViewById<Button>(ViewIds.continueButton)!!

    @Test
    fun aMemberWithoutALoginLinksOnlineCredentialsFromTheSignInDialog() {
        val form = onlineAccountForm()
        form.field(ViewIds.emailField).setText("lee@example.com")
        form.field(ViewIds.loyaltyAccountNumberField).setText("LEE24680")
        await { form.continueButton.takeIf { it.isEnabled } }
        shot(form, "online-account-form")
        form.continueButton.performClick()
        val intent = startedIntent(OnlineAccountSetupConfirmationActivity::class.java)
        assertEquals("lee@example.com", intent.getStringExtra("extra_email"))
        assertNotNull(Backend.emailedToken("lee@example.com"))
        val confirmation = Robolectric.buildActivity(OnlineAccountSetupConfirmationActivity::class.java, intent).setup().get()
        awaitShown("Resend email prompt", "Done button")
        shot(confirmation, "online-account-confirmation")
    }

    @Test
    fun theOnlineAccountFormTakesAnEmailLeftEmptyOnceItIsTypedAndSaysWhenNoMemberMatches() {
        val form = onlineAccountForm()
        val email = form.field(ViewIds.emailField)
        val number = form.field(ViewIds.loyaltyAccountNumberField)
        assertFalse(form.continueButton.isEnabled)
        // The email field is left empty, then typed in.
        email.requestFocus(); number.requestFocus()
        number.setText("LEE99999")
        await { email.error?.takeIf { it.contains("required") } }
        shot(form, "online-account-email-required")
        email.setText("lee@example.com")
        await { form.continueButton.takeIf { it.isEnabled } }
        assertNull(email.error)
        form.continueButton.performClick()
        awaitShown("No profile match message")
        shot(form, "online-account-no-match")
    }

    @Test
    fun theOnlineAccountFormShowsARefusalOnceNotAgainWithEachChange() {
        val form = onlineAccountForm()
        form.field(ViewIds.emailField).setText("demo@example.com")
        form.field(ViewIds.loyaltyAccountNumberField).setText("LEE24680")
        await { form.continueButton.takeIf { it.isEnabled } }.performClick()
        val alert = await { (form.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true } }
        awaitShown("Fallback error message", "Processing error message")
        shot(form, "online-account-email-in-use")
        alert.requireDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
        await { Unit.takeIf { form.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") == null } }

        // The corrected form does not bring the alert back.
        form.field(ViewIds.emailField).setText("lee@example.com")
        await { form.continueButton.takeIf { it.isEnabled } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(form.supportFragmentManager.findFragmentByTag("ErrorDialogFragment"))
    }

    @Test
    fun theOnlineAccountFormDoesNotContinueWithAClearedEmail() {
        val form = onlineAccountForm()
        form.field(ViewIds.emailField).setText("lee@example.com")
        form.field(ViewIds.loyaltyAccountNumberField).setText("LEE24680")
        await { form.continueButton.takeIf { it.isEnabled } }
        form.field(ViewIds.emailField).setText("")
        await { form.continueButton.takeIf { !it.isEnabled } }
    }

    @Test
    fun aResetLinkIsSentOnlyForTheGuestsOwnNames() {
        val model = koin.get<BrimeVexScreenModel>()
        val form = (model.state.value as BrimeVexScreenState.ForgotPassword).form
        form.emailInput.value = "demo@example.com"
        form.firstNameInput.value = "Dana"
        form.lastNameInput.value = "Other"
        model.submit()
        await { form.errorState.takeIf { it == FormViewModel.ErrorType.MatchNotFound } }

        form.lastNameInput.value = "Demo"
        model.submit()
        await { model.state.value.takeIf { it == BrimeVexScreenState.PasswordResetRequested } }
    }

    /** Sign-in help, as the sign-in dialog's link opens it for a guest on the main screen. */
    private fun signInHelp(): ForgotAccountCredentialsActivity {
        mainScreen(Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://sign-in")).putExtra("destination", "Home"))
        awaitShown("Forgot your credentials option")
        tap("Forgot your credentials option")
        return opened(ForgotAccountCredentialsActivity::class.java)
    }

    @Test
    fun aForgottenPasswordIsConfirmedAndTheEmailedLinkSetsANewOneToSignInWith() {
        val help = signInHelp()
        awaitShown("Continue button")
        help.findViewById<EditText>(ViewIds.emailInput)!!.setText("demo@example.com")
        help.findViewById<EditText>(ViewIds.firstNameInput)!!.setText("Dana")
        help.findViewById<EditText>(ViewIds.lastNameInput)!!.setText("Demo")
        tap("Continue button")
        val confirmation = opened(ForgotPasswordConfirmationActivity::class.java)
        awaitShown("Forgot password confirmation")
        shot(confirmation, "forgot-password-confirmation")

        // The emailed recovery link, tapped: its sign-in opens the form of the new password.
        val link = "https://www.drabenix.com/verification/resetPasswordEmailToken/" + Backend.emailedToken("demo@example.com")
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create()
        opened(AccountUpdateEmailVerificationActivity::class.java)
        val form = opened(AccountUpdatePasswordActivity::class.java)
        form.findViewById<EditText>(ViewIds.passwordInput)!!.setText("Next1234!")
        form.findViewById<EditText>(ViewIds.passwordConfirmInput)!!.setText("Next1234!")
        shot(form, "reset-password")
        tap("Save password button")
        await { Store.account("demo@example.com")!!.password.takeIf { it == "Next1234!" } }
        runBlocking { koin.get<AccountRepository>().authenticate("demo@example.com", "Next1234!").getOrThrow() }
    }

    @Test
    fun anEmptyForgotPasswordFormShowsItsFieldMessages() {
        val help = signInHelp()
        awaitShown("Continue button")
        tap("Continue button")
        await { help.findViewById<TextInputLayout>(ViewIds.emailLayout)!!.error }
        await { help.findViewById<TextInputLayout>(ViewIds.lastNameLayout)!!.error }
        shot(help, "forgot-password-empty")
    }

    @Test
    fun anEmptyForgotUsernameFormShowsItsFieldMessages() {
        val help = signInHelp()
        help.findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(1)!!.select()
        awaitShown("Submit button")
        tap("Submit button")
        await { help.findViewById<TextInputLayout>(ViewIds.emailLayout)!!.error }
        await { help.findViewById<TextInputLayout>(R.id.loyaltyNumberLayout)!!.error }
        shot(help, "forgot-username-empty")
    }

    @Test
    fun theForgotUsernameFormIsStillShownWhenTheScreenTurns() {
        val help = Robolectric.buildActivity(ForgotAccountCredentialsActivity::class.java).setup()
        help.get().findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(1)!!.select()
        awaitShown("Submit button")
        help.recreate()
        awaitShown("Submit button")
        assertEquals(1, help.get().findViewById<TabLayout>(ViewIds.tabLayout)!!.selectedTabPosition)
    }

    @Test
    fun aForgottenUsernameOfAKnownEmailIsConfirmed() {
        val help = signInHelp()
        help.findViewById<TabLayout>(ViewIds.tabLayout)!!.getTabAt(1)!!.select()
        awaitShown("Email input", "Submit button")
        help.findViewById<EditText>(ViewIds.emailInput)!!.setText("demo@example.com")
        help.findViewById<EditText>(ViewIds.loyaltyNumberInput)!!.setText("DEMO12345")
        tap("Submit button")
        await { help.supportFragmentManager.findFragmentByTag("ForgotUsernameActiveConfirmationFragment")?.view?.takeIf { it.isShown } }
        awaitShown("Primary button")
        shot(help, "forgot-username-confirmed")
    }

    @Test
    fun theEmailedLinkSetsANewPasswordOnce() {
        runBlocking { koin.get<AccountRepository>().validateToken("demo@example.com", OnlineAccountTokenType2.RECOVERY) }
        val token = Store.emailTokens.keys.single()
        val model = koin.get<ResetPasswordViewModel> { parametersOf(token) }
        val reset = await { model.state.value as? ResetPasswordState.ResetPassword }
        assertEquals("demo@example.com", reset.email)
        reset.form.newPassword.value = "Next1234!"
        reset.form.confirmPassword.value = "Next1234!"
        model.submit()
        await { model.state.value.takeIf { it == ResetPasswordState.ResetPasswordSuccess } }
        assertEquals("Next1234!", Store.account("demo@example.com")!!.password)

        val used = koin.get<ResetPasswordViewModel> { parametersOf(token) }
        await { used.state.value as? ResetPasswordState.LinkError }
    }

    @Test
    fun aChangedPasswordReplacesTheStoredOneOnlyWhenTheCurrentOneIsRight() {
        signInDemo()
        val main = mainScreen(Intent().putExtra("destination", "More"))
        awaitShown("Change password")
        tap("Change password")
        awaitShown("Current password", "New password", "Confirm password")
        type("Current password", "Wrong1234!")
        type("New password", "Next1234!")
        type("Confirm password", "Next1234!")
        tap("Submit")
        awaitShown("The current password is incorrect.")
        shot(main, "change-password")

        type("Current password", "Demo1234!")
        tap("Submit")
        await { Store.account("demo@example.com")!!.password.takeIf { it == "Next1234!" } }
        assertEquals("Next1234!", koin.get<CredentialsRepository>().getCredentials().password)
    }

    @Test
    fun aDeletionRequestIsSentForTheSignedInGuest() {
        signInDemo()
        val model = koin.get<AccountDeletionScreenModel>()
        model.submit()
        assertEquals("demo@example.com", await { model.state.value as? AccountDeletionState.Requested }.email)
    }

    @Test
    fun theAutoClubNumberIsSavedOnlyWhenValid() {
        signInDemo()
        val model = koin.get<GalteRoInfoScreenModel>()
        // The model renews its form on each profile it receives: the number is typed again until the form keeps it.
        await { model.formData.memberNumberInput.takeIf { it.hasErrors() } ?: null.also { model.formData.memberNumberInput.value = "123"; model.save() } }

        model.formData.memberNumberInput.value = "4290123456"
        model.save()
        await { Store.account("demo@example.com")!!.aaaNumber }
        assertEquals("4290123456", await { koin.get<GuestProfileFlowService>().profileFlow().value?.aaaNumber })
    }

    @Test
    fun aChangedCommunicationPreferenceIsSaved() {
        signInDemo()
        val model = koin.get<GeneralPreferencesScreenModel>()
        val survey = await { model.state.preferenceItems.firstOrNull { it.preference.key == "sendSurveyEmail" } }
        survey.selected.value = true
        model.save()
        assertEquals(true, await { Store.account("demo@example.com")!!.prefs["sendSurveyEmail"] })
    }

    @Test
    fun thePushNotificationsOfTheDeviceTheSignInRegisteredAreShownAndAChangeIsSaved() {
        // The main screen's sign-in dialog, whose login registers this device.
        val main = mainScreen(Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://sign-in")).putExtra("destination", "More"))
        awaitShown("Username in", "Password in")
        fun field(id: Int) = views().first { it.id == id }
        (field(R.id.username_in) as EditText).setText("demo@example.com")
        (field(R.id.password_in) as EditText).setText("Demo1234!")
        field(R.id.sign_in_button).performClick()
        awaitShown("Dana Demo", "Push notifications")
        val device = Store.account("demo@example.com")!!.devices.entries.single()
        assertEquals(InstallationId.getInstallationId(main), device.key)

        tap("Push notifications")
        awaitShown("Reservation notifications", "Offer notifications")
        shot(main, "push-notifications")
        tap("Offer notifications")
        tap("Save")
        await { device.value["sendMarketingPushNotification"].takeIf { it == true } }
        assertEquals(true, device.value["sendReservationPushNotification"])
    }

    @Test
    fun aProfileWithAnEmptyEntryAmongItsOtherAddressesIsRead() {
        val json = """{"firstName":"Dana","otherAddresses":[null],"sendEmail":true}"""
        val profile = GuestProfileAdapter.fromJson(Buffer().writeUtf8(json).jsonReader().apply { beginObject() }, CustomScalarAdapters.Empty)
        assertEquals(listOf("Dana", null), listOf(profile.firstName) + profile.otherAddresses.orEmpty())
    }
}
