package meta.reflect

/**
 * Represents a type parameter of a generic declaration.
 */
public interface ReflectTypeParameter : ReflectClassifier {
    /**
     * The name of this type parameter, as it was declared in the source code.
     */
    public val name: String

    /**
     * The variance of this type parameter.
     */
    public val variance: Variance
}
