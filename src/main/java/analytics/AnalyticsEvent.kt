/*
 * Models each tracked analytics event as a subtype of one sealed class. Each subtype carries a
 * fixed event name and a map of named properties to send. Events without data are singleton
 * objects whose properties stay empty. Events with data take their values in the constructor, keep
 * them private, and expose them only through properties and toString. Events with check-in and
 * check-out dates work out the night count once at construction through DaysBetween and add it to
 * properties, but leave it out of equals, hashCode and toString. Every subtype overrides equals,
 * hashCode and toString by hand, so adding a field means updating the constructor, properties,
 * equals, hashCode and toString together.
 */
package analytics

import dates.DaysBetween
import kotlinx.datetime.LocalDate

/**
 * eventName is the name the event is tracked under, fixed per subtype by its constructor call. It
 * can differ from the toString label, as with the mobile check-in and upcoming stay events.
 * Because the class is sealed, an exhaustive when over AnalyticsEvent must be extended whenever a
 * subtype is added.
 */
sealed class AnalyticsEvent(val eventName: String) {
    /**
     * Default for events with no data is an empty map. Each data-carrying subtype overrides it
     * with a getter that builds a new map on every read.
     */
    open val properties: Map<String, Any>
        get() = mapOf()

    // The singleton events compare by type and keep fixed hash codes.
    object MainPageViewedEvent : AnalyticsEvent("MainPageViewed") {
        // Only one instance of an object exists, so the type check accepts exactly what the
        // identity check does. Both return false for null.
        override fun equals(other: Any?): Boolean = this === other || other is MainPageViewedEvent

        // A fixed constant keeps the hash the same on every run, unlike the identity hash the
        // object would otherwise inherit from Any.
        override fun hashCode(): Int = -1629855619

        override fun toString(): String = "MainPageViewed"
    }

    object MultiRoomPageViewedEvent : AnalyticsEvent("MultiRoomPageViewed") {
        override fun equals(other: Any?): Boolean = this === other || other is MultiRoomPageViewedEvent

        override fun hashCode(): Int = -964423562

        override fun toString(): String = "MultiRoomPageViewed"
    }

    object MultiRoomAddRoomListViewedEvent : AnalyticsEvent("MultiRoomAddRoomListViewed") {
        override fun equals(other: Any?): Boolean = this === other || other is MultiRoomAddRoomListViewedEvent

        override fun hashCode(): Int = -1151242725

        override fun toString(): String = "MultiRoomAddRoomListViewed"
    }

    object RoomAddedEvent : AnalyticsEvent("RoomAdded") {
        override fun equals(other: Any?): Boolean = this === other || other is RoomAddedEvent

        override fun hashCode(): Int = 16188884

        override fun toString(): String = "RoomAdded"
    }

    /**
     * Carries the search criteria. All fields are private, so other code reads them only through
     * properties or toString.
     */
    class SearchPerformedEvent(
        private val destination: String,
        private val checkInDate: LocalDate,
        private val checkOutDate: LocalDate,
        private val occupancy: Int,
        private val rateCode: String,
        private val ratePlan: String,
        private val numberOfRooms: Int
    ) : AnalyticsEvent("SearchPerformed") {
        /**
         * Computed once when the event is built, from the two dates. It is not a constructor
         * parameter, so equals and hashCode do not compare it; the dates it is derived from are
         * compared instead.
         */
        private val numberOfNights: Int = DaysBetween.between(checkInDate, checkOutDate)

        override val properties: Map<String, Any>
            get() {
                // mutableMapOf keeps insertion order, so keys come out in the order they are put
                // below. A fresh map is made on each read, so a caller that changes the returned
                // map does not affect later reads.
                val map = mutableMapOf<String, Any>()

                map["Destination"] = destination
                // Dates go into the map as LocalDate objects, not strings, so whatever consumes
                // properties must handle that type.
                map["CheckInDate"] = checkInDate
                map["CheckOutDate"] = checkOutDate
                map["NumberOfNights"] = numberOfNights
                map["Occupancy"] = occupancy
                map["RateCode"] = rateCode
                map["RatePlan"] = ratePlan
                map["NumberOfRooms"] = numberOfRooms

                return map
            }

        /**
         * The is check also returns false for null. Since the class is final, only
         * SearchPerformedEvent instances can pass it. numberOfNights is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchPerformedEvent) return false
            return destination == other.destination &&
                checkInDate == other.checkInDate &&
                checkOutDate == other.checkOutDate &&
                occupancy == other.occupancy &&
                rateCode == other.rateCode &&
                ratePlan == other.ratePlan &&
                numberOfRooms == other.numberOfRooms
        }

        /**
         * Folds the same seven fields equals compares, multiplying the running value by 31 before
         * adding each field's hash; Int overflow wraps silently. Int.hashCode() is the value
         * itself, so occupancy 2 adds exactly 2 at its step, and reordering the steps changes the
         * result.
         */
        override fun hashCode(): Int {
            var result = destination.hashCode()
            result = 31 * result + checkInDate.hashCode()
            result = 31 * result + checkOutDate.hashCode()
            result = 31 * result + occupancy.hashCode()
            result = 31 * result + rateCode.hashCode()
            result = 31 * result + ratePlan.hashCode()
            result = 31 * result + numberOfRooms.hashCode()
            return result
        }

        /**
         * Lists only constructor fields, so numberOfNights never appears here even though
         * properties includes it.
         */
        override fun toString(): String =
            "SearchPerformed(destination=$destination, checkInDate=$checkInDate, checkOutDate=$checkOutDate, " +
                "occupancy=$occupancy, rateCode=$rateCode, ratePlan=$ratePlan, numberOfRooms=$numberOfRooms)"
    }

