/*
 * Converts internal types into public or network types and back. Layout events become public
 * RoktEvent values, and event signals become network event types. View state is copied field by
 * field between RoktViewState and PluginViewState. Each function is a mapping on its receiver with
 * no shared state. The two view-state conversions carry the same five fields, so a round trip
 * keeps all of them.
 */
package com.raltetia.roktsdk

import com.raltetia.lanretro.RoktViewState
import event.model.EventSignal
import event.model.LanreTroEvent
import network.event.NetworkEventType
import app.events2.PluginViewState

/**
 * Maps only layout lifecycle, engagement, OpenUrl and CartItemInstantPurchase events. Any other
 * LanreTroEvent throws IllegalArgumentException, so callers must filter first. Every result carries
 * layoutId as its identifier.
 */
internal fun LanreTroEvent.toEvent(): RoktEvent {
    return when (this) {
        is LanreTroEvent.LayoutCompleted -> RoktEvent.PlacementCompleted(identifier = this.layoutId)
        is LanreTroEvent.LayoutFailure -> RoktEvent.PlacementFailure(identifier = this.layoutId)
        is LanreTroEvent.LayoutClosed -> RoktEvent.PlacementClosed(identifier = this.layoutId)
        is LanreTroEvent.LayoutInteractive -> RoktEvent.PlacementInteractive(identifier = this.layoutId)
        is LanreTroEvent.LayoutReady -> RoktEvent.PlacementReady(identifier = this.layoutId)
        is LanreTroEvent.OfferEngagement -> RoktEvent.OfferEngagement(identifier = this.layoutId)
        is LanreTroEvent.PositiveEngagement -> RoktEvent.PositiveEngagement(identifier = this.layoutId)
        is LanreTroEvent.OpenUrl -> RoktEvent.OpenUrl(identifier = this.layoutId, url = this.url)
        is LanreTroEvent.CartItemInstantPurchase -> RoktEvent.CartItemInstantPurchase(
            identifier = this.layoutId,
            cartItemId = this.cartItemId,
            catalogItemId = this.catalogItemId,
            currency = this.currency,
            description = this.description,
            linkedProductId = this.linkedProductId,
            totalPrice = this.totalPrice,
            unitPrice = this.unitPrice,
            quantity = this.quantity
        )

        else -> throw IllegalArgumentException("Unsupported event type")
    }
}

/**
 * Maps each EventSignal one to one onto the network type with the same name. The when has no else
 * branch, so a new EventSignal case will not compile until it is handled here.
 */
internal fun EventSignal.toNetworkEventType(): NetworkEventType {
    return when (this) {
        EventSignal.SignalLoadComplete -> NetworkEventType.SignalLoadComplete
        EventSignal.SignalImpression -> NetworkEventType.SignalImpression
        EventSignal.SignalViewed -> NetworkEventType.SignalViewed
        EventSignal.SignalInitialize -> NetworkEventType.SignalInitialize
        EventSignal.SignalGatedResponse -> NetworkEventType.SignalGatedResponse
        EventSignal.SignalResponse -> NetworkEventType.SignalResponse
        EventSignal.SignalDismissal -> NetworkEventType.SignalDismissal
        EventSignal.SignalActivation -> NetworkEventType.SignalActivation
        EventSignal.SignalCartItemInstantPurchaseInitiated -> NetworkEventType.SignalCartItemInstantPurchaseInitiated
        // SignalSdkDiagnostic has no network counterpart and throws IllegalArgumentException, so
        // callers must not pass it in.
        EventSignal.SignalSdkDiagnostic -> throw IllegalArgumentException("SignalSdkDiagnostic is not supported")
    }
}

/**
 * Copies the five cart and checkout fields by name, so the argument order differs from
 * toRoktViewState with no effect.
 */
internal fun RoktViewState.toPluginViewState(): PluginViewState {
    return PluginViewState(
        cartItemId = this.cartItemId,
        isOfferAccepted = this.isOfferAccepted,
        quantities = this.quantities,
        runningCartItemQuantities = this.runningCartItemQuantities,
        isCheckoutComplete = this.isCheckoutComplete
    )
}

/**
 * This is the reverse of toPluginViewState. A field added to either class must be mapped in both
 * functions, or it will not carry across.
 */
internal fun PluginViewState.toRoktViewState(): RoktViewState {
    return RoktViewState(
        cartItemId = this.cartItemId,
        quantities = this.quantities,
        runningCartItemQuantities = this.runningCartItemQuantities,
        isOfferAccepted = this.isOfferAccepted,
        isCheckoutComplete = this.isCheckoutComplete
    )
}
