/*
 * Converts GuestProfileDetails.MfaData, which holds a nullable list of factors and a required
 * verified flag, to and from JSON. It is the only adapter in this set that enforces a field:
 * verified is read with the non-null BooleanAdapter and checked after the loop.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.MfaData (variables: 2)
object VerificationAdapter : Adapter<GuestProfileDetails.MfaData> {

    private val FIELD_NAMES = listOf(
        "factors",
        "verified"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.MfaData {
        var factors: List<GuestProfileDetails.Factor?>? = null
    var verified: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Read the wrappers from the inside out: each element is an object parsed by
                // StatusItemAdapter, each element may be null, and the whole list may be null. So
                // [{...}, null] gives a two-entry list whose second entry is null.
                0 -> factors = StatusItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> verified = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The check runs after the loop because fields may arrive in any order; a body without
        // verified ends in an error from missingField instead of an MfaData.
        if (verified == null) missingField(reader, "verified")

        return GuestProfileDetails.MfaData(factors, verified)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.MfaData
    ) {
        writer.name("factors")
        StatusItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.factors)
        writer.name("verified")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.verified)
    }
}
