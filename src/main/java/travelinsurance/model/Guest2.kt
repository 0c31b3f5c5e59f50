/*
 * Carries a guest's identity, contact, address and loyalty details as a serializable value whose
 * fields all default to null.
 */
package travelinsurance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.model.Address2

/**
 * Address2 must itself be serializable for the plugin to generate this class's serializer, and an
 * absent address decodes as null.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.travelinsurance.model.Guest")
data class Guest2 (
  val guestId: String?=null,
  val firstName: String?=null,
  val lastName: String?=null,
  val address: Address2?=null,
  val email: String?=null,
  val homePhone: String?=null,
  val loyaltyProgramId: String?=null,
  val loyaltyAccountNumber: String?=null
) {
  // Printed under the model's serial type name rather than the Kotlin class name
  override fun toString(): String =
    "Guest(guestId=$guestId, firstName=$firstName, lastName=$lastName, address=$address, email=$email" +
      ", homePhone=$homePhone, loyaltyProgramId=$loyaltyProgramId, loyaltyAccountNumber=$loyaltyAccountNumber)"
}
