/*
 * Exposes a fixed set of Icon2 handles, each wrapping a drawable resource id, as properties of a
 * singleton that implements TypedResourceKey<Icon2>. Kotlin initializes the properties once, on
 * first access of the object.
 */
package app.keys

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * [TypedResourceKey] registry of [Icon2] color resources.
 */
object PaletteRegistry : TypedResourceKey<Icon2> {

    /**
     * Each registry object creates its own private SymbolMap instance.
     */
    private val symbols = SymbolMap()

    /**
     * Blank lines group the handles: defaults with the logo and high contrast, then accents, then
     * tones.
     */
    val lightDefault   = Icon2(R.drawable.light_default)
    val logo           = Icon2(R.drawable.logo)
    val darkDefault    = Icon2(R.drawable.dark_default)
    val highContrast   = Icon2(R.drawable.high_contrast)

    val warmAccent     = Icon2(R.drawable.warm_accent)
    val coolAccent     = Icon2(R.drawable.cool_accent)

    val neutralBase    = Icon2(R.drawable.neutral_base)
    val mutedTone      = Icon2(R.drawable.muted_tone)
    val brightTone     = Icon2(R.drawable.bright_tone)
    val deepTone       = Icon2(R.drawable.deep_tone)
    val softTone       = Icon2(R.drawable.soft_tone)
}
