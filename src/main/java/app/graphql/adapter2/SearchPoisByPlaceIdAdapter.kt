/*
 * Converts the result data of SearchPoisByPlaceIdQuery, whose only field is the list of places, to
 * and from JSON. Each element is passed to PlaceDetailsAdapter, so a place missing a required
 * field fails the whole read. A null element, or a null or absent list, is kept as null.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SearchPoisByPlaceIdAdapter : Adapter<SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData> {
        private val FIELD_NAMES = listOf("searchPoisByPlaceId")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData {
        var searchPoisByPlaceId: List<SearchPoisByPlaceIdQuery.SearchPoisByPlaceId?>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Read the chain from the inside out: obj() enters each element object, the first
                // nullable() admits null entries, list() reads the array and the last nullable()
                // admits a null list, matching List<SearchPoisByPlaceId?>?.
                0 -> searchPoisByPlaceId = PlaceDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData(
          searchPoisByPlaceId = searchPoisByPlaceId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData,
    ) {
        writer.name("searchPoisByPlaceId")
        PlaceDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.searchPoisByPlaceId)
    }
}
