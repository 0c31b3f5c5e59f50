/*
 * Rebinds the view model to a saved placement when a layout result arrives: a B_2.a_2 result is
 * stored, and its plugin matching pluginId drives uiModel, viewableItems and breakpoint, while any
 * other result reports NO_OFFERS and sends PlacementFailure to every listener.
 */
package com.raltetia.roktsdk.ui

import Pk.B_2
import Uk.t0_2
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent

internal class RoktViewModelGetSavedPlacementHandler(
    private val viewModel: RoktViewModel,
) : (B_2) -> Unit {
    override fun invoke(layoutModel: B_2) {
        if (layoutModel is B_2.a_2) {
            viewModel.layoutModel = layoutModel
            // Reads the layoutModel just assigned; first throws NoSuchElementException when no
            // entry's a() equals pluginId.
            viewModel.layoutModel.e().first {
                it.a() == viewModel.pluginId
            }.also {
                viewModel.plugin = it
            }
            viewModel.uiModel = t0_2.s(viewModel.plugin.d().b(), viewModel.isDarkModeEnabled.get())
            t0_2.g(viewModel.uiModel)?.let { model ->
                model.h()?.let { items ->
                    viewModel.viewableItems = items
                }
            }
            viewModel.breakpoint = t0_2.A(viewModel.plugin.d().b().a())
            // With currentOffer 3 and three entries in plugin.e(), 3 >= 3 sends the k_2 event
            // rather than emitting the view state.
            if (viewModel.currentOffer >= viewModel.plugin.e().size) {
                viewModel.setEvent(com.raltetia.core.ui.a_2.k_2(null, viewModel.currentOffer))
            } else {
                viewModel.emitCurrentViewState()
            }
        } else {
            viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
            viewModel.roktEventListeners.forEach { listener ->
                listener.onEvent(RoktEvent.PlacementFailure())
            }
        }
    }
}
