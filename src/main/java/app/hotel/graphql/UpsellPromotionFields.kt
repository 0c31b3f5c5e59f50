/*
 * Holds the upsell promotion part of a fragment result: an optional ReservationPromotion with four
 * nullable fields. Both classes compare, hash and print exactly their constructor fields.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment
import booking.request.UpsellStatus

class UpsellPromotionFields(
  val reservationPromotion: ReservationPromotion?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpsellPromotionFields) return false
    if (reservationPromotion != other.reservationPromotion) return false
    return true
  }

  override fun hashCode(): Int {
    // A null reservationPromotion hashes to 0, matching equals, where two nulls are equal.
    return reservationPromotion.hashCode()
  }

  override fun toString(): String {
    return "UpsellPromotionFields(reservationPromotion=$reservationPromotion)"
  }

  /**
   * Any of the four fields may be null, and each is taken into equals and hashCode.
   */
  class ReservationPromotion(
    val reservationId: String?,
    val promotionUrl: String?,
    val status: UpsellStatus?,
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReservationPromotion) return false
      if (reservationId != other.reservationId) return false
      if (promotionUrl != other.promotionUrl) return false
      if (status != other.status) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int {
      // Null fields hash to 0, so a promotion with all four null hashes to 0: each step computes
      // 31 × 0 + 0.
      var result = reservationId.hashCode()
      result = 31 * result + (promotionUrl.hashCode())
      result = 31 * result + (status.hashCode())
      result = 31 * result + (description.hashCode())
      return result
    }

    override fun toString(): String {
      return "ReservationPromotion(reservationId=$reservationId, promotionUrl=$promotionUrl, status=$status, description=$description)"
    }
  }
}