    /**
     * Same search fields as SearchPerformedEvent, preceded by the hotel's identity fields. Its
     * property keys follow constructor order.
     */
    class PropertyPageViewedEvent(
        private val propertyId: String,
        private val hotelName: String,
        private val hotelCity: String,
        private val hotelState: String,
        private val brandName: String,
        private val destination: String,
        private val checkInDate: LocalDate,
        private val checkOutDate: LocalDate,
        private val occupancy: Int,
        private val rateCode: String,
        private val ratePlan: String,
        private val numberOfRooms: Int
    ) : AnalyticsEvent("PropertyPageViewed") {
        /**
         * Derived as in SearchPerformedEvent and likewise kept out of equals, hashCode and
         * toString.
         */
        private val numberOfNights: Int = DaysBetween.between(checkInDate, checkOutDate)

        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()

                // Hotel keys come first, then the same search keys SearchPerformedEvent uses, with
                // NumberOfNights placed between CheckOutDate and Occupancy.
                map["PropertyId"] = propertyId
                map["HotelName"] = hotelName
                map["HotelCity"] = hotelCity
                map["HotelState"] = hotelState
                map["BrandName"] = brandName
                map["Destination"] = destination
                map["CheckInDate"] = checkInDate
                map["CheckOutDate"] = checkOutDate
                map["NumberOfNights"] = numberOfNights
                map["Occupancy"] = occupancy
                map["RateCode"] = rateCode
                map["RatePlan"] = ratePlan
                map["NumberOfRooms"] = numberOfRooms

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PropertyPageViewedEvent) return false
            // All twelve constructor fields must match. Two events for the same hotel and dates
            // but a different ratePlan are unequal.
            return propertyId == other.propertyId &&
                hotelName == other.hotelName &&
                hotelCity == other.hotelCity &&
                hotelState == other.hotelState &&
                brandName == other.brandName &&
                destination == other.destination &&
                checkInDate == other.checkInDate &&
                checkOutDate == other.checkOutDate &&
                occupancy == other.occupancy &&
                rateCode == other.rateCode &&
                ratePlan == other.ratePlan &&
                numberOfRooms == other.numberOfRooms
        }

        /**
         * Folds twelve fields starting from propertyId, in the same order equals checks them.
         */
        override fun hashCode(): Int {
            var result = propertyId.hashCode()
            result = 31 * result + hotelName.hashCode()
            result = 31 * result + hotelCity.hashCode()
            result = 31 * result + hotelState.hashCode()
            result = 31 * result + brandName.hashCode()
            result = 31 * result + destination.hashCode()
            result = 31 * result + checkInDate.hashCode()
            result = 31 * result + checkOutDate.hashCode()
            result = 31 * result + occupancy.hashCode()
            result = 31 * result + rateCode.hashCode()
            result = 31 * result + ratePlan.hashCode()
            result = 31 * result + numberOfRooms.hashCode()
            return result
        }

        override fun toString(): String =
            "PropertyPageViewed(propertyId=$propertyId, hotelName=$hotelName, hotelCity=$hotelCity, " +
                "hotelState=$hotelState, brandName=$brandName, destination=$destination, " +
                "checkInDate=$checkInDate, checkOutDate=$checkOutDate, occupancy=$occupancy, " +
                "rateCode=$rateCode, ratePlan=$ratePlan, numberOfRooms=$numberOfRooms)"
    }

    /**
     * Same fields as PropertyPageViewedEvent with roomType added first. It is a separate final
     * type, so it never equals a PropertyPageViewedEvent even when the shared fields match.
     */
    class LandeVoPageViewedEvent(
        private val roomType: String,
        private val propertyId: String,
        private val hotelName: String,
        private val hotelCity: String,
        private val hotelState: String,
        private val brandName: String,
        private val destination: String,
        private val checkInDate: LocalDate,
        private val checkOutDate: LocalDate,
        private val occupancy: Int,
        private val rateCode: String,
        private val ratePlan: String,
        private val numberOfRooms: Int
    ) : AnalyticsEvent("LandeVoPageViewed") {
        /**
         * Derived from the dates as in the other booking events and not part of equality.
         */
        private val numberOfNights: Int = DaysBetween.between(checkInDate, checkOutDate)

        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()

                // RoomType is the first key, ahead of the keys shared with
                // PropertyPageViewedEvent.
                map["RoomType"] = roomType
                map["PropertyId"] = propertyId
                map["HotelName"] = hotelName
                map["HotelCity"] = hotelCity
                map["HotelState"] = hotelState
                map["BrandName"] = brandName
                map["Destination"] = destination
                map["CheckInDate"] = checkInDate
                map["CheckOutDate"] = checkOutDate
                map["NumberOfNights"] = numberOfNights
                map["Occupancy"] = occupancy
                map["RateCode"] = rateCode
                map["RatePlan"] = ratePlan
                map["NumberOfRooms"] = numberOfRooms

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandeVoPageViewedEvent) return false
            return roomType == other.roomType &&
                propertyId == other.propertyId &&
                hotelName == other.hotelName &&
                hotelCity == other.hotelCity &&
                hotelState == other.hotelState &&
                brandName == other.brandName &&
                destination == other.destination &&
                checkInDate == other.checkInDate &&
                checkOutDate == other.checkOutDate &&
                occupancy == other.occupancy &&
                rateCode == other.rateCode &&
                ratePlan == other.ratePlan &&
                numberOfRooms == other.numberOfRooms
        }

        /**
         * Folds thirteen fields, starting from roomType and then following the
         * PropertyPageViewedEvent order.
         */
        override fun hashCode(): Int {
            var result = roomType.hashCode()
            result = 31 * result + propertyId.hashCode()
            result = 31 * result + hotelName.hashCode()
            result = 31 * result + hotelCity.hashCode()
            result = 31 * result + hotelState.hashCode()
            result = 31 * result + brandName.hashCode()
            result = 31 * result + destination.hashCode()
            result = 31 * result + checkInDate.hashCode()
            result = 31 * result + checkOutDate.hashCode()
            result = 31 * result + occupancy.hashCode()
            result = 31 * result + rateCode.hashCode()
            result = 31 * result + ratePlan.hashCode()
            result = 31 * result + numberOfRooms.hashCode()
            return result
        }

        override fun toString(): String =
            "LandeVoPageViewed(roomType=$roomType, propertyId=$propertyId, hotelName=$hotelName, " +
                "hotelCity=$hotelCity, hotelState=$hotelState, brandName=$brandName, destination=$destination, " +
                "checkInDate=$checkInDate, checkOutDate=$checkOutDate, occupancy=$occupancy, " +
                "rateCode=$rateCode, ratePlan=$ratePlan, numberOfRooms=$numberOfRooms)"
    }

    /**
     * eventName is the short MCIStarted, while toString gives MobileCheckInStarted. Code that
     * needs the tracked name must read eventName.
     */
    object MobileCheckInStartedEvent : AnalyticsEvent("MCIStarted") {
        override fun equals(other: Any?): Boolean = this === other || other is MobileCheckInStartedEvent

        override fun hashCode(): Int = 542327911

        override fun toString(): String = "MobileCheckInStarted"
    }

    /**
     * As with the started event, the tracked name MCIRequested differs from the toString label.
     */
    object MobileCheckInRequestedEvent : AnalyticsEvent("MCIRequested") {
        override fun equals(other: Any?): Boolean = this === other || other is MobileCheckInRequestedEvent

        override fun hashCode(): Int = 13842900

        override fun toString(): String = "MobileCheckInRequested"
    }

    /**
     * Booking details shown at checkout. Unlike the search events, it carries corporateId and has
     * no occupancy, hotel name or hotel state.
     */
    class CheckoutPageViewedEvent(
        private val numberOfRooms: Int,
        private val checkInDate: LocalDate,
        private val checkOutDate: LocalDate,
        private val rateCode: String,
        private val ratePlan: String,
        private val hotelCity: String,
        private val brandName: String,
        private val propertyId: String,
        private val corporateId: String,
        private val destination: String
    ) : AnalyticsEvent("CheckoutPageViewed") {
        /**
         * Derived from the two dates and excluded from equals, hashCode and toString.
         */
        private val numberOfNights: Int = DaysBetween.between(checkInDate, checkOutDate)

        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()

                // NumberOfNights is the first key here, whereas the search-based events put it
                // after CheckOutDate.
                map["NumberOfNights"] = numberOfNights
                map["NumberOfRooms"] = numberOfRooms
                map["CheckInDate"] = checkInDate
                map["CheckOutDate"] = checkOutDate
                map["RateCode"] = rateCode
                map["RatePlan"] = ratePlan
                map["HotelCity"] = hotelCity
                map["BrandName"] = brandName
                map["PropertyId"] = propertyId
                map["CorporateId"] = corporateId
                map["Destination"] = destination

                return map
            }

        /**
         * Compares the ten constructor fields in constructor order, starting with numberOfRooms.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckoutPageViewedEvent) return false
            return numberOfRooms == other.numberOfRooms &&
                checkInDate == other.checkInDate &&
                checkOutDate == other.checkOutDate &&
                rateCode == other.rateCode &&
                ratePlan == other.ratePlan &&
                hotelCity == other.hotelCity &&
                brandName == other.brandName &&
                propertyId == other.propertyId &&
                corporateId == other.corporateId &&
                destination == other.destination
        }

        /**
         * Worked start: numberOfRooms 2 sets result to 2. The next step gives 31 * 2 +
         * checkInDate.hashCode(), and so on through destination.
         */
        override fun hashCode(): Int {
            var result = numberOfRooms.hashCode()
            result = 31 * result + checkInDate.hashCode()
            result = 31 * result + checkOutDate.hashCode()
            result = 31 * result + rateCode.hashCode()
            result = 31 * result + ratePlan.hashCode()
            result = 31 * result + hotelCity.hashCode()
            result = 31 * result + brandName.hashCode()
            result = 31 * result + propertyId.hashCode()
            result = 31 * result + corporateId.hashCode()
            result = 31 * result + destination.hashCode()
            return result
        }

        override fun toString(): String =
            "CheckoutPageViewed(numberOfRooms=$numberOfRooms, checkInDate=$checkInDate, " +
                "checkOutDate=$checkOutDate, rateCode=$rateCode, ratePlan=$ratePlan, hotelCity=$hotelCity, " +
                "brandName=$brandName, propertyId=$propertyId, corporateId=$corporateId, destination=$destination)"
    }

    object OnboardingPageViewedEvent : AnalyticsEvent("OnboardingPageViewed") {
        override fun equals(other: Any?): Boolean = this === other || other is OnboardingPageViewedEvent

        override fun hashCode(): Int = 1520444831

        override fun toString(): String = "OnboardingPageViewed"
    }

    /**
     * Same ten fields, property keys, equals logic and hash fold as CheckoutPageViewedEvent. Being
     * a different final type with a different eventName, it never equals a checkout event.
     */
    class UpcomingStayDetailsPageViewedEvent(
        private val numberOfRooms: Int,
        private val checkInDate: LocalDate,
        private val checkOutDate: LocalDate,
        private val rateCode: String,
        private val ratePlan: String,
        private val hotelCity: String,
        private val brandName: String,
        private val propertyId: String,
        private val corporateId: String,
        private val destination: String
    ) : AnalyticsEvent("UpcomingStayDetailsPageViewed") {
        private val numberOfNights: Int = DaysBetween.between(checkInDate, checkOutDate)

        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()

                map["NumberOfNights"] = numberOfNights
                map["NumberOfRooms"] = numberOfRooms
                map["CheckInDate"] = checkInDate
                map["CheckOutDate"] = checkOutDate
                map["RateCode"] = rateCode
                map["RatePlan"] = ratePlan
                map["HotelCity"] = hotelCity
                map["BrandName"] = brandName
                map["PropertyId"] = propertyId
                map["CorporateId"] = corporateId
                map["Destination"] = destination

                return map
            }

        /**
         * The type check keeps a CheckoutPageViewedEvent with identical values from matching.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpcomingStayDetailsPageViewedEvent) return false
            return numberOfRooms == other.numberOfRooms &&
                checkInDate == other.checkInDate &&
                checkOutDate == other.checkOutDate &&
                rateCode == other.rateCode &&
                ratePlan == other.ratePlan &&
                hotelCity == other.hotelCity &&
                brandName == other.brandName &&
                propertyId == other.propertyId &&
                corporateId == other.corporateId &&
                destination == other.destination
        }

        override fun hashCode(): Int {
            var result = numberOfRooms.hashCode()
            result = 31 * result + checkInDate.hashCode()
            result = 31 * result + checkOutDate.hashCode()
            result = 31 * result + rateCode.hashCode()
            result = 31 * result + ratePlan.hashCode()
            result = 31 * result + hotelCity.hashCode()
            result = 31 * result + brandName.hashCode()
            result = 31 * result + propertyId.hashCode()
            result = 31 * result + corporateId.hashCode()
            result = 31 * result + destination.hashCode()
            return result
        }

        /**
         * The label here is UpcomingReservationDetailsViewed, not the eventName passed to the
         * constructor. Use eventName for the tracked name.
         */
        override fun toString(): String =
            "UpcomingReservationDetailsViewed(numberOfRooms=$numberOfRooms, checkInDate=$checkInDate, " +
                "checkOutDate=$checkOutDate, rateCode=$rateCode, ratePlan=$ratePlan, hotelCity=$hotelCity, " +
                "brandName=$brandName, propertyId=$propertyId, corporateId=$corporateId, destination=$destination)"
    }

    /**
     * Has no dates, so there is no night count. The only property is the points balance.
     */
    class GiftCardCategoriesPageViewedEvent(private val pointsBalance: Int) : AnalyticsEvent("DigitalGiftCardsCategoriesPageViewed") {
        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()
                map["PointsBalance"] = pointsBalance

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftCardCategoriesPageViewedEvent) return false
            return pointsBalance == other.pointsBalance
        }

        /**
         * The hash is the balance itself: a balance of 500 hashes to 500.
         */
        override fun hashCode(): Int = pointsBalance.hashCode()

        override fun toString(): String = "GiftCardCategoriesPageViewed(pointsBalance=$pointsBalance)"
    }

    class GiftCardMerchantsListPageViewedEvent(
        private val pointsBalance: Int,
        private val selectedCategory: String
    ) : AnalyticsEvent("DigitalGiftCardsMerchantsListPageViewed") {
        /**
         * PointsBalance comes first, then SelectedCategory, following constructor order.
         */
        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()
                map["PointsBalance"] = pointsBalance
                map["SelectedCategory"] = selectedCategory

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftCardMerchantsListPageViewedEvent) return false
            return pointsBalance == other.pointsBalance &&
                selectedCategory == other.selectedCategory
        }

        /**
         * Example: pointsBalance 2 and selectedCategory "a" (hash 97) give 31 * 2 + 97 = 159.
         */
        override fun hashCode(): Int = 31 * pointsBalance.hashCode() + selectedCategory.hashCode()

        override fun toString(): String =
            "GiftCardMerchantsListPageViewed(pointsBalance=$pointsBalance, selectedCategory=$selectedCategory)"
    }

    class GiftCardMerchantPageViewedEvent(
        private val selectedMerchant: String,
        private val pointsBalance: Int
    ) : AnalyticsEvent("DigitalGiftCardsMerchantsPageViewed") {
        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()
                map["SelectedMerchant"] = selectedMerchant
                map["PointsBalance"] = pointsBalance

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftCardMerchantPageViewedEvent) return false
            return selectedMerchant == other.selectedMerchant &&
                pointsBalance == other.pointsBalance
        }

        /**
         * Here the String comes first in the formula. selectedMerchant "a" and pointsBalance 5
         * give 31 * 97 + 5 = 3012.
         */
        override fun hashCode(): Int = 31 * selectedMerchant.hashCode() + pointsBalance.hashCode()

        override fun toString(): String =
            "GiftCardMerchantPageViewed(selectedMerchant=$selectedMerchant, pointsBalance=$pointsBalance)"
    }

    /**
     * This checkout-view event and the completion event below carry the same four fields. They
     * build properties, equality and hash the same way; only the type, eventName and toString
     * label differ.
     */
    class GiftCardCheckoutPageViewedEvent(
        private val selectedMerchant: String,
        private val selectedCardValue: Int,
        private val pointsBalance: Int,
        private val numberOfCards: Int
    ) : AnalyticsEvent("DigitalGiftCardsCheckoutPageViewed") {
        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()
                map["SelectedMerchant"] = selectedMerchant
                map["SelectedCardValue"] = selectedCardValue
                map["PointsBalance"] = pointsBalance
                map["NumberOfCards"] = numberOfCards

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftCardCheckoutPageViewedEvent) return false
            return selectedMerchant == other.selectedMerchant &&
                selectedCardValue == other.selectedCardValue &&
                pointsBalance == other.pointsBalance &&
                numberOfCards == other.numberOfCards
        }

        /**
         * Example with selectedMerchant "a" (97), selectedCardValue 25, pointsBalance 100 and
         * numberOfCards 1: 97, then 31 * 97 + 25 = 3032, then 31 * 3032 + 100 = 94092, then 31 *
         * 94092 + 1 = 2916853.
         */
        override fun hashCode(): Int {
            var result = selectedMerchant.hashCode()
            result = 31 * result + selectedCardValue.hashCode()
            result = 31 * result + pointsBalance.hashCode()
            result = 31 * result + numberOfCards.hashCode()
            return result
        }

        override fun toString(): String =
            "GiftCardCheckoutPageViewed(selectedMerchant=$selectedMerchant, selectedCardValue=$selectedCardValue, " +
                "pointsBalance=$pointsBalance, numberOfCards=$numberOfCards)"
    }

    /**
     * Same fields and formulas as GiftCardCheckoutPageViewedEvent. As a separate final class, a
     * completed event never equals a page-viewed event with the same values.
     */
    class GiftCardCheckoutCompletedEvent(
        private val selectedMerchant: String,
        private val selectedCardValue: Int,
        private val pointsBalance: Int,
        private val numberOfCards: Int
    ) : AnalyticsEvent("DigitalGiftCardsCheckoutCompleted") {
        override val properties: Map<String, Any>
            get() {
                val map = mutableMapOf<String, Any>()
                map["SelectedMerchant"] = selectedMerchant
                map["SelectedCardValue"] = selectedCardValue
                map["PointsBalance"] = pointsBalance
                map["NumberOfCards"] = numberOfCards

                return map
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GiftCardCheckoutCompletedEvent) return false
            // The is check keeps out GiftCardCheckoutPageViewedEvent even when all four values
            // match.
            return selectedMerchant == other.selectedMerchant &&
                selectedCardValue == other.selectedCardValue &&
                pointsBalance == other.pointsBalance &&
                numberOfCards == other.numberOfCards
        }

        /**
         * Same fold as the page-viewed hash, so equal values give equal hashes across the two
         * types, while equals still keeps them apart by type.
         */
        override fun hashCode(): Int {
            var result = selectedMerchant.hashCode()
            result = 31 * result + selectedCardValue.hashCode()
            result = 31 * result + pointsBalance.hashCode()
            result = 31 * result + numberOfCards.hashCode()
            return result
        }

        override fun toString(): String =
            "GiftCardCheckoutCompleted(selectedMerchant=$selectedMerchant, selectedCardValue=$selectedCardValue, " +
                "pointsBalance=$pointsBalance, numberOfCards=$numberOfCards)"
    }
}
