package com.drabenix.android.util.braze

import android.content.Context
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The Braze SDK behind [BrazeSdk]. With the Braze feature flag off (as when the app starts,
 * see ChoiceData.initBraze) no call reaches the SDK.
 */
class BrazeSdkImpl(
    context: Context,
    private val featureFlags: FeatureFlags,
) : BrazeSdk {

    private val appContext = context.applicationContext ?: context

    private val braze: Braze?
        get() = if (featureFlags.isEnabledSync(FeatureFlag.Braze)) Braze.getInstance(appContext) else null

    override fun changeUser(userId: String?) {
        braze?.changeUser(userId)
    }

    override fun getExternalUserId(): String? = braze?.currentUser?.userId

    override fun getCurrentUserId(): String? = braze?.deviceId

    override fun setCustomAttributes(attributes: Map<String, Any?>) {
        val user = braze?.currentUser ?: return
        attributes.forEach { (key, value) ->
            when (value) {
                null -> user.unsetCustomUserAttribute(key)
                is Boolean -> user.setCustomUserAttribute(key, value)
                is Int -> user.setCustomUserAttribute(key, value)
                is Long -> user.setCustomUserAttribute(key, value)
                is Float -> user.setCustomUserAttribute(key, value)
                is Double -> user.setCustomUserAttribute(key, value)
                else -> user.setCustomUserAttribute(key, value.toString())
            }
        }
    }

    override fun logEvent(eventName: String) {
        braze?.logCustomEvent(eventName)
    }

    override fun logEventWithProperties(eventName: String, properties: Map<String, Any?>) {
        braze?.logCustomEvent(eventName, BrazeProperties(properties.filterValues { it != null }))
    }

    override fun handlePushMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        if (!featureFlags.isEnabledSync(FeatureFlag.Braze)) {
            return false
        }
        return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
    }
}
