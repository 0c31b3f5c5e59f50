/*
 * Holds merchant message texts, with digital variants of instructions, confirmation and thank-you;
 * all nullable, only termsAndConditionsText is public.
 */
package app.loyalty

data class MerchantAttributes(
    private val digitalRedemptionInstructionsText: String?,
    private val digitalConfirmationMessageText: String?,
    private val digitalThankYouMessageText: String?,
    private val redemptionInstructionText: String?,
    private val confirmationMessageText: String?,
    private val thankYouMessageText: String?,
    val termsAndConditionsText: String?,
)
