/*
 * Converts one opening-hours entry between JSON and OperatingDaysAndHour. The entry has three
 * nullable strings (dayOfWeek, openHour, closeHour) and two nullable booleans (closedFullDay,
 * openFullDay). Every field is optional, so fromJson fills whatever names it finds, in any order,
 * and leaves the rest null. toJson writes all five names in RESPONSE_NAMES order, with null for
 * any missing value.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.OperatingDaysAndHour
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object OpeningHoursAdapter : Adapter<OperatingDaysAndHour> {
  /**
   * The position of each name is the number matched in the when below. Reordering this list
   * without also reordering the branches would store values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("dayOfWeek", "openHour", "closeHour",
      "closedFullDay", "openFullDay")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OperatingDaysAndHour {
    var dayOfWeek: String? = null
    var openHour: String? = null
    var closeHour: String? = null
    var closedFullDay: Boolean? = null
    var openFullDay: Boolean? = null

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
    // Values are passed through unchecked, so an entry with closedFullDay = true and an openHour
    // set is returned exactly as read.
    return OperatingDaysAndHour(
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
    value: OperatingDaysAndHour
  ) {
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
