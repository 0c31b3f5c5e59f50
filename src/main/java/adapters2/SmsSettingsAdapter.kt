/*
 * Converts the four SMS preference flags between JSON and GuestProfileDetails.Preferences, using
 * NullableBooleanAdapter for each so true, false and null all round-trip. fromJson sends each name
 * matched by selectName to one local variable and builds the object once the loop stops. toJson
 * writes all four names in list order, including those whose value is null.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SmsSettingsAdapter : Adapter<GuestProfileDetails.Preferences> {

    /**
     * Each when branch in fromJson is tied to a position in this list, so reordering or inserting
     * a name shifts which variable receives which value.
     */
    private val smsFieldNames = listOf("sendMarketingSMS", "sendReservationSMS", "sendHotelTypeSMS", "sendChoicePrivilegesSMS")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestProfileDetails.Preferences {
        var sendMarketingSMS: Boolean? = null
        var sendReservationSMS: Boolean? = null
        var sendHotelTypeSMS: Boolean? = null
        var sendChoicePrivilegesSMS: Boolean? = null

        // Results outside 0..3 break the loop, and flags absent from the input stay null rather
        // than becoming false.
        while (true) {
            when (reader.selectName(smsFieldNames)) {
                0 -> sendMarketingSMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> sendReservationSMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> sendHotelTypeSMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> sendChoicePrivilegesSMS = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return GuestProfileDetails.Preferences(
            sendMarketingSMS = sendMarketingSMS,
            sendReservationSMS = sendReservationSMS,
            sendHotelTypeSMS = sendHotelTypeSMS,
            sendChoicePrivilegesSMS = sendChoicePrivilegesSMS
        )
    }

    /**
     * All four keys are written on every call, even when the value is null. For example, a null
     * sendHotelTypeSMS is written as sendHotelTypeSMS: null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestProfileDetails.Preferences) {
        writer.name("sendMarketingSMS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendMarketingSMS)
        writer.name("sendReservationSMS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendReservationSMS)
        writer.name("sendHotelTypeSMS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendHotelTypeSMS)
        writer.name("sendChoicePrivilegesSMS")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendChoicePrivilegesSMS)
    }
}
