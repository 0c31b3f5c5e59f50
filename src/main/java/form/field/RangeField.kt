package form.field

import kotlin.ranges.IntRange

/**
 * Field that stores values within specific range.
 * @param valueRange defines possible values ranges for field
 */
interface RangeField<T> : FormField<T> {
  /**
   * Implementations here store it as given and never constrain value with it.
   */
  val valueRange: IntRange
}
