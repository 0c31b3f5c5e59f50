/*
 * Describes one GraphQL mutation for the Apollo runtime by supplying its query text, operation
 * name and id. Variable writing is handed to SaveDevicePreferencesVariablesAdapter and response
 * reading to SaveDevicePreferencesDataAdapter. The whole request travels as the single variable
 * saveOrUpdateDevicePreferencesRequest, and the reply carries only a status string.
 */
package app.graphql.model

import app.mutation.adapter.SaveDevicePreferencesDataAdapter
import app.mutation.adapter.SaveDevicePreferencesVariablesAdapter
import booking.request.SaveOrUpdateDevicePreferencesRequest
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The Optional wrapper keeps Absent apart from Present(null), and the variables adapter decides
 * which of the two reaches the JSON.
 */
data class SaveOrUpdateDevicePreferencesMutation(val saveOrUpdateDevicePreferencesRequest:Optional<SaveOrUpdateDevicePreferencesRequest?>):  Mutation<SaveOrUpdateDevicePreferencesMutation.Data> {
  override fun document(): String = DOCUMENT

  override fun name(): String = "SaveOrUpdateDevicePreferences"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  SaveDevicePreferencesVariablesAdapter.writeData(writer,this,customScalarAdapters, withDefaultValues)
  }

  /**
   * This is the root entry, named data and typed Mutation with no child selections, from which
   * Apollo starts reading the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<Data> = SaveDevicePreferencesDataAdapter.obj()

  override fun id(): String =
      "5da7cf52d769a30610a1ef7cacb47dc8ecd50033fc039db3c63b63ac76bef97c"

  data class Data(
    val saveOrUpdateDevicePreferences: SaveOrUpdateDevicePreferences?,
  ) : Mutation.Data

  /**
   * status is non-nullable, so every non-null reply object the data adapter decodes must carry it.
   */
  data class SaveOrUpdateDevicePreferences(
    val status: String,
  )

  companion object {
    val DOCUMENT: String get() = "mutation SaveOrUpdateDevicePreferences(\$saveOrUpdateDevicePreferencesRequest: SaveOrUpdateDevicePreferencesRequest) { saveOrUpdateDevicePreferences(saveOrUpdateDevicePreferencesRequest: \$saveOrUpdateDevicePreferencesRequest) { status } }"
  }
}
