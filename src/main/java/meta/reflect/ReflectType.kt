package meta.reflect

/**
 * Represents a type in the type-safe reflection hierarchy.
 */
public interface ReflectType : ReflectAnnotated {
    /**
     * Returns `true` if this type is marked as nullable.
     */
    public val isMarkedNullable: Boolean

    /**
     * The classifier used to denote this type. For example, a [ReflectClass] instance,
     * if this [ReflectType] represents a simple class or object type.
     */
    public val classifier: ReflectClassifier

    /**
     * The type arguments passed to [classifier].
     */
    public val arguments: List<ReflectTypeProjection>
}
