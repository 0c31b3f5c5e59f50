/*
 * Converts a room object between JSON and RoomInfoQuery.Room. fromJson fills ten local variables
 * from the keys it finds, requires inventoryType, the only non-nullable field, and then builds the
 * Room. toJson writes all ten keys in RESPONSE_NAMES order. Features, amenities and images are
 * nested objects handled by RoomFeaturesAdapter, CodeDescriptionAdapter and NameCaptionAdapter.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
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

object RoomAdapter: Adapter<RoomInfoQuery.Room> {
    /**
     * The index in this list is the branch number in fromJson: "code" is 0, "inventoryType" is 6
     * and "images" is 9. Adding or moving a name means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf("code", "title", "subTitle", "maxOccupancy", "extraBed", "narrativeDescription", "inventoryType", "features", "amenities", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.Room {
        // Unlike in RatePlanAdapter, code is nullable here and is not checked after the loop.
        var code: String? = null
        var title: String? = null
        var subTitle: String? = null
        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null
        var narrativeDescription: String? = null
        var inventoryType: String? = null
        var features: RoomInfoQuery.Features? = null
        var amenities: List<RoomInfoQuery.Amenity?>? = null
        var images: List<RoomInfoQuery.Image2?>? = null

        while (true) {
            // selectName picks the branch by index, so keys can come in any order. A repeated key
            // overwrites the earlier value, and any result outside 0 to 9 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> narrativeDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // inventoryType goes through StringAdapter because Room holds it as non-null; a
                // missing key is caught after the loop.
                6 -> inventoryType = StringAdapter.fromJson(reader, customScalarAdapters)
                // features is a single nullable object, unlike amenities and images, which are
                // lists.
                7 -> features = RoomFeaturesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Both the list and its items may be null, matching
                // List<RoomInfoQuery.Amenity?>?. The images field has the same shape.
                8 -> amenities = CodeDescriptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> images = NameCaptionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing inventoryType stops decoding with a missing-field error, so the !! in the
        // constructor call never meets null.
        if (inventoryType == null) {
            missingField(reader, "inventoryType")
        }

        return RoomInfoQuery.Room(code = code, title = title, subTitle = subTitle, maxOccupancy = maxOccupancy, extraBed = extraBed, narrativeDescription = narrativeDescription, inventoryType = inventoryType!!, features = features, amenities = amenities, images = images)
    }

    /**
     * Writes every key, including those whose value is null, and no braces, so an object must
     * already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.Room) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
        writer.name("maxOccupancy")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
        writer.name("extraBed")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
        writer.name("narrativeDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrativeDescription)
        writer.name("inventoryType")
        StringAdapter.toJson(writer, customScalarAdapters, value.inventoryType)
        writer.name("features")
        RoomFeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)
        writer.name("amenities")
        // These chains mirror the ones in fromJson, so a list with null entries writes each of
        // them as JSON null and reads back the same.
        CodeDescriptionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
        writer.name("images")
        NameCaptionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
