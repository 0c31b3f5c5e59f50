package meta.reflect

/**
 * The possible variances of a type parameter or a type projection:
 * [INVARIANT], [IN] (contravariant) or [OUT] (covariant).
 */
public enum class Variance {
    /** Invariant. */
    INVARIANT,
    /** Contravariant. */
    IN,
    /** Covariant. */
    OUT
}
