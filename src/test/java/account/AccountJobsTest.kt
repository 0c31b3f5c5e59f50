package account

import account.form.FormViewModel
import account.password.reset.ResetPasswordState
import account.password.reset.ResetPasswordViewModel
import app.address2.AddressFormViewModel
import app.auth.DelegatingAuthProvider
import app.guestprofile.GuestProfileFlowService
import app.password.change.ChangePasswordScreenModel
import auth.CredentialsRepository
import backend.Backend
import backend.Store
import chi.mobile.feature.account.deletion.AccountDeletionScreenModel
import chi.mobile.feature.account.deletion.AccountDeletionState
import chi.mobile.feature.account.setup.SetupOnlineAccountScreenModel
import chi.mobile.feature.account.signin.SignInScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreenState
import chi.mobile.feature.profile.communication.general.GeneralPreferencesScreenModel
import chi.mobile.feature.profile.galtero.GalteRoInfoScreenModel
import kotlinx.coroutines.runBlocking
import model.OnlineAccountTokenType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import signup.SignUpViewModel
import start.StartApplication
import start.await
import start.signInDemo

/** The account jobs through the screen models the started app's Koin builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    @Test
    fun c1SignInLoadsTheGuestProfile() {
        val model = koin.get<SignInScreenModel>()
        model.formState().username.value = "demo@example.com"
        model.formState().password.value = "Demo1234!"
        model.submit()
        assertEquals("Dana", await { koin.get<GuestProfileFlowService>().profileFlow().value }.firstName)
        assertNotNull(koin.get<CredentialsRepository>().getToken())
    }

    @Test
    fun c3ANewGuestJoinsAndAnEmailInUseIsRefused() {
        val model = koin.get<SignUpViewModel>()
        await { model.getButtons().ifEmpty { null } }
        // The wizard's screens share one form; the test fills it as they would.
        val form = model.javaClass.getDeclaredField("formState").apply { isAccessible = true }.get(model) as AddressFormViewModel
        form.firstName.value = "Sam"; form.lastName.value = "Member"; form.email.value = "demo@example.com"
        form.phone.value = "4105550123"; form.address.value = "2 Oak St"; form.city.value = "Baltimore"
        form.subdivisionState.value = form.subdivisionState.getOptions().first { it.code == "MD" }; form.postalCode.value = "21201"
        model.submit()
        await { form.email.hasErrors().takeIf { it } }

        form.email.value = "sam@example.com"
        model.submit()
        assertEquals("Sam", await { Store.accounts.values.firstOrNull { it.email == "sam@example.com" } }.firstName)
    }

    @Test
    fun c4AMemberWithoutALoginSetsOneUpAndAnOnlineAccountIsNotSetUpTwice() {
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

    @Test
    fun c5AResetLinkIsSentOnlyForTheGuestsOwnNames() {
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

    @Test
    fun c5TheEmailedLinkSetsANewPasswordOnce() {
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
    fun c6AChangedPasswordReplacesTheStoredOneOnlyWhenTheCurrentOneIsRight() {
        signInDemo()
        koin.get<DelegatingAuthProvider>().saveCredentials("demo@example.com", "Demo1234!")
        val model = koin.get<ChangePasswordScreenModel>()
        model.validator.currentPassword.value = "Wrong1234!"
        model.validator.newPassword.value = "Next1234!"
        model.validator.confirmPassword.value = "Next1234!"
        model.submit()
        assertTrue(model.validator.currentPassword.hasErrors())

        model.validator.currentPassword.value = "Demo1234!"
        model.submit()
        await { koin.get<CredentialsRepository>().getCredentials().password.takeIf { it == "Next1234!" } }
        assertEquals("Next1234!", Store.account("demo@example.com")!!.password)
    }

    @Test
    fun c7ADeletionRequestIsSentForTheSignedInGuest() {
        signInDemo()
        val model = koin.get<AccountDeletionScreenModel>()
        model.submit()
        assertEquals("demo@example.com", await { model.state.value as? AccountDeletionState.Requested }.email)
    }

    @Test
    fun c8TheAutoClubNumberIsSavedOnlyWhenValid() {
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
    fun c9AChangedCommunicationPreferenceIsSaved() {
        signInDemo()
        val model = koin.get<GeneralPreferencesScreenModel>()
        val survey = await { model.state.preferenceItems.firstOrNull { it.preference.key == "sendSurveyEmail" } }
        survey.selected.value = true
        model.save()
        assertEquals(true, await { Store.account("demo@example.com")!!.prefs["sendSurveyEmail"] })
    }
}
