/*
 * Sealed root of the screen routes, extending AppScreen. Because it is a sealed interface, its
 * implementations must sit in this package and module, so a when over NavRoute can be exhaustive.
 * Main selects one Destination, defaulting to Home, and its companion holds shared Home and Stays
 * instances.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import screen.dsl.AppScreen

@Serializable
@SerialName("chi.mobile.app.screen.AppScreen")
sealed interface NavRoute : AppScreen {
    @Serializable
    @SerialName("Main")
    data class Main(
        val destination: Destination = Destination.Home,
    ) : NavRoute {
        /**
         * Constants are encoded by name, so reordering them is harmless, but renaming one breaks
         * previously encoded values.
         */
        @SerialName("chi.mobile.app.screen.AppScreen.Main.Destination")
        enum class Destination {
            Home,
            Book,
            Rewards,
            Stays,
            Settings,
        }

        companion object {
            val homeDestination = Main(Destination.Home)
            val staysDestination = Main(Destination.Stays)

            @Suppress("PrivatePropertyName")
            private val Book = Main(Destination.Book)

            @Suppress("PrivatePropertyName")
            private val Rewards = Main(Destination.Rewards)

            @Suppress("PrivatePropertyName")
            private val Settings = Main(Destination.Settings)
        }
    }

    data class Hybrid(val key: String) : NavRoute

    data class WebView2(val key: String, val title: String? = null) : NavRoute

    object Welcome : NavRoute

    object Onboarding : NavRoute

    object Profile : NavRoute
}
