/*
 * Maps hotel contact details between JSON and ContactDetails. Every field is optional, so any
 * subset of keys, or an empty object, produces a value without throwing. The phone entry is a
 * nested object: obj() opens its braces before PhoneNumberAdapter reads it, and nullable() lets a
 * JSON null stand for no phone.
 */
package app.hotel.graphql

import app.hotel.graphql.GeneralHotelDataFields.ContactDetails
import app.hotel.graphql.GeneralHotelDataFields.PrimaryPhone
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ContactInfoAdapter : Adapter<ContactDetails> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ContactDetails {
        var _primaryPhone: PrimaryPhone? = null
        var _emailAddress: String? = null
        var _faxNumber: String? = null

        loop@ while (true) {
            // Branch numbers are positions in RESPONSE_NAMES. A result outside 0–2 ends the loop,
            // and a repeated key keeps its last value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _primaryPhone = PhoneNumberAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> _emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _faxNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ContactDetails(_primaryPhone, _emailAddress, _faxNumber)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContactDetails,
    ) {
        // All three keys are always written in RESPONSE_NAMES order, with null values written as
        // JSON null.
        writer.name("primaryPhone")
        PhoneNumberAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.primaryPhone)
        writer.name("emailAddress")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
        writer.name("faxNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.faxNumber)
    }

    private val RESPONSE_NAMES = listOf("primaryPhone", "emailAddress", "faxNumber")
}
