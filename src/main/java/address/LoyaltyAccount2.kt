/*
 * Holds one loyalty account record as a kotlinx.serialization data class, exchanged under a fixed
 * serial name rather than its Kotlin class name. Only the program id and account number have no
 * default, so input missing either fails to decode, while every other property is nullable and
 * falls back to null when absent. Dates, statuses and levels stay plain strings with no parsing or
 * checks here.
 */
package address

import decimal.Decimal
import decimal.DecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The balance is encoded and decoded through DecimalSerializer, so its wire form follows that
 * serializer. The hand-written toString lists all fifteen properties, including the account
 * number, in declaration order.
 */
@SerialName("chi.mobile.provider.webapi.guestprofile.model.LoyaltyAccount")
@Serializable
data class LoyaltyAccount2(
    val guestId: String? = null,
    val loyaltyProgramId: String,
    val loyaltyAccountNumber: String,
    @Serializable(with = DecimalSerializer::class)
    val accountBalance: Decimal? = null,
    val accountBalanceUnits: String? = null,
    val accountStatus: String? = null,
    val eliteLevel: String? = null,
    val eliteLevelAcquiredDate: String? = null,
    val eliteLevelStartDate: String? = null,
    val eliteLevelEndDate: String? = null,
    val enrollmentDate: String? = null,
    val memberSince: String? = null,
    val sendEnrollmentSource: Boolean? = null,
    val statementDeliveryPreference: String? = null,
    val statementDeliverySendEmailNotification: Boolean? = null
) {
    // String form uses the model's serial name rather than the Kotlin class name.
    override fun toString(): String =
        "LoyaltyAccount(guestId=$guestId, loyaltyProgramId=$loyaltyProgramId, " +
            "loyaltyAccountNumber=$loyaltyAccountNumber, accountBalance=$accountBalance, " +
            "accountBalanceUnits=$accountBalanceUnits, accountStatus=$accountStatus, " +
            "eliteLevel=$eliteLevel, eliteLevelAcquiredDate=$eliteLevelAcquiredDate, " +
            "eliteLevelStartDate=$eliteLevelStartDate, eliteLevelEndDate=$eliteLevelEndDate, " +
            "enrollmentDate=$enrollmentDate, memberSince=$memberSince, " +
            "sendEnrollmentSource=$sendEnrollmentSource, " +
            "statementDeliveryPreference=$statementDeliveryPreference, " +
            "statementDeliverySendEmailNotification=$statementDeliverySendEmailNotification)"
}
