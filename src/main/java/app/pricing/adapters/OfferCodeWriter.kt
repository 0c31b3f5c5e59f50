package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery

object OfferCodeWriter {
  fun writeOfferCode(
    writer: ux.g_2,
    `value`: GetOfferDetailsQuery,
    customScalarAdapters: qx.k_2,
    withDefaultValues: Boolean,
  ) {
    // Writes offerCode only. No other field of value is written.
    writer.A0("offerCode")
    qx.b_2.a.b(writer, customScalarAdapters, `value`.offerCode)
  }
}
