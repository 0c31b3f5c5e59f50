/*
 * Rounding choices, each mapped by Decimal to one RoundingMode.
 */
package decimal

enum class RoundingStrategy {
    Up,
    Down,
    HalfUp,
    HalfEven,
    Ceiling,
    Floor
}
