package observable

import meta.reflect.m_2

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
    operator fun getValue(thisRef: T, property: m_2<*>): V
}
