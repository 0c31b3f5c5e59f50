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
   * Validates the one field under [key] and puts its messages on it. Defaults to a no-op, for
   * elements that validate only as a whole.
   */
  fun validateField(key: K) = Unit
  /**
   * Defaults to a no-op. Form forwards it to sub-forms and fields.
   */
  fun markSaved() = Unit
}
