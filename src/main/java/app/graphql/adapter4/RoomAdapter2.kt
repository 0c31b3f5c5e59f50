/*
 * Converts a room description object to and from Value3. It holds an int, three strings, a
 * boolean, a nested features object read by RoomFeaturesAdapter and a list of amenity objects read
 * by CodeAdapter. No field is required, so any absent key leaves its property null. The JSON name
 * narrativeDescription maps to the Value3 property of the same name in both directions, though
 * fromJson keeps it in a local called description.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery.Features
import app.hotel4.RoomQueueQuery.Amenity
import app.hotel4.RoomQueueQuery.Value3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RoomAdapter2 : Adapter<Value3> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value3 {
      var maxOccupancy: Int? = null
      var title: String? = null
      var subTitle: String? = null
      var description: String? = null
      var extraBed: Boolean? = null
      var features: Features? = null
      var amenities: List<Amenity>? = null
      while (true) {
         when (reader.selectName(KEYS)) {
            0 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Index 3 is narrativeDescription in KEYS, so this local holds that field's value.
            3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> extraBed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            5 -> features = RoomFeaturesAdapter.obj(
               ).nullable().fromJson(reader, customScalarAdapters)

            // The array as a whole may be null, and each element is read as an object by
            // CodeAdapter.
            6 -> amenities = CodeAdapter.obj(
               ).list().nullable().fromJson(reader, customScalarAdapters)

            else -> break
         }
      }
      // Named arguments let the constructor order differ from the KEYS order without mixing up
      // fields.
      return Value3(maxOccupancy = maxOccupancy,
         title = title,
         narrativeDescription = description,
         subTitle = subTitle,
         extraBed = extraBed,
         features = features,
         amenities = amenities)
   }

   /**
    * Writes names in KEYS order, and each value goes through the same adapter fromJson uses, so
    * the output carries the field names fromJson expects.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value3) {
      writer.name("maxOccupancy")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
      writer.name("narrativeDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrativeDescription)
      writer.name("extraBed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.extraBed)
      writer.name("features")
      RoomFeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)
      writer.name("amenities")
      CodeAdapter.obj(
         ).list().nullable().toJson(writer, customScalarAdapters, value.amenities)
   }

   /**
    * The index of each name must match the when branch that reads it.
    */
   private val KEYS = listOf("maxOccupancy", "title", "subTitle", "narrativeDescription", "extraBed", "features", "amenities")
}
