/*
 * Defines a GraphQL query with no variables that loads the standard rate plan configs through
 * getStandardRatePlanConfig. It has the same nine-field shape as RatePlansQuery but keeps its own
 * result types and adapter, StandardRatePlanConfigQueryAdapter. Apollo sends the fixed document,
 * writes no variables, and parses the reply into Data.
 */
package app.content.queries

import app.config.adapter.StandardRatePlanConfigQueryAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class StandardRatePlansQuery : Query<StandardRatePlansQuery.Data> {
  override fun document(): String = Companion.document()

  override fun name(): String = "StandardRatePlans"

  override fun id(): String = "ed49f3d6563fc256d7ba8d23d666c6629b80bd8d41a2398ec43928086e2d6a19"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = StandardRatePlanConfigQueryAdapter.obj()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Agrees with equals: all instances share one class hash, so any two equal queries hash alike.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * The list may be absent, and so may any entry within it, so both levels need null checks.
   */
  data class Data(
    val getStandardRatePlanConfig: List<GetStandardRatePlanConfig?>?,
  ) : Query.Data

  /**
   * Every property is nullable, and requiresCP is a nullable Boolean, so an absent value is null
   * rather than false.
   */
  data class GetStandardRatePlanConfig(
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
 * The fields selected in this string must match the properties of GetStandardRatePlanConfig for
 * parsing to line up.
 */
private val document: String = "query StandardRatePlans { getStandardRatePlanConfig { code primaryName secondaryName description shortDescription longDescription requiresCP subTitle1 subTitle2 } }"
