/*
 * Builds the app's family of Compose buttons on top of the Material3 Button. Each named variant
 * only picks colours, border, size, shape and padding, then hands off to ChoiceOutlinedButton,
 * ChoiceTextButton or straight to ChoiceButton; every path ends in ChoiceButton, the only place
 * that renders a Material3 Button. ChoiceButton converts the design-system colour and border types
 * into Material3 ones with the private helpers, sets the ripple and touch-target locals, and sets
 * a minimum height from MenuSize through applySize. ChoiceOutlinedTextFieldButton reuses the
 * outlined button to draw a tappable field with a label, a value and optional supporting text.
 */
package chi.mobile.design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import arrangements.fieldSpacing
import app.ui.text2.Text
import app.ui.layout.horizontalPadding
import resolver.asString
import strings.Strings
import text.UiText
import text.toUiText
import ia.ChoiceTheme
import chi.mobile.design.ButtonBorderColors as ChoiceButtonBorder
import chi.mobile.design.ButtonColors as ChoiceButtonColors
import tokens.textFieldBorderColor

/**
 * Filled button in the booking colour pair with no outline; everything except the colours passes
 * through to ChoiceButton unchanged.
 */
@Composable
fun ChoicePrimaryBookingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.buttonColors(
            containerColor = ChoiceTheme.colors.booking.base,
            contentColor = ChoiceTheme.colors.booking.onBase,
        ),
        border = null,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * The filled button in the theme's primary colours, with no border.
 */
@Composable
fun ChoicePrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Calling buttonColors with no arguments takes the primary colours from ChoiceButtonDefaults,
    // which is the only difference from the booking and destructive filled variants.
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.buttonColors(),
        border = null,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * [ChoicePrimaryButton] under the shorter name some screens call it by.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    content: @Composable RowScope.() -> Unit,
) = ChoicePrimaryButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    size = size,
    content = content,
)

/**
 * Outlined button whose border and ripple both use the booking base colour while the label uses
 * the neutral content colour. The container colour is left at the outlinedButtonColors default.
 */
@Composable
fun ChoiceSecondaryBookingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        border = ChoiceButtonDefaults.outlinedBorder(color = ChoiceTheme.colors.booking.base),
        colors = ChoiceButtonDefaults.outlinedButtonColors(
            contentColor = ChoiceTheme.colors.neutral.content,
            rippleColor = ChoiceTheme.colors.booking.base,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Text-style button in the tertiary colour. It defaults to MenuSize.Small, and because Kotlin
 * evaluates default arguments in order, shape and contentPadding are derived from whatever size
 * the caller passes unless they are overridden too.
 */
@Composable
fun ChoiceTertiaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = MenuSize.Small,
    shape: Shape = ChoiceTextButtonDefaults.shape(size),
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding(size),
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.textButtonColors(contentColor = ChoiceTheme.colors.tertiary.base),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Filled button in the destructive colour pair, with no outline.
 */
@Composable
fun ChoicePrimaryDestructiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.buttonColors(
            containerColor = ChoiceTheme.colors.destructive.base,
            contentColor = ChoiceTheme.colors.destructive.onBase,
        ),
        border = null,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Filled button in the system colour pair, with no outline.
 */
@Composable
fun ChoicePrimarySystemButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.buttonColors(
            containerColor = ChoiceTheme.colors.system.base,
            contentColor = ChoiceTheme.colors.system.onBase,
        ),
        border = null,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Outlined button where the border and the label share the destructive base colour, so the whole
 * control reads as one colour.
 */
@Composable
fun ChoiceSecondaryDestructiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        border = ChoiceButtonDefaults.outlinedBorder(color = ChoiceTheme.colors.destructive.base),
        colors = ChoiceButtonDefaults.outlinedButtonColors(contentColor = ChoiceTheme.colors.destructive.base),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Unlike the other outlined variants, this one also sets the container to the neutral container
 * colour, so the button is not drawn over a transparent or default background.
 */
@Composable
fun ChoiceSecondarySystemButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        border = ChoiceButtonDefaults.outlinedBorder(color = ChoiceTheme.colors.system.base),
        colors = ChoiceButtonDefaults.outlinedButtonColors(
            contentColor = ChoiceTheme.colors.system.base,
            containerColor = ChoiceTheme.colors.neutral.container,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * Its default size comes from ChoiceTextButtonDefaults.defaultSize rather than the fixed
 * MenuSize.Small that ChoiceTertiaryButton uses, so the two tertiary buttons can differ in height
 * when neither gets a size.
 */
@Composable
fun ChoiceTertiaryDestructiveButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceTextButtonDefaults.defaultSize,
    shape: Shape = ChoiceTextButtonDefaults.shape(size),
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding(size),
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = ChoiceButtonDefaults.textButtonColors(contentColor = ChoiceTheme.colors.destructive.base),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * No border is passed on, so ChoiceButton's null default applies and the button has no outline.
 * Padding follows size through ChoiceTextButtonDefaults, but the default shape comes from the
 * theme and does not change with size.
 */
@Composable
fun ChoiceTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    colors: ChoiceButtonColors = ChoiceButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ChoiceTextButtonDefaults.contentPadding(size),
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = content,
    )
}

