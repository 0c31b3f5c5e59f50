/*
 * Holds optional light and dark color strings plus a private, mutable dark-mode flag that defaults
 * to false.
 */
package app.creative

data class ThemeColorUiModel(
    val light: String? = null,
    val dark: String? = null,
    private var isDarkModeEnabled: Boolean = false
)
