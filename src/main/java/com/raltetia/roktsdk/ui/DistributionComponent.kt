/*
 * Routes a distribution layout model to the composable for its kind: one-by-one, carousel or
 * grouped. Each branch passes the window size, breakpoint index, SDK state, component state, event
 * callback and modifier through unchanged.
 */
package com.raltetia.roktsdk.ui

import uimodel.CarouselUiModel
import uimodel.GroupedUiModel
import uimodel.LayoutComponentState
import uimodel.LayoutUiModel
import uimodel.OneByOneUiModel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.raltetia.core.ui.LayoutEvent

@Composable
internal fun DistributionComponent(
    uiModel: LayoutUiModel,
    windowSize: WindowSizeParams,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: LayoutComponentState,
    onEventSent: (LayoutEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The branch is chosen by the runtime type of uiModel. Any other LayoutUiModel subtype falls
    // to else and composes nothing, so it shows no UI and sends no events.
    when (uiModel) {
        is OneByOneUiModel -> OneByOne(
            uiModel,
            windowSize,
            breakpointIndex,
            sdkState,
            componentState,
            onEventSent,
            modifier
        )

        is CarouselUiModel -> Carousel(
            uiModel,
            windowSize,
            breakpointIndex,
            sdkState,
            componentState,
            onEventSent,
            modifier
        )

        is GroupedUiModel -> Grouped(
            uiModel,
            windowSize,
            breakpointIndex,
            sdkState,
            componentState,
            onEventSent,
            modifier
        )

        else -> {}
    }
}
