/*
 * Parses and writes the UpdateAAAInfo object of the membership mutation response. fromJson scans
 * the object for __typename, rewinds the reader and hands the same object to GuestProfileAdapter
 * for the fragment's fields, then builds UpdateAAAInfo from both. toJson writes __typename and
 * lets GuestProfileAdapter add its fields to the same object.
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateGalteRoMembershipMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object MembershipFieldAdapter: Adapter<UpdateGalteRoMembershipMutation.UpdateAAAInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateGalteRoMembershipMutation.UpdateAAAInfo {
        var __typename: String? = null
        while (true) {
            // selectName gives the index into RESPONSE_NAMES, so 0 is __typename; any other result
            // ends the scan.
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
            // missingField throws, so __typename is non-null below. This check runs after the
            // fragment parse, so a fragment error surfaces first.
            missingField(reader, "__typename")
        }

        return UpdateGalteRoMembershipMutation.UpdateAAAInfo(
            __typename = __typename,
            guestProfileDetails = guestProfileDetails
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateGalteRoMembershipMutation.UpdateAAAInfo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
