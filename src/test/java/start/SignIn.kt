package start

import account.AccountRepository
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Signs the stand-in's demo member in as the app's sign-in screen does; gives the profile once the app holds it. */
fun signInDemo(): GuestProfile2 {
    val koin = GlobalContext.get()
    runBlocking { koin.get<AccountRepository>().authenticate("demo@example.com", "Demo1234!").getOrThrow() }
    return await { koin.get<GuestProfileFlowService>().profileFlow().value }
}

/**
 * Signs the demo member in from the main screen, as its sign-in dialog does (which also saves the session the older
 * screens read). The screen is paused first: a resumed activity's event subscriber is a private class, which EventBus
 * can't call on the JVM. It gives back once the sign-in task has ended on the main thread (its onPostExecute saves the
 * session), as a member waits for the dialog: that step syncs the profile in runBlocking on the main thread, and a
 * screen started before it could hold the cookie storage's lock while waiting for the main thread itself.
 */
fun signInDemoFromMainScreen() {
    val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().pause().get()
    main.login(LoginCriteria("demo@example.com", "Demo1234!"), false, false, false, false, 0)
    await { GlobalContext.get().get<GuestProfileManager>().profileResponse?.guestProfile }
    await { ChoiceData.getInstance2().guestNameValue?.takeIf { it.isNotEmpty() } }
}
