/*
 * Keeps an option field's current value, saved value, options and errors in Compose state, so
 * composables that read them recompose when they change. markSaved copies the current value into
 * the saved value, reset copies it back and clears errors, and isDirty compares the two.
 */
package form.field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ui.displaytext.DisplayText

class OptionFieldImpl<T> internal constructor(availableOptions: List<T>, initialValue: T) :
  OptionField<T> {

  private val optionsState: MutableState<List<T>> = mutableStateOf(availableOptions)


  private var savedValue: T
    get() = savedValueState.value
    private set(o) {
      savedValueState.value = o
    }

  private val savedValueState: MutableState<T> = mutableStateOf(initialValue)
  private val valueState: MutableState<T> = mutableStateOf(initialValue)


  private val errorsState: MutableState<List<DisplayText>> = mutableStateOf(emptyList())

  override var value: T
    get() = valueState.value
    set(o) {
      valueState.value = o
    }

  override fun setErrors(errors: List<DisplayText>) {
    errorsState.value = errors
  }

  override fun reset() {
    value = savedValue
    setErrors(emptyList())
  }

  /**
   * Replacing the options leaves the current value as it is, even when that value is no longer in
   * the new list.
   */
  override fun setOptions(options: List<T>) {
    optionsState.value = options
  }

  override fun getOptions(): List<T> = optionsState.value

  override val errors: List<DisplayText>
    get() = errorsState.value

  override fun isDirty(): Boolean =
    value != savedValue

  override fun hasErrors(): Boolean =
    errors.isNotEmpty()

  override fun clearErrors() = setErrors(emptyList())

  override fun markSaved() {
    savedValue = value
  }
}
