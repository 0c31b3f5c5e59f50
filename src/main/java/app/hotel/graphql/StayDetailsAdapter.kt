package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object StayDetailsAdapter : a_2<NightlyRate> {
  /**
   * There are eight names here. Branches 0 to 7 in a and the key order in b both follow this list,
   * so all three must change together.
   */
  private val RESPONSE_NAMES = listOf("avgNightlyAmountBeforeTaxFees", "avgNightlyAmountAfterTaxFees", "avgNightlyPoints", "avgNightlyAmount", "currencyCode", "nights", "startDate", "endDate")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): NightlyRate {
    var avgNightlyAmountBeforeTaxFees: Decimal? = null
    var avgNightlyAmountAfterTaxFees: Decimal? = null
    var avgNightlyPoints: Decimal? = null
    var avgNightlyAmount: Decimal? = null
    var currencyCode: String? = null
    var nights: Int? = null
    var startDate: String? = null
    var endDate: String? = null

    // A field repeated in the input keeps its last value.
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // The four averages are not checked after the loop, so any of them may reach NightlyRate
        // as null.
        0 -> avgNightlyAmountBeforeTaxFees = b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        1 -> avgNightlyAmountAfterTaxFees = b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        2 -> avgNightlyPoints = b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        3 -> avgNightlyAmount = b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
        4 -> currencyCode = b_2.a.a(reader, customScalarAdapters)
        5 -> nights = b_2.b.a(reader, customScalarAdapters)
        6 -> startDate = b_2.a.a(reader, customScalarAdapters)
        7 -> endDate = b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only currencyCode, nights, startDate and endDate are checked, each after the whole object is
    // read. For example, an object holding only currencyCode and nights reaches the startDate and
    // endDate checks.
    if (currencyCode == null) {
      qx.f_2.a(reader, "currencyCode")
    }

    if (nights == null) {
      qx.f_2.a(reader, "nights")
    }

    if (startDate == null) {
      qx.f_2.a(reader, "startDate")
    }

    if (endDate == null) {
      qx.f_2.a(reader, "endDate")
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
   * the same as what a reads.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: NightlyRate,
  ) {
    writer.A0("avgNightlyAmountBeforeTaxFees")
    b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
    writer.A0("avgNightlyAmountAfterTaxFees")
    b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
    writer.A0("avgNightlyPoints")
    b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyPoints)
    writer.A0("avgNightlyAmount")
    b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.avgNightlyAmount)
    writer.A0("currencyCode")
    b_2.a.b(writer, customScalarAdapters, value.currencyCode)
    writer.A0("nights")
    b_2.b.b(writer, customScalarAdapters, value.nights)
    writer.A0("startDate")
    b_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    b_2.a.b(writer, customScalarAdapters, value.endDate)
  }
}
