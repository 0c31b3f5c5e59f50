package formatting

/**
 * Text from a profile or an address as it is shown: each line trimmed, blank lines left out, so a
 * missing second address line leaves no gap.
 */
fun formatForDisplay(text: String): String =
    text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
