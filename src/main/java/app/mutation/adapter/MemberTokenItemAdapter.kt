/*
 * Converts the getMemberToken object, whose single required JSON key "t" maps to the model's token
 * property. fromJson loops over the object's names and reads "t" as a string whenever selectName
 * returns 0, stopping at the end of the object. It then fails if the key never appeared. toJson
 * writes token back under "t". The braces come from the obj(false) wrapper in
 * GetMemberTokenDataAdapter.
 */
package app.mutation.adapter

import app.graphql.model.GetMemberTokenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MemberTokenItemAdapter : Adapter<GetMemberTokenQuery.GetMemberToken> {
    /**
     * The JSON key differs from the Kotlin property name, so this list, the missingField call and
     * toJson must all use "t".
     */
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "t"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMemberTokenQuery.GetMemberToken {
        var token: String? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        token = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // missingField throws, so the !! below is reached only with a value.
        if (token == null) {
            missingField(reader, "t")
        }
        return GetMemberTokenQuery.GetMemberToken(
            token = token!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMemberTokenQuery.GetMemberToken,
    ) {
        writer.name("t")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
