/*
 * Parses and writes the UpdateCompanyInfo object from the company-information mutation. fromJson
 * reads __typename in one pass, rewinds, and reads the same object again through
 * GuestProfileAdapter for guestProfileDetails. toJson writes __typename followed by the fields
 * GuestProfileAdapter writes into the same object. The second pass depends on the buffered reader
 * that obj(true) in UpdateCompanyInfoMutationAdapter sets up.
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateCompanyInformationMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object UpdateCompanyInfoResultAdapter: Adapter<UpdateCompanyInformationMutation.UpdateCompanyInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateCompanyInformationMutation.UpdateCompanyInfo {
                var __typename: String? = null
                while (true) {
                    // selectName returns 0 for __typename, the only entry in RESPONSE_NAMES; any
                    // other value stops the loop.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Read the same object again for the fragment's fields
                reader.rewind()
                val guestProfileDetails = GuestProfileAdapter.fromJson(reader, customScalarAdapters)

                // Fails on a missing __typename
                if (__typename == null) {
                    // missingField throws, so past this check __typename is non-null; a
                    // GuestProfileAdapter failure above is reported first.
                    missingField(reader, "__typename")
                }

                return UpdateCompanyInformationMutation.UpdateCompanyInfo(
                    __typename = __typename,
                    guestProfileDetails = guestProfileDetails
                )
            }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCompanyInformationMutation.UpdateCompanyInfo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Beginning and ending the object is left to the enclosing obj() wrapper.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
