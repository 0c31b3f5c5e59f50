package app.content.queries

import app.config.adapter.OtherExtrasConfigQueryAdapter
import app.config.adapter.ProgramCodeSerializer
import booking.request.LoyaltyOptionCode
import java.io.IOException
import qx.a0_2
import qx.a_2
import qx.b_2
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * programCode is nullable, as the document declares LoyaltyOptionCode without a non-null marker.
 * Equality depends on programCode alone.
 */
data class MembershipLevelSummariesQuery(
  val programCode: a0_2<LoyaltyOptionCode?>,
) : d0_2<MembershipLevelSummariesQuery.Data> {
  override fun c(): String = document()

  override fun name(): String = "MembershipLevelSummaries"

  override fun b(): String = "6219e633973237c68418e283c72f4ccdda5a2ab54905a02a6548679ecf785c9e"

  @Throws(IOException::class)
  override fun d(
    writer: g_2,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
    ProgramCodeSerializer.writeProgramCodeFields(writer, this,customScalarAdapters,withDefaultValues)
  }

  override fun a(): a_2<Data> = b_2.d(OtherExtrasConfigQueryAdapter, false)

  data class Data(
    val getExtrasConfig: GetExtrasConfig?,
  ) : y_2.a_2

  data class GetExtrasConfig(
    val config: List<String>,
  ) {
    /**
     * Each read builds a new list from config, so a caller never gets the list this object holds.
     */
    val configCopy: List<String>
      get() = config.toList()
  }

  companion object {
    fun document(): String = document
  }
}

/**
 * Only programCode varies; the type is always MEMBERSHIP_LEVELS.
 */
private val document: String = "query MembershipLevelSummaries(${'$'}programCode: LoyaltyOptionCode) { getExtrasConfig(type: \"MEMBERSHIP_LEVELS\", programCode: ${'$'}programCode) { config } }"
