/*
 * Writes a TravelInsurancePurchaseRequest as an input object. The string identifiers productCode,
 * productName, quoteId and offerId are always written. totalPrice, coverageAmount and
 * coverageCurrency appear only when Optional.Present. fromJson throws because the request is never
 * read back.
 */
package app.graphql.adapter

import booking.request.TravelInsurancePurchaseRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object ProductInputAdapter : Adapter<TravelInsurancePurchaseRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TravelInsurancePurchaseRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: TravelInsurancePurchaseRequest) {
    writer.name("productCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.productCode)
    writer.name("productName")
    StringAdapter.toJson(writer, customScalarAdapters, value.productName)
    if (value.totalPrice is Optional.Present) {
      writer.name("totalPrice")
      // Prices go through NullableDoubleAdapter, so a value such as 49.5 is written as a JSON
      // number rather than a string, and Present(null) is written as null.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.totalPrice)
    }
    writer.name("quoteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.quoteId)
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    // coverageAmount and coverageCurrency are separate Optionals, and this code does not require
    // them to be present together.
    if (value.coverageAmount is Optional.Present) {
      writer.name("coverageAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.coverageAmount)
    }
    if (value.coverageCurrency is Optional.Present) {
      writer.name("coverageCurrency")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.coverageCurrency)
    }
  }
}
