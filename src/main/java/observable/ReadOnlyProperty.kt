package observable

import kotlin.reflect.KProperty

/**
 * T is contravariant and V covariant, so this contract only ever produces values.
 */
interface ReadOnlyProperty<in T, out V> {
    /**
     * Returns the value of the property for the given object.
     * @param thisRef the object for which the value is requested.
     * @param property the metadata for the property.
     * @return the property value.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
