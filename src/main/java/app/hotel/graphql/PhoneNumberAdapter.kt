/*
 * Converts a PrimaryPhone to and from JSON as five independent nullable strings. fromJson reads
 * them in any order, and toJson writes all five in FIELD_NAMES order into an object the caller has
 * opened. fullPhoneNumber is not built from the other parts; it is read and written as its own
 * field.
 */
package app.hotel.graphql

import app.hotel.graphql.GeneralHotelDataFields.PrimaryPhone
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object PhoneNumberAdapter : Adapter<PrimaryPhone> {
  /**
   * Index order here is the contract with the when branches in fromJson: countryCode is 0 and
   * fullPhoneNumber is 4.
   */
  private val FIELD_NAMES = listOf("countryCode", "areaCode", "phoneNumber", "extension",
      "fullPhoneNumber")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrimaryPhone {
    var countryCode: String? = null
    var areaCode: String? = null
    var phoneNumber: String? = null
    var extension: String? = null
    var fullPhoneNumber: String? = null
    // An object holding only areaCode gives a PrimaryPhone whose other four fields are null, and a
    // name that appears twice keeps its later value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> areaCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> extension = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> fullPhoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PrimaryPhone(
      countryCode = countryCode,
      areaCode = areaCode,
      phoneNumber = phoneNumber,
      extension = extension,
      fullPhoneNumber = fullPhoneNumber
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PrimaryPhone
  ) {
    // A null value still gets its key, written as JSON null.
    writer.name("countryCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    writer.name("areaCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.areaCode)
    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("extension")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.extension)
    writer.name("fullPhoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullPhoneNumber)
  }
}
