package form.field

interface FormElement<K> {
  fun isDirty(): Boolean
  fun hasErrors(): Boolean
  /**
   * Form returns true when no errors remain after validation.
   */
  fun resetAndValidate(): Boolean
  fun clearErrors()
  /**
   * Defaults to a no-op. Form forwards it to sub-forms and fields.
   */
  fun markSaved() = Unit
}
