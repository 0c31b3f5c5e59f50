package ui.displaytext

/**
 * A pair of [DisplayText] for visual appearance,
 * and for accessibility.
 */
data class DisplayTextPair(
    val visual: DisplayText,
    val semantics: DisplayText,
)
