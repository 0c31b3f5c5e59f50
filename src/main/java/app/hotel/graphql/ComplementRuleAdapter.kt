/*
 * Maps one amenity JSON object to HotelRoomFields.Amenity and back. fromJson reads names through
 * RESPONSE_NAMES and routes each index to the scalar or list adapter for that field. It builds the
 * Amenity once the loop ends. toJson writes the eight pairs in one fixed order. When a field is
 * added, four places must change together: the names list, the when branches, the constructor call
 * and the toJson pairs. A name missing from RESPONSE_NAMES is never read, and a branch without a
 * name is never reached.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.graphql.HotelRoomFields.Amenity

object ComplementRuleAdapter : Adapter<Amenity> {
    /**
     * Fields may arrive in any order, and a repeated key keeps its last value. A nullable key that
     * is absent stays null in the resulting Amenity.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Amenity {
        var code: String? = null
        var description: String? = null
        var charge: Boolean? = null
        var fees: Double? = null
        var displayIndex: Int? = null
        var iconCode: String? = null
        var featured: Boolean? = null
        var categories: List<HotelRoomFields.Category?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike every other field, code goes through the non-null StringAdapter, so a
                // JSON null here is not accepted as a null value.
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> charge = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> fees = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> iconCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> featured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // There are two nullable layers here. A JSON null for the whole list gives null,
                // while [null, {...}] gives a two-item list whose first item is null. Each object
                // item is read by CodeDescriptionAdapter2 inside obj().
                7 -> categories =
                    CodeDescriptionAdapter2.obj().nullable().list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // code is the one field without a null default; missingField is reached only when it was never
        // read.
        return Amenity(
            code = code ?: missingField(reader, "code"),
            description = description,
            charge = charge,
            fees = fees,
            displayIndex = displayIndex,
            iconCode = iconCode,
            featured = featured,
            categories = categories
        )
    }

    /**
     * Writes code first and then every nullable field even when it is null, so the output always
     * carries all eight names.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Amenity
    ) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("charge")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.charge)
        writer.name("fees")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.fees)
        writer.name("displayIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)
        writer.name("iconCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconCode)
        writer.name("featured")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
        writer.name("categories")
        CodeDescriptionAdapter2.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.categories)
    }

    /**
     * This order fixes the when branch indices in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
        "charge",
        "fees",
        "displayIndex",
        "iconCode",
        "featured",
        "categories"
    )
}
