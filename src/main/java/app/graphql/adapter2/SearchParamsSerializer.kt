/*
 * Writes the variables of SearchPlacesByLatLngQuery as named JSON values: lat and lng as doubles,
 * placeTypes as a list of strings and radius as an int. Only names and values are emitted, so the
 * caller supplies the enclosing object.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object SearchParamsSerializer {
  fun write(
    writer: JsonWriter,
    value: SearchPlacesByLatLngQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)

    // Every item must be a non-null string, since the list wraps StringAdapter with no nullable
    // layer.
    writer.name("placeTypes")
    StringAdapter.list().toJson(writer, customScalarAdapters,
        value.placeTypes)

    writer.name("radius")
    IntAdapter.toJson(writer, customScalarAdapters, value.radius)
  }
}
