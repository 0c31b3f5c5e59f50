package chi.mobile.feature.home.base.ui

import app.screenmodel.d_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.e5_2
import androidx.compose.runtime.o3_2
import androidx.compose.runtime.q_2
import chi.mobile.feature.home.base.HomeScreenModel
import app.util.lazy.f_2
import kotlin.reflect.typeOf
import offers.HomeOffersViewModel
import z5.n_2

object HomeScreen : d6.a_2 {

    override fun m0(composer: q_2, changed: Int) {
        var dirty = changed
        val restartComposer = composer.h(-1464634945)
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.W(this)) 4 else 2) or changed
        }
        if (restartComposer.p((dirty and 3) != 2, dirty and 1)) {
            if (b0_2.m()) {
                b0_2.q(-1464634945, dirty, -1, "chi.mobile.feature.home.base.ui.HomeScreen.Content (HomeScreen.kt:72)")
            }
            // Home screen model, resolved from the Koin scope and cached in the screen model store
            restartComposer.C(340194923)
            val modelScope = f_2.i(restartComposer, 0)
            val modelParameters = e5_2.r(null, restartComposer, 0)
            restartComposer.C(511388516)
            // Boolean `or` does not short-circuit, so both W calls run and each slot is checked on
            // every pass.
            val modelTagChanged = restartComposer.W(null) or restartComposer.W(modelScope)
            var modelTag: Any? = restartComposer.D()
            if (modelTagChanged || modelTag === q_2.a.a()) {
                // Only null is ever stored in this slot, so `tag ?: "default"` always yields
                // "default".
                restartComposer.t(null)
                modelTag = null
            }
            restartComposer.V()
            val tag = modelTag as String?
            restartComposer.C(781010217)
            restartComposer.C(1157296644)
            val modelStoreChanged = restartComposer.W(this)
            var modelStore: Any? = restartComposer.D()
            if (modelStoreChanged || modelStore === q_2.a.a()) {
                modelStore = n_2.a.a(this, typeOf<d_2>()) { d_2.a_5 } as d_2
                restartComposer.t(modelStore)
            }
            restartComposer.V()
            val store = modelStore as d_2
            // The key reads "<key>:<b6.a_2.a result>:default". The store key below is built the
            // same way, and the two must match so the remembered model and the store entry stay
            // paired.
            val modelKey = "$key:${b6.a_2.a(HomeScreenModel::class)}:${tag ?: "default"}"
            restartComposer.C(1157296644)
            val modelKeyChanged = restartComposer.W(modelKey)
            var screenModel: Any? = restartComposer.D()
            if (modelKeyChanged || screenModel === q_2.a.a()) {
                val storeKey = "$key:${b6.a_2.a(HomeScreenModel::class)}:${tag ?: "default"}"
                // The store's current key is set before lookup, even when an existing model is
                // reused.
                store.e().setValue(storeKey)
                val models = store.f()
                var created = models.get(storeKey)
                // An entry already in the store under this key is reused. A new model is created
                // only when the lookup returns null, then put back under the same key.
                if (created == null) {
                    created = modelScope.e(HomeScreenModel::class, null) {
                        val parametersDefinition: (() -> on0.a_2?)? = f6.a_2.b(modelParameters)
                        // Falls back to on0.b_2.a() when f6.a_2.b returns null or its function
                        // returns null.
                        parametersDefinition?.invoke() ?: on0.b_2.a()
                    } as a6.b_2
                    models.put(storeKey, created)
                }
                // An existing entry that is not a HomeScreenModel throws ClassCastException here.
                screenModel = created as HomeScreenModel
                restartComposer.t(screenModel)
            }
            restartComposer.V()
            val rememberedModel = screenModel as a6.b_2
            // These two V() calls close the groups opened with 781010217 and 340194923, in reverse
            // order.
            restartComposer.V()
            restartComposer.V()
            val model = rememberedModel as HomeScreenModel
            // Offers view model, resolved the same way
            restartComposer.C(340194923)
            val offersScope = f_2.i(restartComposer, 0)
            val offersParameters = e5_2.r(null, restartComposer, 0)
            restartComposer.C(511388516)
            val offersTagChanged = restartComposer.W(null) or restartComposer.W(offersScope)
            var offersTag: Any? = restartComposer.D()
            if (offersTagChanged || offersTag === q_2.a.a()) {
                restartComposer.t(null)
                offersTag = null
            }
            restartComposer.V()
            val viewModelTag = offersTag as String?
            restartComposer.C(781010217)
            restartComposer.C(1157296644)
            val offersStoreChanged = restartComposer.W(this)
            var offersStore: Any? = restartComposer.D()
            if (offersStoreChanged || offersStore === q_2.a.a()) {
                offersStore = n_2.a.a(this, typeOf<d_2>()) { d_2.a_5 } as d_2
                restartComposer.t(offersStore)
            }
            restartComposer.V()
            val viewModelStore = offersStore as d_2
            val viewModelKey = "$key:${b6.a_2.a(HomeOffersViewModel::class)}:${viewModelTag ?: "default"}"
            restartComposer.C(1157296644)
            val viewModelKeyChanged = restartComposer.W(viewModelKey)
            var offersModel: Any? = restartComposer.D()
            if (viewModelKeyChanged || offersModel === q_2.a.a()) {
                val storeKey = "$key:${b6.a_2.a(HomeOffersViewModel::class)}:${viewModelTag ?: "default"}"
                viewModelStore.e().setValue(storeKey)
                val models = viewModelStore.f()
                var created = models.get(storeKey)
                if (created == null) {
                    created = offersScope.e(HomeOffersViewModel::class, null) {
                        val parametersDefinition: (() -> on0.a_2?)? = f6.a_2.b(offersParameters)
                        parametersDefinition?.invoke() ?: on0.b_2.a()
                    } as a6.b_2
                    models.put(storeKey, created)
                }
                offersModel = created as HomeOffersViewModel
                restartComposer.t(offersModel)
            }
            restartComposer.V()
            val rememberedViewModel = offersModel as a6.b_2
            restartComposer.V()
            restartComposer.V()
            val viewModel = rememberedViewModel as HomeOffersViewModel
            HomeScreen(homeScreenModel = model, viewModel = viewModel, restartComposer, 0)
            if (b0_2.m()) {
                b0_2.p()
            }
        } else {
            restartComposer.N()
        }
        // The restart re-runs m0 with `changed or 1`, so changed 0 becomes 1 and changed 4 becomes
        // 5.
        restartComposer.k()?.a { nextComposer, _ -> m0(nextComposer, o3_2.a(changed or 1)) }
    }

}
