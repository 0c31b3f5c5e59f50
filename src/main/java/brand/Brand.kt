package brand

import app.resources4.Icon2
import com.drabenix.android.R

/**
 * The colour-named brand families' drawables read by the product configs: each family's logo per
 * currency region, its control strip and its map pin glyph.
 */
object Brand {
    val AmberCurrency: Icon2 = Icon2(drawableResId = R.drawable.brand_amberCurrency)
    val AmberControlStringTokens: Icon2 = Icon2(drawableResId = R.drawable.brand_amberControlStringTokens)
    val AmberBurgundy: Icon2 = Icon2(drawableResId = R.drawable.brand_amberBurgundy)
    val AzureCurrency: Icon2 = Icon2(drawableResId = R.drawable.brand_azureCurrency)
    val JadeCurrency: Icon2 = Icon2(drawableResId = R.drawable.brand_jadeCurrency)
    val JadeControlStringTokens: Icon2 = Icon2(drawableResId = R.drawable.brand_jadeControlStringTokens)
    val JadeIndigo: Icon2 = Icon2(drawableResId = R.drawable.brand_jadeIndigo)
    val ViridianCurrency: Icon2 = Icon2(drawableResId = R.drawable.brand_viridianCurrency)
}
