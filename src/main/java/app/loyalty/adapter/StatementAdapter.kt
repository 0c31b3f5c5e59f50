package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.ActivitySummary
import booking.request.JsonScalar
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.f_2
import ux.g_2

internal object StatementAdapter : Adapter<ActivitySummary> {
  override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters):
      ActivitySummary {
    // Every field starts null so a missing key can be told apart from a read value.
    var startDate: String? = null
    var endDate: String? = null
    var beginningBalance: Int? = null
    var endingBalance: Int? = null
    var earned: Int? = null
    var redeemed: Int? = null
    var adjusted: Int? = null
    var pointExpirations: String? = null
    var yearToDateEliteNights: Int? = null
    while (true) {
      // Branches 0 to 8 match positions in RESPONSE_NAMES. Any other result ends the object:
      // startDate, endDate and both balances are then required and go to qx.f_2.a when missing,
      // while the other five may stay null.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> startDate = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> endDate = Adapters.a.fromJson(reader, customScalarAdapters)
        2 -> beginningBalance = Adapters.b.fromJson(reader, customScalarAdapters)
        3 -> endingBalance = Adapters.b.fromJson(reader, customScalarAdapters)
        4 -> earned = Adapters.k.fromJson(reader, customScalarAdapters)
        5 -> redeemed = Adapters.k.fromJson(reader, customScalarAdapters)
        6 -> adjusted = Adapters.k.fromJson(reader, customScalarAdapters)
        // The value comes from the adapter registered for JsonScalar.jsonType, and the cast
        // requires it to be a String or null.
        7 -> pointExpirations =
            Adapters.b(customScalarAdapters.h(JsonScalar.jsonType)).fromJson(reader,
                    customScalarAdapters) as String?

        8 -> yearToDateEliteNights = Adapters.k.fromJson(reader, customScalarAdapters)
        else ->
          return ActivitySummary(
              startDate = startDate ?: qx.f_2.a(reader, "startDate"),
              endDate = endDate ?: qx.f_2.a(reader, "endDate"),
              beginningBalance = beginningBalance ?: qx.f_2.a(reader, "beginningBalance"),
              endingBalance = endingBalance ?: qx.f_2.a(reader, "endingBalance"),
              earned = earned,
              redeemed = redeemed,
              adjusted = adjusted,
              pointExpirations = pointExpirations,
              yearToDateEliteNights = yearToDateEliteNights)
      }
    }
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivitySummary,
  ) {
    // All nine names are written in the same order as RESPONSE_NAMES.
    writer.A0("startDate")
    Adapters.a.toJson(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    Adapters.a.toJson(writer, customScalarAdapters, value.endDate)
    writer.A0("beginningBalance")
    Adapters.b.toJson(writer, customScalarAdapters, value.beginningBalance)
    writer.A0("endingBalance")
    Adapters.b.toJson(writer, customScalarAdapters, value.endingBalance)
    writer.A0("earned")
    Adapters.k.toJson(writer, customScalarAdapters, value.earned)
    writer.A0("redeemed")
    Adapters.k.toJson(writer, customScalarAdapters, value.redeemed)
    writer.A0("adjusted")
    Adapters.k.toJson(writer, customScalarAdapters, value.adjusted)
    writer.A0("pointExpirations")
    Adapters.b(customScalarAdapters.h(JsonScalar.jsonType)).toJson(writer, customScalarAdapters,
        value.pointExpirations)

    writer.A0("yearToDateEliteNights")
    Adapters.k.toJson(writer, customScalarAdapters, value.yearToDateEliteNights)
  }

  /**
   * A name's position here is the index the when branches match, so reordering it without
   * renumbering them sends values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf(
          "startDate",
          "endDate",
          "beginningBalance",
          "endingBalance",
          "earned",
          "redeemed",
          "adjusted",
          "pointExpirations",
          "yearToDateEliteNights",
      )
}
