package app.content.queries

import app.config.adapter.ExtrasConfigQueryAdapter
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

class LoyaltyProgramSummariesQuery : d0_2<LoyaltyProgramSummariesQuery.Data> {
  override fun c(): String = document()

  override fun name(): String = "LoyaltyProgramSummaries"

  override fun b(): String = "9a634199901d20ee0d9d1c9956ffce7743d2d335aa42176fb3349aa1086237d4"

  /**
   * Left empty because the document declares no variables.
   */
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
  }

  override fun a(): a_2<Data> = b_2.d(ExtrasConfigQueryAdapter, false)

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Consistent with equals: every instance has the same hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val getExtrasConfig: GetExtrasConfig?,
  ) : y_2.a_2

  data class GetExtrasConfig(
    val config: List<String>,
  )

  companion object {
    fun document(): String = document
  }
}

/**
 * The type is a quoted literal, not a variable, so every request asks for the same config.
 */
private val document: String = "query LoyaltyProgramSummaries { getExtrasConfig(type: \"LOYALTY_PROGRAMS\") { config } }"
