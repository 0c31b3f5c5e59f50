/*
 * Holds a plain field's value and errors in Compose state so reads recompose. The saved value is
 * an ordinary property that markSaved sets and reset restores.
 */
package form.field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import ui.displaytext.DisplayText

class ValueField<T> internal constructor(initialValue: T) : FormField<T> {

  /**
   * This is not observable state: a markSaved call on its own does not make readers of isDirty
   * recompose until value or errors change.
   */
  private var savedValue: T = initialValue

  private val valueState: MutableState<T> = mutableStateOf(initialValue)
  private val errorsState: MutableState<List<DisplayText>> = mutableStateOf(emptyList())

  override fun setErrors(errors: List<DisplayText>) {
    errorsState.value = errors
  }

  override fun reset() {
    value = savedValue
    setErrors(emptyList())
  }

  override val errors: List<DisplayText>
    get() = errorsState.value

  override fun isDirty(): Boolean =
    value != savedValue

  override fun hasErrors(): Boolean =
    errors.isNotEmpty()

  override var value: T
    get() = valueState.value
    set(o) {
      valueState.value = o
    }

  override fun clearErrors() = setErrors(emptyList())

  override fun markSaved() {
    savedValue = value
  }
}
