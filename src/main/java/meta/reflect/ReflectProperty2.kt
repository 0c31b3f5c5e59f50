package meta.reflect

/**
 * Represents a two-arity property.
 *
 * @param D the type of the first extension receiver
 * @param E the type of the second extension receiver
 * @param V the type of property value
 */
public interface ReflectProperty2<in D, in E, out V> : ReflectProperty<V>, (@UnsafeVariance D, E) -> V {

    /**
     * Returns the value of the property for the given receivers.
     */
    public fun get(receiver1: D, receiver2: E): V

    /**
     * Returns the getter of this property.
     */
    public val getter: ReflectProperty2Getter<D, E, V>

    /**
     * Represents a two-arity property getter.
     *
     * @param D the type of the first extension receiver
     * @param E the type of the second extension receiver
     * @param V the type of property value
     */
    public interface ReflectProperty2Getter<in D, in E, out V> : ReflectFunction<V>, (D, E) -> V
}
