/*
 * Holds a guest's MFA factors and a verified flag, serializable through kotlinx.serialization.
 * SerialName sets the fixed serial name written in place of this class's qualified name. verified
 * is private, so outside code sees it only through equals, hashCode, toString and serialization.
 */
package app.guestprofile2

import chi.mobile.model.MfaFactor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.guestprofile.model.GuestMfa")
class GuestMfa(
  val factors: List<MfaFactor> = listOf(),
  private val verified: Boolean = false,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GuestMfa) {
      return false
    }

    // List equality is element by element and in order, so the same factors in a different order
    // make the objects unequal.
    if (factors != other.factors) {
      return false
    }
    if (verified != other.verified) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = factors.hashCode()
    return 31 * result + verified.hashCode()
  }

  override fun toString(): String {
    return "GuestMfa(factors=$factors, verified=$verified)"
  }
}
