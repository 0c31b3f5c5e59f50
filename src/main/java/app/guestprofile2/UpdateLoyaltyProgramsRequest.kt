/*
 * Builds the request that names the preferred loyalty program and account along with the full
 * account list. All three fields are required, and equality and hashing cover every one of them.
 */
package app.guestprofile2

class UpdateLoyaltyProgramsRequest(
  val preferredLoyaltyProgramId: String,
  val preferredLoyaltyAccountNumber: String,
  val loyaltyAccounts: List<LoyaltyAccount>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateLoyaltyProgramsRequest) return false

    if (preferredLoyaltyProgramId != other.preferredLoyaltyProgramId) return false
    if (preferredLoyaltyAccountNumber != other.preferredLoyaltyAccountNumber) return false
    // Compares the lists element by element in order, using LoyaltyAccount's equals, so a
    // reordered list counts as a different request.
    if (loyaltyAccounts != other.loyaltyAccounts) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the three fields with the 31 multiplier in the same order that equals checks them.
    // None is nullable, so no null fallback is needed.
    var result = preferredLoyaltyProgramId.hashCode()
    result = 31 * result + preferredLoyaltyAccountNumber.hashCode()
    result = 31 * result + loyaltyAccounts.hashCode()
    return result
  }

  override fun toString(): String {
    // Prints both preferred identifiers and every account in the list.
    return "UpdateLoyaltyProgramsRequest(preferredLoyaltyProgramId=$preferredLoyaltyProgramId, preferredLoyaltyAccountNumber=$preferredLoyaltyAccountNumber, loyaltyAccounts=$loyaltyAccounts)"
  }
}
