package app.graphql.model

import app.mutation.adapter.GetMemberTokenDataAdapter
import qx.Adapter
import qx.CustomScalarAdapters
import qx.Query
import qx.obj
import ux.JsonWriter

class GetMemberTokenQuery : Query<GetMemberTokenQuery.Data> {

    companion object {
        fun document(): String = """
          query GetMemberToken { getMemberToken { t } }
        """.trimIndent();
    }

    override fun id(): String = "267cd8ee4d6fd0aca159f26082351803ac008692553c9c6a190f83ce98de5925"
    override fun document(): String = Companion.document()
    /**
     * With no properties, every instance equals every other instance. hashCode uses the class
     * alone to stay consistent with this equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()
    override fun name(): String = "GetMemberToken"
    /**
     * Left empty because the query declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { }

    override fun adapter(): Adapter<Data> = GetMemberTokenDataAdapter.obj()

    data class GetMemberToken(
        val t: String
    )

    data class Data(
        val getMemberToken: GetMemberToken?
    ) : Query.Data
}
