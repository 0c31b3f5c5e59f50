package observable

import kotlin.reflect.KProperty

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions before and after the change of the property value.
 *
 * @param V the type of property value.
 * @param initialValue the initial value of the property.
 */
abstract class ObservableProperty<V>(
        initialValue: V
) : ReadWriteProperty<Any?, V> {

    /**
     * Stored in the delegate itself and thisRef is never read, so every owner sharing one instance
     * shares one value.
     */
    private var value = initialValue
    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is called.
     * If the callback returns true the value of the property is being set to the new value,
     * and if the callback returns false the new value is discarded and the property remains its old value.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property has already been changed when this callback is invoked.
     */
    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the veto so both callbacks receive the same old value.
        val oldValue = this.value
        // A false result leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // Runs after the write, so getValue here returns the new value; equal values are not
        // filtered, so re-setting still notifies.
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"

}
