/*
 * Builds the colors and shape for a Choice chip, reading its defaults from ChoiceTheme. chipColors
 * takes seventeen optional colors covering the enabled, disabled, selected and disabled-selected
 * states, fills every one left unspecified from the theme, and returns them together as one
 * ChoiceChipColors. The shape is a rounded corner shape created again on each read.
 */
package chi.mobile.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import ia.ChoiceTheme

object ChoiceChipDefaults {

    /**
     * Every parameter defaults to Color.Unspecified, which marks it as "use the theme". A caller
     * can override any single color and keep the rest. For example, passing labelColor = Color.Red
     * keeps red for the label, while every other color still comes from ChoiceTheme. The function
     * must run inside composition because the fallbacks read ChoiceTheme.
     */
    @Composable
    fun chipColors(
        containerColor: Color = Color.Unspecified,
        borderColor: Color = Color.Unspecified,
        labelColor: Color = Color.Unspecified,
        leadingIconColor: Color = Color.Unspecified,
        trailingIconColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledBorderColor: Color = Color.Unspecified,
        disabledLabelColor: Color = Color.Unspecified,
        disabledLeadingIconColor: Color = Color.Unspecified,
        disabledTrailingIconColor: Color = Color.Unspecified,
        selectedContainerColor: Color = Color.Unspecified,
        selectedBorderColor: Color = Color.Unspecified,
        disabledSelectedContainerColor: Color = Color.Unspecified,
        disabledSelectedBorderColor: Color = Color.Unspecified,
        selectedLabelColor: Color = Color.Unspecified,
        selectedLeadingIconColor: Color = Color.Unspecified,
        selectedTrailingIconColor: Color = Color.Unspecified
    ): ChoiceChipColors {
        // takeOrElse runs its lambda only when the color is unspecified, so the theme is read only
        // for colors the caller did not pass. Among the selected colors, the container comes from
        // the primary color and the label and icons from primary onColor, while the border falls
        // back to neutral content.
        return ChoiceChipColors(
            containerColor = containerColor.takeOrElse { ChoiceTheme.colorScheme.neutral().container() },
            borderColor = borderColor.takeOrElse { ChoiceTheme.colorScheme.neutral().content() },
            labelColor = labelColor.takeOrElse { ChoiceTheme.colorScheme.neutral().content() },
            leadingIconColor = leadingIconColor.takeOrElse { ChoiceTheme.colorScheme.neutral().content() },
            trailingIconColor = trailingIconColor.takeOrElse { ChoiceTheme.colorScheme.neutral().content() },
            disabledContainerColor = disabledContainerColor.takeOrElse { ChoiceTheme.colorScheme.neutral().disabledContainer() },
            disabledBorderColor = disabledBorderColor.takeOrElse { ChoiceTheme.colorScheme.disabled().foreground() },
            disabledLabelColor = disabledLabelColor.takeOrElse { ChoiceTheme.colorScheme.disabled().foreground() },
            disabledLeadingIconColor = disabledLeadingIconColor.takeOrElse { ChoiceTheme.colorScheme.disabled().foreground() },
            disabledTrailingIconColor = disabledTrailingIconColor.takeOrElse { ChoiceTheme.colorScheme.disabled().foreground() },
            selectedContainerColor = selectedContainerColor.takeOrElse { ChoiceTheme.colorScheme.primary().color() },
            selectedBorderColor = selectedBorderColor.takeOrElse { ChoiceTheme.colorScheme.neutral().content() },
            disabledSelectedContainerColor = disabledSelectedContainerColor.takeOrElse { ChoiceTheme.colorScheme.neutral().disabledContainer() },
            disabledSelectedBorderColor = disabledSelectedBorderColor.takeOrElse { ChoiceTheme.colorScheme.disabled().foreground() },
            selectedLabelColor = selectedLabelColor.takeOrElse { ChoiceTheme.colorScheme.primary().onColor() },
            selectedLeadingIconColor = selectedLeadingIconColor.takeOrElse { ChoiceTheme.colorScheme.primary().onColor() },
            selectedTrailingIconColor = selectedTrailingIconColor.takeOrElse { ChoiceTheme.colorScheme.primary().onColor() },
        )
    }

    /**
     * The argument 100 is a percentage of the chip's size, so the corners are rounded as fully as
     * the chip's dimensions allow.
     */
    val shape: Shape
        @Composable get() = RoundedCornerShape(100)
}
