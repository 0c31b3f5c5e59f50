/*
 * Holds the guest part of a fragment result as nested immutable values: an optional GuestDetails,
 * which has one PrimaryGuest, which pairs a __typename with PrimaryGuestDetailFields. Each level
 * compares, hashes and prints exactly its constructor fields, so two trees are equal only when
 * every level is.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

class GuestDetailFields(
  val guestDetails: GuestDetails?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestDetailFields) return false
    if (guestDetails != other.guestDetails) return false
    return true
  }

  override fun hashCode(): Int {
    // A null guestDetails hashes to 0, consistent with equals treating two nulls as equal.
    return guestDetails.hashCode()
  }

  override fun toString(): String {
    return "GuestDetailFields(guestDetails=$guestDetails)"
  }

  class GuestDetails(
    val primaryGuest: PrimaryGuest,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GuestDetails) return false
      if (primaryGuest != other.primaryGuest) return false
      return true
    }

    override fun hashCode(): Int {
      return primaryGuest.hashCode()
    }

    override fun toString(): String {
      return "GuestDetails(primaryGuest=$primaryGuest)"
    }
  }

  class PrimaryGuest(
    val __typename: String,
    val primaryGuestDetailFields: PrimaryGuestDetailFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PrimaryGuest) return false
      if (__typename != other.__typename) return false
      if (primaryGuestDetailFields != other.primaryGuestDetailFields) return false
      return true
    }

    override fun hashCode(): Int {
      // The result is 31 × the __typename hash + the details hash, built from the same two fields
      // that equals compares.
      var result = __typename.hashCode()
      result = 31 * result + (primaryGuestDetailFields.hashCode())
      return result
    }

    override fun toString(): String {
      return "PrimaryGuest(__typename=$__typename, primaryGuestDetailFields=$primaryGuestDetailFields)"
    }
  }
}
