/*
 * Wraps Material's outlined text field border so callers draw it with the same shape and border
 * widths as TextFieldDefaults unless they override them; it adds no logic of its own.
 */
package chi.feature.base.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object ChoiceTextFieldDefaults {
    @Composable
    @ExperimentalMaterialApi
    fun BorderBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
        focusedBorderThickness: Dp = TextFieldDefaults.FocusedBorderThickness,
        unfocusedBorderThickness: Dp = TextFieldDefaults.UnfocusedBorderThickness,
    ) {
        // The first three arguments go by position and the rest by name, so enabled, isError and
        // interactionSource must stay in the order the library signature expects.
        TextFieldDefaults.BorderBox(
            enabled,
            isError,
            interactionSource,
            colors = colors,
            shape = shape,
            focusedBorderThickness = focusedBorderThickness,
            unfocusedBorderThickness = unfocusedBorderThickness
        )
    }
}
