/*
 * Holds one guest phone number together with its type label.
 */
package guest.profile

data class Phone(
    val number: String,
    val type: String,
)
