/*
 * Converts the availability result of GetLandeVoQuery between JSON and
 * GetHotelAvailabilityLandeVo, handing each of its four lists to an element adapter wrapped with
 * obj() and list(). fromJson collects the fields in whatever order they arrive and then requires
 * landeVo and rooms. toJson writes all four names in a fixed order and emits null for absent taxes
 * or fees. HotelAvailabilityLandeVoAdapter calls this adapter for the root field.
 */
package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery.Fee
import app.hotel.query2.GetLandeVoQuery.GetHotelAvailabilityLandeVo
import app.hotel.query2.GetLandeVoQuery.Room
import app.hotel.query2.GetLandeVoQuery.RoomRate
import app.hotel.query2.GetLandeVoQuery.Tax
import java.io.IOException
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * landeVo and rooms are required, while taxes and fees may be absent as whole lists.
 */
object AvailabilityRoomDataAdapter : Adapter<GetHotelAvailabilityLandeVo> {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("landeVo", "rooms", "taxes", "fees")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelAvailabilityLandeVo {
    var landeVo: List<RoomRate>? = null
    var rooms: List<Room>? = null
    var taxes: List<Tax>? = null
    var fees: List<Fee>? = null
    // Fields may come in any order, and any selectName result outside 0..3 ends the loop. A name
    // seen twice overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Element types differ: landeVo allows null entries (List<KeyListPair2?>) and rooms does
        // not (List<Pair>), which is why their wrapping differs.
        0 -> landeVo = KeyListPairAdapter.obj().list().fromJson(reader, customScalarAdapters)
        1 -> rooms = PairAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // Taxes are buffered the same way as fees, and nullable() turns a JSON null list into a
        // null taxes value.
        2 -> taxes = ChargeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each fee object, which OfferFragmentAdapter needs because it calls
        // reader.rewind() to read the same object twice.
        3 -> fees = OfferFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so past these checks landeVo and rooms are non-null. For example, a
    // response holding only rooms and taxes fails here, naming landeVo.
    if (landeVo == null) {
      missingField(reader, "landeVo")
    }
    if (rooms == null) {
      missingField(reader, "rooms")
    }
    return GetHotelAvailabilityLandeVo(landeVo = landeVo, rooms = rooms, taxes = taxes, fees = fees)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelAvailabilityLandeVo) {
    writer.name("landeVo")
    KeyListPairAdapter.obj().list().toJson(writer, customScalarAdapters, value.landeVo)
    writer.name("rooms")
    PairAdapter.obj().list().toJson(writer, customScalarAdapters, value.rooms)
    writer.name("taxes")
    ChargeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.taxes)
    writer.name("fees")
    OfferFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
  }
}
