package form.field

import kotlin.reflect.KProperty
import ui.displaytext.DisplayText

/**
 * Each implementation keeps the value, a saved baseline and an error list.
 */
interface FormField<T> {

  var value: T

  fun setErrors(errors: List<DisplayText>)
  fun reset()

  val errors: List<DisplayText>
  fun isDirty(): Boolean
  fun hasErrors(): Boolean

  fun clearErrors()
  /**
   * Defaults to a no-op. The field classes here override it.
   */
  fun markSaved() = Unit

  /** `by field` reads and writes [value]; the field's own state makes composables that read it recompose. */
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

  operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
    value = newValue
  }
}
