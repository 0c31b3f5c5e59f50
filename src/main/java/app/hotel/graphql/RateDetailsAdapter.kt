/*
 * Converts HotelRoomRateFields.RoomNightlyRate to and from GraphQL JSON. fromJson collects eight
 * optional fields by key into locals and builds the result from them; toJson writes the same eight
 * names back in a fixed order. The four amount and points fields go through the Decimal
 * custom-scalar adapter looked up from customScalarAdapters, so they depend on one being
 * registered for DecimalTypes.decimalType; the rest use the built-in nullable string and int
 * adapters.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import decimal.Decimal

object RateDetailsAdapter: Adapter<HotelRoomRateFields.RoomNightlyRate> {
  /**
   * selectName returns a position in this list and the when branches in fromJson are keyed by
   * those positions, so adding or reordering names means renumbering the branches.
   */
  private val FIELD_NAMES = listOf(
    "avgNightlyAmountBeforeTaxFees",
    "avgNightlyAmountAfterTaxFees",
    "avgNightlyPoints",
    "avgNightlyAmount",
    "currencyCode",
    "nights",
    "startDate",
    "endDate",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelRoomRateFields.RoomNightlyRate {
    var avgNightlyAmountBeforeTaxFees: Decimal? = null
    var avgNightlyAmountAfterTaxFees: Decimal? = null
    var avgNightlyPoints: Decimal? = null
    var avgNightlyAmount: Decimal? = null
    var currencyCode: String? = null
    var nights: Int? = null
    var startDate: String? = null
    var endDate: String? = null

    // Every field is optional, so no missingField check follows and an unseen key stays null; for
    // example {"nights": 3, "currencyCode": "USD"} gives nights 3, currencyCode "USD" and the
    // other six null.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
      // nullable() wraps the scalar adapter so a JSON null becomes a Kotlin null rather than being
      // passed to the Decimal adapter; the lookup is repeated for each of the four fields.
      0 -> avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
      1 -> avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
      2 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
      3 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
      4 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      5 -> nights = NullableIntAdapter.fromJson(reader, customScalarAdapters)
      6 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      7 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
    }
    // Arguments are positional, so their order must match the RoomNightlyRate constructor's
    // parameters.
    return HotelRoomRateFields.RoomNightlyRate(
  avgNightlyAmountBeforeTaxFees,
  avgNightlyAmountAfterTaxFees,
  avgNightlyPoints,
  avgNightlyAmount,
  currencyCode,
  nights,
  startDate,
  endDate
  )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelRoomRateFields.RoomNightlyRate,
  ) {
    // All eight names are written even when their values are null, so every key appears in the
    // output.
    writer.name("avgNightlyAmountBeforeTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
    writer.name("avgNightlyAmountAfterTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
    writer.name("avgNightlyPoints")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
    writer.name("avgNightlyAmount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("nights")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("startDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
  }
}
