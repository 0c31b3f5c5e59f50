package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckInPolicy
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckOutPolicy
import app.hotel.detail.HotelSummaryFields.ParticipantDetails
import app.hotel.detail.ParticipantDetailsAdapter
import app.hotel.graphql.HotelImagesAdapter
import app.hotel.graphql.HotelInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * One fetchHotelSummary entry: its own fields, then the HotelImages fragment read again from the
 * start of the same object, so callers pass a buffered reader (obj(true)).
 */
object HotelInfoAdapter : Adapter<HotelInfo> {
  private val RESPONSE_NAMES = listOf("__typename", "currencyCode", "checkInPolicy", "checkOutPolicy", "participantDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelInfo {
    var __typename: String? = null
    var currencyCode: String? = null
    var checkInPolicy: CheckInPolicy? = null
    var checkOutPolicy: CheckOutPolicy? = null
    var participantDetails: ParticipantDetails? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> checkInPolicy = TimeRestrictionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> checkOutPolicy = TimeWindowAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> participantDetails = ParticipantDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val hotelImages = HotelImagesAdapter.fromJson(reader, customScalarAdapters)
    return HotelInfo(
      __typename = __typename ?: missingField(reader, "__typename"),
      currencyCode = currencyCode,
      checkInPolicy = checkInPolicy,
      checkOutPolicy = checkOutPolicy,
      participantDetails = participantDetails,
      hotelImages = hotelImages
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    writer.name("checkInPolicy")
    TimeRestrictionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkInPolicy)
    writer.name("checkOutPolicy")
    TimeWindowAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkOutPolicy)
    writer.name("participantDetails")
    ParticipantDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
    HotelImagesAdapter.toJson(writer, customScalarAdapters, value.hotelImages)
  }
}
