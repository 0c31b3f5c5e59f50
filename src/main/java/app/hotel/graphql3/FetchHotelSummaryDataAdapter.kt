/*
 * Reads and writes the data root of HotelImagesQuery, whose single field fetchHotelSummary is a
 * nullable list of nullable entries, each handled by HotelSummaryCodeAdapter with the true flag.
 * fromJson and toJson build the same adapter chain, so both directions agree on nullability.
 */
package app.hotel.graphql3

import app.hotel.images.HotelImagesQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FetchHotelSummaryDataAdapter : Adapter<HotelImagesQuery.Data> {

  private val RESPONSE_NAMES = listOf("fetchHotelSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelImagesQuery.Data {
    var fetchHotelSummary: List<HotelImagesQuery.FetchHotelSummary?>? = null

    // The loop ends on any selectName result other than 0, and fetchHotelSummary then keeps
    // whatever was read or stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Uses the same adapter chain as toJson, with the true flag, so reading and writing stay
        // symmetric.
        0 -> fetchHotelSummary = HotelSummaryCodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Null entries are dropped here, so a response of [A, null, B] becomes [A, B], while a null
    // list stays null.
    return HotelImagesQuery.Data(

      fetchHotelSummary = fetchHotelSummary?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelImagesQuery.Data) {
    writer.name("fetchHotelSummary")
    HotelSummaryCodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
