package app.hotels

import app.hotel.adapter.HotelSummaryAdapter
import app.hotel.adapter.HotelSummaryVariablesWriter
import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelImages
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

data class RecentlyViewedHotelsQuery(
  val hotelIds: List<String>,
) : Query<RecentlyViewedHotelsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = HotelSummaryAdapter.obj()

  /**
   * hotelImages is filled from the HotelImages fragment spread directly on this object.
   */
  data class FetchHotelSummary(
    val __typename: String,
    val code: String,
    /**
     * Hotel name
     */
    val name: String,
    /**
     * Hotel address
     */
    val address: Address2?,
    /**
     * Geographic coordinates
     */
    val geoLocation: GeoLocation2?,
    /**
     * Distance from the origin point
     */
    val distanceFromOrigin: DistanceFromOrigin?,
    /**
     * Brand and product codes
     */
    val brandProduct: BrandProduct?,
    /**
     * Hotel rating
     */
    val rating: Rating2?,
    /**
     * Hotel renovation type
     */
    val renovationType: String?,
    val hotelImages: HotelImages,
  )

  data class Address2(
    val __typename: String,
    val addressFields: AddressFields,
  )

  /**
   * Geographic coordinates for a hotel
   */
  data class GeoLocation2(
    /**
     * Latitude coordinate
     */
    val latitude: Double?,
    /**
     * Longitude coordinate
     */
    val longitude: Double?,
  )

  /**
   * Distance from the origin point
   */
  data class DistanceFromOrigin(
    /**
     * Distance value and unit
     */
    val distance: Distance?,
  )

  /**
   * Brand affiliation information for a hotel
   */
  data class BrandProduct(
    /**
     * Brand code
     */
    val brandCode: String,
    /**
     * Product code
     */
    val productCode: String,
  )

  /**
   * Hotel rating
   */
  data class Rating2(
    /**
     * Rating score value as a string representation
     */
    val value: String?,
    /**
     * Maximum possible rating value
     */
    val maxValue: String?,
    /**
     * Number of reviews
     */
    val reviews: Int?,
    /**
     * Source of the rating
     */
    val source: String?,
    /**
     * Number of recommendations
     */
    val recommends: Int?,
  )

  /**
   * Distance measurement with unit specification
   */
  data class Distance(
    /**
     * Numeric distance value in the specified units
     */
    val value: Double?,
    /**
     * Distance unit
     */
    val units: String?,
  )

  /**
   * Both the list and each entry can be null, so callers must handle the two cases separately.
   */
  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary?>?,
  ) : Query.Data {
    // Returns a new list, or null when the field is null; the entries themselves are shared, not
    // copied.
    fun copyFetchHotelSummary(): List<FetchHotelSummary?>? = fetchHotelSummary?.toList()
  }

  companion object {
    const val OPERATION_ID: String =
        "5da1c9093f2a157cb903a2913a4a1e0f4f875982ba29e6cbd7d2021f1c6fa5d9"

    /**
     * Must match the operation name written in DOCUMENT.
     */
    const val OPERATION_NAME: String = "RecentlyViewedHotels"

    /**
     * Getter, so the text is rebuilt on each read. ${'$'} writes a literal dollar sign so that
     * $hotelIds stays a GraphQL variable instead of a Kotlin template. Every spread fragment must
     * be defined here: HotelImages pulls in HotelGalleryContentFields, which pulls in
     * HotelImageFields.
     */
    val DOCUMENT: String
      get() = """query RecentlyViewedHotels(${'$'}hotelIds: [String!]!) { fetchHotelSummary(hotelIds: ${'$'}hotelIds) { __typename code name address { __typename ...AddressFields } geoLocation { latitude longitude } distanceFromOrigin { distance { value units } } brandProduct { brandCode productCode } rating { value maxValue reviews source recommends } renovationType ...HotelImages } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"""
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    HotelSummaryVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }
}
