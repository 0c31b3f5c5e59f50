package formatting

/**
 * The characters of a number spelled one by one for a screen reader: "4111" becomes "4 1 1 1", so
 * a card number prefix is read as digits, not as one large number.
 */
fun String.toAccessibleText(): String =
    filterNot { it.isWhitespace() }.toList().joinToString(" ")
