/*
 * Carries optional profile fields: an address, an email, three phone numbers and an SMS
 * reservation flag. Every field defaults to null, so a caller can fill in only the fields it sets.
 * Equality and hashing include every field, and null counts as a distinct value.
 */
package app.guestprofile2

class UpdateProfileInfoRequest(
  val address: GuestAddress? = null,
  val email: String? = null,
  val homePhone: String? = null,
  val mobilePhone: String? = null,
  val businessPhone: String? = null,
  val sendReservationSms: Boolean? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateProfileInfoRequest) return false

    // The address check relies on GuestAddress's own equals.
    if (address != other.address) return false
    if (email != other.email) return false
    if (homePhone != other.homePhone) return false
    if (mobilePhone != other.mobilePhone) return false
    if (businessPhone != other.businessPhone) return false
    // A null flag does not equal false, so a request that leaves the flag unset differs from one
    // that sets it to false.
    if (sendReservationSms != other.sendReservationSms) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field adds 0 and each set field adds its own hash, combined with the 31 multiplier
    // in the same field order that equals uses.
    var result = address?.hashCode() ?: 0
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (homePhone?.hashCode() ?: 0)
    result = 31 * result + (mobilePhone?.hashCode() ?: 0)
    result = 31 * result + (businessPhone?.hashCode() ?: 0)
    result = 31 * result + (sendReservationSms?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Writes every field, including the email and phone values, into the string.
    return "UpdateProfileInfoRequest(address=$address, email=$email, homePhone=$homePhone, mobilePhone=$mobilePhone, businessPhone=$businessPhone, sendReservationSms=$sendReservationSms)"
  }
}
