/*
 * Reads Value, which holds a required __typename plus fragment fields that the aliased rate plan
 * adapter reads from the same JSON object. fromJson first scans for __typename, then rewinds the
 * reader so the fragment adapter starts again at the object's first field. toJson writes
 * __typename and then lets the fragment adapter add its own fields into the same object.
 */
package app.graphql.adapter4

import app.hotel.graphql.RatePlanAdapter as HotelRatePlanDetailsFieldsAdapter
import app.hotel4.RoomQueueQuery.Value
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter : Adapter<Value> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
      var typeName: String? = null
      while (true) {
         when (reader.selectName(KEYS)) {
            0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      val ratePlanDetails = HotelRatePlanDetailsFieldsAdapter.fromJson(reader, customScalarAdapters)
      return Value(
         __typename = typeName ?: missingField(reader, "__typename"),
         hotelRatePlanDetailsFields = ratePlanDetails
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HotelRatePlanDetailsFieldsAdapter.toJson(writer, customScalarAdapters, value.hotelRatePlanDetailsFields)
   }

   /**
    * Only __typename is selected here; the other names are left for the fragment adapter after the
    * rewind.
    */
   private val KEYS = listOf("__typename")
}
