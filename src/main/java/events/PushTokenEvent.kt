package events

/**
 * Posted on the default EventBus when Firebase hands over the device's push [token]; [platform]
 * names the push service it belongs to ("ANDROID" for FCM).
 */
class PushTokenEvent(val token: String, val platform: String)
