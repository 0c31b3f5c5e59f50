/*
 * Describes the LocationContent GraphQL query, which fetches content for a place given by an
 * optional city, subdivision and country. LocationSerializer writes the variables, and the reply
 * is read through AppsContentAdapter, wrapped by obj(), into Data. Data holds one nullable config
 * string under getAppsContent.
 */
package app.content.queries

import app.config.adapter.AppsContentAdapter
import app.config.adapter.LocationSerializer
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Each place variable is an Optional, so a caller can omit it (Absent) or send an explicit null.
 * The document declares all three as nullable String.
 */
public data class LocationContentQuery(
  public val city: Optional<String?>,
  public val subdivision: Optional<String?>,
  public val country: Optional<String?>,
) : Query<LocationContentQuery.Data> {
  public override fun document(): String = LocationContentQuery.operationDocument()

  public override fun name(): String = "LocationContent"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = AppsContentAdapter.obj()

  public override fun id(): String =
      "6d12113c66e4bc3fd4a7c78d0ef38a6a5283d59d28da332dc3025a67058e1420"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing the variables is handed to LocationSerializer along with this query and the
    // withDefaultValues flag.
    LocationSerializer.writeFields(writer, this, customScalarAdapters, withDefaultValues)
  }

  public data class Data(
    public val getAppsContent: GetAppsContent?,
  ) : Query.Data

  public data class GetAppsContent(
    public val config: String?,
  )

  public companion object {
    /**
     * appsContentType is written into the text as CONTENTS, so it is not a variable and callers
     * cannot change it.
     */
    public fun operationDocument(): String = "query LocationContent(${'$'}city: String, ${'$'}subdivision: String, ${'$'}country: String) { getAppsContent(appsContentRequest: { appsContentType: CONTENTS city: ${'$'}city subdivision: ${'$'}subdivision country: ${'$'}country } ) { config } }"
  }
}
