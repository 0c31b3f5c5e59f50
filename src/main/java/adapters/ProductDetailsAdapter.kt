/*
 * Reads and writes one FetchHotelSummary of the photo gallery query: a __typename, an address, a
 * brand product and a list of videos, plus the HotelImages fragment taken from the same object.
 * fromJson loops once over the four named keys, then rewinds and hands the whole object to
 * HotelImagesAdapter. toJson writes the four keys and appends the fragment's fields unkeyed.
 * address and brandProduct have no nullable wrapper, so they are expected as objects, while videos
 * and each of its entries may be null.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Address2
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.BrandProduct
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.FetchHotelSummary
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Video2
import app.hotel.graphql.HotelImages
import app.hotel.graphql.HotelImagesAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ProductDetailsAdapter : Adapter<FetchHotelSummary> {
  private val RESPONSE_NAMES = listOf("__typename", "address", "brandProduct", "videos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchHotelSummary {
    var __typename: String? = null
    var address: Address2? = null
    var brandProduct: BrandProduct? = null
    var videos: List<Video2?>? = null
    // Filled only after the rewind and not inside the loop, because the fragment has no key of its
    // own in RESPONSE_NAMES.
    var hotelImages: HotelImages? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // ResultTypeAdapter is wrapped with obj(true) both here and in toJson; keep the flag the
        // same on the two sides.
        1 -> address = ResultTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> brandProduct = BrandProductCodeAdapter.obj().fromJson(reader,
            customScalarAdapters)
        3 -> videos =
            VideoAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.rewind()
    hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
    // __typename, address and brandProduct are required and fall back to missingField; videos and
    // hotelImages may be null.
    return FetchHotelSummary(
    	__typename = __typename ?: missingField(reader, "__typename"),
    	address = address ?: missingField(reader, "address"),
    	brandProduct = brandProduct ?: missingField(reader, "brandProduct"),
    	videos = videos,
    	hotelImages = hotelImages
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchHotelSummary,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("address")
    ResultTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.address)
    writer.name("brandProduct")
    BrandProductCodeAdapter.obj().toJson(writer, customScalarAdapters,
        value.brandProduct)
    writer.name("videos")
    VideoAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.videos)
    // Written last and without a name, so the fragment's fields sit beside videos in the same
    // object that fromJson rewinds over.
    HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
  }
}
