/*
 * Defines a closed set of guest information events: a country change, a loyalty number change, a
 * postal code change and a reset. Each change event wraps one value and hand-writes equals,
 * hashCode and toString over that value. As a result, two events carrying equal values compare
 * equal and hash alike, as data classes would. Because the interface is sealed, a `when` over it
 * can be exhaustive with no else branch.
 */
package app.checkout.guestinfo

import com.drabenix.androiddata.service.webapi.model.Country

sealed interface GuestInformationEvent {
    /**
     * Equality and hashing delegate to Country's own equals and hashCode, so two events are only
     * as equal as their countries.
     */
    class CountryChanged(country: Country) : GuestInformationEvent {
        val country: Country
        init {
            this.country = country
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CountryChanged) {
                return false
            }
            if (country != other.country) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return country.hashCode()
        }

        override fun toString(): String {
            return "CountryChanged(country=" + country + ")"
        }
    }

    class LoyaltyNumberChanged(loyaltyNumber: String?) : GuestInformationEvent {
        val loyaltyNumber: String?
        init {
            this.loyaltyNumber = loyaltyNumber
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoyaltyNumberChanged) {
                return false
            }
            if (this.loyaltyNumber != other.loyaltyNumber) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null loyalty number hashes to 0, consistent with equals treating two null numbers
            // as equal.
            val value = loyaltyNumber
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LoyaltyNumberChanged(loyaltyNumber=" + this.loyaltyNumber + ")"
        }
    }

    class PostalCodeChanged(postalCode: String?) : GuestInformationEvent {
        /**
         * The value is private, so outside code cannot read it directly; it shows only through
         * equals, hashCode and toString.
         */
        private val postalCode: String?
        init {
            this.postalCode = postalCode
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PostalCodeChanged) {
                return false
            }
            if (this.postalCode != other.postalCode) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val value = postalCode
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PostalCodeChanged(postalCode=" + this.postalCode + ")"
        }
    }

    /**
     * Carries no data; as an object it is a single instance and equals only itself.
     */
    object Reset : GuestInformationEvent
}
