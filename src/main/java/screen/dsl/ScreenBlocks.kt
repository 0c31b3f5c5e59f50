/*
 * Wraps a ScreenRegistry receiver lambda in a named function class. Invoking it runs the block
 * with the given registry as its receiver.
 */
package screen.dsl

object ScreenBlocks {

    fun toBlockFunction(block: ScreenRegistry.() -> Unit): ScreenRegistry.() -> Unit {
        return BlockFunction(block)
    }

    private class BlockFunction(private val block: ScreenRegistry.() -> Unit) : (ScreenRegistry) -> Unit {
        override fun invoke(registry: ScreenRegistry) {
            return registry.block()
        }
    }
}
