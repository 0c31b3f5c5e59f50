package app.hotel3

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

/**
 * Every field has a default, so CmsContentSection() builds an empty section with NoneDisplayText.
 */
data class CmsContentSection(
    val key: String? = null,
    val title: DisplayText = DisplayText.NoneDisplayText, // Title of the item
    val abstractText: DisplayText = DisplayText.NoneDisplayText, // Description of the item
    val cmsCategoryDetailItems: List<CmsCategoryDetailItem> = listOf(),
    val images: List<ImageSource> = listOf(),
)
