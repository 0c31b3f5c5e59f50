/*
 * Lists reservation states, each with a display label, and maps free-form status text onto them.
 */
package app.hotel.booking

enum class ReservationStatus(private val label: String) {
    Pending("Pending"),
    Reserved("Reserved"),
    Modifiable("Modifiable"),
    Cancelled("Cancelled"),
    CheckedIn("Checked in"),
    CheckedOut("Checked out"),
    Cancellable("Cancellable"),
    NoShow("No show"),
    NotFound("Not found");

    companion object {
        // Matches the constant name case-insensitively after removing non-alphanumeric characters
        fun parse(value: String?): ReservationStatus {
            // Null or empty input gives NotFound instead of failing.
            if (value.isNullOrEmpty()) {
                return NotFound
            } else {
                val stripped = value.replace(Regex("[^A-Za-z0-9]"), "")
                // For example, "Checked in" strips to "Checkedin" and matches CheckedIn; text that
                // matches no constant gives NotFound.
                return entries.firstOrNull { it.name.equals(stripped, ignoreCase = true) } ?: NotFound
            }
        }
    }
}
