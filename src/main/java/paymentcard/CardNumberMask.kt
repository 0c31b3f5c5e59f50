package paymentcard

/**
 * The card's last digits as a card screen shows them masked: a star for the hidden part, then the
 * digits, so "1234" gives "*1234".
 */
fun String.mask(): String = "*$this"
