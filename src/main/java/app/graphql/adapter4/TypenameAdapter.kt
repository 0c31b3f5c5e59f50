package app.graphql.adapter4

import app.hotel.graphql.HotelRatePlanDetailsFieldsAdapter
import app.hotel4.RoomQueueQuery.RatePlanValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter : Adapter<RatePlanValue> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlanValue {
      var typeName: String? = null
      while (true) {
         // Only __typename is read here; any other name ends the loop.
         when (reader.selectName(KEYS)) {
            0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // The fragment adapter reads the whole object again, so the reader must support rewind.
      val ratePlanDetails = HotelRatePlanDetailsFieldsAdapter.fromJson(reader, customScalarAdapters)
      // __typename is required; its absence raises missingField.
      return RatePlanValue(
         typeName = typeName ?: missingField(reader, "__typename"),
         ratePlanDetails = ratePlanDetails
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlanValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
      // Fragment fields go into the same object right after __typename, with no name of their own.
      HotelRatePlanDetailsFieldsAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetails)
   }

   private val KEYS = listOf("__typename")
}
