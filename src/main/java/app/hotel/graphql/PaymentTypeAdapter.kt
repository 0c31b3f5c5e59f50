/*
 * Converts an object that holds only a nullable paymentType string to
 * HotelRatePlanDetailsFields.PaymentPolicy and back. RatePlanAdapter uses it through
 * obj().nullable(), which supplies the braces.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentTypeAdapter : Adapter<HotelRatePlanDetailsFields.PaymentPolicy> {
  private val RESPONSE_FIELDS: List<String> = listOf(
      "paymentType"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelRatePlanDetailsFields.PaymentPolicy {
    var paymentType: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Nothing is required, so an empty object {} gives a PaymentPolicy whose paymentType is
        // null.
        0 -> paymentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          return HotelRatePlanDetailsFields.PaymentPolicy(
              paymentType = paymentType
          )
        }
      }
    }
  }

  /**
   * Always writes the paymentType key, with null if it has no value.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelRatePlanDetailsFields.PaymentPolicy
  ) {
    writer.name("paymentType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentType)
  }
}
