package screen.dsl

import cafe.adriel.voyager.core.registry.ScreenProvider

/**
 * A route of the app (NavRoute and its kin): a key the screen registry turns into a screen,
 * through the screenModule registrations that registerScreens() runs.
 */
interface AppScreen : ScreenProvider
