/*
 * Maps the FetchOffersCoupons result of FetchOffersCouponsQuery, a total count plus a list of
 * coupons, with both fields optional.
 */
package app.pricing.adapters

import app.offers.query.FetchOffersCouponsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CouponsResultAdapter : Adapter<FetchOffersCouponsQuery.FetchOffersCoupons> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchOffersCouponsQuery.FetchOffersCoupons {
    // total is nullable, so a missing or null count stays null instead of defaulting to zero.
    var total: Int? = null
    var coupons: List<FetchOffersCouponsQuery.Coupon>? = null
    while(true) {
      // Branch 0 is "total" and branch 1 is "coupons"; any other selectName result stops reading.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null ("coupons": null yields null); its entries may not.
        1 -> coupons = CouponAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is required, so an empty object gives null total and null coupons. total is never
    // checked against the list size.
    return FetchOffersCouponsQuery.FetchOffersCoupons(
   	  total = total,
   	  coupons = coupons
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchOffersCouponsQuery.FetchOffersCoupons) {
    writer.name("total")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)

    writer.name("coupons")
    // The wrappers nest from the inside out: obj() wraps each coupon, list() wraps the array, and
    // nullable() wraps the whole value, so a null list is written as JSON null.
    CouponAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.coupons)
  }

  private val FIELD_NAMES = listOf("total", "coupons")
}
