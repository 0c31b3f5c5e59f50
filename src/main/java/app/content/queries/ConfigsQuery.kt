/*
 * Describes the Configs GraphQL query as an Apollo Query, with its operation text, name, fixed
 * identifier, variable writing and response adapter. Apollo calls serializeVariables to send
 * platform and version. It then reads the reply through AppsConfigAdapter, wrapped by obj(), into
 * Data, where getAppsConfigs holds a single nullable config string.
 */
package app.content.queries

import app.config.adapter.AppsConfigAdapter
import app.config.adapter.PlatformSerializer
import booking.request.Platform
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
 * version is an Optional, so a caller can leave it Absent or send Present(null). The document
 * declares $version as a nullable String, while $platform is a required Platform!.
 */
public data class ConfigsQuery(
  public val platform: Platform,
  public val version: Optional<String?>,
) : Query<ConfigsQuery.Data> {
  public override fun document(): String = ConfigsQuery.operationDocument()

  public override fun name(): String = "Configs"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  public override fun adapter(): Adapter<Data> = AppsConfigAdapter.obj()

  public override fun id(): String =
      "e61b8b896939245533ccf807c7bc94b15d1f0ac4f5f4ed4ea10f09604f571348"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing the variables is handed to PlatformSerializer along with this query and the
    // withDefaultValues flag, so which fields get written is decided there.
    PlatformSerializer.writeFields(writer, this, customScalarAdapters, withDefaultValues)
  }

  public data class Data(
    public val getAppsConfigs: GetAppsConfigs?,
  ) : Query.Data

  public data class GetAppsConfigs(
    public val config: String?,
  )

  public companion object {
    public fun operationDocument(): String = "query Configs(${'$'}platform: Platform!, ${'$'}version: String) { getAppsConfigs(appsConfigRequest: { platform: ${'$'}platform version: ${'$'}version } ) { config } }"
  }
}
