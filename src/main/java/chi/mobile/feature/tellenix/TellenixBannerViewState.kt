/*
 * Holds one banner and the text, image, call-to-action and amount fields shown for it; null
 * strings mean that field is absent.
 */
package chi.mobile.feature.tellenix

import app.booking.model.Banner
import decimal.Decimal

data class TellenixBannerViewState(
  val banner: Banner,
  val title: String?,
  val teaserText: String?,
  val bodyHtml: String?,
  val bodyText: String?,
  val imageUrl: String?,
  val imageAltText: String?,
  val ctaText: String?,
  val ctaSubText: String?,
  val statementCreditAmount: String?,
  val pointsOfferValue: String?,
  val grandTotal: Decimal?,
  val isInternationalCurrency: Boolean
)
