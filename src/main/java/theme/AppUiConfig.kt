package theme

import app.resources4.Icon2
import com.drabenix.android.R

/**
 * The product-registry look: the badge and glyph every product's map pin shares, and each
 * product's own logo (IN, SU, HO, HS, RE, AS).
 */
object AppUiConfig {
    val mapPinIcon: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_mapPinIcon)
    val inBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_inBrandColor)
    val suBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_suBrandColor)
    val hoBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_hoBrandColor)
    val hsBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_hsBrandColor)
    val reBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_reBrandColor)
    val asBrandColor: Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_asBrandColor)

    fun mapPinBadge(): Icon2 = Icon2(drawableResId = R.drawable.appUiConfig_mapPinBadge)
}
