package app.hotel.graphql

import booking.request.JsonScalar

/**
 * Loop indices 0..4 match RESPONSE_NAMES positions, so the list and the branches must change
 * together.
 */
object ImageFieldsAdapter : qx.a_2<LoyaltyRedemptionMerchantFields.MobileImage> {
    private val RESPONSE_NAMES = listOf(
        "assetId",
        "caption",
        "seoAltText",
        "name",
        "imageUrls"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            LoyaltyRedemptionMerchantFields.MobileImage {
        var assetId: String? = null
        var caption: String? = null
        var seoAltText: String? = null
        var name: String? = null
        var imageUrls: String? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                0 -> assetId = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> caption = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> seoAltText = qx.b_2.i.a(reader, customScalarAdapters)
                3 -> name = qx.b_2.i.a(reader, customScalarAdapters)
                // imageUrls is typed String but is read through the adapter for
                // JsonScalar.jsonType, not the branch the other four fields use.
                4 -> imageUrls = qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyRedemptionMerchantFields.MobileImage(assetId, caption, seoAltText, name, imageUrls)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: LoyaltyRedemptionMerchantFields.MobileImage
    ) {
        writer.A0("assetId")
        qx.b_2.i.b(writer, customScalarAdapters, value.assetId)
        writer.A0("caption")
        qx.b_2.i.b(writer, customScalarAdapters, value.caption)
        writer.A0("seoAltText")
        qx.b_2.i.b(writer, customScalarAdapters, value.seoAltText)
        writer.A0("name")
        qx.b_2.i.b(writer, customScalarAdapters, value.name)
        writer.A0("imageUrls")
        // Uses the same JsonScalar.jsonType adapter as the read, so a value written here reads
        // back unchanged.
        qx.b_2.b(customScalarAdapters.h<String>(JsonScalar.jsonType)).b(writer, customScalarAdapters,
                value.imageUrls)
    }
}
