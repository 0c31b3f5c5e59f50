/*
 * Pairs a current elite level with optional next-level info, and compares and hashes both fields
 * as values.
 */
package app.guestprofile2

class GuestEliteLevel(
  val currentLevel: String?,
  val nextLevelInfo: GuestNextEliteLevel?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestEliteLevel) return false

    if (currentLevel != other.currentLevel) return false
    // Uses GuestNextEliteLevel's own equals for this check.
    if (nextLevelInfo != other.nextLevelInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = currentLevel?.hashCode() ?: 0
    // The nested object adds its own hashCode, or 0 when null, so this hash is only as consistent
    // as GuestNextEliteLevel's hashCode.
    result = 31 * result + (nextLevelInfo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GuestEliteLevel(currentLevel=$currentLevel, nextLevelInfo=$nextLevelInfo)"
  }
}
