/*
 * Maps a list of transition predicates to a delivery method for the current page: null when there
 * are no predicates, otherwise Transition or Normal, depending on isTransitionActive.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import collection.StyleList
import model.DeliveryMethod
import model.TransitionPredicate
import offer.OfferState

@Composable
fun evaluateState(
    styles: StyleList<TransitionPredicate>?,
    pageIndex: Int,
    isActive: Boolean,
    offerState: OfferState,
): DeliveryMethod? {
    if (styles == null || styles.isEmpty()) return null

    val shouldShowTransition = isTransitionActive(
        styles,
        pageIndex,
        isActive,
        offerState
    )

    return if (shouldShowTransition) {
        DeliveryMethod.Transition
    } else {
        DeliveryMethod.Normal
    }
}
