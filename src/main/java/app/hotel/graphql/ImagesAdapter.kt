/*
 * Reads and writes the images key of a JSON object as a RoomImages, handing each element to
 * RoomImageAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

internal object ImagesAdapter : Adapter<app.hotel.graphql.RoomImages> {
    private val RESPONSE_NAMES = listOf("images")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.hotel.graphql.RoomImages {
            var _images: List<app.hotel.graphql.RoomImages.Image?>? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both the array and each element may be null, matching List<Image?>?; for
                    // example, an array holding null and one object yields a two-item list whose
                    // first entry is null.
                    0 -> _images = RoomImageAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return app.hotel.graphql.RoomImages(
                images = _images
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.hotel.graphql.RoomImages) {
            // Only the key and its value are written, so a caller can merge them into an object it
            // already has open, as RoomAdapter does.
            writer.name("images")
            RoomImageAdapter.obj().nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.images)
        }
}
