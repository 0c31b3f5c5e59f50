/*
 * Defines a GraphQL query with no variables that fetches the extras config of type
 * LOYALTY_PROGRAMS and returns it as an untyped list. Apollo sends the fixed document, writes no
 * variables, and hands the reply to ExtrasConfigQueryAdapter to parse into Data.
 */
package app.content.queries

import app.config.adapter.ExtrasConfigQueryAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class LoyaltyProgramSummariesQuery : Query<LoyaltyProgramSummariesQuery.Data> {
  override fun document(): String = Companion.document()

  override fun name(): String = "LoyaltyProgramSummaries"

  override fun id(): String = "9a634199901d20ee0d9d1c9956ffce7743d2d335aa42176fb3349aa1086237d4"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = ExtrasConfigQueryAdapter.obj()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Matches equals: every instance returns the class hash, so equal queries always hash alike.
   */
  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val getExtrasConfig: GetExtrasConfig?,
  ) : Query.Data

  /**
   * config is a non-null list of untyped, nullable entries, and only getExtrasConfig itself may be
   * absent.
   */
  data class GetExtrasConfig(
    val config: List<Any?>,
  )

  companion object {
    fun document(): String = document
  }
}

/**
 * The type argument is a string literal inside the GraphQL text, so its quotes are escaped here.
 */
private val document: String = "query LoyaltyProgramSummaries { getExtrasConfig(type: \"LOYALTY_PROGRAMS\") { config } }"
