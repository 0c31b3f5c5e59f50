/*
 * Reads and writes FetchHotelQuery's top-level Data, whose one field, fetchHotelSummary, is parsed
 * by HotelAdapter inside Apollo's adapter wrappers. fromJson and toJson build the same wrapper
 * chain, so both directions agree on the shape.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryAdapter : Adapter<FetchHotelQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.Data {
      var fetchHotelSummary: List<FetchHotelQuery.FetchHotelSummary?>? = null

      while (true) {
        // Read from the outside in, the chain allows a null list and null elements, and obj(true)
        // buffers each element object before HotelAdapter parses it. For example, [null, {...}]
        // gives a two-item list whose first item is null.
        when (reader.selectName(FIELD_NAMES)) {
          // The wrapper chain around HotelAdapter yields List<FetchHotelSummary?>?.
          0 -> fetchHotelSummary = HotelAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.Data(
        fetchHotelSummary = fetchHotelSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.Data) {
      writer.name("fetchHotelSummary")
      HotelAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    }

    private val FIELD_NAMES = listOf(
      "fetchHotelSummary"
    )
  }
