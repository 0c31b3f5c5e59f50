/*
 * Reads and writes a ChildAge object's single ageRequired field for Apollo. fromJson takes fields
 * until selectName gives an index other than 0. toJson writes the one name/value pair and leaves
 * opening and closing the object to the caller.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AgeRequiredAdapter : Adapter<FetchHotelQuery.ChildAge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.ChildAge {
      // Stays null when the field is absent, so an absent field and a JSON null give the same
      // ChildAge.
      var ageRequired: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.ChildAge(
        ageRequired = ageRequired
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.ChildAge) {
      writer.name("ageRequired")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
    }

    private val FIELD_NAMES = listOf(
      "ageRequired"
    )
  }
