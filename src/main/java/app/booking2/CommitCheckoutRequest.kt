/*
 * Booking request that commits the cart named by cartId; every other field, such as payment,
 * guest, discount and loyalty details, is optional and defaults to null, so callers set only what
 * applies.
 */
package app.booking2

import chi.mobile.model.PaymentCard2
import booking2.GuestDetails

data class CommitCheckoutRequest(
    val cartId: String,
    val paymentDetails: PaymentDetail? = null,
    val groupCode: String? = null,
    val guestDetails: GuestDetails? = null,
    val specialRequests: String? = null,
    val travelInsurancePurchase: TravelInsurancePurchase? = null,
    val discountCode: String? = null,
    val singleUseCode: String? = null,
    val partnerizeTracking: String? = null,
    val loyaltyDetails: LoyaltyDetails? = null,
    val offerCode: String? = null,
    val couponCode: String? = null,
    val pendingPaymentCard: PaymentCard2? = null,
) : BookingRequest
