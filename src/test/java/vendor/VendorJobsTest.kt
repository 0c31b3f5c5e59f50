package vendor

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.raltetia.DefaultRoktDelegate
import app.raltetia.RoktDelegate
import backend.Backend
import backend.Store
import chi.common.utility.sha256
import chi.feature.rokt.ui.RoktFragment
import chi.mobile.app.bridge.feature.support.FeedbackBridgeActivity
import chi.mobile.feature.support.feedback.FeedbackOrigin
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import com.akamai.botman.CYFMonitor
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.util.firebase.RemoteConfigProvider
import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.sdk.form.LorroviaFormDialog
import com.raltetia.roktsdk.Rokt
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.await
import start.awaitShown
import ui.action.UiAction

/** The vendor-SDK and telemetry jobs: post-booking offers, the feedback form, the bot-manager header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VendorJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()

    @Before fun reset() = Backend.reset()

    /** Signs the demo member in through the profile manager, as the sign-in dialog does. */
    private fun signIn() {
        koin.get<GuestProfileManager>().login(LoginCriteria("demo@example.com", "Demo1234!"))
        await { koin.get<GuestProfileManager>().profileResponse?.guestProfile }
    }

    @Test
    fun theOffersStepAfterABookingRunsWithTheBookingsAttributesAndCloses() {
        Store.account("demo@example.com")!!.prefs["partnerShare"] = true
        // The edge's country cookie of a device the network places in the US.
        runBlocking { koin.get<CookiesStorage>().addCookie(Url("https://www.company.example"), Cookie("akcc", "US")) }
        signIn()
        // The confirmation screen keeps the member's profile observed while the step runs.
        koin.get<GuestProfileManager>().guestProfileLiveData.observeForever { }
        // The isRoktActive flag is off by default and the program has no path to turn it on: the step's delegate is
        // the one RoktModule builds when it is on.
        koin.declare<RoktDelegate>(DefaultRoktDelegate(koin.get()).also { it.init(koin.get<Application>()) })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hotel = Store.hotels["MD001"]!!
        val step = RoktFragment.newInstance(hotel.city)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, step).commitNow()
        val (experience, attributes) = await { Rokt.lastExecution }
        assertEquals("RoktExperience", experience)
        assertEquals(mapOf("bluegreenowner" to "false", "destcity" to hotel.city, "emailsha256" to "demo@example.com".sha256(), "zipcode" to "21202"), attributes)
        assertEquals(View.GONE, step.requireView().visibility)
    }

    @Test
    fun theFeedbackFormOpensFromTheFeedbackScreenAndIsSubmitted() {
        runBlocking { koin.get<FeatureFlags>().setLocalOverride(FeatureFlag.Lorrovia, true) }
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(koin.get<RemoteConfigProvider>().getAll() + ("lorrovia_form_id" to "app-feedback"))
        await { set.isComplete.takeIf { it } }
        val bridge = Robolectric.buildActivity(FeedbackBridgeActivity::class.java).setup()
        val screen = bridge.get()
        val model = koin.get<FeedbackScreenModel>()
        val events = CopyOnWriteArrayList<UiAction>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.events.collect { events += it } }
        await { model.state.value.takeIf { it == FeedbackOrigin.External } }

        val form = screen.supportFragmentManager.findFragmentByTag("lorrovia_feedback_form") as DialogFragment
        val view = await { form.view }
        awaitShown("Submit")
        view.findViewById<EditText>(LorroviaFormDialog.TEXT_ID)!!.setText("The map is slow")
        view.findViewById<View>(LorroviaFormDialog.SUBMIT_ID)!!.performClick()
        await { events.firstOrNull { it == UiAction.BackPressed } }
        job.cancel()
        assertEquals("app-feedback" to "The map is slow", Lorrovia.submittedFeedbackForTest().last())
        await { screen.supportFragmentManager.findFragmentByTag("lorrovia_feedback_form")?.let { null } ?: true }
        bridge.pause().stop().destroy()
    }

    @Test
    fun theAppsRequestsCarryTheDevicesSensorData() {
        signIn()
        val login = Backend.requests.last { it.first.endsWith("/login") }.second
        val sensorData = CYFMonitor.getSensorData()
        assertTrue(sensorData.isNotEmpty())
        assertEquals(sensorData, login["X-acf-sensor-data"])
    }
}
