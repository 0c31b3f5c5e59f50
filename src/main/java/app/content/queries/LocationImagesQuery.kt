package app.content.queries

import app.config.adapter.AppsContentDataAdapter
import app.config.adapter.LocationSerializer2
import java.io.IOException
import qx.a0_2
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * Equality and hash cover all three variables, so queries for the same city, subdivision and
 * country compare equal.
 */
data class LocationImagesQuery(
  val city: a0_2<String>,
  val subdivision: a0_2<String>,
  val country: a0_2<String>,
) : d0_2<LocationImagesQuery.Data> {
  override fun c(): String = document()

  override fun name(): String = "LocationImages"

  override fun b(): String = "1d04c0cf98be4b75eb774ebec5b386bedbf22370bbef002e89ce7345fcd098b8"

  @Throws(IOException::class)
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
    LocationSerializer2.writeLocationFields(writer, this,customScalarAdapters,withDefaultValues)
  }

  override fun a(): a_2<Data> = b_2.d(AppsContentDataAdapter, false)

  data class Data(
    val getAppsContent: GetAppsContent?,
  ) : y_2.a_2

  data class GetAppsContent(
    val config: String?,
  )

  companion object {
    fun document(): String = document
  }
}

/**
 * The ${'$'} escape yields a literal dollar sign rather than Kotlin interpolation. appsContentType
 * is always IMAGES; only the location varies.
 */
private val document: String = "query LocationImages(${'$'}city: String, ${'$'}subdivision: String, ${'$'}country: String) { getAppsContent(appsContentRequest: { appsContentType: IMAGES city: ${'$'}city subdivision: ${'$'}subdivision country: ${'$'}country } ) { config } }"
