/*
 * Top-level Data adapter for FetchOffersCouponsQuery. It reads the single fetchOffersCoupons key
 * and hands that object to CouponsResultAdapter, which in turn uses CouponAdapter and
 * DiscountAdapter for the nested levels.
 */
package app.pricing.adapters

import app.offers.query.FetchOffersCouponsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FetchOffersCouponsAdapter : Adapter<FetchOffersCouponsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOffersCouponsQuery.Data {
    var fetchOffersCoupons: FetchOffersCouponsQuery.FetchOffersCoupons? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // obj() opens the nested object before CouponsResultAdapter reads its keys, and nullable()
        // lets a JSON null pass through as null.
        0 -> fetchOffersCoupons = CouponsResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key and an explicit null both produce Data with a null fetchOffersCoupons.
    return FetchOffersCouponsQuery.Data(
   	  fetchOffersCoupons = fetchOffersCoupons
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOffersCouponsQuery.Data) {
    writer.name("fetchOffersCoupons")
    CouponsResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fetchOffersCoupons)
  }

  private val FIELD_NAMES = listOf("fetchOffersCoupons")
}
