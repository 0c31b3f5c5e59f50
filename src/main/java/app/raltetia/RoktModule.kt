/*
 * Koin wiring for Rokt. The Rokt flag picks the real or no-op delegate when the singleton is first
 * created and initialises it at once. Each RoktViewModel request then gets a fresh instance
 * sharing that delegate.
 */
package app.raltetia

import chi.feature.rokt.ui.RoktViewModel
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val MODULE = module {
    // single means one delegate per Koin container, so init runs once and the flag choice never
    // changes afterwards.
    single<RoktDelegate> { createRoktDelegate() }

    factory<RoktViewModel> { createRoktViewModel() }
}

private fun Scope.createRoktDelegate(): RoktDelegate {
    return if (get<FirebaseUtil>().isRoktActive()) {
        Logger2.debug("RoktModule", "Using DefaultRoktDelegate")
        DefaultRoktDelegate(networkLocationProvider = get()).also { delegate ->
            delegate.init(androidApplication())
        }
    } else {
        Logger2.debug("RoktModule", "Using DummyRoktDelegate")
        DummyRoktDelegate().also { delegate ->
            delegate.init(androidApplication())
        }
    }
}

private fun Scope.createRoktViewModel(): RoktViewModel {
    return RoktViewModel(
        roktDelegate = get(),
        guestDataManager = get(),
    )
}

/**
 * Exposes the module so it can be loaded into the Koin container.
 */
fun getModule(): Module = MODULE
