package app.content.queries

import app.config.adapter.StandardRatePlanConfigQueryAdapter
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

class StandardRatePlansQuery : d0_2<StandardRatePlansQuery.Data> {
  override fun c(): String = document()

  override fun name(): String = "StandardRatePlans"

  override fun b(): String = "ed49f3d6563fc256d7ba8d23d666c6629b80bd8d41a2398ec43928086e2d6a19"

  /**
   * Left empty because the document declares no variables.
   */
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
  }

  override fun a(): a_2<Data> = b_2.d(StandardRatePlanConfigQueryAdapter, false)

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Consistent with equals: all instances share one hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val getStandardRatePlanConfig: List<GetStandardRatePlanConfig>?,
  ) : y_2.a_2

  /**
   * Same fields as RatePlansQuery.GetRatePlanConfig but a distinct type, so values of the two
   * never compare equal.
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
 * Selects the same fields as RatePlans, but from getStandardRatePlanConfig.
 */
private val document: String = "query StandardRatePlans { getStandardRatePlanConfig { code primaryName secondaryName description shortDescription longDescription requiresCP subTitle1 subTitle2 } }"
