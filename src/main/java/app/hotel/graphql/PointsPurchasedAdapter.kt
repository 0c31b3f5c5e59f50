/*
 * Reads and writes a balance summary made of two required decimal amounts, pointsPurchased and
 * amountPaid. fromJson collects both in any key order, then fails through missingField if either
 * is still null. toJson writes both keys in a fixed order.
 */
package app.hotel.graphql

import app.hotel.graphql.ReservationChargesFields.BalanceSummary
import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Both fields go through the adapter registered for DecimalTypes.decimalType, in fromJson and in toJson alike.
 */
object PointsPurchasedAdapter : Adapter<BalanceSummary> {
  /**
   * Index 0 fills pointsPurchased and index 1 fills amountPaid; the when branches depend on this
   * order.
   */
  private val RESPONSE_NAMES = listOf("pointsPurchased", "amountPaid")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): BalanceSummary {
    var pointsPurchased: Decimal? = null
    var amountPaid: Decimal? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pointsPurchased = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).fromJson(reader, customScalarAdapters)
        1 -> amountPaid = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run in this order, so an object with neither key reports pointsPurchased, and an
    // object holding only pointsPurchased reports amountPaid. missingField throws, so the return
    // is reached only when both values are set.
    if (pointsPurchased == null) {
      missingField(reader, "pointsPurchased")
    }

    if (amountPaid == null) {
      missingField(reader, "amountPaid")
    }

    return BalanceSummary(
      pointsPurchased = pointsPurchased,
      amountPaid = amountPaid
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BalanceSummary,
  ) {
    writer.name("pointsPurchased")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).toJson(writer, customScalarAdapters, value.pointsPurchased)
    writer.name("amountPaid")
    customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).toJson(writer, customScalarAdapters, value.amountPaid)
  }
}
