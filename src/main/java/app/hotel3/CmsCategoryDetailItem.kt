package app.hotel3

import ui.displaytext.DisplayText

data class CmsCategoryDetailItem(
    val title: DisplayText?, // The title of the item
    val abstractText: String?, // Description of the item
    val restaurantHours: List<String>
)
