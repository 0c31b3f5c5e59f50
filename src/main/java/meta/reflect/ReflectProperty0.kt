package meta.reflect

/**
 * Represents a zero-arity property.
 *
 * @param V the type of property value
 */
public interface ReflectProperty0<out V> : ReflectGetter0<V>, ReflectProperty<V>
