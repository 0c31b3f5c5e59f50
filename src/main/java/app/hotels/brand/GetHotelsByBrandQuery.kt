package app.hotels.brand

import app.hotel.graphql.HotelImages
import kotlin.collections.v_2
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Query
import qx.y_2
import search.adapters.BrandCodeSerializer
import search.adapters.SearchBrandsAdapter
import ux.g_2

/**
 * brandCode is sent as the single element of the brandCodes list argument in the document.
 */
data class GetHotelsByBrandQuery(
    val brandCode: String,
) : Query<GetHotelsByBrandQuery.Data> {
  /**
   * This id is the same for every brandCode value.
   */
  override fun id(): String {
    return "520cd4869fbf6413261b67e8437393ee688fbda5a73d3d7256e81776a559bf4c"
  }

  override fun document(): String {
    return Companion.document()
  }

  override fun name(): String {
    return "GetHotelsByBrand"
  }

  override fun serializeVariables(
    writer: g_2,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variables are written by BrandCodeSerializer, not in this class.
    BrandCodeSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> {
    return Adapters.d(SearchBrandsAdapter)
  }

  data class Data(
    val searchHotelsByBrands: List<SearchHotelsByBrand>?,
  ) : y_2.a_2 {
    // Null when the response carried no list
    fun hotelList(): List<SearchHotelsByBrand>? = searchHotelsByBrands?.let { v_2.i0(it) }
  }

  data class SearchHotelsByBrand(
    val code: String,
    val address: Address,
    val details: Details?,
  )

  data class Address(
    val city: String?,
    val country: String?,
    val subdivision: String?,
  )

  data class Details(
    val __typename: String,
    val hotelImages: HotelImages,
  )

  companion object {
    /**
     * The dollar signs are escaped so Kotlin does not treat $brandCode as string interpolation.
     * The fragments HotelImages depends on are sent with it.
     */
    fun document(): String =
        "query GetHotelsByBrand(\$brandCode: String!) { searchHotelsByBrands(brandCodes: [\$brandCode]) { code address { city country subdivision } details { __typename ...HotelImages } } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
  }
}
