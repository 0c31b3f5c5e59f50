/*
 * Wraps four values in one state holder that a composable keeps across recompositions with
 * remember, and reads the current destination through a composable getter.
 */
package com.raltetia.roktsdk.ui

import L0.k_2
import S1.r_2
import S1.w_2
import T1.l_2
import Xt.P_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

class RoktSdkState(
    val navController: w_2,
    val coroutineScope: P_2,
    val windowSize: k_2,
    val breakpoint: Int
) {
    /**
     * Readable only during composition; it is null whenever value is null.
     */
    val currentDestination: r_2?
        @Composable get() = l_2
            .d(navController)
            .value
            ?.e()

    /**
     * All three handlers make the identical call on navController, so they behave the same.
     */
    fun onOfferChanged() {
        navController.Y()
    }

    fun onNextOffer() {
        navController.Y()
    }

    fun onBackClick() {
        navController.Y()
    }
}

@Composable
fun rememberRoktSdkState(
    windowSize: k_2,
    breakpoint: Int,
    coroutineScope: P_2 = rememberCoroutineScope(),
    navController: w_2 = l_2.e()
): RoktSdkState {
    // Recreated only when navController, coroutineScope, windowSize or breakpoint change.
    return remember(navController, coroutineScope, windowSize, breakpoint) {
        RoktSdkState(navController, coroutineScope, windowSize, breakpoint)
    }
}
