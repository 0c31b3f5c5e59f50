/*
 * Describes the FetchHotel GraphQL query for one hotel code, for Apollo to send and read. The
 * runtime takes id(), name() and document() to build the request and calls serializeVariables to
 * write the hotel code. It then reads the response through adapter() into the nested data classes,
 * which follow the query's selection set. The fragment results come back as the
 * hotelTaxAndFeeFields and hotelImages fields.
 */
package app.hotel.roomlist

import app.hotel.graphql.HotelImages
import app.hotel.graphql.HotelTaxAndFeeFields
import app.hotel.graphql2.HotelCodeWriter
import app.hotel.graphql2.HotelSummaryAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class FetchHotelQuery(
  val hotelCode: String,
) : Query<FetchHotelQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = HotelSummaryAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = DOCUMENT_TEMPLATE

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes this instance's hotelCode as the $hotelCode variable, passing withDefaultValues
    // through unchanged.
    HotelCodeWriter.writeHotelCode(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * Returned by id() and stored apart from the document text, so editing DOCUMENT_TEMPLATE
     * leaves this value unchanged.
     */
    const val OPERATION_ID: String = "2ad6a8c964edc8062d0f6e323a8925b10b7003550606af52052ade234d323c36"

    const val OPERATION_NAME: String = "FetchHotel"

    /**
     * The single code is wrapped as [$hotelCode] for hotelIds, which is why Data holds a list. All
     * four fragment definitions must stay in the text because HotelImages uses the other two. The
     * \$ stops Kotlin string templating.
     */
    val DOCUMENT_TEMPLATE: String
      get() = "query FetchHotel(\$hotelCode: String!) { fetchHotelSummary(hotelIds: [\$hotelCode]) { __typename name currencyCode fees { __typename ...HotelTaxAndFeeFields } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } brandProduct { brandCode brandName productCode productName } address { country } participantDetails { directBillParticipant } hotelType { adultOnly } childAge { ageRequired } ...HotelImages } }  fragment HotelTaxAndFeeFields on TaxAndFees { type startDate endDate currencyCode frequency percentage amount description { shortText longText } }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
  }

  /**
   * Both the list and its elements are nullable, so callers must handle a null list, an empty list
   * and null entries.
   */
  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary?>?,
  ) : Query.Data {
    /**
     * This is recomputed through toList() on every read, and is null when fetchHotelSummary is null.
     */
    val fetchHotelSummaryCopy: List<FetchHotelSummary?>?
        get() = fetchHotelSummary?.toList()
  }

  /**
   * Unlike the other selected fields, name and hotelImages are non-null.
   */
  data class FetchHotelSummary(
    val __typename: String,
    val name: String,
    val currencyCode: String?,
    val fees: List<Fee>?,
    val checkInPolicy: CheckInPolicy?,
    val checkOutPolicy: CheckOutPolicy?,
    val brandProduct: BrandProduct?,
    val address: Address2?,
    val participantDetails: ParticipantDetails?,
    val hotelType: HotelType?,
    val childAge: ChildAge?,
    val hotelImages: HotelImages,
  ) {
    /**
     * Builds a fresh copy of fees on each read and returns null when fees is null.
     */
    val feesCopy: List<Fee>?
        get() = fees?.toList()
  }

  data class ChildAge(
    val ageRequired: Boolean?,
  )

  data class HotelType(
    val adultOnly: Boolean?,
  )

  data class ParticipantDetails(
    val directBillParticipant: Boolean?,
  )

  data class Address2(
    val country: String?,
  )

  /**
   * brandCode and productCode are non-null, while the display names may be null.
   */
  data class BrandProduct(
    val brandCode: String,
    val brandName: String?,
    val productCode: String,
    val productName: String?,
  )

  data class CheckOutPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  /**
   * time is kept as the raw string and is never parsed here.
   */
  data class CheckInPolicy(
    val time: String?,
    val unrestricted: Boolean?,
  )

  data class Fee(
    val __typename: String,
    val hotelTaxAndFeeFields: HotelTaxAndFeeFields,
  ) 
}
