package chi.mobile.design

/**
 * Declaration order fixes the ordinals: Large is 0, Small 1, Compact 2.
 */
enum class MenuSize {
    Large,
    Small,
    Compact
}
