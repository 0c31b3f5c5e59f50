package app.hotel.graphql

/**
 * Reads and writes one AwardCode. The key names in RESPONSE_NAMES are used on both paths, so a
 * rename must be made in both methods.
 */
object AwardItemAdapter : qx.a_2<LoyaltyRedemptionMerchantFields.AwardCode> {
    /**
     * A name's position in this list is the number matched in the when below. Inserting or moving
     * a name means renumbering every branch, or values land in the wrong field.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
        "awardId",
        "points",
        "preDiscountPoints",
        "monetaryValue",
        "currencyCode",
        "maxRedeemQuantity",
        "merchantCountry",
        "merchantLanguage",
        "requiresPartnerAccount",
        "loyaltyProgramId",
        "digital",
    )

    /**
     * Only code, awardId and points must be present. The other ten fields may be absent and come
     * through as null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): LoyaltyRedemptionMerchantFields.AwardCode {
        // Each field starts null and stays null if its key never arrives. If a key arrives twice,
        // the later value overwrites the earlier one.
        var code: String? = null
        var description: String? = null
        var awardId: String? = null
        var points: Int? = null
        var preDiscountPoints: Int? = null
        var monetaryValue: Double? = null
        var currencyCode: String? = null
        var maxRedeemQuantity: Int? = null
        var merchantCountry: String? = null
        var merchantLanguage: String? = null
        var requiresPartnerAccount: Boolean? = null
        var loyaltyProgramId: String? = null
        var digital: Boolean? = null

        while (true) {
            // Any index outside RESPONSE_NAMES ends reading.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> description = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> awardId = qx.b_2.a.a(reader, customScalarAdapters)
                3 -> points = qx.b_2.b.a(reader, customScalarAdapters)
                4 -> preDiscountPoints = qx.b_2.k.a(reader, customScalarAdapters)
                5 -> monetaryValue = qx.b_2.j.a(reader, customScalarAdapters)
                6 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
                7 -> maxRedeemQuantity = qx.b_2.k.a(reader, customScalarAdapters)
                8 -> merchantCountry = qx.b_2.i.a(reader, customScalarAdapters)
                9 -> merchantLanguage = qx.b_2.i.a(reader, customScalarAdapters)
                10 -> requiresPartnerAccount = qx.b_2.l.a(reader, customScalarAdapters)
                11 -> loyaltyProgramId = qx.b_2.i.a(reader, customScalarAdapters)
                12 -> digital = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Required fields: qx.f_2.a never returns when one is missing.
        return LoyaltyRedemptionMerchantFields.AwardCode(
            code = code ?: qx.f_2.a(reader, "code"),
            description = description,
            awardId = awardId ?: qx.f_2.a(reader, "awardId"),
            points = points ?: qx.f_2.a(reader, "points"),
            preDiscountPoints = preDiscountPoints,
            monetaryValue = monetaryValue,
            currencyCode = currencyCode,
            maxRedeemQuantity = maxRedeemQuantity,
            merchantCountry = merchantCountry,
            merchantLanguage = merchantLanguage,
            requiresPartnerAccount = requiresPartnerAccount,
            loyaltyProgramId = loyaltyProgramId,
            digital = digital
        )
    }

    /**
     * Every key is written, including optional fields holding null. The names match
     * RESPONSE_NAMES, so a finds each of them when reading this output back.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: LoyaltyRedemptionMerchantFields.AwardCode) {
        writer.A0("code")
        qx.b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("description")
        qx.b_2.i.b(writer, customScalarAdapters, value.description)
        writer.A0("awardId")
        qx.b_2.a.b(writer, customScalarAdapters, value.awardId)
        writer.A0("points")
        qx.b_2.b.b(writer, customScalarAdapters, value.points)
        writer.A0("preDiscountPoints")
        qx.b_2.k.b(writer, customScalarAdapters, value.preDiscountPoints)
        writer.A0("monetaryValue")
        qx.b_2.j.b(writer, customScalarAdapters, value.monetaryValue)
        writer.A0("currencyCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("maxRedeemQuantity")
        qx.b_2.k.b(writer, customScalarAdapters, value.maxRedeemQuantity)
        writer.A0("merchantCountry")
        qx.b_2.i.b(writer, customScalarAdapters, value.merchantCountry)
        writer.A0("merchantLanguage")
        qx.b_2.i.b(writer, customScalarAdapters, value.merchantLanguage)
        writer.A0("requiresPartnerAccount")
        qx.b_2.l.b(writer, customScalarAdapters, value.requiresPartnerAccount)
        writer.A0("loyaltyProgramId")
        qx.b_2.i.b(writer, customScalarAdapters, value.loyaltyProgramId)
        writer.A0("digital")
        qx.b_2.l.b(writer, customScalarAdapters, value.digital)
    }
}
