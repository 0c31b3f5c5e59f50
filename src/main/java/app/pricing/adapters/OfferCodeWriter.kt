/*
 * Writes the offerCode name followed by its value as a JSON string into the writer's current
 * object; withDefaultValues does not change the output.
 */
package app.pricing.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.offers.query.GetOfferDetailsQuery

object OfferCodeWriter {
  fun writeOfferCode(
    writer: JsonWriter,
    `value`: GetOfferDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("offerCode")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.offerCode)
  }
}