// Convert ChoiceButtonDefaults color/border values to Material3 equivalents

private fun ChoiceButtonBorder.toBorderStroke(enabled: Boolean): BorderStroke =
    BorderStroke(
        width = if (enabled) width else disabledWidth,
        brush = SolidColor(if (enabled) color else disabledColor),
    )

/**
 * Build Material3 [ButtonColors] from [ChoiceButtonColors].
 */
fun ChoiceButtonColors.toButtonColors(): ButtonColors =
    ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )

/**
 * The only function that renders a Material3 Button; every other button here funnels into it. If
 * no interactionSource is given, one is remembered per call site, so press and hover state survive
 * recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ButtonDefaults.shape,
    colors: ChoiceButtonColors = ChoiceButtonDefaults.buttonColors(),
    border: ChoiceButtonBorder? = null,
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    // Without a ripple color of its own the button keeps the ambient ripple configuration
    val rippleConfiguration: RippleConfiguration? = if (colors.rippleColor != Color.Unspecified) {
        // A button-specific ripple colour is wrapped in a new RippleConfiguration, so the ripple
        // can differ from the content colour, which Material3 would otherwise use.
        RippleConfiguration(color = colors.rippleColor)
    } else {
        LocalRippleConfiguration.current
    }
    // Both locals apply to the whole subtree, including the caller's content. Disabling minimum
    // interactive enforcement stops Material3 from padding the button to its 48dp touch target, so
    // the height comes only from applySize and the caller's modifier.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration,
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        // toButtonColors carries only the four container and content colours, so rippleColor
        // reaches the button only through the ripple local above. The border is converted with the
        // enabled flag, so a disabled button draws its border in disabledWidth and disabledColor.
        Button(
            onClick = onClick,
            modifier = applySize(modifier, size),
            enabled = enabled,
            shape = shape,
            colors = colors.toButtonColors(),
            border = if (border != null) border.toBorderStroke(enabled) else null,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
        ) {
            // Content gets the theme's button typography and is laid out as a vertically centred
            // row with a fixed gap between children, such as an icon and a label.
            ProvideTextStyle(
                value = ChoiceTheme.typography.button,
                content = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.buttonContentGap),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        content()
                    }
                },
            )
        }
    }
}

/**
 * The when has no else branch, so it is exhaustive over MenuSize. A new size must be handled here
 * before the code compiles again.
 */
