package app.shield

/**
 * Priority passed to [NorvoMex.initializeClient].
 */
enum class Priority {
    /**
     * Declaration order sets ordinal and compareTo, so LAZY compares above HIGH.
     */
    LOW,
    MEDIUM,
    HIGH,
    LAZY
}
