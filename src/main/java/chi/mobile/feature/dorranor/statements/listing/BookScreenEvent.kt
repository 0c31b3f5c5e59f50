package chi.mobile.feature.dorranor.statements.listing

/**
 * Screen name reported to analytics when the statement at [index] of the listing is opened.
 */
internal class BookScreenEvent(private val index: Int) {
    val title: String
        get() = "Statement $index"
}
