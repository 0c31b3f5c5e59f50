/*
 * Gives the guest's company details value equality over all three nullable fields, with a matching
 * null-tolerant hashCode.
 */
package app.guestprofile2

class GuestCompanyInformation(
  val clientId: String? = null,
  val companyName: String? = null,
  val smbParticipant: Boolean? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestCompanyInformation) return false

    if (clientId != other.clientId) return false
    if (companyName != other.companyName) return false
    // Compares Boolean? values, so null, false and true are three separate states, and null does
    // not equal false.
    if (smbParticipant != other.smbParticipant) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field adds 0 to the 31-multiplier fold.
    var result = clientId?.hashCode() ?: 0
    result = 31 * result + (companyName?.hashCode() ?: 0)
    result = 31 * result + (smbParticipant?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GuestCompanyInformation(clientId=$clientId, companyName=$companyName, smbParticipant=$smbParticipant)"
  }
}
