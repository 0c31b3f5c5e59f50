package com.drabenix.android.util.firebase

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.analytics.client.AdobeTargetCaller
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import chi.mobile.initializer.FeatureFlagsInitializer
import chi.mobile.preferences.datastore.DataStoreStoredPreferences
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Remote-config flags take the code's defaults (nothing is fetched); a local override wins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseUtilTest {
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun flagsTakeTheCodesDefaultsUntilOverriddenLocally() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        FeatureFlagsInitializer().create(app)
        val flags = FeatureFlags(DataStoreStoredPreferences(PreferenceDataStoreFactory.createWithPath(
            produceFile = { File(dir.root, "flags.preferences_pb").toOkioPath() })))
        val remote = FirebaseEventTracker().apply { init(app) }
        val util = FirebaseUtil(flags, FirebaseAnalyticsCaller(), FirebaseCrashlyticsLogger(), remote, AdobeTargetCaller())

        assertFalse(util.isRoktActive())
        assertFalse(util.isLorroviaActive())
        assertTrue(util.isCheckoutFailFastActive())

        flags.setLocalOverride(FeatureFlag.Lorrovia, true)
        assertTrue(util.isLorroviaActive())
    }
}
