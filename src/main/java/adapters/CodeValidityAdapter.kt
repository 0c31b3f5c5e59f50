package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.Amenity
import app.hotel.availability.GetPropertyDetailsPageQuery.Distance
import app.hotel.availability.GetPropertyDetailsPageQuery.OperatingDaysAndHour
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * One amenity of the property details page. Only code is required; the distance and the operating
 * days and hours go through DescriptionAdapter and OpeningHoursAdapter.
 */
internal object CodeValidityAdapter : Adapter<Amenity> {
  private val RESPONSE_NAMES = listOf("code", "description", "distance", "charge", "operatingDaysAndHours")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Amenity {
    var code: String? = null
    var description: String? = null
    var distance: Distance? = null
    var charge: Boolean? = null
    var operatingDaysAndHours: List<OperatingDaysAndHour?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> distance = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> charge = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> operatingDaysAndHours = OpeningHoursAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Amenity(
        code = code ?: missingField(reader, "code"),
        description = description,
        distance = distance,
        charge = charge,
        operatingDaysAndHours = operatingDaysAndHours
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Amenity) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("distance")
    DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.distance)
    writer.name("charge")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.charge)
    writer.name("operatingDaysAndHours")
    OpeningHoursAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.operatingDaysAndHours)
  }
}
