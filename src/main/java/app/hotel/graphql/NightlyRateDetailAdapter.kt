/*
 * Converts a room rate's pricing object to RoomRateFields and back. It covers averages and totals
 * as Decimal custom scalars, points, tax and fee sub-objects, the night count, and the per-night,
 * child-age and complement lists. fromJson collects each known key into a local, then checks the
 * three required ones before building the result. toJson writes all seventeen keys in a fixed
 * order, so null optional values appear as explicit nulls. The Decimal adapter is looked up in
 * customScalarAdapters at each use.
 */
package app.hotel.graphql

import app.hotel.graphql.RoomRateFields.AvgNightlyFees
import app.hotel.graphql.RoomRateFields.AvgNightlyTaxes
import app.hotel.graphql.RoomRateFields.Fees
import app.hotel.graphql.RoomRateFields.Taxes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import booking.request.DecimalTypes
import decimal.Decimal

object NightlyRateDetailAdapter : Adapter<RoomRateFields> {
  /**
   * The index in this list is what selectName returns and what the missingField calls below use:
   * RESPONSE_NAMES[6] is "currencyCode", [13] is "nights" and [14] is "nightlyRates". Inserting a
   * name shifts every later index in both places.
   */
  private val RESPONSE_NAMES: List<String> = listOf("avgNightlyAmountBeforeTaxFees", "avgNightlyAmountAfterTaxFees", "avgNightlyPoints", "avgNightlyAmount", "avgNightlyTaxes", "avgNightlyFees", "currencyCode", "points", "amountAfterTaxFees", "amountBeforeTaxFees", "amount", "fees", "taxes", "nights", "nightlyRates", "childAgeTierPrices", "roomComplementRates")

  /**
   * Reads keys in whatever order they arrive. A repeated key overwrites the earlier value, and
   * keys not in RESPONSE_NAMES reach no branch.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateFields {
    var avgNightlyAmountBeforeTaxFees: Decimal? = null
    var avgNightlyAmountAfterTaxFees: Decimal? = null
    var avgNightlyPoints: Decimal? = null
    var avgNightlyAmount: Decimal? = null
    var avgNightlyTaxes: AvgNightlyTaxes? = null
    var avgNightlyFees: AvgNightlyFees? = null
    var currencyCode: String? = null
    var points: Long? = null
    var amountAfterTaxFees: Decimal? = null
    var amountBeforeTaxFees: Decimal? = null
    var amount: Decimal? = null
    var fees: Fees? = null
    var taxes: Taxes? = null
    var nights: Int? = null
    var nightlyRates: List<RoomRateFields.NightlyRate>? = null
    var childAgeTierPrices: List<RoomRateFields.ChildAgeTierPrice>? = null
    var roomComplementRates: List<RoomRateFields.RoomComplementRate>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Decimal values come from the adapter found in customScalarAdapters under
        // DecimalTypes.decimalType. nullable() lets each of these amounts be a JSON null.
        0 -> avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        1 -> avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        2 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        3 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        // Tax and fee sub-objects use the buffered obj(true) wrapper, which an inner adapter needs
        // when it rewinds, as NightlyRateTypeAdapter does for taxes.
        4 -> avgNightlyTaxes = TotalTaxesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> avgNightlyFees = MerchantRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // currencyCode and nights use adapters without nullable(), so no null wrapper is applied.
        // An absent key is caught after the loop.
        6 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // points is a whole-number Long, unlike avgNightlyPoints above, which is read as a
        // Decimal.
        7 -> points = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        8 -> amountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        9 -> amountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        10 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        11 -> fees = TypedStayAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // taxes is a typed fragment object. Its adapter reads __typename, rewinds, then reads the
        // fragment, which is why it goes through obj(true).
        12 -> taxes = NightlyRateTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        13 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // The list itself must not be null. The two lists below may be null as a whole.
        14 -> nightlyRates = StayDetailsAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // Elements inside these lists are not wrapped in nullable(), so each entry is a non-null
        // object read by its own adapter.
        15 -> childAgeTierPrices = HotelNightlyRatesAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        16 -> roomComplementRates = ComplementAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in this order, so when several keys are missing only the first is reported.
    // An object with only "nights" and "nightlyRates" fails on "currencyCode". missingField
    // throws, which lets these three be passed as non-null below.
    if (currencyCode == null) {
      missingField(reader, RESPONSE_NAMES[6])
    }
    if (nights == null) {
      missingField(reader, RESPONSE_NAMES[13])
    }
    if (nightlyRates == null) {
      missingField(reader, RESPONSE_NAMES[14])
    }
    return RoomRateFields(
        avgNightlyAmountBeforeTaxFees = avgNightlyAmountBeforeTaxFees,
        avgNightlyAmountAfterTaxFees = avgNightlyAmountAfterTaxFees,
        avgNightlyPoints = avgNightlyPoints,
        avgNightlyAmount = avgNightlyAmount,
        avgNightlyTaxes = avgNightlyTaxes,
        avgNightlyFees = avgNightlyFees,
        currencyCode = currencyCode,
        points = points,
        amountAfterTaxFees = amountAfterTaxFees,
        amountBeforeTaxFees = amountBeforeTaxFees,
        amount = amount,
        fees = fees,
        taxes = taxes,
        nights = nights,
        nightlyRates = nightlyRates,
        childAgeTierPrices = childAgeTierPrices,
        roomComplementRates = roomComplementRates
    )
  }

  /**
   * Writes keys into an object the caller has already opened, in RESPONSE_NAMES order. Every key
   * is written even when its value is null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoomRateFields,
  ) {
    writer.name("avgNightlyAmountBeforeTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
    writer.name("avgNightlyAmountAfterTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
    writer.name("avgNightlyPoints")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
    writer.name("avgNightlyAmount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
    writer.name("avgNightlyTaxes")
    TotalTaxesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.avgNightlyTaxes)
    writer.name("avgNightlyFees")
    MerchantRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.avgNightlyFees)
    writer.name("currencyCode")
    // The required fields are written with the same non-null adapters used for reading.
    StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("points")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.points)
    writer.name("amountAfterTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountAfterTaxFees)
    writer.name("amountBeforeTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountBeforeTaxFees)
    writer.name("amount")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)
    writer.name("fees")
    TypedStayAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.fees)
    writer.name("taxes")
    NightlyRateTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.taxes)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("nightlyRates")
    // Matches the read side: a non-null list.
    StayDetailsAdapter.obj().list().toJson(writer, customScalarAdapters, value.nightlyRates)
    writer.name("childAgeTierPrices")
    HotelNightlyRatesAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.childAgeTierPrices)
    writer.name("roomComplementRates")
    ComplementAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.roomComplementRates)
  }
}
