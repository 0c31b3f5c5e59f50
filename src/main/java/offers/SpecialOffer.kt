package offers

import app.keys.PropertyKeys
import app.resources4.FormattedText

/**
 * The renovation a hotel reports, shown as a tag on the property screen. Only LOBBY, FULLY and NEW
 * have a label; any other code gives no offer.
 */
enum class SpecialOffer(val code: String, val label: FormattedText, val priority: Int) {
    LOBBY("LOBBY", PropertyKeys.lobbyRenovatedTag(), 3),
    FULLY("FULLY", PropertyKeys.fullyRenovatedTag(), 3),
    NEW("NEW", PropertyKeys.newHotelTag(), 3);

    companion object {
        fun fromCode(code: String?): SpecialOffer? = entries.firstOrNull { it.code == code }
    }
}
