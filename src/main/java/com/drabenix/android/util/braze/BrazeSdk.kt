package com.drabenix.android.util.braze

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/**
 * The calls the app makes on the Braze SDK.
 */
interface BrazeSdk {

    /** Switches the Braze user to the given external id. */
    fun changeUser(userId: String?)

    /** The external id of the current Braze user; null before a user is set. */
    fun getExternalUserId(): String?

    /** The id Braze gives this install. */
    fun getCurrentUserId(): String?

    /** Sets each attribute on the current user. */
    fun setCustomAttributes(attributes: Map<String, Any?>)

    fun logEvent(eventName: String)

    fun logEventWithProperties(eventName: String, properties: Map<String, Any?>)

    fun track(eventName: String, eventProperties: Map<String, Any>) {
        if (eventProperties.isEmpty()) {
            logEvent(eventName)
        } else {
            logEventWithProperties(eventName, eventProperties)
        }
    }

    /** True when the message was a Braze push and Braze handled it. */
    fun handlePushMessage(context: Context, remoteMessage: RemoteMessage): Boolean
}
