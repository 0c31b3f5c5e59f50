/*
 * Describes a GraphQL query with no variables that asks for the member token and parses the reply
 * into Data through GetMemberTokenDataAdapter.
 */
package app.graphql.model

import app.mutation.adapter.GetMemberTokenDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class GetMemberTokenQuery : Query<GetMemberTokenQuery.Data> {

    companion object {
        fun document(): String = """
          query GetMemberToken { getMemberToken { t } }
        """.trimIndent();
    }

    override fun id(): String = "267cd8ee4d6fd0aca159f26082351803ac008692553c9c6a190f83ce98de5925"
    override fun document(): String = Companion.document()
    /**
     * The query has no variables, so every instance asks the same thing. Any two instances of this
     * exact class are equal, and hashCode uses the class hash to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()
    override fun name(): String = "GetMemberToken"
    /**
     * This is left empty because the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) { }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = GetMemberTokenDataAdapter.obj()

    /**
     * The document selects a field named t, while this property is called token. It is filled from
     * the response by the adapter that builds Data.
     */
    data class GetMemberToken(
        val token: String
    )

    data class Data(
        val getMemberToken: GetMemberToken?
    ) : Query.Data
}
