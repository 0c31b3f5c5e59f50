package text

import java.util.Locale

/**
 * An enum-style constant in display case: "MONDAY" becomes "Monday".
 */
fun toDisplayCase(value: String): String =
    value.lowercase(Locale.ENGLISH).replaceFirstChar { it.titlecase(Locale.ENGLISH) }
