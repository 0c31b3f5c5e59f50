/*
 * Turns the single companyDetails entry of a JSON object into a CompanyDetailFields and back.
 * fromJson loops over names and hands each companyDetails value to CompanyAdapter wrapped as a
 * nullable object. It stops at the first selectName result other than 0, and a repeated key keeps
 * its last value. toJson writes only that name and value pair. It never opens or closes an
 * enclosing object, so the caller must supply those.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CompanyDetailFieldsAdapter : Adapter<CompanyDetailFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyDetailFields {
        var companyDetails: CompanyDetailFields.CompanyDetails? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) != 0) break
            companyDetails = CompanyAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return CompanyDetailFields(companyDetails)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyDetailFields) {
        writer.name("companyDetails")
        CompanyAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.companyDetails)
    }

    private val RESPONSE_NAMES = listOf("companyDetails")
}
