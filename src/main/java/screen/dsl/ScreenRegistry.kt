package screen.dsl

import app.multiplatform.MultiplatformNameUtils
import app.screenkey.ScreenKey
import collections.RegistryMap
import kotlin.reflect.KClass

object ScreenRegistry {

    val factories = RegistryMap<KClass<out CardChoice>, (CardChoice) -> ScreenKey>()

    /**
     * Looks the factory up by the provider's runtime class; with no entry, checkNotNull throws
     * IllegalStateException naming it.
     */
    fun createScreen(provider: CardChoice): ScreenKey {
        val factory = factories[provider::class]
        checkNotNull(factory) { "ScreenProvider not registered: ${MultiplatformNameUtils.multiplatformName(provider::class)}" }

        return factory(provider)
    }

    /**
     * Runs the block at once against this shared object, so its registrations affect every later
     * createScreen.
     */
    fun configure(block: ScreenRegistry.() -> Unit) {
        block()
    }
}
