package meta.reflect

/**
 * The visibility of a declaration.
 */
public enum class Visibility {
    /** Public visibility. */
    PUBLIC,
    /** Protected visibility. */
    PROTECTED,
    /** Internal visibility. */
    INTERNAL,
    /** Private visibility. */
    PRIVATE
}
