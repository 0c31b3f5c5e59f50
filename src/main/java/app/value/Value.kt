package app.value

/**
 * Both implementations compare and hash on value alone.
 */
interface Value {
    /**
     * Returns the value of this instance as a string
     */
    val value: String
}
