/*
 * Immutable serializable record of a guest's identity, program account numbers and contact
 * details, exposed through the GuestDetails interface it implements.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

/**
 * Properties with defaults are optional when decoding, so input that lacks them gets null for
 * clientId and galteRoNumber, true for both gift-card eligibility flags and false for text
 * confirmation.
 */
@Serializable
data class BasicGuest (

  val guestId: String?,
  override val firstName: String,
  override val lastName: String,
  val loyaltyProgramId: String,
  override val loyaltyAccountNumber: String,
  val choicePrivilegeProgramId: String?,
  val choicePrivilegeAccountNumber: String?,
  override val email: String?,
  override val address: Address2?,
  override val homePhone: String?,
  override val mobilePhone: String?,
  val clientId: String? = null,
  val isUserEligibleForDigitalGiftCards: Boolean = true,
  val isUserEligibleForPlasticGiftCards: Boolean = true,
  override val galteRoNumber: String? = null,
  override val textReservationConfirmation: Boolean = false

  ) :
  GuestDetails
