package screen.dsl

import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.platform.multiplatformName
import cafe.adriel.voyager.core.registry.ScreenProvider
import cafe.adriel.voyager.core.screen.Screen
import kotlin.reflect.KClass

object ScreenRegistry {

    /**
     * The factories Voyager's registry holds, so the screenModule registrations that
     * registerScreens() runs are the ones looked up here.
     */
    @OptIn(InternalVoyagerApi::class)
    val factories: MutableMap<KClass<out ScreenProvider>, (ScreenProvider) -> Screen> =
        cafe.adriel.voyager.core.registry.ScreenRegistry.factories

    /**
     * Looks the factory up by the provider's runtime class; with no entry, checkNotNull throws
     * IllegalStateException naming it.
     */
    fun createScreen(provider: ScreenProvider): Screen {
        val factory = factories[provider::class]
        checkNotNull(factory) { "ScreenProvider not registered: ${provider::class.multiplatformName}" }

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
