/*
 * Converts the top-level data of GetMemberTokenQuery, whose only field is a nullable
 * getMemberToken object. fromJson delegates that object to MemberTokenItemAdapter through
 * obj(false), which reads it straight from the stream, and nullable(), which maps JSON null to
 * null. toJson writes the field back through the same chain.
 */
package app.mutation.adapter

import app.graphql.model.GetMemberTokenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GetMemberTokenDataAdapter : Adapter<GetMemberTokenQuery.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "getMemberToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberTokenQuery.Data {
        var getMemberToken: GetMemberTokenQuery.GetMemberToken? = null
        run lit@{
            while (true) {
                // selectName skips names not in RESPONSE_NAMES, so extra top-level fields do not
                // end the loop; only the end of the object does.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        getMemberToken = MemberTokenItemAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // An absent getMemberToken key leaves the field null instead of failing the parse.
        return GetMemberTokenQuery.Data(
            getMemberToken = getMemberToken
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMemberTokenQuery.Data,
    ) {
        writer.name("getMemberToken")
        MemberTokenItemAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.getMemberToken)
    }
}
