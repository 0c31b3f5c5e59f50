/*
 * Shows a milestone reward's gift cards through a Voyager screen whose model comes from Koin.
 * Content takes the current navigator and makes sure its screen-model disposer is registered. It
 * then fetches or creates the model in ScreenModelStore under a navigator-specific key and passes
 * the model to the UI composable. Koin builds the model only on the first lookup, and reads the
 * three constructor values through ParametersProvider and buildParameters.
 */
package chi.mobile.feature.milestone.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.model.NavigatorScreenModelDisposer
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.ScreenModelStore
import cafe.adriel.voyager.core.platform.multiplatformName
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.lifecycle.NavigatorLifecycleStore

import chi.mobile.feature.milestone.ui.MilestoneGiftCardsScreenModel

import org.koin.compose.currentKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier

/**
 * Screen showing the gift cards of a milestone reward, backed by a navigator-scoped
 * [MilestoneGiftCardsScreenModel] that Koin creates with the constructor ids as parameters.
 */
public class MilestoneGiftCardsScreen(
    private val milestoneId: String,
    private val rewardId: Long,
    private val rewardValue: Int,
) : Screen {

    /**
     * Koin hands these values to the model's definition in this order, so reordering them changes
     * which value each constructor parameter receives.
     */
    private fun buildParameters(): ParametersHolder {
        return parametersOf(milestoneId, rewardId, rewardValue)
    }

    @OptIn(InternalVoyagerApi::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The lambda is kept in State and refreshed on each recomposition, so a model created
        // later reads the current lambda rather than the one captured on first composition.
        val parametersProvider = rememberUpdatedState({ buildParameters() })
        val koinScope = currentKoinScope()
        val qualifier: Qualifier? = null
        // qualifier is always null here, so tag is null and every lookup uses "default" as its
        // tag.
        val tag = remember(qualifier, koinScope) { qualifier?.value }
        // Registers the disposer that clears this navigator's screen models
        remember(navigator) {
            NavigatorLifecycleStore.get<NavigatorScreenModelDisposer>(
                navigator,
                DefaultScopeFactory,
            ) as NavigatorScreenModelDisposer
        }
        // For example, a navigator keyed "n1" gives "n1:" followed by the model's class name and
        // ":default". The model is looked up again only when this key changes.
        val key = "${navigator.key}:${MilestoneGiftCardsScreenModel::class.multiplatformName}:${tag ?: "default"}"
        val screenModel = remember(key) {
            val storeKey =
                "${navigator.key}:${MilestoneGiftCardsScreenModel::class.multiplatformName}:${tag ?: "default"}"
            // getOrPut records storeKey as the store's last key, as Voyager's own lookups do.
            // An existing model under the key is returned as is, and its parameters are not
            // rebuilt.
            ScreenModelStore.getOrPut<MilestoneGiftCardsScreenModel>(navigator.key, tag ?: "default") {
                koinScope.get<MilestoneGiftCardsScreenModel>(
                    MilestoneGiftCardsScreenModel::class,
                    qualifier,
                    ParametersProvider(
                        currentParameters = parametersProvider,
                    ),
                )
            } as MilestoneGiftCardsScreenModel
        }
        // The fully qualified name reaches the UI composable that shares this class's simple name.
        chi.mobile.feature.milestone.ui.MilestoneGiftCardsScreen(screenModel)
    }

    private class ParametersProvider(
        private val currentParameters: State<(() -> ParametersHolder)?>,
    ) : () -> ParametersHolder {
        /**
         * When the state holds no lambda, this returns an empty holder, so the model gets no
         * parameters.
         */
        override fun invoke(): ParametersHolder =
            currentParameters.value?.invoke() ?: emptyParametersHolder()
    }

    @OptIn(InternalVoyagerApi::class)
    private object DefaultScopeFactory : (String) -> NavigatorScreenModelDisposer {
        /**
         * The key string is ignored, and the single disposer object is always returned.
         */
        override fun invoke(it: String): NavigatorScreenModelDisposer =
            NavigatorScreenModelDisposer
    }
}
