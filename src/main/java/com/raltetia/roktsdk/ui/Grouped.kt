/*
 * Shows the current page of offers in a Box that wraps a NavHost whose graph comes from
 * FeatureOne, with alignment and offer layout taken from a clamped breakpoint. When
 * componentState.currentOffer() changes after the first run, the effect sets animationState to
 * Hide. If both enter and exit transitions are FadeInOutWithTween, the end of the fade-out calls
 * onNextOffer and then fades back in. onNextOffer navigates to the page's route, sends PageChanged
 * and records the page start in currentOfferShown. The first run instead navigates at once, and
 * only when the page start differs from the recorded one.
 */
package com.raltetia.roktsdk.ui

import Ek.FeatureOne

import Sk.rememberOfferContent
import Sk.rememberOfferLayout
import Sk.rememberOfferState

import Uk.ComponentState
import Uk.OfferPage
import Uk.OfferTransition
import Uk.UiModel

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.LocalSdkProvider

@Composable
fun Grouped(
    uiModel: UiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val features = LocalSdkProvider.current.features
    val partnerAppConfigMode = LocalSdkProvider.current.partnerInfo.partnerAppConfigMode
    // error() throws IllegalStateException when the feature map has no FeatureOne entry, so
    // composition stops here.
    val featureOne =
        features[FeatureOne::class.java] as? FeatureOne
            ?: error("Unable to find '${FeatureOne::class.java}' feature.")
    // Clamp the breakpoint index to the last available breakpoint
    val currentIndex =
        if (breakpointIndex <= (uiModel.breakpoints()?.size ?: 0) - 1) {
            breakpointIndex
        } else if (!uiModel.breakpoints().isNullOrEmpty()) {
            (uiModel.breakpoints()?.size ?: 0) - 1
        } else {
            // Examples: with 3 breakpoints, index 5 becomes 2 and index 1 stays 1. With null or
            // empty breakpoints, size counts as 0, so index 0 ends up here.
            0
        }
    // Holds the first offer index of the page now shown; it starts at 0 and only onNextOffer
    // updates it.
    val currentOfferShown = remember { mutableStateOf(0) }
    var animationState by remember { mutableStateOf(AnimationState.Show) }
    // Lets the first run of the effect below navigate directly instead of starting a fade-out.
    val firstCompose = remember { mutableStateOf(true) }
    val baseModifier = Modifier

    // Keyed on the current offer, so the block runs again each time that value changes.
    LaunchedEffect(componentState.currentOffer()) {
        if (firstCompose.value.not()) {
            animationState = AnimationState.Hide
        } else {
            val next = OfferPage.pageSize(breakpointIndex, uiModel.pageCount())
            val currentIndex = componentState.currentOffer()
            // Example: page size 2 and current offer 3 give page start 3 - 3 % 2 = 2, which
            // differs from 0, so navigation happens.
            if (currentIndex - (currentIndex % next) != currentOfferShown.value) {
                onNextOffer(
                    breakpointIndex,
                    uiModel,
                    componentState,
                    sdkState,
                    featureOne,
                    onEventSent,
                    currentOfferShown
                )
            }
            firstCompose.value = false
        }
    }

    // Only the fade transition pair gets an alpha layer; any other pair leaves the NavHost
    // unanimated.
    val transitionModifier =
        if (
            uiModel.transition().enter() == OfferTransition.FadeInOutWithTween &&
            uiModel.transition().exit() == OfferTransition.FadeInOutWithTween
        ) {
            val alpha by
                animateFloatAsState(
                    targetValue =
                        when (animationState) {
                            AnimationState.Hide -> 0f
                            AnimationState.Show -> 1f
                        },
                    animationSpec =
                        tween(uiModel.transition().duration(), easing = FastOutSlowInEasing),
                    label = "",
                    finishedListener = {
                        if (animationState == AnimationState.Hide) {
                            onNextOffer(
                                breakpointIndex,
                                uiModel,
                                componentState,
                                sdkState,
                                featureOne,
                                onEventSent,
                                currentOfferShown
                            )
                            // Switching back to Show animates alpha to 1 over the same tween
                            // duration, revealing the new page.
                            animationState = AnimationState.Show
                        }
                    }
                )
            // baseModifier is the empty Modifier, so this amounts to just the graphicsLayer with
            // the animated alpha.
            baseModifier.then(baseModifier.graphicsLayer(alpha = alpha))
        } else {
            baseModifier
        }

    val offerState = rememberOfferState(uiModel.template(), uiModel.elements(), windowSize,
        componentState, breakpointIndex).value
    // The clamped index picks the item and alignment, while page size and offer state use the raw
    // breakpointIndex.
    val currentOffer = uiModel.items()?.getOrNull(currentIndex)?.value
    val componentModifier =
        modifier.then(
            rememberOfferContent(
                rememberOfferLayout(
                    offerState = offerState,
                    offer = currentOffer,
                    template = uiModel.template(),
                    dynamicHeight = componentState.dynamicHeight(),
                    pageSpecificHeight = uiModel.pageSpecificHeight()
                ),
                dynamicHeight = componentState.dynamicHeight()
            )
        )

    Box(
        modifier = componentModifier,
        contentAlignment = uiModel.alignments()[currentIndex].value
    ) {
        // Without a ViewModelStoreOwner no NavHost is built and the Box stays empty.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = featureOne.startDestination(),
                modifier = transitionModifier,
                builder = {
                    featureOne.build(
                        this,
                        sdkState.navController,
                        features,
                        partnerAppConfigMode,
                        pageSize = OfferPage.pageSize(
                            breakpointIndex,
                            uiModel.pageCount()
                        ),
                        onLoadComplete = { hasError ->
                            if (!hasError) {
                                onEventSent(UiEvent.Ready)
                            }
                        },
                        onEvent = { event ->
                            when (event) {
                                is UiEvent.Response ->
                                    onEventSent(
                                        event.copy(
                                            isLastOffer =
                                            OfferPage.pageSize(
                                                breakpointIndex,
                                                uiModel.pageCount()
                                            ) ==
                                                1
                                        )
                                    )
                                else -> onEventSent(event)
                            }
                        }
                    )
                }
            )
        }
    }

    // The Unit key makes this run once each time Grouped enters composition, reporting the page
    // size as progress.
    LaunchedEffect(Unit) {
        onEventSent(UiEvent.Progress(OfferPage.pageSize(breakpointIndex, uiModel.pageCount())))
    }
}

/**
 * Moves navigation to the page that contains the current offer and reports it. The index is
 * rounded down to a multiple of the page size, so every offer on one page maps to the same route.
 */
private fun onNextOffer(
    breakpointIndex: Int,
    uiModel: UiModel,
    componentState: ComponentState,
    sdkState: RoktSdkState,
    featureOne: FeatureOne,
    onEventSent: (UiEvent) -> Unit,
    currentOfferShown: MutableState<Int>
) {
    val next = OfferPage.pageSize(breakpointIndex, uiModel.pageCount())
    val currentIndex = componentState.currentOffer()
    // Example: page size 3 and current offer 7 give 7 - 1 = 6.
    val offerIndex = currentIndex - (currentIndex % next)
    // Popping first replaces the shown destination rather than stacking a new one on top for each
    // page.
    sdkState.navController.popBackStack()
    sdkState.navController.navigate(featureOne.route(offerIndex))
    onEventSent(
        UiEvent.PageChanged(
            offerIndex = offerIndex,
            offerFeatureShown = next
        )
    )
    // Recording the page start lets the first-run check in Grouped skip navigating again to the
    // same page.
    currentOfferShown.value = offerIndex
}
