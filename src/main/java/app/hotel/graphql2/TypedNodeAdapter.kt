/*
 * Parses a Fee in two passes over the same JSON object: first it reads __typename, then it rewinds
 * so PaymentScheduleItemAdapter can read the object into hotelTaxAndFeeFields. toJson writes
 * __typename and then hands the same writer to that adapter, so both sets of fields land in one
 * object.
 */
package app.hotel.graphql2

import app.hotel.graphql.PaymentScheduleItemAdapter
import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedNodeAdapter : Adapter<FetchHotelQuery.Fee> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.Fee {
      var typename: kotlin.String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding restarts at the object's first field, since the loop above may already have
      // consumed some fields. This needs a reader that supports rewind. The missingField check
      // below runs only after this second pass.
      reader.rewind()
      val hotelTaxAndFeeFields = PaymentScheduleItemAdapter.fromJson(reader, customScalarAdapters)
      // typename goes through missingField when the loop never set it.
      return FetchHotelQuery.Fee(
        __typename = typename ?: missingField(reader, "__typename"),
        hotelTaxAndFeeFields = hotelTaxAndFeeFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.Fee) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentScheduleItemAdapter.toJson(writer, customScalarAdapters, value.hotelTaxAndFeeFields)
    }

    private val FIELD_NAMES = listOf(
      "__typename"
    )
  }
