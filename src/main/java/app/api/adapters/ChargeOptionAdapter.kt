/*
 * Reads and writes a direct-bill charge option, a JSON object with a Boolean defaultOption and a
 * String type, as GetClientFileResponseQuery.DirectBillChargeOption. ClientFileAdapter reads a
 * JSON array of these through obj().list(). Each call here therefore handles one array element
 * whose braces the obj() wrapper consumes or writes.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ChargeOptionAdapter : Adapter<GetClientFileResponseQuery.DirectBillChargeOption> {
    /**
     * List position is the branch number in fromJson: "defaultOption" is 0 and "type" is 1.
     */
    private val CHARGE_OPTION_FIELDS = listOf("defaultOption", "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientFileResponseQuery.DirectBillChargeOption {
        var defaultOption: Boolean? = null
        var type: String? = null

        // Reads keys until selectName gives a result with no branch. A repeated key overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(CHARGE_OPTION_FIELDS)) {
                0 -> defaultOption = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; whichever is still null is passed by name to missingField.
        defaultOption ?: missingField(reader, "defaultOption")
        type ?: missingField(reader, "type")

        // missingField does not return, so both locals are non-null by this point.
        return GetClientFileResponseQuery.DirectBillChargeOption(
            defaultOption = defaultOption,
            type = type
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientFileResponseQuery.DirectBillChargeOption) {
        writer.name("defaultOption")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.defaultOption)

        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
