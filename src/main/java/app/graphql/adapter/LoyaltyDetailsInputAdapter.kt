/*
 * Serializes a LoyaltyDetailsRequest as input-object fields: accountNumber is always written, and
 * programCode only when its Optional is Present. fromJson throws because the type is only sent,
 * never read.
 */
package app.graphql.adapter

import booking.request.LoyaltyDetailsRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyDetailsInputAdapter : Adapter<LoyaltyDetailsRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyDetailsRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyDetailsRequest,
    ) {
        writer.name("accountNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
        // Absent leaves the programCode key out entirely, while Present(null) writes programCode:
        // null, so the two cases stay distinct in the JSON.
        if (value.programCode is Optional.Present) {
            writer.name("programCode")
            // present() unwraps the Optional.Present, and the nullable string adapter then writes
            // either the string or null.
            val adapter = NullableStringAdapter.present()
            adapter.toJson(writer, customScalarAdapters, value.programCode)
        }
    }
}
