package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

/**
 * Contains the default values for [ChoiceButton]
 */
object ChoiceButtonDefaults {

    /**
     * These private values must stay declared above contentPadding: object properties initialize
     * in declaration order, and contentPadding would otherwise read them before they are set. As a
     * worked example of the spacing, 12 above and 12 below take 24 of the large height of 50,
     * leaving 26, and in the small height of 26 they leave only 2, if the button applies this
     * padding inside a fixed height.
     */
    private val contentPaddingVertical = 12.dp
    /**
     * Twice the vertical padding, so content gets 24 on each side against 12 above and below.
     */
    val horizontalPadding = 24.dp
    /**
     * Used for both width and disabledWidth in outlinedBorder, so disabling an outlined button
     * keeps the same stroke unless a caller passes a different disabled width. In the color
     * functions, rippleColor defaults to contentColor, so overriding only contentColor also
     * changes the ripple.
     */
    private val outlinedDefaultBorderWidth = 1.8.dp

    /**
     * Creates a [PaddingValues] with the default content padding used for [ChoiceButton].
     */
    val contentPadding = PaddingValues(
        horizontal = horizontalPadding,
        vertical = contentPaddingVertical
    )

    /**
     * The default size for the button.
     */
    val defaultSize: MenuSize = MenuSize.Large

    /**
     * The preferred small button height.
     */
    val smallHeight: Dp = 26.dp

    /**
     * The preferred large button height.
     */
    val largeHeight: Dp = 50.dp

    /**
     * The preferred medium button height.
     */
    val mediumHeight: Dp = 42.dp

    /**
     * Creates a [ButtonColors] that represents the default button colors used in a [ChoiceButton].
     *
     * @param containerColor the container color of this button when enabled.
     * @param contentColor the content color of this button when enabled.
     * @param disabledContainerColor the container color of this button when not enabled.
     * @param disabledContentColor the content color of this button when not enabled.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = ChoiceTheme.colorScheme.primary.color,
        contentColor: Color = ChoiceTheme.colorScheme.primary.onColor,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = ChoiceTheme.colorScheme.disabled.container,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.content
    ): ButtonColors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        rippleColor = rippleColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * Creates a [ButtonColors] that represents the default outlined button colors used in a [ChoiceButton].
     *
     * @param containerColor the container color of this button when enabled.
     * @param contentColor the content color of this button when enabled.
     * @param disabledContainerColor the container color of this button when not enabled.
     * @param disabledContentColor the content color of this button when not enabled.
     */
    @Composable
    fun outlinedButtonColors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = ChoiceTheme.colorScheme.primary.color,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.content
    ): ButtonColors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        rippleColor = rippleColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * Creates a [ButtonBorderColors] that represents the default outlined content colors used
     * in a [ChoiceButton].
     *
     * @param width the width of the border stroke when enabled.
     * @param disabledWidth the width of the border stroke when not enabled.
     * @param color the color of the border when enabled.
     * @param disabledColor the color of the border stroke when not enabled.
     */
    @Composable
    fun outlinedBorder(
        width: Dp = outlinedDefaultBorderWidth,
        disabledWidth: Dp = outlinedDefaultBorderWidth,
        color: Color = ChoiceTheme.colorScheme.primary.color,
        disabledColor: Color = ChoiceTheme.colorScheme.disabled.outline
    ): ButtonBorderColors = ButtonBorderColors(
        width = width,
        disabledWidth = disabledWidth,
        color = color,
        disabledColor = disabledColor
    )

    /**
     * Creates a [ButtonColors] that represents the default text button colors used in a [ChoiceButton].
     *
     * @param containerColor the container color of this button when enabled.
     * @param contentColor the content color of this button when enabled.
     * @param disabledContainerColor the container color of this button when not enabled.
     * @param disabledContentColor the content color of this button when not enabled.
     */
    @Composable
    fun textButtonColors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = ChoiceTheme.colorScheme.primary.color,
        rippleColor: Color = contentColor,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = ChoiceTheme.colorScheme.disabled.onColor
    ): ButtonColors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        rippleColor = rippleColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )
}
