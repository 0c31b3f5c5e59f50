/*
 * Builds a Voyager screen module that maps three key types to communication preference screens.
 * The registry passes in a key instance and receives the screen built for it. getScreenModule
 * returns this builder so it can be applied to ScreenRegistry.
 */
package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.profile.communication.general.GeneralPreferencesScreen
import chi.mobile.feature.profile.communication.phone.PhonePreferencesScreen
import chi.mobile.feature.profile.communication.push.MeldaLioScreen
import model.LocationInfo
import app.model.PushNotifications
import model.RoomListScreenModel

private val communicationScreens: ScreenRegistry.() -> Unit = screenModule {
    // Registration is by key type, so an instance of RoomListScreenModel resolves to the general
    // screen.
    register<RoomListScreenModel> { createGeneralScreen(it) }

    register<PushNotifications> { createPushScreen(it) }

    register<LocationInfo> { createPhoneScreen(it) }
}

/**
 * Ignores the key and builds a new screen with no arguments on each call.
 */
private fun createGeneralScreen(
    it: RoomListScreenModel,
): GeneralPreferencesScreen {
    return GeneralPreferencesScreen()
}

private fun createPushScreen(
    it: PushNotifications,
): MeldaLioScreen {
    return MeldaLioScreen()
}

private fun createPhoneScreen(
    it: LocationInfo,
): PhonePreferencesScreen {
    return PhonePreferencesScreen()
}

fun getScreenModule(): ScreenRegistry.() -> Unit {
    return communicationScreens
}
