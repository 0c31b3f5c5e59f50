package app.keys

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * [TypedResourceKey] registry of [Icon2] color resources.
 */
object PaletteRegistry : TypedResourceKey<Icon2> {

    private val symbols = SymbolMap()

    /**
     * Each entry wraps one R.color2 id and is built once, on first access to the object. All
     * callers therefore share the same instances.
     */
    val lightDefault   = Icon2(R.color2.light_default)
    val darkDefault    = Icon2(R.color2.dark_default)
    val highContrast   = Icon2(R.color2.high_contrast)

    val warmAccent     = Icon2(R.color2.warm_accent)
    val coolAccent     = Icon2(R.color2.cool_accent)

    val neutralBase    = Icon2(R.color2.neutral_base)
    val mutedTone      = Icon2(R.color2.muted_tone)
    val brightTone     = Icon2(R.color2.bright_tone)
    val deepTone       = Icon2(R.color2.deep_tone)
    val softTone       = Icon2(R.color2.soft_tone)
}
