/*
 * Dispatches a loaded layout: for a B_2.a_2 result it hides the loading indicator, stores the
 * layout, then handles each entry of e() in turn, opening an overlay or bottom sheet for P_2 or
 * m_2 models and binding other models in place only when their f() equals currentLocation; any
 * other result goes to handleResponseFailure with NO_OFFERS.
 */
package com.raltetia.roktsdk.ui

import Pk.B_2
import Uk.P_2
import Uk.m_2
import Uk.t0_2
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent

internal class RoktViewModelLoadLayoutResponseHandler(
    private val viewModel: RoktViewModel,
    private val currentLocation: String,
) : (B_2) -> Unit {
    override fun invoke(layoutModel: B_2) {
        if (layoutModel is B_2.a_2) {
            viewModel.eventsCallback?.onShouldHideLoadingIndicator()
            viewModel.roktEventListeners.forEach { listener ->
                listener.onEvent(RoktEvent.HideLoadingIndicator)
            }

            viewModel.layoutModel = layoutModel
            // An empty list reports NO_WIDGET once here, and the loop below then does nothing.
            if (layoutModel.e().isEmpty()) {
                viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                viewModel.roktEventListeners.forEach { listener ->
                    listener.onEvent(RoktEvent.PlacementFailure())
                }
            }
            layoutModel.e().forEach { pluginModel ->
                when (val uiModel = t0_2.s(pluginModel.d().b(), viewModel.isDarkModeEnabled.get())) {
                    is P_2 -> {
                        viewModel.setEffect(RoktViewModelOverlayLayoutEffect(viewModel, pluginModel))
                    }
                    is m_2 -> {
                        viewModel.setEffect(RoktViewModelBottomSheetLayoutEffect(viewModel, pluginModel))
                    }
                    else -> {
                        // Checked per entry: two entries whose f() differs from currentLocation
                        // send NO_WIDGET and PlacementFailure twice, and two matching entries
                        // rebind the view model twice, the later one winning.
                        if (currentLocation == pluginModel.f()) {
                            viewModel.uiModel = t0_2.s(pluginModel.d().b(), viewModel.isDarkModeEnabled.get())
                            viewModel.plugin = pluginModel
                            // Reads viewModel.plugin, so plugin must be assigned on the line above
                            // first.
                            viewModel.breakpoint = t0_2.A(viewModel.plugin.d().b().a())
                            t0_2.g(viewModel.uiModel)?.let { model ->
                                model.h()?.let { items ->
                                    viewModel.viewableItems = items
                                }
                            }
                            viewModel.emitCurrentViewState()
                        } else {
                            viewModel.eventsCallback?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                            viewModel.roktEventListeners.forEach { listener ->
                                listener.onEvent(RoktEvent.PlacementFailure())
                            }
                        }
                    }
                }
            }
        } else {
            viewModel.handleResponseFailure(Rokt.UnloadReasons.NO_OFFERS)
        }
    }
}
