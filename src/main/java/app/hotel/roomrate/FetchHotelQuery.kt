/*
 * Defines an Apollo GraphQL query that takes one hotel code and asks whether that hotel is
 * adult-only and whether child ages are required. The query text is sent with its variables, which
 * HotelCodeVariablesWriter serializes from this instance. HotelSummaryAdapter parses the response
 * into the nested Data, FetchHotelSummary, HotelType and ChildAge classes.
 */
package app.hotel.roomrate

import app.graphql.adapter3.HotelCodeVariablesWriter
import app.graphql.adapter3.HotelSummaryAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class FetchHotelQuery(val hotelCode: String) : Query<FetchHotelQuery.Data> {
  override fun document(): String = queryText()

  override fun name(): String = "FetchHotel"

  override fun id(): String =
      "8f7fb16702d5dd4f5dd7ad96f006eafa4529343fb6622b66350a58c5731953aa"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = HotelSummaryAdapter.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    HotelCodeVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  companion object {
    fun queryText(): String {
      // The single hotelCode variable is wrapped in a one-element list because fetchHotelSummary
      // takes a list of hotel IDs; ${'$'} puts a literal dollar sign into the Kotlin string
      // template.
      return "query FetchHotel(${'$'}hotelCode: String!) { fetchHotelSummary(hotelIds: [${'$'}hotelCode]) { hotelType { adultOnly } childAge { ageRequired } } }"
    }
  }

  data class Data(
    val fetchHotelSummary: List<FetchHotelSummary>?
  ) : Query.Data {
    /**
     * Returns null when the list itself is null, otherwise a new list with any null entries
     * removed.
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
