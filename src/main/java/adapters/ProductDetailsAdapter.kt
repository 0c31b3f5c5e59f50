package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Address2
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.BrandProduct
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.FetchHotelSummary
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Video2
import app.hotel.graphql.HotelImages
import app.hotel.graphql.HotelImagesAdapter

internal object ProductDetailsAdapter : qx.a_2<FetchHotelSummary> {
  /**
   * The when branches 0 to 3 pair with this list by position, so reordering one means reordering
   * the other.
   */
  private val RESPONSE_NAMES = listOf("__typename", "address", "brandProduct", "videos")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      FetchHotelSummary {
    var __typename: String? = null
    var address: Address2? = null
    var brandProduct: BrandProduct? = null
    var videos: List<Video2?>? = null
    // hotelImages has no entry in RESPONSE_NAMES; it is filled after the loop from the same
    // object.
    var hotelImages: HotelImages? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> address = qx.b_2.c(ResultTypeAdapter, true).a(reader, customScalarAdapters)
        2 -> brandProduct = qx.b_2.c(BrandProductCodeAdapter).a(reader,
            customScalarAdapters)
        3 -> videos =
            qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(VideoAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.q()
    // This must follow the rewind, or HotelImagesAdapter would start where the loop stopped.
    hotelImages = HotelImagesAdapter.a(reader, customScalarAdapters)
    // __typename, address and brandProduct are required and fall back to qx.f_2.a; videos and
    // hotelImages may be null.
    return FetchHotelSummary(
    	__typename = __typename ?: qx.f_2.a(reader, "__typename"),
    	address = address ?: qx.f_2.a(reader, "address"),
    	brandProduct = brandProduct ?: qx.f_2.a(reader, "brandProduct"),
    	videos = videos,
    	hotelImages = hotelImages
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: FetchHotelSummary,
  ) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.A0("address")
    qx.b_2.c(ResultTypeAdapter, true).b(writer, customScalarAdapters, value.address)
    writer.A0("brandProduct")
    qx.b_2.c(BrandProductCodeAdapter).b(writer, customScalarAdapters,
        value.brandProduct)
    writer.A0("videos")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(VideoAdapter)))).b(writer, customScalarAdapters,
        value.videos)
    // No key precedes this call, so the image fields go beside the fields written above.
    HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
  }
}
