/*
 * Defines the shared contract for drawing one CreativeModel subtype in Compose, given the caller's
 * modifier, active and focus flags, offer state, page index and an event callback.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.CreativeModel
import offer.OfferEvent
import offer.OfferState

internal interface ComponentRenderer<T : CreativeModel> {

    @Composable
    fun Render(
        model: T,
        modifier: Modifier,
        isActive: Boolean,
        offerState: OfferState,
        isFocused: Boolean,
        pageIndex: Int,
        onEventSent: (OfferEvent) -> Unit,
    )
}
