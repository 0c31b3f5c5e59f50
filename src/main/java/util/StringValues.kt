package util

/**
 * True when the string holds something other than whitespace; null, empty and blank have no value.
 */
fun String?.hasValue(): Boolean = !isNullOrBlank()
