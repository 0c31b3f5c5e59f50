/*
 * Defines a GraphQL query with no variables that loads every rate plan config, with nine
 * descriptive fields per plan. Apollo sends the fixed document, writes no variables, and parses
 * the reply with RatePlanConfigQueryAdapter into Data. The properties of GetRatePlanConfig match
 * the selection set in the document one for one, so adding a field means editing both.
 */
package app.content.queries

import app.config.adapter.RatePlanConfigQueryAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class RatePlansQuery : Query<RatePlansQuery.Data> {
  override fun document(): String = Companion.document()

  override fun name(): String = "RatePlans"

  override fun id(): String = "bea3a5fec08ec23e0512127191279de3f62ba82d762521adf0ef8638c00a7a14"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = RatePlanConfigQueryAdapter.obj()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Both the list and each entry may be null, so callers must handle a missing list as well as
   * null gaps inside it.
   */
  data class Data(
    val getRatePlanConfig: List<GetRatePlanConfig?>?,
  ) : Query.Data

  /**
   * Every field is nullable, so a plan may arrive with any subset of its values filled in.
   */
  data class GetRatePlanConfig(
    val code: String?,
    val primaryName: String?,
    val secondaryName: String?,
    val description: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val requiresCP: Boolean?,
    val subTitle1: String?,
    val subTitle2: String?,
  )

  companion object {
    fun document(): String = document
  }
}

/**
 * The operation name here matches name(), RatePlans.
 */
private val document: String = "query RatePlans { getRatePlanConfig { code primaryName secondaryName description shortDescription longDescription requiresCP subTitle1 subTitle2 } }"
