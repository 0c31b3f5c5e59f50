/*
 * Maps a coupon of FetchOffersCouponsQuery to and from JSON. fromJson reads fourteen keys and
 * requires only id and code. It passes the nested reward to DiscountAdapter through
 * obj().nullable(), which opens and closes the inner object and accepts null. toJson emits the
 * same fourteen keys in FIELD_NAMES order. CouponsResultAdapter reaches this adapter through
 * obj(), which supplies the enclosing object.
 */
package app.pricing.adapters

import app.offers.query.FetchOffersCouponsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CouponAdapter : Adapter<FetchOffersCouponsQuery.Coupon> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOffersCouponsQuery.Coupon {
    // id is read by LongAdapter and code by StringAdapter, and neither accepts JSON null. All the
    // other strings go through NullableStringAdapter.
    var id: Long? = null
    var type: String? = null
    var code: String? = null
    var offerCode: String? = null
    var channelCode: String? = null
    var category: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var status: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var expirationDate: String? = null
    // reward stays null both when its key is missing and when its value is JSON null; the two
    // cases are not told apart.
    var reward: FetchOffersCouponsQuery.Reward? = null
    while(true) {
      // Each branch number is the key's position in FIELD_NAMES; for example, 13 is "reward". A
      // repeated key overwrites the earlier value, and any other selectName result ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> offerCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> channelCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // DiscountAdapter requires type, value and valueType. A reward object lacking any of them
        // therefore fails the whole coupon parse, even though the reward field itself is nullable.
        13 -> reward = DiscountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run after the loop because keys can arrive in any order. missingField throws,
    // so construction happens only with both required values set.
    if (id == null) {
      missingField(reader, "id")
    }
    if (code == null) {
      missingField(reader, "code")
    }
    return FetchOffersCouponsQuery.Coupon(
   	  id = id,
   	  type = type,
   	  code = code,
   	  offerCode = offerCode,
   	  channelCode = channelCode,
   	  category = category,
   	  name = name,
   	  title = title,
   	  description = description,
   	  status = status,
   	  startDate = startDate,
   	  endDate = endDate,
   	  expirationDate = expirationDate,
   	  reward = reward
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOffersCouponsQuery.Coupon) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("offerCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerCode)

    writer.name("channelCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelCode)

    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("startDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)

    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)

    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)

    writer.name("reward")
    // A null reward is written as JSON null; otherwise obj() wraps DiscountAdapter's fields in
    // their own object.
    DiscountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reward)
  }

  /**
   * The list holds fourteen names, and each name's position is its branch number in fromJson.
   * Reordering the list without renumbering the branches assigns values to the wrong fields.
   */
  private val FIELD_NAMES = listOf("id", "type", "code", "offerCode", "channelCode", "category", "name", "title", "description", "status", "startDate", "endDate", "expirationDate", "reward")
}
