package app.checkout5

import ui.displaytext.DisplayText

/**
 * [SelectionOption] models a selectable program option.
 */
sealed interface SelectionOption {
    /**
     * Represents a selectable program.
     *
     * @param [id] the identity of the [Program]
     * @param [onFile] the [Boolean] indicator for an on-file program
     * @param [displayName] the [DisplayText] to display for this program
     */
    data class Program(
        val id: String,
        val onFile: Boolean,
        val displayName: DisplayText
    ): SelectionOption

    /**
     * The default case.
     */
    data object Default: SelectionOption
}
