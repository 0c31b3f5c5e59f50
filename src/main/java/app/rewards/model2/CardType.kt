/*
 * Enum with two card kinds, digital and plastic, and no extra data.
 */
package app.rewards.model2

enum class CardType {
    DIGITAL,
    PLASTIC,
}
