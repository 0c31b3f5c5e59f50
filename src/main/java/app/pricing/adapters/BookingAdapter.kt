/*
 * Converts the stay rule of the offer details query between JSON and its model, delegating each of
 * its three nullable nested objects to its own adapter. Reading loops over names until selectName
 * gives an index outside 0..2, and any key absent from the input leaves its field null. Writing
 * emits all three keys in a fixed order.
 */
package app.pricing.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.offers.query.GetOfferDetailsQuery

object BookingAdapter : Adapter<GetOfferDetailsQuery.StayRule> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.StayRule {
    var amount: GetOfferDetailsQuery.Amount? = null
    var room: GetOfferDetailsQuery.Room2? = null
    var night: GetOfferDetailsQuery.Night? = null

    while (true) {
      // The index is the name's position in BOOKING_KEYS, so reordering that list changes which
      // branch reads which field.
      when (reader.selectName(BOOKING_KEYS)) {
        // Each field is read with the same wrapped adapter that toJson uses to write it. Reading and
        // writing must change together.
        0 ->
            amount = PriceRangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 ->
            room = RangeAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        2 ->
            night = RangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetOfferDetailsQuery.StayRule(
      amount = amount,
      room = room,
      night = night)
  }

  /**
   * Each key is written even when its value is null, so the output always carries all three names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      GetOfferDetailsQuery.StayRule) {
    writer.name("amount")
    PriceRangeAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.amount)
    writer.name("room")
    RangeAdapter2.obj().nullable().toJson(writer, customScalarAdapters, `value`.room)
    writer.name("night")
    RangeAdapter.obj().nullable().toJson(writer, customScalarAdapters, `value`.night)
  }

  /**
   * Order must match the branches in fromJson: amount 0, room 1, night 2.
   */
  private val BOOKING_KEYS: List<String> = listOf("amount", "room", "night")
}
