package formatting

/**
 * Two-digit form of a number (7 -> "07"), after [prefix]; numbers of two or more digits stay as
 * they are.
 */
fun Int.padZero(prefix: String): String = prefix + toString().padStart(2, '0')
