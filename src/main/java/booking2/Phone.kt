/*
 * Pairs a phone number with its type label, both required strings.
 */
package booking2

data class Phone(
    val number: String,
    val type: String
)
