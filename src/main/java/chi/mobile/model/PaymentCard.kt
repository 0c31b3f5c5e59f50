/*
 * Models a serializable payment card and decides whether it is complete and whether it has expired
 * on a given day. isValidOn negates isExpiredOn, which checks isComplete first so the month and
 * year it reads are never null.
 */
package chi.mobile.model

import app.datetime2.minusDays
import app.datetime2.plusMonths
import app.datetime2.today
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class PaymentCard(
    val cardName: String? = null,
    val cardType: String? = null,
    val cardProductType : String? =null,
    val creditCardNumber: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val preferredCard: Boolean = false,
    val token: String? = null,
    val tokenKeyAlias: String? = null,
    val tokenResponseSignature: String? = null,
    val tokenResponseTimeStamp: String? = null,
    val signupDate: LocalDate? = null,
    val creditCardUseForReservations: Boolean = false
) {
    /**
     * Up to the first four characters of the number; null when there is none.
     */
    val creditCardNumberPrefix
        get() = creditCardNumber?.take(4)

    /**
     * Cards expire after the last day of their month: month 2, year 24 gives 2024-02-29, so
     * 2024-03-01 is expired.
     */
    fun isExpiredOn(onDate: LocalDate): Boolean {
        // Incomplete cards count as not expired, so they are also valid.
        if (isIncomplete) {
            return false
        }

        // The expiration year is stored as two digits.
        val expirationDate =
            LocalDate(
                expirationYear!! + 2000,
                expirationMonth!!,
                1,
            ).plusMonths(1).minusDays(1)

        return onDate > expirationDate
    }


    fun isValidOn(onDate: LocalDate = LocalDate.today()): Boolean = !isExpiredOn(onDate)
    val isIncomplete
        get() = !isComplete

    val isComplete
        get() = !cardName.isNullOrBlank() &&
            !creditCardNumber.isNullOrBlank() &&
            !cardType.isNullOrBlank() &&
            expirationMonth != null &&
            expirationYear != null
}

/** Callers name this class PaymentCard2. */
typealias PaymentCard2 = PaymentCard
