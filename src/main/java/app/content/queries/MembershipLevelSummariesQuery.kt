/*
 * Defines a GraphQL query for the MEMBERSHIP_LEVELS extras config, optionally narrowed to one
 * loyalty program code, and returns that config as an untyped list. Apollo builds the request from
 * the document and from ProgramCodeSerializer, which is given the whole query to write
 * programCode. The reply is then parsed through OtherExtrasConfigQueryAdapter into Data.
 */
package app.content.queries

import app.config.adapter.OtherExtrasConfigQueryAdapter
import app.config.adapter.ProgramCodeSerializer
import booking.request.LoyaltyOptionCode
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Equality rests on programCode alone, so two queries for the same code compare equal.
 */
data class MembershipLevelSummariesQuery(
  val programCode: Optional<LoyaltyOptionCode?>,
) : Query<MembershipLevelSummariesQuery.Data> {
  override fun document(): String = Companion.document()

  override fun name(): String = "MembershipLevelSummaries"

  override fun id(): String = "6219e633973237c68418e283c72f4ccdda5a2ab54905a02a6548679ecf785c9e"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ProgramCodeSerializer.writeProgramCodeFields(writer, this,customScalarAdapters,withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = OtherExtrasConfigQueryAdapter.obj()

  data class Data(
    val getExtrasConfig: GetExtrasConfig?,
  ) : Query.Data

  data class GetExtrasConfig(
    val config: List<Any?>,
  ) {
    /**
     * toList() builds a new list on every read, so each caller gets its own snapshot of config,
     * while the entries themselves are shared.
     */
    val configCopy: List<Any?>
      get() = config.toList()
  }

  companion object {
    fun document(): String = document
  }
}

private val document: String = "query MembershipLevelSummaries(${'$'}programCode: LoyaltyOptionCode) { getExtrasConfig(type: \"MEMBERSHIP_LEVELS\", programCode: ${'$'}programCode) { config } }"
