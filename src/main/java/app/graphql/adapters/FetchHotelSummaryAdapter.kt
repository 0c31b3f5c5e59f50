package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.GetAdditionalHotelInfoQuery

/**
 * Top-level Data for GetAdditionalHotelInfoQuery; its one field is a list of entries, each parsed
 * by RoomRequestAdapter.
 */
object FetchHotelSummaryAdapter : Adapter<GetAdditionalHotelInfoQuery.Data> {
  private val RESPONSE_KEYS = listOf("fetchHotelSummary")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetAdditionalHotelInfoQuery.Data {
    var fetchHotelSummary: List<GetAdditionalHotelInfoQuery.FetchHotelSummary?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Both the list and each entry may be null, so null, an empty array, or an array holding
        // nulls all parse.
        0 -> fetchHotelSummary = nullable(list(nullable(obj(RoomRequestAdapter)))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAdditionalHotelInfoQuery.Data(
        fetchHotelSummary = fetchHotelSummary,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAdditionalHotelInfoQuery.Data
  ) {
    writer.name("fetchHotelSummary")
    nullable(list(nullable(obj(RoomRequestAdapter)))).toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
