/*
 * Reads and writes one FetchHotelSummary entry. A first scan collects __typename and code by their
 * index in RESPONSE_NAMES, the reader is rewound, and HotelImagesAdapter then reads the image
 * fields from the same object. toJson writes __typename and code first, then lets
 * HotelImagesAdapter add its fields inline.
 */
package app.hotel.graphql3

import app.hotel.graphql.HotelImagesAdapter
import app.hotel.images.HotelImagesQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryCodeAdapter : Adapter<HotelImagesQuery.FetchHotelSummary> {

  private val RESPONSE_NAMES = listOf("__typename", "code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelImagesQuery.FetchHotelSummary {
    var typename: String? = null
    var code: String? = null

    // Branch 0 must stay __typename and branch 1 code, matching their positions in RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The reader is rewound so HotelImagesAdapter sees the object from its start, since the loop
    // above has consumed its names.
    reader.rewind()
    val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename or code is passed to missingField with the field name instead of staying
    // null.
    return HotelImagesQuery.FetchHotelSummary(
      __typename = typename ?: missingField(reader, "__typename"),
      code = code ?: missingField(reader, "code"),
      hotelImages = hotelImages
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelImagesQuery.FetchHotelSummary) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    // The image fields are written without a name of their own, after code, in the same object.
    HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
  }
}
