/*
 * Maps a fee object with frequency, percentage and amount keys to and from GetHotelQuery.Fee, and
 * HotelAdapter reads its fees list through this adapter. frequency is a plain nullable string,
 * while percentage and amount are Decimal custom scalars whose adapter is looked up on each call
 * from the CustomScalarAdapters passed in.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FrequencyAdapter : Adapter<GetHotelQuery.Fee> {
  private val RESPONSE_FIELDS = listOf("frequency", "percentage", "amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.Fee {
    var frequency: String? = null
    var percentage: Decimal? = null
    var amount: Decimal? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The lookup uses DecimalTypes.decimalType, so the CustomScalarAdapters given here must be
        // one that registers the Decimal adapter. nullable() lets a JSON null or a missing key
        // leave the field null.
        1 -> percentage = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        2 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.Fee(
      frequency = frequency,
      percentage = percentage,
      amount = amount,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.Fee) {
    writer.name("frequency")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)

    writer.name("percentage")
    // Written with the same lookup and wrapping as the reader, so the two sides stay symmetric.
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.percentage)

    writer.name("amount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)
  }
}
