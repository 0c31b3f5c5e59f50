/*
 * Supplies the look shared by the app's outlined text fields by mapping ChoiceTheme text-field
 * tokens onto Material 3 outlined-field colors, container border and shape. A caller typically
 * passes colors() into an outlined text field and into BorderBox, so the same TextFieldColors
 * drive both the text and the drawn border. BorderBox hands this object's shape and border
 * thicknesses to the Material container when the caller overrides nothing. The TrailingIcon
 * overloads and TrailingIconRow lay out trailing icons. They give each icon one content color and
 * give all icons in a row the same theme spacing.
 */
package chi.mobile.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ia.ChoiceTheme

/**
 * Every member reads ChoiceTheme at composition time, so callers must sit inside ChoiceTheme and
 * will pick up theme changes on recomposition.
 */
object ChoiceOutlinedTextFieldDefaults {

    /**
     * Builds TrailingIconColors for the focused, unfocused, disabled and error states from the
     * matching theme group in each case.
     */
    @Composable
    fun colors(): TextFieldColors {
        // Within each state, icons, prefix, suffix and supporting text all reuse the group's
        // content color, while border, container, label and placeholder keep their own tokens.
        // Colors not passed here, such as errorTextColor, cursor and selection colors, keep
        // OutlinedTextFieldDefaults' own values.
        return OutlinedTextFieldDefaults.colors(
            focusedTextColor = ChoiceTheme.colorScheme.textField.focused.content,
            focusedBorderColor = ChoiceTheme.colorScheme.textField.focused.border,
            focusedContainerColor = ChoiceTheme.colorScheme.textField.focused.container,
            focusedLabelColor = ChoiceTheme.colorScheme.textField.focused.label,
            focusedLeadingIconColor = ChoiceTheme.colorScheme.textField.focused.content,
            focusedPlaceholderColor = ChoiceTheme.colorScheme.textField.focused.placeholder,
            focusedPrefixColor = ChoiceTheme.colorScheme.textField.focused.content,
            focusedSuffixColor = ChoiceTheme.colorScheme.textField.focused.content,
            focusedSupportingTextColor = ChoiceTheme.colorScheme.textField.focused.content,
            focusedTrailingIconColor = ChoiceTheme.colorScheme.textField.focused.content,
            unfocusedTextColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            unfocusedBorderColor = ChoiceTheme.colorScheme.textField.unfocused.border,
            unfocusedContainerColor = ChoiceTheme.colorScheme.textField.unfocused.container,
            unfocusedLabelColor = ChoiceTheme.colorScheme.textField.unfocused.label,
            unfocusedLeadingIconColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            unfocusedPlaceholderColor = ChoiceTheme.colorScheme.textField.unfocused.placeholder,
            unfocusedPrefixColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            unfocusedSuffixColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            unfocusedSupportingTextColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            unfocusedTrailingIconColor = ChoiceTheme.colorScheme.textField.unfocused.content,
            disabledTextColor = ChoiceTheme.colorScheme.textField.disabled.content,
            disabledBorderColor = ChoiceTheme.colorScheme.textField.disabled.border,
            disabledContainerColor = ChoiceTheme.colorScheme.textField.disabled.container,
            disabledLabelColor = ChoiceTheme.colorScheme.textField.disabled.label,
            disabledLeadingIconColor = ChoiceTheme.colorScheme.textField.disabled.content,
            disabledPlaceholderColor = ChoiceTheme.colorScheme.textField.disabled.placeholder,
            disabledPrefixColor = ChoiceTheme.colorScheme.textField.disabled.content,
            disabledSuffixColor = ChoiceTheme.colorScheme.textField.disabled.content,
            disabledSupportingTextColor = ChoiceTheme.colorScheme.textField.disabled.content,
            disabledTrailingIconColor = ChoiceTheme.colorScheme.textField.disabled.content,
            errorBorderColor = ChoiceTheme.colorScheme.textField.error.border,
            errorContainerColor = ChoiceTheme.colorScheme.textField.error.container,
            errorLabelColor = ChoiceTheme.colorScheme.textField.error.label,
            errorLeadingIconColor = ChoiceTheme.colorScheme.textField.error.content,
            errorPlaceholderColor = ChoiceTheme.colorScheme.textField.error.placeholder,
            errorPrefixColor = ChoiceTheme.colorScheme.textField.error.content,
            errorSuffixColor = ChoiceTheme.colorScheme.textField.error.content,
            errorSupportingTextColor = ChoiceTheme.colorScheme.textField.error.content,
            errorTrailingIconColor = ChoiceTheme.colorScheme.textField.error.content
        )
    }

    /**
     * Outlined text field container drawn with this object's shape and border thicknesses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BorderBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape = ChoiceOutlinedTextFieldDefaults.shape,
        unfocusedBorderThickness: Dp = ChoiceOutlinedTextFieldDefaults.unfocusedBorderThickness,
        focusedBorderThickness: Dp = ChoiceOutlinedTextFieldDefaults.focusedBorderThickness,
    ) {
        // Arguments are positional, so focusedBorderThickness must come before
        // unfocusedBorderThickness to match ContainerBox's parameter order. Both defaults are
        // 1.8.dp, so a swapped order would go unseen until the values differ.
        OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape, focusedBorderThickness, unfocusedBorderThickness)
    }

    /**
     * The focused and unfocused borders share this width, so focus shows only as a color change
     * and never as a thicker line.
     */
    private val unfocusedBorderThickness = 1.8.dp
    private val focusedBorderThickness = 1.8.dp
    /**
     * The shape is a composable getter rather than a stored value, because it must be read from
     * the current theme on each access.
     */
    val shape: Shape
        @Composable get() = ChoiceTheme.shapes.textField


    /**
     * Wraps icon content without adding click handling. The caller's modifier fixes size and
     * position.
     */
    @Composable
    fun TrailingIcon(
        modifier: Modifier = Modifier,
        color: Color = LocalContentColor.current,
        content: @Composable BoxScope.() -> Unit
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Provide the icon color to the content
            CompositionLocalProvider(
                LocalContentColor provides color
            ) {
                // Icons that read LocalContentColor, as Material Icon does by default, get the
                // chosen color.
                content()
            }
        }
    }

    /**
     * Clickable overload. It matches the plain one except for the click and touch-padding
     * modifiers.
     */
    @Composable
    fun TrailingIcon(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        color: Color = LocalContentColor.current,
        content: @Composable BoxScope.() -> Unit
    ) {
        val role = Role.Button
        // clickable comes before padding, so the 4.dp inset is inside the tappable area. An icon
        // of size s therefore gets an s+8dp target. The unbounded 16.dp ripple can draw past the
        // box's bounds. Passing a null interactionSource lets clickable create its own only when
        // needed.
        val modifier = modifier.clickable(
            interactionSource = null,
            indication = ripple(
                bounded = false,
                radius = 16.dp
            ),
            role = role,
            onClick = onClick
        ).padding(
            all = 4.dp
        )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Provide the icon color to the content
            CompositionLocalProvider(
                LocalContentColor provides color
            ) {
                content()
            }
        }
    }

    /**
     * Lays out several trailing icons side by side, with a theme-defined gap between each pair and
     * vertical centering.
     */
    @Composable
    fun TrailingIconRow(
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.iconSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content runs in RowScope, so child icons can use weight or align.
            content()
        }
    }


}
