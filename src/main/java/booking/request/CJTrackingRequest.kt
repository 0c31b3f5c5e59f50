/*
 * Holds four immutable values for a tracking request, exposed through read-only properties backed
 * by private fields. Equality, hashing and the string form all use every field, so two requests
 * with the same values behave as one key in sets and maps. The Optional fields are compared and
 * printed through the Optional's own equals and toString.
 */
package booking.request

import com.apollographql.apollo.api.Optional

public class CJTrackingRequest(
  publisherId: String,
  advertiserId: String,
  shopperId: Optional<String>,
  event: Optional<String>,
) {
  private val _publisherId: String = publisherId

  private val _advertiserId: String = advertiserId

  private val _shopperId: Optional<String> = shopperId

  private val _event: Optional<String> = event

  public val publisherId: String
    get() = _publisherId

  public val advertiserId: String
    get() = _advertiserId

  public val shopperId: Optional<String>
    get() = _shopperId

  public val event: Optional<String>
    get() = _event

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CJTrackingRequest) return false
    if (this._publisherId != other._publisherId) return false
    if (this._advertiserId != other._advertiserId) return false
    if (this._shopperId != other._shopperId) return false
    if (this._event != other._event) return false
    return true
  }

  /**
   * Fields are mixed in the same order as equals with multiplier 31, so equal requests always
   * produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = _publisherId.hashCode()
    result = result * 31 + _advertiserId.hashCode()
    result = result * 31 + _shopperId.hashCode()
    result = result * 31 + _event.hashCode()
    return result
  }

  override fun toString(): String = "CJTrackingRequest(publisherId=${_publisherId}, advertiserId=${_advertiserId}, shopperId=${_shopperId}, event=${_event})"
}
