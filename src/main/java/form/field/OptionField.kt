package form.field

/**
 * Field that stores value from predefined list of options.
 */
interface OptionField<T> : FormField<T> {

  /**
   * Replaces the available options.
   */
  fun setOptions(options: List<T>)
  /**
   * In OptionFieldImpl, returns the constructor list until setOptions replaces it.
   */
  fun getOptions(): List<T>
}
