/*
 * Defines an Apollo GraphQL mutation that sends a CreateOnlineProfileRequest as the $request
 * variable and reads back a single nullable string. The client takes the text from document(),
 * writes the request through RequestInputAdapter in serializeVariables(), and parses the response
 * into Data with adapter(). Equality and hashing delegate to the request, so they depend on how
 * CreateOnlineProfileRequest defines its own equals and hashCode.
 */
package app.graphql.model

import app.mutation.adapter.CreateOnlineProfileDataAdapter
import app.mutation.adapter.RequestInputAdapter
import booking.request.CreateOnlineProfileRequest
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Mutation creating an online profile from the given request.
 */
class CreateOnlineProfileMutation(
  val request: CreateOnlineProfileRequest
) : Mutation<CreateOnlineProfileMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<Data> = CreateOnlineProfileDataAdapter.obj()

  override fun id(): String = "b3e0f27f6621df625150795ad6f1f180ac4cc6a8e26ec68923d0f9c59f3d959f"

  override fun document(): String = mutationText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    return RequestInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): kotlin.String = "CreateOnlineProfile"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateOnlineProfileMutation) return false
    return request == other.request
  }

  override fun hashCode(): Int {
    return request.hashCode()
  }

  override fun toString(): String = "CreateOnlineProfileMutation(request=$request)"

  companion object {
    /**
     * createOnlineProfile is selected with no sub-fields, so the response is a scalar, which Data
     * holds as a nullable String. The \$ escapes keep the variable name literal in Kotlin.
     */
    fun mutationText(): String =
      "mutation CreateOnlineProfile(\$request: CreateOnlineProfileRequest!) { createOnlineProfile(createOnlineProfileRequest: \$request) }"
  }

  data class Data(
    val createOnlineProfile: kotlin.String?
  ) : Mutation.Data
}
