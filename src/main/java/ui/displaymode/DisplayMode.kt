/*
 * Display modes, with a parser that maps a null or unknown name to Default.
 */
package ui.displaymode

enum class DisplayMode {
    Default,
    Photo,
    List,
    Map,
    ;

    companion object {
        fun fromValue(value: String?): DisplayMode {
            return if (value == null) {
                Default
            } else {
                // The match is exact and case-sensitive, so "map" gives Default.
                entries.firstOrNull { it.name == value } ?: Default
            }
        }
    }
}
