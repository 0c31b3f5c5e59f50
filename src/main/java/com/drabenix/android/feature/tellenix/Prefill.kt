/*
 * Holds optional customer name, email, address and loyalty account values, each of which may be
 * null.
 */
package com.drabenix.android.feature.tellenix

import androidx.annotation.Keep

@Keep
data class Prefill(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val subdivision: String?,
    val postalCode: String?,
    val country: String?,
    val loyaltyAccountNumber: String?)
