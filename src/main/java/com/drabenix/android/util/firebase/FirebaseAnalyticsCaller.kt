/*
 * Connects the shared AnalyticsCaller contract to FirebaseAnalyticsTracker and converts parameters
 * with toNumericBundle. A null parameter map passes through as null.
 */
package com.drabenix.android.util.firebase

import analytics.AnalyticsCaller

class FirebaseAnalyticsCaller: FirebaseAnalyticsTracker(), AnalyticsCaller {
    override fun logEvent(eventName: String, eventParams: Map<String, Any>?) {
        super.logEvent(eventName, eventParams?.toNumericBundle())
    }
}
