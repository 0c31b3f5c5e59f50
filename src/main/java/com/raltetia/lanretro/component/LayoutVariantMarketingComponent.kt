/*
 * Renders a marketing layout variant for one offer by getting a MarketingViewModel through a
 * component scope and drawing its layout once the view model reports a ready state. The view model
 * is keyed by offer id in the current ViewModelStoreOwner, and its state is collected with
 * lifecycle awareness. Child UI events and visibility changes go back to the view model through
 * setEvent. One-shot effects from the view model become BookScreenEvent values for the caller's
 * onEventSent.
 */
package com.raltetia.lanretro.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.creative.LayoutVariants
import app.creative.Size
import com.raltetia.lanretro.viewmodel.base.ViewModelState
import contentblocks.withHeight
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import locals.ComponentContextLocal
import marketing.MarketingEffect
import marketing.MarketingState
import marketing.MarketingViewModel
import offer.BookScreenEvent
import offer.OfferState
import scope.ComponentScope
import visibility.onVisibilityDismissed
import visibility.visibilityTracking

internal class LayoutVariantMarketingComponent(
    private val factory: LayoutUiModelFactory,
) : ComponentRenderer<LayoutVariants.MarketingVariant> {

    @Suppress("LongMethod")
    @Composable
    override fun Render(
        model: LayoutVariants.MarketingVariant,
        modifier: Modifier,
        offerStep: Boolean,
        offerState: OfferState,
        placeholderLoadingEnabled: Boolean,
        component: Int,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
        val componentContext = ComponentContextLocal.current
        // Remembered without keys, so the scope keeps the first offerId and map even if offerState
        // changes later; a missing offerMap entry yields an empty map.
        val componentScope = remember { ComponentScope(componentContext, offerState.offerId, offerState.offerMap[offerState.offerId.toString()] ?: emptyMap())}
        val viewModelFactory: MarketingViewModel.Factory = componentScope.get(MarketingViewModel.Factory::class.java)
        // Keying by offer id gives each offer its own view model instance inside the same store
        // owner.
        val key = offerState.offerId.toString()
        val viewModelStoreOwner =
            LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Owners without a default factory fall back to empty extras.
        val creationExtras: CreationExtras =
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

        val viewModel: MarketingViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            key = key,
            factory = viewModelFactory,
            extras = creationExtras
        )
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        // Error and idle states draw nothing, and only the ready state composes UI, while the
        // effect collector below runs in every state.
        when (val uiState: ViewModelState<MarketingState> = viewState) {
            is ViewModelState.ErrorState -> {
            }

            ViewModelState.IdleState -> {
            }

            is ViewModelState.ReadyState<MarketingState> -> {
                Column(
                    modifier = modifier.semantics { isTraversalGroup = true },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Check if layout contains Auto height and add Max if it's not supported
                    val state = uiState.state
                    val blocks = state.layout.styles
                    // Height is rewritten only when the model has height styles and at least one
                    // style's base height is Auto; otherwise the state is used unchanged.
                    val modifiedState = if (model.hasHeightStyles() && blocks != null && blocks.isNotEmpty() && blocks.any { it.base.height == Size.Auto }) {
                        val updatedLayout = withHeight(state.layout, { it.base.height == Size.Auto }, Size.Max)
                        state.copy(layout = updatedLayout)
                    } else {
                        state
                    }
                    // Reports visible only when all three checks pass; for example, visible and
                    // unobscured but incorrectly sized gives false.
                    val modifiedModifier = Modifier.visibilityTracking({ key, info ->
                        viewModel.setEvent(BookScreenEvent.VisibilityChanged(key, !info.obscured && info.visible && !info.incorrectlySized))
                    }, viewModel.visibilityTrackingKey())
                        .onVisibilityDismissed { viewModel.setEvent(BookScreenEvent.Dismiss) }
                    // Title and description come from the marketing state, and child events go to
                    // the view model, not straight to onEventSent.
                    factory.renderModel(
                        item = modifiedState.layout,
                        modifier = modifiedModifier,
                        offerStep = offerStep,
                        offerState = offerState.copy(offerTitle = state.offerTitle, offerDescription = state.offerDescription),
                        placeholderLoadingEnabled = placeholderLoadingEnabled,
                        component = component,
                        onEvent = { viewModel.setEvent(it) }
                    )
                }
            }
        }
        // Keyed on the effect flow, so collection restarts only if that flow instance changes and
        // stops when this leaves composition; Success becomes Navigate, and Dismiss forwards its
        // event.
        LaunchedEffect(viewModel.effect) {
            viewModel.effect.onEach { effect ->
                when (effect) {
                    is MarketingEffect.Success -> onEventSent(BookScreenEvent.Navigate(effect.value))
                    is MarketingEffect.Dismiss -> onEventSent(effect.value)
                }
            }.collect()
        }
    }
}
