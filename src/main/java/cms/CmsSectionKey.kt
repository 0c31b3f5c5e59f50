package cms

/**
 * The CMS content sections that a property screen can be opened on, named as
 * PropertyDetails.TargetSection names them, each with the key the CMS gives its section.
 */
enum class CmsSectionKey(val key: String) {
    Dining("DINING_INFO"),
    Spa("SPA_INFO"),
    Meetings("MEETINGS_INFO"),
    Weddings("WEDDING_INFO");

    companion object {
        /**
         * The section name for a CMS key ("DINING_INFO" gives "Dining"), or null for a key that
         * no section has.
         */
        fun asKeyValue(key: String): String? = entries.firstOrNull { it.key == key }?.name
    }
}
