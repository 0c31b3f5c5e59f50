package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery.Fee
import app.hotel.query2.GetLandeVoQuery.GetHotelAvailabilityLandeVo
import app.hotel.query2.GetLandeVoQuery.KeyListPair2
import app.hotel.query2.GetLandeVoQuery.Pair
import app.hotel.query2.GetLandeVoQuery.Tax
import java.io.IOException
import kotlin.KotlinNothingValueException

/**
 * landeVo and rooms are required, while taxes and fees may be absent as whole lists.
 */
object AvailabilityRoomDataAdapter : qx.a_2<GetHotelAvailabilityLandeVo> {
  private val RESPONSE_NAMES: List<String> = listOf("landeVo", "rooms", "taxes", "fees")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelAvailabilityLandeVo {
    var landeVo: List<KeyListPair2?>? = null
    var rooms: List<Pair>? = null
    var taxes: List<Tax?>? = null
    var fees: List<Fee?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Element types differ: landeVo allows null entries (List<KeyListPair2?>) and rooms does
        // not (List<Pair>), which is why their wrapping differs.
        0 -> landeVo = qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyListPairAdapter, false))).a(reader, customScalarAdapters)
        1 -> rooms = qx.b_2.a(qx.b_2.c(PairAdapter, false)).a(reader, customScalarAdapters)
        // taxes and fees pass true to the innermost call, unlike every other nested adapter here.
        // The writer passes the same flag.
        2 -> taxes = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TaxAdapter, true)))).a(reader, customScalarAdapters)
        3 -> fees = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(OfferFragmentAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checked only after the loop, so keys may arrive in any order.
    if (landeVo == null) {
      qx.f_2.a(reader, "landeVo")
      throw KotlinNothingValueException()
    }
    if (rooms == null) {
      qx.f_2.a(reader, "rooms")
      throw KotlinNothingValueException()
    }
    return GetHotelAvailabilityLandeVo(landeVo = landeVo, rooms = rooms, taxes = taxes, fees = fees)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelAvailabilityLandeVo) {
    writer.A0("landeVo")
    qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyListPairAdapter, false))).b(writer, customScalarAdapters, value.landeVo)
    writer.A0("rooms")
    qx.b_2.a(qx.b_2.c(PairAdapter, false)).b(writer, customScalarAdapters, value.rooms)
    writer.A0("taxes")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TaxAdapter, true)))).b(writer, customScalarAdapters, value.taxes)
    writer.A0("fees")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(OfferFragmentAdapter, true)))).b(writer, customScalarAdapters, value.fees)
  }
}
