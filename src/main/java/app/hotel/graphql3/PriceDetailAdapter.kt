/*
 * Reads and writes one fee's price detail: type, currencyCode, frequency, amount and percentage,
 * all of which may be null. Unlike the typed adapters nearby, it neither reads __typename nor
 * rewinds. It maps each name in RESPONSE_NAMES to a branch by position and builds Fee after the
 * loop, and toJson writes all five names in that same order.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PriceDetailAdapter : Adapter<HotelLowestRateQuery.Fee> {

  /**
   * A name's position in this list is the branch index used in fromJson, so reordering it means
   * renumbering the when branches.
   */
  private val RESPONSE_NAMES = listOf("type", "currencyCode", "frequency", "amount", "percentage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelLowestRateQuery.Fee {
    var type: String? = null
    var currencyCode: String? = null
    var frequency: String? = null
    var amount: Decimal? = null
    var percentage: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // amount is a custom scalar. Its adapter is looked up in customScalarAdapters under
        // DecimalTypes.decimalType and wrapped with nullable(), so a JSON null yields a null
        // Decimal.
        3 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        4 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A field missing from the response stays null, since no missingField check is made here.
    return HotelLowestRateQuery.Fee(type = type, currencyCode = currencyCode, frequency = frequency, amount = amount, percentage = percentage)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelLowestRateQuery.Fee
  ) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

    writer.name("frequency")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)

    writer.name("amount")
    // The same lookup by DecimalTypes.decimalType is used for writing, so reading and writing an
    // amount go through one registered Decimal adapter.
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)

    writer.name("percentage")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
  }
}
