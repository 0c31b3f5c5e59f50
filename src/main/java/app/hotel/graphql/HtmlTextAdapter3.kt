package app.hotel.graphql

/**
 * Holds the html and plaintext forms of one text. Either may be missing and then stays null.
 */
object HtmlTextAdapter3 : qx.a_2<LoyaltyRedemptionMerchantFields.HtmlText> {
    private val RESPONSE_NAMES = listOf(
        "html",
        "plaintext"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            LoyaltyRedemptionMerchantFields.HtmlText {
        var html: String? = null
        var plaintext: String? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                0 -> html = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> plaintext = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyRedemptionMerchantFields.HtmlText(html, plaintext)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: LoyaltyRedemptionMerchantFields.HtmlText
    ) {
        // Written in RESPONSE_NAMES order, nulls included.
        writer.A0("html")
        qx.b_2.i.b(writer, customScalarAdapters, value.html)
        writer.A0("plaintext")
        qx.b_2.i.b(writer, customScalarAdapters, value.plaintext)
    }
}
