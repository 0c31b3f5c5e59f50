package branding

import configs.BrandInfo2
import ui.displaytext.DisplayText

/**
 * One section of the About Our Brands list: the section's header, or null for a section with no
 * header, and its brands in service order.
 */
data class BrandGroup(
    val header: DisplayText?,
    val items: List<BrandInfo2>,
)
