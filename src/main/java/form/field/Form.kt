package form.field

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import kotlin.ranges.IntRange
import ui.displaytext.DisplayText

open class Form<K> : FormElement<K> {

  private val subForms: MutableList<FormElement<*>> = mutableListOf()
  private val fields: MutableList<FormField<*>> = mutableListOf()

  /**
   * mutableMapOf keeps insertion order, so validations run in the order their keys were first
   * added.
   */
  private val validations: MutableMap<K, () -> Unit> = mutableMapOf()

  private val dirty: Boolean by derivedStateOf {
    subForms.any { it.isDirty() } ||
    fields.any { it.isDirty() }
  }

  private val errorsFound: Boolean by derivedStateOf {
    subForms.any { it.hasErrors() } ||
    fields.any { it.hasErrors() }
  }

  override fun isDirty(): Boolean = dirty

  override fun hasErrors(): Boolean = errorsFound

  fun <T> valueField(initialValue: T): FormField<T> =
    ValueField(initialValue).apply {
      addField(this)
    }

  /**
   * Without an explicit initialValue, an empty availableOptions throws NoSuchElementException.
   */
  fun <T> optionField(
    availableOptions: List<T>,
    initialValue: T = availableOptions.first()
  ): OptionField<T> =
    OptionFieldImpl(availableOptions = availableOptions, initialValue = initialValue).apply {
      addField(this)
    }

  /**
   * An option field whose options hang on another field's value (a country's subdivisions, say).
   * It is not added to this form, since it is rebuilt whenever those options change; the form
   * that shows it adds it. It starts on the first option, or holds null while there are none.
   * A label is not kept: OptionField has none.
   */
  @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
  fun <T> nestedOptionField(options: List<T>, label: DisplayText?): OptionField<T> =
    OptionFieldImpl(availableOptions = options, initialValue = options.firstOrNull() as T)

  fun booleanField(initialValue: Boolean): FormField<Boolean> =
    ValueField(initialValue).apply {
      addField(this)
    }

  fun rangeField(initialValue: Int, valueRange: IntRange): RangeField<Int> =
    RangeFieldImpl(valueRange = valueRange, initialValue = initialValue).apply {
      addField(this)
    }

  fun addForm(form: FormElement<*>) {
    subForms.add(form)
  }

  fun addField(field: FormField<*>) {
    fields.add(field)
  }

  /**
   * A second validation under the same key replaces the first.
   */
  fun addValidation(key: K, validation: () -> Unit) {
    validations[key] = validation
  }

  /**
   * An unregistered key does nothing.
   */
  override fun validateField(key: K) = runValidation(key)

  open fun runValidation(key: K) {
    validations[key]?.invoke()
  }

  /**
   * Sub-forms run first, then this form's validations. The result reflects errors left in
   * sub-forms and fields afterwards.
   */
  override fun resetAndValidate(): Boolean {
    subForms.forEach { it.resetAndValidate() }
    validations.forEach { (_, validation) -> validation() }
    return !this.hasErrors()
  }

  override fun clearErrors() {
    subForms.forEach(FormElement<*>::clearErrors)
    fields.forEach(FormField<*>::clearErrors)
  }

  override fun markSaved() {
    subForms.forEach(FormElement<*>::markSaved)
    fields.forEach(FormField<*>::markSaved)
  }
}
