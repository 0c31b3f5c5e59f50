/*
 * Converts one payment card JSON object to and from GuestProfileDetails.PaymentCard. fromJson
 * collects ten nullable fields by name into locals and builds the card once the object runs out of
 * names. toJson writes the same ten names in the same order. Neither method opens or closes the
 * object, so the caller must already have the reader or writer inside it.
 */
package adapters2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for GuestProfileDetails.PaymentCard2 (variables: 10)
object CreditCardAdapter : Adapter<GuestProfileDetails.PaymentCard> {

    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches in fromJson. Moving a name without moving its branch stores values in the
     * wrong local.
     */
    private val FIELD_NAMES = listOf(
        "cardName",
        "cardProductType",
        "cardType",
        "creditCardNumber",
        "expirationDate",
        "expirationMonth",
        "expirationYear",
        "signupDate",
        "preferredCard",
        "valid"
    )

    /**
     * Each field starts null and stays null when its name is absent, so a body of {"cardType":
     * "X"} gives a card with only cardType set. A name that appears twice keeps the last value
     * read.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GuestProfileDetails.PaymentCard {
        var cardName: String? = null
    var cardProductType: String? = null
    var cardType: String? = null
    var creditCardNumber: String? = null
    var expirationDate: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var signupDate: String? = null
    var preferredCard: Boolean? = null
    var valid: Boolean? = null

        // selectName skips names that are not in FIELD_NAMES and returns -1 when the object has no
        // more names; the else branch then ends the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> cardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cardProductType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> creditCardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Month and year are stored as Int? while expirationDate stays a String, so the
                // two forms are carried separately and nothing here checks that they agree.
                5 -> expirationMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> expirationYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> signupDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> preferredCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> valid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are positional and must follow the constructor's parameter order; a swap
        // between two String? fields would still compile.
        return GuestProfileDetails.PaymentCard(cardName, cardProductType, cardType, creditCardNumber, expirationDate, expirationMonth, expirationYear, signupDate, preferredCard, valid)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetails.PaymentCard
    ) {
        // Every field is written, and a null value is written as an explicit JSON null, so the
        // output always has all ten names in FIELD_NAMES order.
        writer.name("cardName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardName)
        writer.name("cardProductType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardProductType)
        writer.name("cardType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
        writer.name("creditCardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditCardNumber)
        writer.name("expirationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
        writer.name("expirationMonth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expirationMonth)
        writer.name("expirationYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expirationYear)
        writer.name("signupDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.signupDate)
        writer.name("preferredCard")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.preferredCard)
        writer.name("valid")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
    }
}
