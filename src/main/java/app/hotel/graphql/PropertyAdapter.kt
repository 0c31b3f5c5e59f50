/*
 * Reads and writes an image record with seven optional fields: nullable strings and a boolean, a
 * nullable list of nullable strings, a nested list of category groups and a custom JSON scalar.
 * fromJson fills local variables as keys arrive and builds HotelImageFields once the loop ends,
 * without checking any field. toJson writes all seven keys in RESPONSE_NAMES order. Nested
 * category objects go through CategoryCodeAdapter wrapped with obj(), so that adapter only sees
 * the fields inside each object.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PropertyAdapter : Adapter<HotelImageFields> {
  /**
   * Each name's index is the matching branch number in fromJson. Adding a field means extending
   * this list, adding a branch, and updating the constructor call and toJson.
   */
  private val RESPONSE_NAMES = listOf("name", "caption", "coverPhoto", "roomCodes", "categoryGroups", "imageUrls", "seoAltText")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): HotelImageFields {
    var name: String? = null
    var caption: String? = null
    var coverPhoto: Boolean? = null
    var roomCodes: List<String?>? = null
    var categoryGroups: List<HotelImageFields.CategoryGroup>? = null
    var imageUrls: String? = null
    var seoAltText: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> coverPhoto = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and its elements may be null, so ["A1", null] is kept as a two-element
        // list with a null entry.
        3 -> roomCodes = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // Each element of categoryGroups is read by CategoryCodeAdapter, so elements follow that
        // adapter's rules; the list may be null, its elements may not.
        4 -> categoryGroups = CategoryCodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // The adapter for JsonScalar.jsonType is looked up in customScalarAdapters on every call
        // and must produce a String. nullable() turns a JSON null into null before that adapter
        // sees it.
        5 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
        6 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelImageFields(
      name = name,
      caption = caption,
      coverPhoto = coverPhoto,
      roomCodes = roomCodes,
      categoryGroups = categoryGroups,
      imageUrls = imageUrls,
      seoAltText = seoAltText
    )
  }

  /**
   * toJson builds the same nested adapter chains as fromJson. A change to one chain must be made in both, or
   * the written shape differs from the read shape.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelImageFields,
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name("coverPhoto")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.coverPhoto)
    writer.name("roomCodes")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.roomCodes)
    writer.name("categoryGroups")
    CategoryCodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.categoryGroups)
    writer.name("imageUrls")
    customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.imageUrls)
    writer.name("seoAltText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
  }
}
