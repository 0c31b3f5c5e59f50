/*
 * Holds the fixed screen name tracked when the statements screen opens.
 */
package chi.mobile.feature.dorranor.statements.listing

data object QuarterlyStatements {
    val title: String
        get() = "Quarterly Statements"
}
