package encoding

/**
 * Supported encoding types.
 */
enum class EncodingType {
    /**
     * Reordering entries changes their ordinals, breaking anything stored by ordinal.
     */
    URI,
    BASE64
}
