package pricing

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour of the main pricing amount in [NightlyPricing]. Color.Unspecified (the default) means
 * no pricing colour is provided, so the amount takes the surrounding content colour.
 */
val LocalPricingColor = compositionLocalOf { Color.Unspecified }
