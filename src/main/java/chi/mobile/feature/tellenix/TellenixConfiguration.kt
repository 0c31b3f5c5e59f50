/*
 * Settings for one banner request; only the page is required, and fallback defaults to on.
 */
package chi.mobile.feature.tellenix

import decimal.Decimal

data class TellenixConfiguration(
  val pageName: TellenixPage,
  val grandTotal: Decimal? = null,
  val currencyCode: String? = null,
  val allowFallback: Boolean = true
)
