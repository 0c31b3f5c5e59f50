package chi.mobile.design

/**
 * Declaration order fixes the ordinals: Large is 0, Small 1, Compact 2.
 */
enum class MenuSize {
    Large,
    Small,
    Compact
}

/** The sizes of a button: the menu sizes under the name the buttons give them. */
typealias ButtonSize = MenuSize
