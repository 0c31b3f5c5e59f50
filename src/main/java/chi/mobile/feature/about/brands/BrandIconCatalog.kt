/*
 * Groups text resources for the brands screens under one TypedResourceKey of FormattedText. There
 * are 26 entries: 17 numbered catalog items, four icon strings, four section titles and a
 * locations title. Each entry wraps a single resource id.
 */
package chi.mobile.feature.about.brands

import app.resources4.FormattedText
import com.drabenix.android.R
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object BrandIconCatalog : TypedResourceKey<FormattedText> {
    private val symbolMap = SymbolMap()
    /**
     * The seventeen numbered items take their ids from IconIds, not from R.string.
     */
    val catalogItem01 = FormattedText(IconIds.ICON_01)
    val catalogItem02 = FormattedText(IconIds.ICON_02)
    val catalogItem03 = FormattedText(IconIds.ICON_03)
    val catalogItem04 = FormattedText(IconIds.ICON_04)
    val catalogItem05 = FormattedText(IconIds.ICON_05)
    val catalogItem06 = FormattedText(IconIds.ICON_06)
    val catalogItem07 = FormattedText(IconIds.ICON_07)
    val catalogItem08 = FormattedText(IconIds.ICON_08)
    val catalogItem09 = FormattedText(IconIds.ICON_09)
    val catalogItem10 = FormattedText(IconIds.ICON_10)
    val catalogItem11 = FormattedText(IconIds.ICON_11)
    val catalogItem12 = FormattedText(IconIds.ICON_12)
    val catalogItem13 = FormattedText(IconIds.ICON_13)
    val catalogItem14 = FormattedText(IconIds.ICON_14)
    val catalogItem15 = FormattedText(IconIds.ICON_15)
    val catalogItem16 = FormattedText(IconIds.ICON_16)
    val catalogItem17 = FormattedText(IconIds.ICON_17)
    /**
     * From here on, every entry wraps an R.string id.
     */
    val familleSansSymbolIcon = FormattedText(R.string.brandIconCatalog_familleSansSymbolIcon)
    val favoriteSharpIcon = FormattedText(R.string.brandIconCatalog_favoriteSharpIcon)
    val filterSharpIcon = FormattedText(R.string.brandIconCatalog_filterSharpIcon)
    val homeSharpIcon = FormattedText(R.string.brandIconCatalog_homeSharpIcon)
    /**
     * The four section entries are named after a symbol and map to the brands_section strings.
     */
    val PinSection = FormattedText(R.string.brands_section_travel_with_more)
    val HeartSection = FormattedText(R.string.brands_section_travel_and_relax)
    val StarSection = FormattedText(R.string.brands_section_travel_longer)
    val HandSection = FormattedText(R.string.brands_section_travel_simply)
    val locationsTitle = FormattedText(R.string.brand_locations_title)
}
