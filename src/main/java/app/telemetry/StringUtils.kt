package app.telemetry

import java.util.Locale

object StringUtils {

    fun normalizeCase(value: String, preserveCase: Boolean): String {
        // Locale.ROOT makes lowercasing the same on every device locale.
        return if (preserveCase) value else value.lowercase(Locale.ROOT)
    }
}
