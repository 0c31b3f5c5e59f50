package brand

/**
 * One-off events of the about-brand page.
 */
sealed interface BrandEvent {
    /** The page is done (a brand search was set up) and closes. */
    data object Close : BrandEvent
}
