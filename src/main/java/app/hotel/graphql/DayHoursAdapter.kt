/*
 * Maps one day's opening-hours object to OperatingDaysAndHoursFields and back. All five fields are
 * optional, so reading never fails on a missing key. An absent key and a JSON null both leave the
 * property null, and an empty object yields five nulls.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DayHoursAdapter : Adapter<OperatingDaysAndHoursFields> {
  /**
   * The position in this list is the number selectName returns, so it must stay in step with the
   * when branches below. For example, "closeHour" at index 2 fills closeHour.
   */
  private val RESPONSE_NAMES: List<String> = listOf("dayOfWeek", "openHour", "closeHour",
      "closedFullDay", "openFullDay")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OperatingDaysAndHoursFields {
    var dayOfWeek: String? = null
    var openHour: String? = null
    var closeHour: String? = null
    var closedFullDay: Boolean? = null
    var openFullDay: Boolean? = null
    // Each matched key is consumed by its branch, and the loop stops when selectName returns an
    // index that no branch covers.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> dayOfWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> openHour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> closeHour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> closedFullDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> openFullDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OperatingDaysAndHoursFields(
        dayOfWeek = dayOfWeek,
        openHour = openHour,
        closeHour = closeHour,
        closedFullDay = closedFullDay,
        openFullDay = openFullDay
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OperatingDaysAndHoursFields,
  ) {
    // All five keys are always written, nulls included, so an object read from {} is written back
    // with five explicit null values.
    writer.name("dayOfWeek")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
    writer.name("openHour")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.openHour)
    writer.name("closeHour")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.closeHour)
    writer.name("closedFullDay")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.closedFullDay)
    writer.name("openFullDay")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openFullDay)
  }
}
