/*
 * Models a hotel rate as one of three cases: Available, which carries a PricingModel, or the
 * singletons Unknown and Unavailable.
 */
package app.hotel2

import app.pricing.offer.PricingModel

sealed interface HotelRateStatus {
    class Available(
        val pricing: PricingModel,
    ) : HotelRateStatus {

        /**
         * Two Available values are equal when their pricing values are equal, so separately built
         * instances with the same pricing compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Available) return false

            if (pricing != other.pricing) return false

            return true
        }

        override fun hashCode(): Int {
            return pricing.hashCode()
        }

        override fun toString(): String {
            return "Available(pricing=$pricing)"
        }
    }

    /**
     * As objects, these two cases each have a single instance and compare by identity.
     */
    object Unknown : HotelRateStatus
    object Unavailable : HotelRateStatus
}
