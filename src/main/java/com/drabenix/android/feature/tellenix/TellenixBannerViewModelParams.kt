/*
 * Bundles the page name, optional total and currency, and fallback flag for the banner view model.
 */
package com.drabenix.android.feature.tellenix

import java.math.BigDecimal

data class TellenixBannerViewModelParams(
    val pageName: String,
    val grandTotal: BigDecimal? = null,
    val currencyCode: String? = null,
    val allowFallback: Boolean = true)
