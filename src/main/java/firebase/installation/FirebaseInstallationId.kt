/*
 * Immutable value pairing a fid with an auth token, both nullable, whose equality, hash and string
 * form use both fields.
 */
package firebase.installation

class FirebaseInstallationId(val fid: String?, val authToken: String?) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FirebaseInstallationId) return false

    if (fid != other.fid) return false
    if (authToken != other.authToken) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields count as 0, so two nulls hash to 0.
    var result = fid?.hashCode() ?: 0
    result = 31 * result + (authToken?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
  }
}
