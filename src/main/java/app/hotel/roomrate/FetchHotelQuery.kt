package app.hotel.roomrate

import app.graphql.adapter3.HotelCodeVariablesWriter
import app.graphql.adapter3.HotelSummaryAdapter
import java.io.IOException
import qx.a_2
import qx.d
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

data class FetchHotelQuery(val hotelCode: String) : d0_2<FetchHotelQuery.Data> {
  override fun c(): String = queryText()

  override fun name(): String = "FetchHotel"

  override fun b(): String =
      "8f7fb16702d5dd4f5dd7ad96f006eafa4529343fb6622b66350a58c5731953aa"

  override fun a(): a_2<Data> = HotelSummaryAdapter.d()

  @Throws(IOException::class)
  override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) {
    HotelCodeVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  companion object {
    fun queryText(): String {
      // ${'$'} yields a literal dollar sign for the GraphQL variable; a bare $hotelCode would
      // trigger Kotlin string interpolation.
      return "query FetchHotel(${'$'}hotelCode: String!) { fetchHotelSummary(hotelIds: [${'$'}hotelCode]) { hotelType { adultOnly } childAge { ageRequired } } }"
    }
  }

  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary>?
  ) : y_2.a_2 {
    /**
     * Removes null entries but returns null when the whole list is null, so callers must handle
     * both null and empty.
     */
    fun fetchHotelSummaryNonNull(): List<FetchHotelSummary>? = fetchHotelSummary?.filterNotNull()
  }

  data class FetchHotelSummary(
    val hotelType: HotelType?,
    val childAge: ChildAge?
  )

  data class HotelType(
    val adultOnly: Boolean?
  )

  data class ChildAge(
    val ageRequired: Boolean?
  )
}