private fun applySize(modifier: Modifier, size: MenuSize): Modifier = when (size) {
    // Small and Compact only raise the minimum height and keep the button's intrinsic width. Note
    // that Compact maps to mediumHeight.
    MenuSize.Small -> modifier.heightIn(min = ChoiceButtonDefaults.smallHeight)
    MenuSize.Compact -> modifier.heightIn(min = ChoiceButtonDefaults.mediumHeight)
    // Large also fills the available width. It is added after the caller's modifier, so it applies
    // inside any constraints the caller has already set.
    MenuSize.Large -> modifier.fillMaxWidth().heightIn(min = ChoiceButtonDefaults.largeHeight)
}

/**
 * By default this draws the standard outlined border and outlined colours. Passing border = null
 * removes the outline while keeping the outlined colours.
 */
@Composable
fun ChoiceOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: MenuSize = ChoiceButtonDefaults.defaultSize,
    shape: Shape = ChoiceTheme.shapes.button,
    border: ChoiceButtonBorder? = ChoiceButtonDefaults.outlinedBorder(),
    colors: ChoiceButtonColors = ChoiceButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ChoiceButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    ChoiceButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * A button made to look like an outlined text field. Tapping it calls onClick instead of opening
 * an editor, and isFocused only controls whether supporting text appears.
 */
@Composable
fun ChoiceOutlinedTextFieldButton(
    onClick: () -> Unit,
    label: UiText,
    value: UiText,
    enabled: Boolean = true,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = {},
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    supportingText: UiText = UiText.Empty,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
) {
    // The caller's modifier goes on this outer column, not on the button, so sizing applies to the
    // button and the supporting text together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.fieldSpacing(),
    ) {
        // The 56dp minimum height comes from defaultMinSize. Size is left at its default, so
        // applySize also sets its own minimum height, and the larger of the two takes effect.
        ChoiceOutlinedButton(
            onClick = onClick,
            border = ChoiceButtonDefaults.outlinedBorder(color = textFieldBorderColor),
            colors = ChoiceButtonDefaults.outlinedButtonColors(),
            modifier = Modifier.defaultMinSize(minHeight = 56.dp),
            enabled = enabled,
            contentPadding = contentPadding,
        ) {
            // Leading content is optional; when present, it gets 8dp of space before the label
            // column.
            leadingContent?.let {
                Box(modifier = Modifier.padding(end = 8.dp)) {
                    it()
                }
            }
            // weight(1f) gives the label and value column all the width left in the row, which
            // pushes trailing content to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The label shrinks once a value is shown
                val hasValue = value.asString().isNotEmpty()
                Text(
                    text = label,
                    style = if (hasValue) {
                        ChoiceTheme.typography.caption
                    } else {
                        ChoiceTheme.typography.body
                    },
                    color = if (enabled) {
                        // Label and value colours come from the text-field defaults, not from the
                        // button colours, so the field matches real text fields in both enabled
                        // and disabled states.
                        ChoiceTextFieldDefaults.colors.labelColor
                    } else {
                        ChoiceTextFieldDefaults.colors.disabledLabelColor
                    },
                )
                Text(
                    text = value,
                    style = ChoiceTheme.typography.body,
                    color = if (enabled) {
                        ChoiceTextFieldDefaults.colors.textColor
                    } else {
                        ChoiceTextFieldDefaults.colors.disabledTextColor
                    },
                )
            }
            // trailingContent defaults to an empty lambda, not null, so the let runs but draws
            // nothing; passing null skips it entirely.
            trailingContent?.let { it() }
        }
        // Supporting text appears only while isFocused is true and the text is not UiText.Empty
        // itself. The check compares against that object, not against the resolved string.
        if (isFocused && supportingText != UiText.Empty) {
            Box(
                modifier = Modifier.padding(contentPadding.horizontalPadding()),
            ) {
                Text(
                    text = Strings.supportingTextFormat.toUiText(supportingText),
                    style = ChoiceTheme.typography.caption,
                    color = ChoiceTheme.colors.supporting.base,
                )
            }
        }
    }
}
