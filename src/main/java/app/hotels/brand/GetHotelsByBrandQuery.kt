/*
 * Describes a GraphQL query for the hotels of one brand code, each with its code, address and
 * image details. Apollo uses id(), name() and document() to identify and send the operation,
 * serializeVariables() to write brandCode, and adapter() to turn the response into Data. The
 * nested classes mirror the selection set: Data holds a nullable list of SearchHotelsByBrand, each
 * with an Address2 and nullable Details carrying the HotelImages fragment.
 */
package app.hotels.brand

import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import search.adapters.BrandCodeSerializer
import search.adapters.SearchBrandsAdapter
import com.apollographql.apollo.api.json.JsonWriter

data class GetHotelsByBrandQuery(
    val brandCode: String,
) : Query<GetHotelsByBrandQuery.Data> {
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
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable writing is delegated to BrandCodeSerializer, which receives this query and so its
    // brandCode.
    BrandCodeSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Root field named data of type Query; only a name and a type are given to the builders here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> {
    // The response is parsed by SearchBrandsAdapter wrapped with obj(), which frames the JSON
    // object around it.
    return SearchBrandsAdapter.obj()
  }

  data class Data(
    val searchHotelsByBrands: List<SearchHotelsByBrand>?,
  ) : Query.Data {
    // Null when the response carried no list
    fun hotelList(): List<SearchHotelsByBrand>? = searchHotelsByBrands?.let { it.toList() }
  }

  data class SearchHotelsByBrand(
    val code: String,
    val address: Address2,
    val details: Details?,
  )

  data class Address2(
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
     * The single brandCode is sent as a one-element brandCodes list; the fragments nest as
     * HotelImages, then HotelGalleryContentFields, then HotelImageFields.
     */
    fun document(): String =
        "query GetHotelsByBrand(\$brandCode: String!) { searchHotelsByBrands(brandCodes: [\$brandCode]) { code address { city country subdivision } details { __typename ...HotelImages } } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
  }
}
