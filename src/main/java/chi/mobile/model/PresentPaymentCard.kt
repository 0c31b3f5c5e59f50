/*
 * Holds a saved payment card's details, with the expiration as separate month and year ints; the
 * token fields and signup date may be null.
 */
package chi.mobile.model

import kotlinx.datetime.LocalDate as LocalDate2

data class PresentPaymentCard(
  val cardName: String,
  val cardType: String,
  val cardProductType: String?,
  val creditCardNumber: String,
  val expirationMonth: Int,
  val expirationYear: Int,
  val preferredCard: Boolean,
  val token: String?,
  val tokenKeyAlias: String?,
  val tokenResponseSignature: String?,
  val tokenResponseTimeStamp: String?,
  val signupDate: LocalDate2?,
  val creditCardUseForReservations: Boolean,
)
