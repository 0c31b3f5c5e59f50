/*
 * Builds one GraphQL query that asks getAppsContent for image content at a given city, subdivision
 * and country, and reads back a single config string. Apollo builds the request from document(),
 * id() and serializeVariables(), then parses the reply through adapter() into Data.
 * LocationSerializer2 receives the whole query object and writes its three location values.
 */
package app.content.queries

import app.config.adapter.AppsContentDataAdapter
import app.config.adapter.LocationSerializer2
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * As a data class, two queries holding equal Optional values compare and hash alike, so repeated
 * requests for one location count as the same query.
 */
data class LocationImagesQuery(
  val city: Optional<String?>,
  val subdivision: Optional<String?>,
  val country: Optional<String?>,
) : Query<LocationImagesQuery.Data> {
  override fun document(): String = Companion.document()

  override fun name(): String = "LocationImages"

  override fun id(): String = "1d04c0cf98be4b75eb774ebec5b386bedbf22370bbef002e89ce7345fcd098b8"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    LocationSerializer2.writeLocationFields(writer, this,customScalarAdapters,withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = AppsContentDataAdapter.obj()

  data class Data(
    val getAppsContent: GetAppsContent?,
  ) : Query.Data

  data class GetAppsContent(
    val config: String?,
  )

  companion object {
    fun document(): String = document
  }
}

/**
 * Each ${'$'} yields a literal dollar sign, so $city stays a GraphQL variable instead of becoming
 * a Kotlin string template.
 */
private val document: String = "query LocationImages(${'$'}city: String, ${'$'}subdivision: String, ${'$'}country: String) { getAppsContent(appsContentRequest: { appsContentType: IMAGES city: ${'$'}city subdivision: ${'$'}subdivision country: ${'$'}country } ) { config } }"
