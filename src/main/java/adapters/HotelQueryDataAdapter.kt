package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.Data
import app.hotel.availability.GetPropertyDetailsPageQuery.FetchHotelSummary
import app.hotel.availability.GetPropertyDetailsPageQuery.GetHotelExtrasContent
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The two root fields of GetPropertyDetailsPageQuery. Each hotel summary is buffered, because
 * PropertyAdapter rewinds over it to read the HotelImages fragment; both fields may be null.
 */
internal object HotelQueryDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("fetchHotelSummary", "getHotelExtrasContent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var fetchHotelSummary: List<FetchHotelSummary>? = null
    var getHotelExtrasContent: GetHotelExtrasContent? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fetchHotelSummary = PropertyAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> getHotelExtrasContent = ContentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      fetchHotelSummary = fetchHotelSummary,
      getHotelExtrasContent = getHotelExtrasContent
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("fetchHotelSummary")
    PropertyAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
    writer.name("getHotelExtrasContent")
    ContentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelExtrasContent)
  }
}
