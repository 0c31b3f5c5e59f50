package meta.reflect

/**
 * Represents a mutable property with one receiver.
 *
 * @param T the type of the property receiver
 * @param V the type of property value
 */
public interface ReflectMutableProperty2<T, V> : ReflectProperty1<T, V>, ReflectProperty<V> {

    /**
     * Sets the value of the property [receiver] to [value].
     */
    public operator fun set(receiver: T, value: V)

    /**
     * Returns the setter of this property.
     */
    public val setter: ReflectMutableProperty2Setter<T, V>

    /**
     * Represents a one-arity property setter.
     *
     * @param T the type of the property receiver
     * @param V the type of property value
     */
    public interface ReflectMutableProperty2Setter<T, in V> : ReflectFunction<Unit>, (T, V) -> Unit
}
