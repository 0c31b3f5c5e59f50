/*
 * Turns the lowest-rate availability object into HotelAvailabilityLowestRate and back. The dates
 * and nights are required scalars, while lowestRate and requestedRates are optional nested values
 * handed to DefaultMemberRateAdapter and RateSummaryAdapter. fromJson collects all five fields in
 * one pass over the object and checks the required ones only after the object ends.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestRate
import app.hotel.availability.GetHotelLowestRateQuery.LowestRate
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRate
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RateRequestAdapter : Adapter<HotelAvailabilityLowestRate> {
  private val fieldNames = listOf("startDate", "endDate", "nights", "lowestRate", "requestedRates")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelAvailabilityLowestRate {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var lowestRate: LowestRate? = null
    var requestedRates: List<RequestedRate?>? = null
    // If a key appears twice, selectName matches it twice and the later value overwrites the
    // earlier one.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> lowestRate = DefaultMemberRateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The adapter chain reads from the outside in: the outer nullable() accepts a null array,
        // list() reads each element, and the inner nullable() accepts null elements. So an array
        // holding null and then an object gives a two-item list whose first entry is null.
        4 -> requestedRates = RateSummaryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run in this order and the first failure throws, so an object missing both
    // endDate and nights reports endDate.
    if (startDate == null) {
      missingField(reader, "startDate")
    }
    if (endDate == null) {
      missingField(reader, "endDate")
    }
    if (nights == null) {
      missingField(reader, "nights")
    }
    return HotelAvailabilityLowestRate(
      startDate = startDate,
      endDate = endDate,
      nights = nights,
      lowestRate = lowestRate,
      requestedRates = requestedRates
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HotelAvailabilityLowestRate) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("lowestRate")
    DefaultMemberRateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lowestRate)
    writer.name("requestedRates")
    RateSummaryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.requestedRates)
  }
}
