/*
 * Pairs a tax scope with a flag that marks the default choice.
 */
package chi.mobile.model

import hotel.domain.TaxScope

data class DirectPayChargeOption2(
    val defaultOption: Boolean,
    val type: TaxScope
) {
    /**
     * Prints the class name without the trailing 2.
     */
    override fun toString(): String = "DirectPayChargeOption(defaultOption=$defaultOption, type=$type)"
}
