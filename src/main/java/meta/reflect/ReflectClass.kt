package meta.reflect

/**
 * Represents a class or an object.
 */
public interface ReflectClass<T:Any> : ReflectDeclarationContainer, ReflectAnnotated, ReflectClassifier {

    /**
     * Returns the value indicating if the given object is an instance of the represented class.
     */
    public fun isInstance(value: Any?): Boolean

    /**
     * Returns the simple name of the class.
     */
    public val simpleName: String?

    /**
     * Returns a hash code value for this class.
     */
    override fun hashCode(): Int

    /**
     * Returns the qualified name of the class.
     */
    public val qualifiedName: String?
}
