package meta.reflect

/**
 * Represents a one-arity property, such as an extension property.
 *
 * @param T the type of the extension receiver
 * @param V the type of property value
 */
public interface ReflectProperty1<in T, out V> : ReflectProperty<V>, (@UnsafeVariance T) -> V {

    /**
     * Retrieves the value of the property [receiver].
     */
    public fun get(receiver: T): V

    /**
     * Returns the getter of this property.
     */
    public val getter: ReflectProperty1Getter<T, V>

    /**
     * Represents a one-arity property getter.
     *
     * @param T the type of the extension receiver
     * @param V the type of property value
     */
    public interface ReflectProperty1Getter<in T, out V> : ReflectFunction<V>, (T) -> V
}
