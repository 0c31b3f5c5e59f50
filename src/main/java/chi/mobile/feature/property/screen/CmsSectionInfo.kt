package chi.mobile.feature.property.screen

import cms.CmsSectionKey
import com.drabenix.android.R

/**
 * A CMS section's dropdown on the property details screen: its title (a string resource id) and
 * whether the screen shows it.
 */
class CmsSectionInfo(
    val title: Int,
    val isVisible: Boolean,
)

/**
 * The dropdown of the CMS section with this key ("DINING_INFO", "SPA_INFO", "MEETINGS_INFO",
 * "WEDDING_INFO"); null for a null key or one no section has.
 */
fun cmsSectionInfo(key: String?): CmsSectionInfo? =
    when (CmsSectionKey.entries.firstOrNull { it.key == key }) {
        CmsSectionKey.Dining -> CmsSectionInfo(R.string.property_details_dining, true)
        CmsSectionKey.Spa -> CmsSectionInfo(R.string.property_details_spa, true)
        CmsSectionKey.Meetings -> CmsSectionInfo(R.string.property_details_meetings, true)
        CmsSectionKey.Weddings -> CmsSectionInfo(R.string.property_details_weddings, true)
        null -> null
    }
