package meta.reflect

/**
 * Represents a zero-arity property getter.
 *
 * @param V the type of property value
 */
public interface ReflectGetter0<out V> : ReflectProperty<V>, () -> V {

    /**
     * Invokes the getter.
     */
    public fun get(): V
}
