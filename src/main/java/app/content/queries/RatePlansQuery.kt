package app.content.queries

import app.config.adapter.RatePlanConfigQueryAdapter
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

class RatePlansQuery : d0_2<RatePlansQuery.Data> {
  override fun c(): String = document()

  override fun name(): String = "RatePlans"

  override fun b(): String = "bea3a5fec08ec23e0512127191279de3f62ba82d762521adf0ef8638c00a7a14"

  /**
   * Left empty because the document declares no variables.
   */
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
  }

  override fun a(): a_2<Data> = b_2.d(RatePlanConfigQueryAdapter, false)

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Consistent with equals: all instances share one hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Callers must handle both a null list and an empty one.
   */
  data class Data(
    val getRatePlanConfig: List<GetRatePlanConfig>?,
  ) : y_2.a_2

  /**
   * Every property is nullable. The names match the fields selected in the document one to one.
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

private val document: String = "query RatePlans { getRatePlanConfig { code primaryName secondaryName description shortDescription longDescription requiresCP subTitle1 subTitle2 } }"
