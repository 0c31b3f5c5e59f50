/*
 * Converts LoyaltyRedemptionMerchantFields.MobileImage to and from JSON. Four of its five fields
 * are plain nullable strings. imageUrls goes through whatever adapter customScalarAdapters holds
 * for JsonScalar.jsonType, so the caller's scalar registration decides how that value is parsed
 * and written. fromJson gathers the fields in any key order and builds the object when the loop
 * stops, and toJson writes all five keys in list order.
 */
package app.hotel.graphql

import booking.request.JsonScalar
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageFieldsAdapter : Adapter<LoyaltyRedemptionMerchantFields.MobileImage> {
    private val RESPONSE_NAMES = listOf(
        "assetId",
        "caption",
        "seoAltText",
        "name",
        "imageUrls"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LoyaltyRedemptionMerchantFields.MobileImage {
        var assetId: String? = null
        var caption: String? = null
        var seoAltText: String? = null
        var name: String? = null
        var imageUrls: String? = null
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                0 -> assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> seoAltText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // imageUrls is typed String here, so the adapter registered for
                // JsonScalar.jsonType must yield a String, and nullable() lets a JSON null through
                // as null.
                4 -> imageUrls = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyRedemptionMerchantFields.MobileImage(assetId, caption, seoAltText, name, imageUrls)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyRedemptionMerchantFields.MobileImage
    ) {
        writer.name("assetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("seoAltText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.seoAltText)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        // This must use the same scalar lookup as fromJson so that the written value reads back.
        writer.name("imageUrls")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters,
                value.imageUrls)
    }
}
