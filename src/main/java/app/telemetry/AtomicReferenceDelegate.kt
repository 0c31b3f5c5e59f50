/*
 * Backs a Kotlin delegated property with an AtomicReference, so each get and set of the property
 * is one atomic read or write of the stored value.
 */
package app.telemetry

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AtomicReferenceDelegate<T>(initial: T) : ReadWriteProperty<Any?, T> {
    private val value = AtomicReference(initial)

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T = value.get()

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        newValue: T,
    ) {
        value.set(newValue)
    }
}
