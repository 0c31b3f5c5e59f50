package meta.reflect

/**
 * Represents a property, such as a top level [val] or [var], or a property declared in a class.
 *
 * @param V the type of property value
 */
public interface ReflectProperty<out V> : ReflectCallable<V>
