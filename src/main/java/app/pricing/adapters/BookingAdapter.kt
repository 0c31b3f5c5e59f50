package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery

object BookingAdapter : qx.a_2<GetOfferDetailsQuery.StayRule> {

  /**
   * Fields can arrive in any order. Any field that never appears stays null in the StayRule.
   */
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetOfferDetailsQuery.StayRule {
    var amount: GetOfferDetailsQuery.Amount? = null
    var room: GetOfferDetailsQuery.Room2? = null
    var night: GetOfferDetailsQuery.Night? = null

    while (true) {
      when (reader.o1(BOOKING_KEYS)) {
        // Each field is read with the same wrapped adapter that b uses to write it. Reading and
        // writing must change together.
        0 ->
            amount = qx.b_2.b(qx.b_2.d(AmountAdapter)).a(reader, customScalarAdapters)
        1 ->
            room = qx.b_2.b(qx.b_2.d(RangeAdapter2)).a(reader, customScalarAdapters)
        2 ->
            night = qx.b_2.b(qx.b_2.d(NightAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetOfferDetailsQuery.StayRule(
      amount = amount,
      room = room,
      night = night)
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`:
      GetOfferDetailsQuery.StayRule) {
    // Written in BOOKING_KEYS order: amount, room, night.
    writer.A0("amount")
    qx.b_2.b(qx.b_2.d(AmountAdapter)).b(writer, customScalarAdapters, `value`.amount)
    writer.A0("room")
    qx.b_2.b(qx.b_2.d(RangeAdapter2)).b(writer, customScalarAdapters, `value`.room)
    writer.A0("night")
    qx.b_2.b(qx.b_2.d(NightAdapter)).b(writer, customScalarAdapters, `value`.night)
  }

  private val BOOKING_KEYS: List<String> = listOf("amount", "room", "night")
}
