/*
 * Holds a range field's current value, saved value and errors in Compose state. markSaved copies
 * the current value into the saved value, reset restores it and clears errors, and dirtiness is
 * derived from comparing the two.
 */
package form.field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import kotlin.ranges.IntRange
import ui.displaytext.DisplayText

class RangeFieldImpl<T> internal constructor(
  override val valueRange: IntRange,
  initialValue: T
) : RangeField<T> {

  private var savedValue: T
    get() = savedValueState.value
    private set(o) {
      savedValueState.value = o
    }

  private val savedValueState: MutableState<T> = mutableStateOf(initialValue)
  private val valueState: MutableState<T> = mutableStateOf(initialValue)

  override var value: T
    get() = valueState.value
    set(o) {
      valueState.value = o
    }

  /**
   * derivedStateOf re-evaluates only when either value state changes, and readers recompose only
   * when the result flips, for example from false to true when 5 becomes 6 against a saved 5.
   */
  private val dirty: Boolean by derivedStateOf { value != savedValue }
  override fun isDirty(): Boolean = dirty
  override fun hasErrors(): Boolean = errors.isNotEmpty()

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

  override fun clearErrors() = setErrors(emptyList())

  override fun markSaved() {
    savedValue = value
  }
}
