package app.hotel.lowestrate

import app.hotel.detail.HotelSummaryFields
import app.hotel.lowestrate.adapter.FetchHotelsQuery_ResponseAdapter
import app.hotel.lowestrate.adapter.FetchHotelsQuery_VariablesAdapter
import qx.a_2
import qx.d
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * DOCUMENT declares hotelIds as [String!]!, so neither the list nor its entries may be null.
 */
data class FetchHotelsQuery(
  val hotelIds: List<String>,
) : d0_2<FetchHotelsQuery.Data> {
  override fun a(): a_2<Data> = FetchHotelsQuery_ResponseAdapter.Data.d()

  override fun b(): String = "ed10246e8ef7d21af7bc068704115206ba9af4015c42fb4b3d2f9fd942caf786"

  override fun c(): String = DOCUMENT

  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ): Unit = FetchHotelsQuery_VariablesAdapter.writeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
  )

  /**
   * Matches the operation name declared in DOCUMENT.
   */
  override fun name(): String = "FetchHotels"

  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary?>?,
  ) : y_2.a_2 {
    /**
     * Null when the list itself is null; null entries are dropped, so [a, null, b] gives [a, b].
     */
    fun fetchHotelSummaryFilterNotNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
  }

  data class FetchHotelSummary(
    val __typename: String,
    val hotelSummaryFields: HotelSummaryFields,
  )

  companion object {
    /**
     * The backslash keeps $hotelIds literal instead of a Kotlin string template.
     */
    val DOCUMENT: String
      get() = "query FetchHotels(\$hotelIds: [String!]!) { fetchHotelSummary(hotelIds: \$hotelIds) { __typename ...HotelSummaryFields } }  fragment HotelSummaryFields on HotelSummary { code name brandProduct { brandCode brandName productCode productName } address { city subdivision country } geoLocation { latitude longitude } images { imageMetadata { urlPath sizes } gallery { name caption coverPhoto } } rating { reviews value maxValue source recommends } amenityGroups { code description } amenities { code description displayIndex } awards renovationType participantDetails { directBillParticipant } hotelType { adultOnly familyFriendly } status }"
  }
}
