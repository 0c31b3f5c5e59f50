/*
 * Handles one entry of the paymentCards array, turning its code and name strings into a
 * PaymentCard and writing them back. PaymentCardsAdapter reaches this adapter through
 * obj().list().nullable(). The list wrapper opens the array, and obj() opens each element before
 * fromJson reads its names.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Builds PaymentCard from optional code and name; neither is required, so an empty object gives
 * both null.
 */
object NamedCodeAdapter : Adapter<GetAdditionalHotelInfoQuery.PaymentCard> {
  private val RESPONSE_KEYS = listOf("code", "name")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.PaymentCard {
    var code: kotlin.String? = null
    var name: kotlin.String? = null
    while (true) {
      // A key that appears twice keeps its last value, since each branch reassigns.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.PaymentCard(
        code = code,
        name = name,
    )
  }

  /**
   * Both keys are always written, code before name, with JSON null for whichever one is null.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.PaymentCard
  ) {
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
