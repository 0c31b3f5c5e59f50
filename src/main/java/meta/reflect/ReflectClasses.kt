package meta.reflect

/**
 * Casts the given value to represented class type
 * if it is an instance of this class;
 * returns `null` otherwise.
 * @see isInstance
 */
public fun <T : Any> ReflectClass<T>.safeCast(value: Any?): T? {
    // The unchecked cast relies on the isInstance check before it. Otherwise the result is null.
    @Suppress("UNCHECKED_CAST")
    return if (isInstance(value)) value as T else null
}
