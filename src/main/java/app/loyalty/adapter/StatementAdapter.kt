/*
 * Converts ActivitySummary to and from JSON: two date strings, two required integer balances,
 * three optional point counts, an optional value read through a custom scalar adapter, and an
 * optional night count. fromJson collects each field into a nullable local as its name arrives, in
 * any order, and builds the object once the reader stops matching names; toJson writes all nine
 * names in RESPONSE_NAMES order. Both directions assume the caller has already opened the JSON
 * object, as the obj() wrapper does.
 */
package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.ActivitySummary
import booking.request.JsonScalar
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object StatementAdapter : Adapter<ActivitySummary> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivitySummary {
    // All locals start null so that a field absent from the JSON can be told apart from one that
    // was read.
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
      // startDate, endDate and both balances are then required and go to missingField when missing,
      // while the other five may stay null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        // Example: {startDate: "a", endDate: "b", beginningBalance: 100, endingBalance: 250}
        // builds an ActivitySummary with those four values and earned, redeemed, adjusted,
        // pointExpirations and yearToDateEliteNights all null.
        2 -> beginningBalance = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> endingBalance = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> earned = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        5 -> redeemed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> adjusted = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // pointExpirations goes through whatever adapter customScalarAdapters holds for
        // JsonScalar.jsonType, made nullable, and the result is cast to String?, so the registered
        // adapter decides how the value is parsed.
        7 -> pointExpirations =
            customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader,
                    customScalarAdapters) as String?

        8 -> yearToDateEliteNights = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else ->
          return ActivitySummary(
              startDate = startDate ?: missingField(reader, "startDate"),
              endDate = endDate ?: missingField(reader, "endDate"),
              beginningBalance = beginningBalance ?: missingField(reader, "beginningBalance"),
              endingBalance = endingBalance ?: missingField(reader, "endingBalance"),
              earned = earned,
              redeemed = redeemed,
              adjusted = adjusted,
              pointExpirations = pointExpirations,
              yearToDateEliteNights = yearToDateEliteNights)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivitySummary,
  ) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("beginningBalance")
    IntAdapter.toJson(writer, customScalarAdapters, value.beginningBalance)
    writer.name("endingBalance")
    IntAdapter.toJson(writer, customScalarAdapters, value.endingBalance)
    writer.name("earned")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.earned)
    writer.name("redeemed")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.redeemed)
    writer.name("adjusted")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjusted)
    writer.name("pointExpirations")
    // Written through the same registered adapter used for reading, so both directions agree on
    // the value's JSON form.
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters,
        value.pointExpirations)

    writer.name("yearToDateEliteNights")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearToDateEliteNights)
  }

  /**
   * Nine names whose positions are the branch numbers 0 to 8 in fromJson; adding a field needs a
   * new entry here and a matching branch.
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
