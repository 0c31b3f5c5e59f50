package com.drabenix.android.feature.tellenix

/**
 * The banner's page and amount as the checkout, confirmation and banner fragment pass them; the
 * same parameters the banner view model is built with.
 */
typealias TellenixBannerParams = TellenixBannerViewModelParams
