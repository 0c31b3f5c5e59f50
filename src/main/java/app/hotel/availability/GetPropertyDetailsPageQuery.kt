/*
 * Describes a GraphQL query for the Apollo client that fetches hotel summaries for a list of hotel
 * codes, and extras content for a single hotel code, in one request. The Query implementation
 * supplies the operation text, its name and id. It hands variable writing to HotelCodesWriter and
 * response parsing to HotelQueryDataAdapter. The nested data classes mirror the selection sets of
 * the query text field by field, with one class per selected object.
 */
package app.hotel.availability

import adapters.HotelCodesWriter
import adapters.HotelQueryDataAdapter
import app.hotel.graphql.HotelExtraImages
import app.hotel.graphql.HotelImages
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class GetPropertyDetailsPageQuery(
  val hotelCodes: List<String>,
  val hotelCode: String,
) : Query<GetPropertyDetailsPageQuery.Data> {
  /**
   * The id is a fixed hex string rather than something computed from document(), so editing the
   * query text does not change it.
   */
  override fun id(): String = "a6bbe49a6b2247496129878f0e8c05b5544ae7a3a6f359f5298bc688b664aa10"

  override fun document(): String = QueryDocument.getQuery()

  override fun name(): String = "GetPropertyDetailsPage"

  /**
   * The document declares both $hotelCodes: [String!]! and $hotelCode: String! as non-null, so
   * both values are required. The whole query object is passed to the writer so it can read them.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = HotelCodesWriter.writeHotelCodes(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * The root is a field named data of object type Query, which is the top level of a GraphQL
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * obj() wraps the adapter so that Data is read from and written to a JSON object.
   */
  override fun adapter(): Adapter<Data> = HotelQueryDataAdapter.obj()

  /**
   * The query or mutation executed by the server.
   */
  companion object QueryDocument {
    // ${'$'} yields a literal dollar sign, so Kotlin does not treat $hotelCodes or $hotelCode as
    // string interpolation. The fragments chain: HotelImages spreads HotelGalleryContentFields,
    // which spreads HotelImageFields. All fragment definitions follow the operation in the same
    // string.
    fun getQuery(): String = "query GetPropertyDetailsPage(${'$'}hotelCodes: [String!]!, ${'$'}hotelCode: String!) { fetchHotelSummary(hotelIds: ${'$'}hotelCodes) { " +
        "__typename " +
        "code " +
        "brandProduct { brandCode productCode } " +
        "contactDetails { primaryPhone { fullPhoneNumber } } " +
        "checkInPolicy { time unrestricted } " +
        "checkOutPolicy { time unrestricted } " +
        "awards " +
        "alerts " +
        "policies " +
        "amenities { code description distance { description } charge operatingDaysAndHours { dayOfWeek openHour closeHour closedFullDay openFullDay } } " +
        "content { " +
        "hotelSummaryContent { title bodyText { html } additionalBodyText { html } } " +
        "} " +
        "...HotelImages " +
        "} getHotelExtrasContent(hotelCode: ${'$'}hotelCode) { " +
        "contents { " +
        "key " +
        "value { " +
        "__typename title abstractText { html } details { category name operatingHours abstractText { html } ctaButton { url } menus { url } websiteUrl } " +
        "...HotelExtraImages " +
        "} " +
        "} } } " +
        " fragment HotelImageFields on HotelImage { " +
        "name " +
        "caption " +
        "coverPhoto " +
        "roomCodes " +
        "categoryGroups { code description displayIndex } " +
        "imageUrls " +
        "seoAltText " +
        "} " +
        " fragment HotelGalleryContentFields on HotelGalleryContent { " +
        "imageMetadata { urlPath sizes } " +
        "gallery { __typename ...HotelImageFields } " +
        "} " +
        " fragment HotelImages on HotelSummary { " +
        "images { __typename ...HotelGalleryContentFields } " +
        "} " +
        " fragment HotelExtraImages on HotelCategorizedContent { " +
        "images { name caption imageUrls } " +
        "}"
  }

  /**
   * Each root field is nullable, so either one can be null without the other.
   */
  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary>?,
    val getHotelExtrasContent: GetHotelExtrasContent?,
  ) : Query.Data

  /**
   * hotelImages holds the data of the HotelImages fragment spread rather than a plainly selected
   * field, and it is never null.
   */
  data class FetchHotelSummary(
    val __typename: String,
    val code: String,
    val brandProduct: BrandProduct?,
    val contactDetails: ContactDetails?,
    val checkInPolicy: CheckInPolicy?,
    val checkOutPolicy: CheckOutPolicy?,
    val awards: List<String?>?,
    val alerts: List<String?>?,
    val policies: String?,
    val amenities: List<Amenity?>?,
    val content: Content?,
    val hotelImages: HotelImages,
  ) {
    /**
     * toList() builds a new list on every read, so callers get a separate list each time. The
     * result is null when amenities is null.
     */
    public val amenitiesCopy: List<Amenity?>?
      get() = amenities?.let { it.toList() }
  }

  data class GetHotelExtrasContent(
    val contents: List<Content1?>?,
  )

  data class BrandProduct(
    val brandCode: String,
    val productCode: String,
  )

  data class ContactDetails(
    val primaryPhone: PrimaryPhone?,
  )

  data class CheckInPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  data class CheckOutPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  data class Amenity(
    val code: String,
    val description: String?,
    val distance: Distance?,
    val charge: Boolean?,
    val operatingDaysAndHours: List<OperatingDaysAndHour?>?,
  )

  data class Content(
    val hotelSummaryContent: HotelSummaryContent?,
  )

  data class PrimaryPhone(
    val fullPhoneNumber: String?,
  )

  data class BodyText(
    val html: String?,
  )

  data class AdditionalBodyText(
    val html: String?,
  )

  data class Distance(
    val description: String?,
  )

  /**
   * Mirrors one operatingDaysAndHours entry. Every field is nullable, so a day may carry hours, a
   * full-day flag, or nothing.
   */
  data class OperatingDaysAndHour(
    val dayOfWeek: String?,
    val openHour: String?,
    val closeHour: String?,
    val closedFullDay: Boolean?,
    val openFullDay: Boolean?,
  )

  /**
   * Content1 is the entry type of getHotelExtrasContent.contents, distinct from Content under the
   * hotel summary. Each key pairs with a list of values.
   */
  data class Content1(
    val key: String?,
    val value: List<Value?>?,
  )

  data class HotelSummaryContent(
    val title: String?,
    val bodyText: BodyText?,
    val additionalBodyText: AdditionalBodyText?,
  )

  /**
   * __typename is selected alongside the HotelExtraImages fragment spread, and hotelExtraImages
   * carries that fragment's images.
   */
  data class Value(
    val __typename: String,
    val title: String?,
    val abstractText: AbstractText?,
    val details: List<Detail?>?,
    val hotelExtraImages: HotelExtraImages,
  )

  data class AbstractText(
    val html: String?,
  )

  /**
   * AbstractText1 is the abstractText of a Detail, while AbstractText belongs to Value. Both have
   * the same single html field.
   */
  data class AbstractText1(
    val html: String?,
  )

  /**
   * name is the only non-null field of a detail; all other fields may be absent.
   */
  data class Detail(
    val category: String?,
    val name: String,
    val operatingHours: List<String?>?,
    val abstractText: AbstractText1?,
    val ctaButton: CtaButton?,
    val menus: List<Menu?>?,
    val websiteUrl: String?,
  )

  data class CtaButton(
    val url: String?,
  )

  data class Menu(
    val url: String?,
  )
}
