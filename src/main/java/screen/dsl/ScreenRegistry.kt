package screen.dsl

import cafe.adriel.voyager.core.concurrent.ThreadSafeMap
import cafe.adriel.voyager.core.registry.ScreenProvider
import cafe.adriel.voyager.core.screen.Screen
import kotlin.reflect.KClass

object ScreenRegistry {

    /**
     * Routes registered on this object directly; every other route resolves through Voyager's
     * registry, which the screenModule registrations of registerScreens() fill.
     */
    val factories = ThreadSafeMap<KClass<out ScreenProvider>, (ScreenProvider) -> Screen>()

    /**
     * Looks the factory up by the provider's runtime class, here first and then in Voyager's
     * registry; with no entry in either, Voyager's get throws IllegalStateException naming it.
     */
    fun createScreen(provider: ScreenProvider): Screen {
        val factory = factories[provider::class]
            ?: return cafe.adriel.voyager.core.registry.ScreenRegistry.get(provider)

        return factory(provider)
    }

    /** The screen registered for the route [provider]; the bridges show it. */
    fun get(provider: ScreenProvider): Screen = createScreen(provider)

    /** Same as [get]: a new screen for the route [provider]. */
    fun create(provider: ScreenProvider): Screen = createScreen(provider)

    /** Same as [get]: the screen the route [provider] keys in the registry. */
    fun keyFor(provider: ScreenProvider): Screen = createScreen(provider)

    /**
     * Runs the block at once against this shared object, so its registrations affect every later
     * createScreen.
     */
    fun configure(block: ScreenRegistry.() -> Unit) {
        block()
    }
}
