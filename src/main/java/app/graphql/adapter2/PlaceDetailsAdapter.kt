/*
 * Converts one SearchPoisByPlaceIdQuery.SearchPoisByPlaceId to and from JSON: a place with names,
 * coordinates and a radius. Unlike the hotel adapters, every field here is required. Non-null
 * scalar adapters read each value, the locals start null only to record whether a key has been
 * seen, and construction rejects any key still unseen. toJson writes all nine fields in
 * FIELD_NAMES order, and SearchPoisByPlaceIdAdapter uses this adapter for each element of its
 * list.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PlaceDetailsAdapter : Adapter<SearchPoisByPlaceIdQuery.SearchPoisByPlaceId> {
        /**
         * The index in this list drives the when branches below: placeId is 0, latitude 5,
         * longitude 6 and radius 8. Inserting a name shifts every later index, so the branches
         * must be renumbered along with it.
         */
        private val FIELD_NAMES = listOf("placeId", "placeType", "city", "subdivision", "country", "latitude", "longitude", "displayName", "radius")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchPoisByPlaceIdQuery.SearchPoisByPlaceId {
        // The adapters that fill these locals have non-null result types, so a local that is still
        // null after the loop can only mean its key never arrived.
        var placeId: String? = null
        var placeType: String? = null
        var city: String? = null
        var subdivision: String? = null
        var country: String? = null
        // latitude and longitude are the only Double fields and radius the only Int; each uses its
        // own scalar adapter, and toJson repeats the same choice.
        var latitude: Double? = null
        var longitude: Double? = null
        var displayName: String? = null
        var radius: Int? = null
        // Keys may arrive in any order, a repeated key overwrites the earlier value, and the loop
        // ends once selectName gives an index outside 0..8. The constructor arguments below are
        // evaluated in order, so when several keys are absent the failure names the first of them:
        // with both city and radius missing, it reports "city".
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> placeId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> placeType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> subdivision = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> radius = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A required field that never came fails through the missing-field check.
        return SearchPoisByPlaceIdQuery.SearchPoisByPlaceId(
          placeId = placeId ?: missingField(reader, "placeId"),
          placeType = placeType ?: missingField(reader, "placeType"),
          city = city ?: missingField(reader, "city"),
          subdivision = subdivision ?: missingField(reader, "subdivision"),
          country = country ?: missingField(reader, "country"),
          latitude = latitude ?: missingField(reader, "latitude"),
          longitude = longitude ?: missingField(reader, "longitude"),
          displayName = displayName ?: missingField(reader, "displayName"),
          radius = radius ?: missingField(reader, "radius")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchPoisByPlaceIdQuery.SearchPoisByPlaceId,
    ) {
        // The write order follows FIELD_NAMES; changing a field's adapter here needs the same
        // change in fromJson, or the round trip breaks.
        writer.name("placeId")
        // Nothing is skipped, because all nine names are written on every call, so each place
        // written here has the same set of keys.
        StringAdapter.toJson(writer, customScalarAdapters, value.placeId)

        writer.name("placeType")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeType)

        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("subdivision")
        StringAdapter.toJson(writer, customScalarAdapters, value.subdivision)

        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)

        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name("radius")
        IntAdapter.toJson(writer, customScalarAdapters, value.radius)
    }
}
