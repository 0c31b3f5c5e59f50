/*
 * Describes the HotelImages GraphQL query for a list of hotel ids: its text, its id, how its
 * variables are written and which adapter reads the response. A caller builds it with hotelIds;
 * serializeVariables writes them through HotelIdsVariablesAdapter, and
 * FetchHotelSummaryDataAdapter parses the reply into Data, whose FetchHotelSummary entries carry
 * each hotel's code and images.
 */
package app.hotel.images

import app.hotel.graphql.HotelImages
import app.hotel.graphql3.FetchHotelSummaryDataAdapter
import app.hotel.graphql3.HotelIdsVariablesAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

public data class HotelImagesQuery(
  public val hotelIds: List<String>,
) : Query<HotelImagesQuery.Data> {
  /**
   * The root field is named data with type Query, matching the top-level object that adapter()
   * parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = FetchHotelSummaryDataAdapter.obj()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = QueryDocument.queryText()

  /**
   * Passes the whole query object so the adapter can read hotelIds; withDefaultValues is forwarded
   * unchanged.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = HotelIdsVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  public override fun name(): String = "HotelImages"

  public companion object QueryDocument {
    public const val OPERATION_ID: String = "3faa59950f323fb8e88059364534d45e1cac0fe114cda1c0477ef22b7f9b908d"

    /**
     * $hotelIds is declared as a non-null list of non-null strings, so hotelIds must hold no
     * nulls. HotelImages pulls in HotelGalleryContentFields, which pulls in HotelImageFields, so
     * all three fragments must stay in this text.
     */
    public fun queryText(): String = "query HotelImages(\$hotelIds: [String!]!) { fetchHotelSummary(hotelIds: \$hotelIds) { __typename code ...HotelImages } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
  }

  public data class Data(
    public val fetchHotelSummary: List<FetchHotelSummary>?,
  ) : Query.Data {
    /**
     * Returns a copy of [fetchHotelSummary], or null when it is absent.
     */
    public fun fetchHotelSummaryCopy(): List<FetchHotelSummary>? = fetchHotelSummary?.toList()
  }

  /**
   * __typename and code mirror the fields selected directly under fetchHotelSummary, while
   * hotelImages holds the HotelImages fragment's selection.
   */
  public data class FetchHotelSummary(
    public val __typename: String,
    public val code: String,
    public val hotelImages: HotelImages,
  )
}
