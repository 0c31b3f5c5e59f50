/*
 * Reads one amenity group JSON object into an AmenityGroup and writes it back out. fromJson
 * matches each key against RESPONSE_NAMES and reads its value with that slot's scalar adapter. It
 * builds the result once no more keys match. toJson writes the same six keys in list order.
 * Neither method opens or closes braces, so both run inside obj(), as HotelDetailsAdapter uses
 * them for each amenityGroups element.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.AmenityGroup
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AmenityGroupAdapter : Adapter<AmenityGroup> {
    /**
     * The position of each name here is the index that fromJson's when tests, so inserting or
     * moving a name shifts every branch after it.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
        "displayIndex",
        "iconCode",
        "amenityCodes",
        "business"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmenityGroup {
        var code: String? = null
        var description: String? = null
        var displayIndex: Int? = null
        var iconCode: String? = null
        var amenityCodes: List<String?>? = null
        var business: Boolean? = null
        // Keys may arrive in any order. For {"displayIndex":3,"code":"A"}, selectName gives 2,
        // then 0, then a non-index result, which yields AmenityGroup(code="A", displayIndex=3)
        // with the other four fields null. A repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                3 -> {
                    iconCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                4 -> {
                    // The outer nullable() lets the whole list be null, and NullableStringAdapter
                    // lets single entries be null, so [null,"X"] reads as a two-element list.
                    amenityCodes = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }

                5 -> {
                    business = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    return AmenityGroup(
                        code = code,
                        description = description,
                        displayIndex = displayIndex,
                        iconCode = iconCode,
                        amenityCodes = amenityCodes,
                        business = business,
                    )
                }
            }
        }
    }

    /**
     * Every key is written, null fields included, so an object read without some keys comes back
     * with those keys present as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmenityGroup) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("displayIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)
        writer.name("iconCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconCode)
        writer.name("amenityCodes")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.amenityCodes)
        writer.name("business")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.business)
    }
}
