/*
 * Holds every chip color for each combination of enabled or disabled and selected or unselected.
 * Label, icon and container colors are public for callers to choose from, while the four border
 * colors stay private and are reached only through borderColor, which picks one from the two
 * flags. equals and hashCode cover all seventeen fields, including the private ones. Together with
 * @Immutable, this lets Compose treat two instances with the same colors as unchanged.
 */
package chi.mobile.design

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class ChoiceChipColors(
    val containerColor: Color,
    private val borderColor: Color,
    val labelColor: Color,
    val leadingIconColor: Color,
    val trailingIconColor: Color,
    val disabledContainerColor: Color,
    private val disabledBorderColor: Color,
    val disabledLabelColor: Color,
    val disabledLeadingIconColor: Color,
    val disabledTrailingIconColor: Color,
    val selectedContainerColor: Color,
    private val selectedBorderColor: Color,
    val disabledSelectedContainerColor: Color,
    private val disabledSelectedBorderColor: Color,
    val selectedLabelColor: Color,
    val selectedLeadingIconColor: Color,
    val selectedTrailingIconColor: Color
) {

    /**
     * Enabled is tested first and selected second. For example, selected = true with enabled =
     * false returns disabledSelectedBorderColor, and selected = false with enabled = true returns
     * borderColor.
     */
    fun borderColor(selected: Boolean, enabled: Boolean): Color {
        return if (enabled) {
            if (selected) selectedBorderColor else borderColor
        } else {
            if (selected) disabledSelectedBorderColor else disabledBorderColor
        }
    }

    /**
     * The identity check returns early. After that, all seventeen fields must match, including the
     * private border colors. A new field has to be added here as well as to hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoiceChipColors) return false
        return containerColor == other.containerColor &&
            borderColor == other.borderColor &&
            labelColor == other.labelColor &&
            leadingIconColor == other.leadingIconColor &&
            trailingIconColor == other.trailingIconColor &&
            disabledContainerColor == other.disabledContainerColor &&
            disabledBorderColor == other.disabledBorderColor &&
            disabledLabelColor == other.disabledLabelColor &&
            disabledLeadingIconColor == other.disabledLeadingIconColor &&
            disabledTrailingIconColor == other.disabledTrailingIconColor &&
            selectedContainerColor == other.selectedContainerColor &&
            selectedBorderColor == other.selectedBorderColor &&
            disabledSelectedContainerColor == other.disabledSelectedContainerColor &&
            disabledSelectedBorderColor == other.disabledSelectedBorderColor &&
            selectedLabelColor == other.selectedLabelColor &&
            selectedLeadingIconColor == other.selectedLeadingIconColor &&
            selectedTrailingIconColor == other.selectedTrailingIconColor
    }

    /**
     * This hashes the same fields in the same order as equals, folding each one in with the
     * multiplier 31, so instances that are equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + labelColor.hashCode()
        result = 31 * result + leadingIconColor.hashCode()
        result = 31 * result + trailingIconColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + disabledLeadingIconColor.hashCode()
        result = 31 * result + disabledTrailingIconColor.hashCode()
        result = 31 * result + selectedContainerColor.hashCode()
        result = 31 * result + selectedBorderColor.hashCode()
        result = 31 * result + disabledSelectedContainerColor.hashCode()
        result = 31 * result + disabledSelectedBorderColor.hashCode()
        result = 31 * result + selectedLabelColor.hashCode()
        result = 31 * result + selectedLeadingIconColor.hashCode()
        result = 31 * result + selectedTrailingIconColor.hashCode()
        return result
    }

    /**
     * The string names all seventeen fields, including the private border colors, which are not
     * readable from outside the class.
     */
    override fun toString(): String {
        return "ChoiceChipColors(containerColor=" + containerColor + ", borderColor=" + borderColor +
            ", labelColor=" + labelColor + ", leadingIconColor=" + leadingIconColor +
            ", trailingIconColor=" + trailingIconColor + ", disabledContainerColor=" + disabledContainerColor +
            ", disabledBorderColor=" + disabledBorderColor + ", disabledLabelColor=" + disabledLabelColor +
            ", disabledLeadingIconColor=" + disabledLeadingIconColor +
            ", disabledTrailingIconColor=" + disabledTrailingIconColor +
            ", selectedContainerColor=" + selectedContainerColor + ", selectedBorderColor=" + selectedBorderColor +
            ", disabledSelectedContainerColor=" + disabledSelectedContainerColor +
            ", disabledSelectedBorderColor=" + disabledSelectedBorderColor +
            ", selectedLabelColor=" + selectedLabelColor + ", selectedLeadingIconColor=" + selectedLeadingIconColor +
            ", selectedTrailingIconColor=" + selectedTrailingIconColor + ")"
    }
}
