package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import backend.Backend
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity
import chi.mobile.app.bridge.feature.search.results.SearchResultsBridgeActivity
import com.drabenix.android.feature.common.ui.ErrorDialogActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.ui.DeepLinkActivity
import java.util.concurrent.ThreadPoolExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A link the app's link activity takes opens the screen its route table names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private fun open(link: String): Intent {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()
        return shadowOf(activity).nextStartedActivity
    }

    /** Shows the screen [intent] starts. */
    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun appLinksOpenTheTabOrTheScreenTheirRouteNames() {
        val stays = open("drabenix://stays")
        assertEquals(MainNavigationActivity::class.java.name, stays.component?.className)
        assertEquals("Stays", stays.getStringExtra("destination"))
        val search = open("drabenix://search")
        assertEquals(SearchBridgeActivity::class.java.name, search.component?.className)
        show(search)
        awaitShown("Adults", "Children", "Search")
    }

    @Test
    fun webLinksOpenTheirTabOrTheScreenTheirPathNames() {
        val rewards = open("https://www.drabenix.com/choice-privileges")
        assertEquals(MainNavigationActivity::class.java.name, rewards.component?.className)
        assertEquals("Rewards", rewards.getStringExtra("destination"))
        val results = open("https://www.drabenix.com/us/md/baltimore-hotels")
        assertEquals(SearchResultsBridgeActivity::class.java.name, results.component?.className)
        shot(show(results), "results-from-link")
        awaitShown("Harbor View Inn Downtown", tonightsPrice("MD001"), "Inner Harbor Suites", tonightsPrice("MD002"))
    }

    @Test
    fun aBookDirectLinksMalformedSingleUseCodeShowsItsErrorOnceAndIsNotLookedUp() {
        // The lookup runs beside the link's own start, so every screen started is looked at.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.drabenix.com/book-direct?suc=BAD"))).create()
        val started = mutableListOf<Intent>()
        fun dialogs() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(started)
            .filter { it.component?.className == ErrorDialogActivity::class.java.name }
        await { dialogs().firstOrNull() }
        // The lookup has ended once the pool it runs on is idle.
        await { (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).takeIf { it.activeCount == 0 } }
        val dialog = dialogs().single()
        assertTrue(Backend.requests.none { "discount-code" in it.first })
        shot(show(dialog), "book-direct-malformed-code")
    }

    @Test
    fun aFlashSaleLinksMalformedSingleUseCodeShowsItsErrorOnce() {
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.drabenix.com/choice-privileges/dlpromo7362?suc=BAD"))).create()
        val started = mutableListOf<Intent>()
        fun dialogs() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(started)
            .filter { it.component?.className == ErrorDialogActivity::class.java.name }
        await { dialogs().firstOrNull() }
        await { (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).takeIf { it.activeCount == 0 } }
        dialogs().single()
    }
}
