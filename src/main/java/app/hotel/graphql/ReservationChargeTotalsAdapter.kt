/*
 * Converts a reservation's charge-totals object to ReservationCharges and back. fromJson gathers
 * each known key, then requires currencyCode, the before- and after-tax totals and childStayFree;
 * the other six may be absent or null. toJson writes all ten keys in list order into the object
 * the caller opened, with nulls written explicitly.
 */
package app.hotel.graphql

import app.hotel.graphql.ReservationChargesFields.ReservationCharges
import app.hotel.graphql.ReservationChargesFields.BalanceSummary
import app.hotel.graphql.ReservationChargesFields.TotalFees
import app.hotel.graphql.ReservationChargesFields.TotalTaxes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import booking.request.DecimalTypes
import decimal.Decimal

object ReservationChargeTotalsAdapter : Adapter<ReservationCharges> {
  /**
   * selectName returns a position in this list, and the missingField calls reuse it: [0] is
   * "currencyCode", [1] is "totalChargeBeforeTaxFees", [2] is "totalChargeAfterTaxFees" and [7] is
   * "childStayFree". Reordering means updating both the when branches and those indices.
   */
  private val RESPONSE_NAMES: List<String> = listOf("currencyCode", "totalChargeBeforeTaxFees", "totalChargeAfterTaxFees", "totalCharge", "totalPoints", "totalTaxes", "totalFees", "childStayFree", "roomCharges", "balanceSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationCharges {
    var currencyCode: String? = null
    var totalChargeBeforeTaxFees: Decimal? = null
    var totalChargeAfterTaxFees: Decimal? = null
    var totalCharge: Decimal? = null
    var totalPoints: Decimal? = null
    var totalTaxes: TotalTaxes? = null
    var totalFees: TotalFees? = null
    var childStayFree: Boolean? = null
    var roomCharges: List<ReservationChargesFields.RoomCharge>? = null
    var balanceSummary: BalanceSummary? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // The before- and after-tax totals use the Decimal adapter without nullable(), while
        // totalCharge and totalPoints below add it, so only the latter pair may hold a JSON null.
        1 -> totalChargeBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).fromJson(reader, customScalarAdapters)
        2 -> totalChargeAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).fromJson(reader, customScalarAdapters)
        3 -> totalCharge = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        4 -> totalPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
        // Tax and fee totals are read through the buffered obj(true). balanceSummary below uses
        // plain obj(), which gives no buffer.
        5 -> totalTaxes = TypedNodeAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> totalFees = TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // childStayFree must be present, but false is a valid value. Only a missing key fails the
        // check after the loop.
        7 -> childStayFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The roomCharges list may be null as a whole, but its elements are not wrapped in
        // nullable().
        8 -> roomCharges = RoomFieldsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> balanceSummary = PointsPurchasedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in list order, so the first missing required key is the one reported. An
    // object holding only currencyCode and totalChargeBeforeTaxFees fails on
    // "totalChargeAfterTaxFees". missingField throws, which lets these four be passed as non-null.
    if (currencyCode == null) {
      missingField(reader, RESPONSE_NAMES[0])
    }
    if (totalChargeBeforeTaxFees == null) {
      missingField(reader, RESPONSE_NAMES[1])
    }
    if (totalChargeAfterTaxFees == null) {
      missingField(reader, RESPONSE_NAMES[2])
    }
    if (childStayFree == null) {
      missingField(reader, RESPONSE_NAMES[7])
    }
    return ReservationCharges(
        currencyCode = currencyCode,
        totalChargeBeforeTaxFees = totalChargeBeforeTaxFees,
        totalChargeAfterTaxFees = totalChargeAfterTaxFees,
        totalCharge = totalCharge,
        totalPoints = totalPoints,
        totalTaxes = totalTaxes,
        totalFees = totalFees,
        childStayFree = childStayFree,
        roomCharges = roomCharges,
        balanceSummary = balanceSummary
    )
  }

  /**
   * Pairs each key with the same adapter chain fromJson uses for it, so the required totals are
   * written without nullable() and the nested objects keep their obj() or obj(true) wrappers.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReservationCharges,
  ) {
    writer.name("currencyCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("totalChargeBeforeTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).toJson(writer, customScalarAdapters, value.totalChargeBeforeTaxFees)
    writer.name("totalChargeAfterTaxFees")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).toJson(writer, customScalarAdapters, value.totalChargeAfterTaxFees)
    writer.name("totalCharge")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.totalCharge)
    writer.name("totalPoints")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.totalPoints)
    writer.name("totalTaxes")
    TypedNodeAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.totalTaxes)
    writer.name("totalFees")
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.totalFees)
    writer.name("childStayFree")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.childStayFree)
    writer.name("roomCharges")
    RoomFieldsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.roomCharges)
    writer.name("balanceSummary")
    PointsPurchasedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.balanceSummary)
  }
}
