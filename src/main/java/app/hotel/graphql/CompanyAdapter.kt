/*
 * Maps an object holding companyId and companyType strings to and from CompanyDetails; both fields
 * are optional, and toJson always emits both names, writing null for a missing value.
 */
package app.hotel.graphql

import app.hotel.graphql.CompanyDetailFields.CompanyDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CompanyAdapter : Adapter<CompanyDetails> {
    /**
     * The order here fixes the indexes that the when branches in fromJson match.
     */
    private val RESPONSE_NAMES = listOf(
        "companyId",
        "companyType",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyDetails {
        var companyId: String? = null
        var companyType: String? = null
        while (true) {
            // For input {"companyType": "x"} only companyType is set, so the result is
            // CompanyDetails(null, "x").
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> companyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> companyType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CompanyDetails(companyId, companyType)
    }

    /**
     * The caller must already have begun the enclosing object, since no begin or end call is made
     * here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyDetails) {
        writer.name("companyId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyId)
        writer.name("companyType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyType)
    }
}
