package app.util

/** True when the value holds a character other than whitespace; null and blank give false. */
fun hasText(value: String?): Boolean = !value.isNullOrBlank()
