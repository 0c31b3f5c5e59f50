/*
 * Converts a mobile phone JSON object to GuestProfileDetails.MobilePhone and back: the number as a
 * nullable string and its preferences as a nested object handled by SmsSettingsAdapter. Both
 * methods follow the FIELD_NAMES order and leave this object's own braces to the caller.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.MobilePhone (variables: 2)
object PhoneNumberAdapter : Adapter<GuestProfileDetails.MobilePhone> {

    private val FIELD_NAMES = listOf(
        "number",
        "preferences"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.MobilePhone {
        var number: String? = null
    var preferences: GuestProfileDetails.Preferences? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested object around SmsSettingsAdapter, and
                // nullable() makes a JSON null preferences value come back as null.
                1 -> preferences = SmsSettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.MobilePhone(number, preferences)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.MobilePhone
    ) {
        writer.name("number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("preferences")
        // Writing mirrors reading, so a null value.preferences is emitted as JSON null rather than
        // as an empty object.
        SmsSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
}
