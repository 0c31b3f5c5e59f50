/*
 * Three-way outcome of comparing two values: equal, lower or greater.
 */
package rules2

enum class ComparisonResult {
    EQUAL,
    LOWER,
    GREATER,
}
