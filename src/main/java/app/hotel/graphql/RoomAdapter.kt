/*
 * Reads and writes a hotel room object as HotelRoomFields in two passes over one JSON object. The
 * first pass reads the room's own keys. The reader is then rewound to the start of the same object
 * so ImagesAdapter can pick out images and produce roomImages. toJson writes the room keys and
 * then lets ImagesAdapter add images to the same open object. The required fields __typename and
 * inventoryType are checked only after both passes.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object RoomAdapter : Adapter<HotelRoomFields> {
    /**
     * Position in this list is the branch number in fromJson; images is not listed, so this loop
     * never assigns it and it is read after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename", "name", "code", "maxOccupancy", "extraBed", "bedCount", "title", "subTitle", "narrativeDescription", "area", "features", "amenities", "bedCountByType", "inventoryType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelRoomFields {
        var _typename: String? = null
        var _name: String? = null
        var _code: String? = null
        var _maxOccupancy: Int? = null
        var _extraBed: Boolean? = null
        var _bedCount: Int? = null
        var _title: String? = null
        var _subTitle: String? = null
        var _narrativeDescription: String? = null
        var _area: String? = null
        var _features: HotelRoomFields.Features? = null
        var _amenities: List<HotelRoomFields.Amenity?>? = null
        var _bedCountByType: String? = null
        var _inventoryType: String? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value; the loop
        // ends when selectName returns an index outside 0 to 13.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> _bedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> _subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> _narrativeDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> _area = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> _features = RoomFeaturesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Both the amenities list and each entry may be null, and ComplementRuleAdapter
                // reads each entry.
                11 -> _amenities = ComplementRuleAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                // bedCountByType is read as a String through the adapter registered for
                // JsonScalar.type, which must be present in customScalarAdapters.
                12 -> _bedCountByType = customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable()
                    .fromJson(reader, customScalarAdapters)
                // Unlike the other room fields, inventoryType uses the non-null StringAdapter and
                // is checked with missingField below.
                13 -> _inventoryType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        // The reader must support rewind, as Apollo's buffered, map-backed readers made by
        // obj(true) do. Without the rewind the reader would already be past the last key, and
        // roomImages would come back with null images.
        val _roomImages = ImagesAdapter.fromJson(reader, customScalarAdapters)

        // The required checks run here, after both passes, so a missing __typename or
        // inventoryType throws only after images have been read.
        return HotelRoomFields(
            __typename = _typename ?: missingField(reader, "__typename"),
            name = _name,
            code = _code,
            maxOccupancy = _maxOccupancy,
            extraBed = _extraBed,
            bedCount = _bedCount,
            title = _title,
            subTitle = _subTitle,
            narrativeDescription = _narrativeDescription,
            area = _area,
            features = _features,
            amenities = _amenities,
            bedCountByType = _bedCountByType,
            inventoryType = _inventoryType ?: missingField(reader, "inventoryType"),
            roomImages = _roomImages
        )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelRoomFields) {
        // Fields are written in RESPONSE_NAMES order with nulls written explicitly, and the caller
        // opens and closes the object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("maxOccupancy")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
        writer.name("extraBed")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
        writer.name("bedCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bedCount)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
        writer.name("narrativeDescription")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrativeDescription)
        writer.name("area")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.area)
        writer.name("features")
        RoomFeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)
        writer.name("amenities")
        ComplementRuleAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.amenities)
        writer.name("bedCountByType")
        // Written with the same JsonScalar.type adapter used for reading.
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.type).nullable().toJson(writer, customScalarAdapters, value.bedCountByType)
        writer.name("inventoryType")
        StringAdapter.toJson(writer, customScalarAdapters, value.inventoryType)
        // ImagesAdapter writes its images key into this same object rather than a nested one,
        // mirroring the rewind in fromJson.
        ImagesAdapter.toJson(writer, customScalarAdapters, value.roomImages)
    }
}
