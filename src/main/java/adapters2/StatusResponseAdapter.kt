/*
 * Reads and writes GuestProfileDetails.PointsPlusCashAccountStatus, an object with a single field,
 * statusCode, of type PointsPlusCashStatus. The value passes through StringWrapperAdapter wrapped
 * in nullable(), so either JSON null or an absent key yields null.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import app.graphql.adapter.StringWrapperAdapter
import booking.request.PointsPlusCashStatus
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.PointsPlusCashAccountStatus (variables: 1)
object StatusResponseAdapter : Adapter<GuestProfileDetails.PointsPlusCashAccountStatus> {

    private val FIELD_NAMES = listOf(
        "statusCode"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.PointsPlusCashAccountStatus {
        // selectName skips any other names, so {"statusCode": null, "extra": 1} still gives a
        // status with a null code.
        var statusCode: PointsPlusCashStatus? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> statusCode = StringWrapperAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.PointsPlusCashAccountStatus(statusCode)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.PointsPlusCashAccountStatus
    ) {
        writer.name("statusCode")
        // The key is always written, as JSON null when statusCode is null.
        StringWrapperAdapter.nullable().toJson(writer, customScalarAdapters, value.statusCode)
    }
}
