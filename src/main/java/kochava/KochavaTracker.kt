/*
 * Adapts AnalyticsTracker to a wrapped analytics4.KochavaTracker. Each track call copies the
 * payload's fields one to one into a new KochavaEvent and sends it with the event name. When no
 * payload is given, it sends the event name through sendEvent with an empty string instead.
 */
package kochava

import analytics.AnalyticsTracker
import com.drabenix.android.util.tracking.kochava.KochavaEvent
import tracking.AnalyticsPayload

class KochavaTracker(private val wrapped: analytics4.KochavaTracker) : AnalyticsTracker {

    override fun track(eventName: String, eventData: AnalyticsPayload?) {
        // The let makes kochavaEvent null exactly when eventData is null, and that selects the
        // branch below.
        val kochavaEvent: KochavaEvent? = eventData?.let {
            KochavaEvent().apply {
                sum = it.sum
                numNights = it.numNights
                numRooms = it.numRooms
                checkInDate = it.checkInDate
                checkOutDate = it.checkOutDate
                dateReserved = it.dateReserved
                dateCancelled = it.dateCancelled
                currency = it.currency
                cpMember = it.cpMember
                eliteStatus = it.eliteStatus
                brand = it.brand
                propertyId = it.propertyId
                geoPosition = it.geoPosition
                rateCode = it.rateCode
                orderId = it.orderId
                affiliateOrderId = it.affiliateOrderId
                retargetName = it.retargetName
                city = it.city
                state = it.state
                keyword = it.keyword
                quantity = it.quantity
            }
        }
        if (kochavaEvent != null) {
            wrapped.sendKochavaEvent(eventName, kochavaEvent)
        } else {
            wrapped.sendEvent(eventName, "")
        }
    }
}
