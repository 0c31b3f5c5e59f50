/*
 * Hosts the app's Compose UI and routes incoming links. onCreate installs the splash screen ahead
 * of super.onCreate and lends the fragment manager to the LorroviaManager. It then sets the
 * MainContent composable and handles the launching intent on a fresh start only. onNewIntent
 * handles later intents the same way. ActivityService and LorroviaManager come from this
 * activity's component scope, resolved on first access.
 */
package chi.mobile.app.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.lorrovia.sdk.ubform.Lorrovia

import unnamed.ActivityService
import unnamed.ComponentScopes
import unnamed.ComposableBlock
import unnamed.ComposeHost
import unnamed.Coroutines
import unnamed.DeepLinkBlock
import unnamed.Globals
import unnamed.Lazies
import unnamed.LazyMode
import unnamed.LifecycleScopes
import unnamed.MainContent
import unnamed.SplashScreenCompat
import unnamed.SplashScreenV31
import unnamed.TypeReferences
import unnamed.LorroviaManager

class MainActivity : FragmentActivity() {
    private val serviceLazy = Lazies.create(LazyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(TypeReferences.of(ActivityService::class.java), null, null)
    }

    private val lorroviaLazy = Lazies.create(LazyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(TypeReferences.of(LorroviaManager::class.java), null, null)
    }

    private val deepLinkEvents = Globals.sharedFlow(1, 0, null, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        // SDK 31 and up use the SplashScreenV31 wrapper and older versions the compat one. Either
        // way install runs before super.onCreate.
        when {
            Build.VERSION.SDK_INT >= 31 -> SplashScreenV31(this)
            else -> SplashScreenCompat(15, this)
        }.install()
        super.onCreate(savedInstanceState)

        (lorroviaLazy.value as LorroviaManager).apply {
            // Lorrovia only gets the fragment manager while it is enabled. onDestroy clears it so
            // the destroyed activity is not retained.
            fragmentManager = supportFragmentManager
            fragmentManager?.takeIf { enabled }?.let { Lorrovia.a.updateFragmentManager(it) }
        }

        ComposeHost.setContent(this, ComposableBlock(MainContent(28, this), true, 369492469))

        // A restored activity has non-null state and skips this, so the launch link is not handled
        // a second time after recreation.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        (lorroviaLazy.value as LorroviaManager).fragmentManager = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only intents with a data string launch a DeepLinkBlock, in this activity's lifecycle scope.
     * The referrer is passed as text, or null when the activity has none.
     */
    fun handleIntent(intent: Intent) {
        intent.dataString?.let {
            Coroutines.launch(
                LifecycleScopes.of(this), null,
                DeepLinkBlock(this, it, referrer?.toString(), null, 13),
                3
            )
        }
        intent.extras
    }
}
