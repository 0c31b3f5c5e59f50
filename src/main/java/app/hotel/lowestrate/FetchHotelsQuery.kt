/*
 * Builds the Apollo GraphQL query that fetches summaries for a list of hotel ids.
 * HotelIdsVariablesAdapter writes the ids as variables, and FetchHotelSummaryAdapter parses the
 * reply into Data, each entry holding a type name and the HotelSummaryFields fragment.
 */
package app.hotel.lowestrate

import app.hotel.detail.HotelSummaryFields
import hotel.graphql.FetchHotelSummaryAdapter
import hotel.graphql.HotelIdsVariablesAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class FetchHotelsQuery(
  val hotelIds: List<String>,
) : Query<FetchHotelsQuery.Data> {
  /**
   * The root field is named "data" with type "Query", marking where response parsing starts.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = FetchHotelSummaryAdapter.obj()

  override fun id(): String = "ed10246e8ef7d21af7bc068704115206ba9af4015c42fb4b3d2f9fd942caf786"

  override fun document(): String = DOCUMENT

  /**
   * Passes this query to the shared adapter, which reads hotelIds from it.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = HotelIdsVariablesAdapter.writeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
  )

  override fun name(): String = "FetchHotels"

  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary?>?,
  ) : Query.Data {
    /**
     * Drops null entries but keeps a missing list as null, e.g. [a, null, b] gives [a, b].
     */
    fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
  }

  data class FetchHotelSummary(
    val __typename: String,
    val hotelSummaryFields: HotelSummaryFields,
  )

  companion object {
    /**
     * The fragment text follows the query because the query spreads ...HotelSummaryFields; the \$
     * escape stops Kotlin treating $hotelIds as a string template.
     */
    val DOCUMENT: String
      get() = "query FetchHotels(\$hotelIds: [String!]!) { fetchHotelSummary(hotelIds: \$hotelIds) { __typename ...HotelSummaryFields } }  fragment HotelSummaryFields on HotelSummary { code name brandProduct { brandCode brandName productCode productName } address { city subdivision country } geoLocation { latitude longitude } images { imageMetadata { urlPath sizes } gallery { name caption coverPhoto } } rating { reviews value maxValue source recommends } amenityGroups { code description } amenities { code description displayIndex } awards renovationType participantDetails { directBillParticipant } hotelType { adultOnly familyFriendly } status }"
  }
}
