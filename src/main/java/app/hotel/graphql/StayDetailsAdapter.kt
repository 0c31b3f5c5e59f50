/*
 * Reads and writes a nightly rate summary: four optional decimal amounts, a currency code, a night
 * count, and start and end dates as strings. fromJson reads keys in any order into local
 * variables, then requires the last four fields and passes everything to NightlyRate. The amounts
 * use the decimal adapter registered under DecimalTypes.decimalType, wrapped with nullable(). The
 * required fields use StringAdapter and IntAdapter rather than their nullable forms. toJson writes
 * the same adapters back in list order.
 */
package app.hotel.graphql

import app.hotel.graphql.RoomRateFields.NightlyRate
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StayDetailsAdapter : Adapter<NightlyRate> {
  /**
   * There are eight names here. Branches 0 to 7 in fromJson and the key order in toJson both follow this list,
   * so all three must change together.
   */
  private val RESPONSE_NAMES = listOf("avgNightlyAmountBeforeTaxFees", "avgNightlyAmountAfterTaxFees", "avgNightlyPoints", "avgNightlyAmount", "currencyCode", "nights", "startDate", "endDate")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NightlyRate {
    // The four amounts may stay null and are never checked. A response with only the required
    // fields gives a NightlyRate whose amounts are all null.
    var avgNightlyAmountBeforeTaxFees: Decimal? = null
    var avgNightlyAmountAfterTaxFees: Decimal? = null
    var avgNightlyPoints: Decimal? = null
    var avgNightlyAmount: Decimal? = null
    var currencyCode: String? = null
    var nights: Int? = null
    var startDate: String? = null
    var endDate: String? = null

    // A key seen twice overwrites its earlier value, because each branch simply reassigns the
    // variable.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() handles a JSON null before the decimal adapter is called, so these amounts
        // may be sent as null as well as left out.
        0 -> avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        1 -> avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        2 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        3 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        // These four use StringAdapter and IntAdapter rather than the nullable adapters used for
        // the amounts. A key left out entirely is caught by the checks after the loop.
        4 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Checks run in the order currencyCode, nights, startDate, endDate, and missingField throws,
    // so only the first missing field is named. For example, an object with nights and both dates
    // but no currencyCode fails on currencyCode.
    if (currencyCode == null) {
      missingField(reader, "currencyCode")
    }

    if (nights == null) {
      missingField(reader, "nights")
    }

    if (startDate == null) {
      missingField(reader, "startDate")
    }

    if (endDate == null) {
      missingField(reader, "endDate")
    }

    return NightlyRate(
      avgNightlyAmountBeforeTaxFees = avgNightlyAmountBeforeTaxFees,
      avgNightlyAmountAfterTaxFees = avgNightlyAmountAfterTaxFees,
      avgNightlyPoints = avgNightlyPoints,
      avgNightlyAmount = avgNightlyAmount,
      currencyCode = currencyCode,
      nights = nights,
      startDate = startDate,
      endDate = endDate
    )
  }

  /**
   * Every key is written whatever its value, in RESPONSE_NAMES order. This keeps the output shape
   * the same as what fromJson reads.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NightlyRate,
  ) {
    writer.name("avgNightlyAmountBeforeTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
    writer.name("avgNightlyAmountAfterTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
    writer.name("avgNightlyPoints")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
    writer.name("avgNightlyAmount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
    writer.name("currencyCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
  }
}
