/*
 * Payment types, each carrying a raw uppercase value.
 */
package chi.mobile.model

enum class PaymentType(val rawValue: String) {
    CreditCard("CREDIT_CARD"),
    CentrallyBilled("CENTRALLY_BILLED"),
    DirectBill("DIRECT_BILL"),
    LoyaltyPoints("LOYALTY_POINTS"),
    PrePay("PRE_PAY"),
    NotFound("NOT_FOUND");

    companion object {
        fun fromValue(value: String?): PaymentType {
            // Matching uses the enum name, not rawValue: "CREDIT_CARD" becomes "CREDITCARD", which
            // equals CreditCard ignoring case. Null or unmatched input gives NotFound.
            val normalizedValue = value?.replace("_", "")
            return PaymentType.entries
                .find { normalizedValue.equals(it.name, ignoreCase = true) }
                ?: NotFound
        }
    }
}
