/*
 * Converts one award-code JSON object to and from LoyaltyRedemptionMerchantFields.AwardCode using
 * Apollo's JsonReader and JsonWriter. fromJson walks the object's keys, matches each against
 * RESPONSE_NAMES and decodes it into a local variable with the scalar adapter for its type. Once
 * the keys run out it builds the value, failing when code, awardId or points is missing. toJson
 * writes the same thirteen keys in the same order, so fromJson can read its output back. Neither
 * method opens or closes the JSON object, so the caller must do that around the call.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AwardItemAdapter : Adapter<LoyaltyRedemptionMerchantFields.AwardCode> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches in fromJson. Inserting a name at index 3 would move points to 4,
     * and its value would be decoded into preDiscountPoints.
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
     * The reader must already be positioned inside the object. Every field starts as null so that
     * an absent key can be detected after the loop. A key that appears twice overwrites the
     * earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedemptionMerchantFields.AwardCode {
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
            when (reader.selectName(RESPONSE_NAMES)) {
                // Non-null adapters are used only for code, awardId and points, the three fields
                // the constructor below requires. The other fields use nullable adapters, which
                // accept a JSON null and leave the variable null.
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> awardId = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> preDiscountPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> monetaryValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> maxRedeemQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                8 -> merchantCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> merchantLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> requiresPartnerAccount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> loyaltyProgramId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> digital = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Required fields: missingField never returns when one is missing.
        return LoyaltyRedemptionMerchantFields.AwardCode(
            code = code ?: missingField(reader, "code"),
            description = description,
            awardId = awardId ?: missingField(reader, "awardId"),
            points = points ?: missingField(reader, "points"),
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
     * Writes name/value pairs in RESPONSE_NAMES order. Null properties go through the nullable
     * adapters and are written as JSON null rather than left out, so every call emits all thirteen
     * names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedemptionMerchantFields.AwardCode) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("awardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.awardId)
        writer.name("points")
        IntAdapter.toJson(writer, customScalarAdapters, value.points)
        writer.name("preDiscountPoints")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.preDiscountPoints)
        writer.name("monetaryValue")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.monetaryValue)
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("maxRedeemQuantity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxRedeemQuantity)
        writer.name("merchantCountry")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantCountry)
        writer.name("merchantLanguage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantLanguage)
        writer.name("requiresPartnerAccount")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresPartnerAccount)
        writer.name("loyaltyProgramId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramId)
        writer.name("digital")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.digital)
    }
}
