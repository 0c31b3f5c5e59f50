package message

/**
 * A message the checkout screen shows for a string result; EMPTY shows nothing.
 */
enum class DisplayMessage {
    EMPTY,
}
