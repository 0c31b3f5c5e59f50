/*
 * Maps a mobile device JSON object to GuestProfileDetails.MobileDevice and back: three nullable
 * strings plus one nested preferences object delegated to MeldaLioAdapter. fromJson fills locals
 * by name until the object ends, then builds the device; toJson writes the four names in a fixed
 * order. Only the nested object is wrapped in obj(), because this adapter's own object boundaries
 * are left to its caller.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.MobileDevice (variables: 4)
object DeviceAdapter : Adapter<GuestProfileDetails.MobileDevice> {

    /**
     * Indices here drive the when branches below, so index 3 must stay preferences, the only
     * branch that parses an object instead of a string.
     */
    private val FIELD_NAMES = listOf(
        "deviceId",
        "address",
        "name",
        "preferences"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.MobileDevice {
        var deviceId: String? = null
    var address: String? = null
    var name: String? = null
    var preferences: GuestProfileDetails.Preferences1? = null

        // selectName skips unknown names, and the -1 it returns at the object's end exits through
        // else; a device body of {} gives four nulls.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> deviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // preferences is a nested object parsed by MeldaLioAdapter, and JSON null
                // gives null.
                3 -> preferences = MeldaLioAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GuestProfileDetails.MobileDevice(deviceId, address, name, preferences)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.MobileDevice
    ) {
        writer.name("deviceId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
        writer.name("address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("preferences")
        // obj() writes the braces around MeldaLioAdapter's fields, and nullable() writes JSON null
        // when value.preferences is null.
        MeldaLioAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
}
