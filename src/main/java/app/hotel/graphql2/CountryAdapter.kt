/*
 * Maps Address2 to and from JSON, carrying only its nullable country string. fromJson reads until
 * selectName returns an index other than 0, and toJson writes the country pair inside an object
 * the caller has opened.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CountryAdapter : Adapter<FetchHotelQuery.Address2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.Address2 {
      // Null both when country is absent and when it is a JSON null.
      var country: kotlin.String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.Address2(
        country = country
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.Address2) {
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }

    private val FIELD_NAMES = listOf(
      "country"
    )
  }
