/*
 * Parses and writes one hotel's lowest-rate availability entry. fromJson collects nine named
 * fields into nullable locals. It then builds the entry, using missingField to throw for the four
 * required ones. Nested objects go to dedicated adapters. Taxes and fees are buffered with
 * obj(true), because their element adapters rewind to read fragment fields. toJson writes every
 * field back in the same order as RESPONSE_NAMES, and nulls are included.
 */
package hotel.graphql

import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object HotelRateAdapter : Adapter<HotelLowestRateQuery.GetHotelAvailabilityLowestRate> {
  /**
   * The position of each name is the index selectName returns, so the order must match the when
   * branches below. For example, "nights" is index 4.
   */
  private val RESPONSE_NAMES: List<String> = listOf("rank", "hotelCode", "startDate", "endDate",
      "nights", "lowestRate", "taxes", "fees", "requestedRates")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.GetHotelAvailabilityLowestRate {
    // Every local starts as null, so a field the loop never reached can be told apart later.
    var _rank: Double? = null
    var _hotelCode: String? = null
    var _startDate: String? = null
    var _endDate: String? = null
    var _nights: Int? = null
    var _lowestRate: HotelLowestRateQuery.LowestRate? = null
    var _taxes: List<HotelLowestRateQuery.Tax?>? = null
    var _fees: List<HotelLowestRateQuery.Fee?>? = null
    var _requestedRates: List<HotelLowestRateQuery.RequestedRate?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // rank is the only optional scalar; NullableDoubleAdapter lets a JSON null through as
        // null.
        0 -> _rank = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hotelCode = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        // nights is decoded as a non-null Int; its absence is caught only after the loop, by
        // missingField.
        4 -> _nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // lowestRate is one optional object, not a list, so it has no list() step.
        5 -> _lowestRate =
            RatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Here taxes hold Tax items and fees hold Fee items, where TaxesAndFeesAdapter holds the
        // hotel's SummaryTax and SummaryFee items.
        6 -> _taxes =
            PropertyAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        // Buffered with obj(true) because TaxesSummaryAdapter calls rewind on each Fee object to
        // read its ChargeItemAdapter fields.
        7 -> _fees =
            TaxesSummaryAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        // RatesAdapter and RateSetAdapter use plain obj(), so no buffering is requested for them.
        8 -> _requestedRates =
            RateSetAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // hotelCode, startDate, endDate and nights are required. For example, an entry without
    // "nights" makes missingField throw instead of returning a partial entry. The other five
    // fields may stay null.
    return HotelLowestRateQuery.GetHotelAvailabilityLowestRate(
      rank = _rank,
      hotelCode = _hotelCode ?: missingField(reader, "hotelCode"),
      startDate = _startDate ?: missingField(reader, "startDate"),
      endDate = _endDate ?: missingField(reader, "endDate"),
      nights = _nights ?: missingField(reader, "nights"),
      lowestRate = _lowestRate,
      taxes = _taxes,
      fees = _fees,
      requestedRates = _requestedRates
    )
  }

  /**
   * Writes all nine fields unconditionally, so a null rank or list becomes an explicit JSON null.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.GetHotelAvailabilityLowestRate,
  ) {
    writer.name("rank")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rank)
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("lowestRate")
    RatesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.lowestRate)
    writer.name("taxes")
    // Uses the same buffered chain as fromJson, so a written entry can be read back with the same
    // adapters.
    PropertyAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.taxes)
    writer.name("fees")
    TaxesSummaryAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.fees)
    writer.name("requestedRates")
    RateSetAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.requestedRates)
  }
}
