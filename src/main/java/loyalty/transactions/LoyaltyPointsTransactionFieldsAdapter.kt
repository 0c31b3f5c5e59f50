package loyalty.transactions

import qx.a
import qx.a_2
import qx.b
import qx.d
import qx.k_2
import ux.f_2
import ux.g_2

object LoyaltyPointsTransactionFieldsAdapter : a_2<LoyaltyPointsTransactionFields> {
  /**
   * The when branches below match by position in this list, so inserting or reordering a name
   * shifts every branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("transactionType", "description",
      "hotelId", "startDate", "endDate", "points", "pointDetails", "extras")

  override fun a(reader: f_2, customScalarAdapters: k_2): LoyaltyPointsTransactionFields {
    var transactionType: String? = null
    var description: String? = null
    var hotelId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var points: Int? = null
    var pointDetails: List<LoyaltyPointsTransactionFields.PointDetail?>? = null
    var extras: List<LoyaltyPointsTransactionFields.Extra?>? = null

    // Fields may arrive in any order; each index fills its own variable until the reader returns
    // an index outside the list.
    loop@ while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> transactionType = qx.a.a(reader, customScalarAdapters)
        1 -> description = qx.i.a(reader, customScalarAdapters)
        2 -> hotelId = qx.i.a(reader, customScalarAdapters)
        3 -> startDate = qx.a.a(reader, customScalarAdapters)
        4 -> endDate = qx.a.a(reader, customScalarAdapters)
        5 -> points = qx.k.a(reader, customScalarAdapters)
        // nullable list of nullable objects
        6 -> pointDetails = PointDetailAdapter.d().b().a().b().a(reader, customScalarAdapters)
        // Same wrapping as pointDetails: a nullable list whose Extra items may each be null.
        7 -> extras = ExtraAdapter.d().b().a().b().a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // each call reports the missing required field and does not return
    if (transactionType == null) {
      // Checking each required field this way also lets the compiler treat it as non-null in the
      // constructor call below.
      qx.a(reader, "transactionType")
    }
    if (startDate == null) {
      qx.a(reader, "startDate")
    }
    if (endDate == null) {
      qx.a(reader, "endDate")
    }
    // Optional fields missing from the response are passed on as null instead of being rejected.
    return LoyaltyPointsTransactionFields(
      transactionType = transactionType,
      description = description,
      hotelId = hotelId,
      startDate = startDate,
      endDate = endDate,
      points = points,
      pointDetails = pointDetails,
      extras = extras
    )
  }

  /**
   * All eight keys are written in RESPONSE_NAMES order, with null values included, so reading this
   * output fills every field again.
   */
  override fun b(writer: g_2, customScalarAdapters: k_2, value: LoyaltyPointsTransactionFields) {
    writer.A0("transactionType")
    qx.a.b(writer, customScalarAdapters, value.transactionType)
    writer.A0("description")
    qx.i.b(writer, customScalarAdapters, value.description)
    writer.A0("hotelId")
    qx.i.b(writer, customScalarAdapters, value.hotelId)
    writer.A0("startDate")
    qx.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    qx.a.b(writer, customScalarAdapters, value.endDate)
    writer.A0("points")
    qx.k.b(writer, customScalarAdapters, value.points)
    writer.A0("pointDetails")
    PointDetailAdapter.d().b().a().b().b(writer, customScalarAdapters, value.pointDetails)
    writer.A0("extras")
    ExtraAdapter.d().b().a().b().b(writer, customScalarAdapters, value.extras)
  }
}
