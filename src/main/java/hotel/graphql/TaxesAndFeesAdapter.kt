/*
 * Reads and writes one hotel's summary entry for HotelLowestRateQuery. The entry has a required
 * code and two optional lists. Taxes are read by LocationAdapter and fees by ExtraChargesAdapter.
 * Both element adapters rewind to read fragment fields, so each element is buffered with
 * obj(true). HotelAvailabilityDataAdapter calls this adapter for the fetchHotelSummary list.
 */
package hotel.graphql

import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Per-hotel taxes and fees. Here taxes hold SummaryTax items and fees hold SummaryFee items.
 */
public object TaxesAndFeesAdapter : Adapter<HotelLowestRateQuery.FetchHotelSummary> {
  /**
   * Indexes 0, 1 and 2 map to code, taxes and fees in the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("code", "taxes", "fees")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.FetchHotelSummary {
    var _code: String? = null
    var _taxes: List<HotelLowestRateQuery.SummaryTax?>? = null
    var _fees: List<HotelLowestRateQuery.SummaryFee?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered with obj(true), so each element can be rewound and read twice. Null elements
        // and a null list are kept.
        1 -> _taxes =
            LocationAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        // ExtraChargesAdapter rewinds to let TaxAndFeeFieldsAdapter read each fee, which is why
        // the buffering is needed here.
        2 -> _fees =
            ExtraChargesAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // code is required and missingField throws without it; taxes and fees may be null.
    return HotelLowestRateQuery.FetchHotelSummary(
      code = _code ?: missingField(reader, "code"),
      taxes = _taxes,
      fees = _fees
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.FetchHotelSummary,
  ) {
    // All three names are written on every call; null lists come out as JSON null.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("taxes")
    LocationAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.taxes)
    writer.name("fees")
    ExtraChargesAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.fees)
  }
}
