package app.validation

import ui.displaytext.DisplayText

/**
 * Represents the result of a validation operation.
 *
 * Subclasses indicate whether validation succeeded or failed, and provide additional information for failures.
 *
 * See [ValidationResult.Valid] and [ValidationResult.Invalid] for result cases.
 *
 * @see Validation
 */
sealed class ValidationResult {

    /**
     * invalid() with no arguments still gives Invalid, carrying an empty message list.
     */
    companion object {
        /**
         * The case that represents a valid object.
         */
        fun valid(): Valid = ValidationResult.Valid

        /**
         * The case that a represents an invalid object.
         */
        fun invalid(vararg errorMessages: DisplayText): Invalid =
            Invalid(errorMessages.toList())
    }

    /**
     * A validation result indicating success.
     */
    data object Valid : ValidationResult()

    /**
     * A validation result indicating failure.
     *
     * Contains a list of error messages that describe why the validation failed. Each error message is a [DisplayText].
     *
     * @property errorMessages The list of validation error messages, each as [DisplayText].
     */
    class Invalid(val errorMessages: List<DisplayText>) : ValidationResult() {

        /**
         * Lists compare in order, so the same messages in a different order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Invalid) return false

            if (errorMessages != other.errorMessages) return false

            return true
        }

        /**
         * Derived from the same list as equals, so equal results hash alike.
         */
        override fun hashCode(): Int {
            return errorMessages.hashCode()
        }

        override fun toString(): String {
            return "Invalid(errorMessages=$errorMessages)"
        }

    }
}
