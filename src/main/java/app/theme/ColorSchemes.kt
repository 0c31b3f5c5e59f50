/*
 * Builds a ChoiceColorScheme from factory functions that each return a ColorSet, BackgroundColors,
 * DividerColors or InputColors, with every field defaulting to a ColorTokens value or a fixed ARGB
 * literal. colorScheme calls the other factories only through its parameter defaults. Its alert
 * and switch defaults are derived from parameters declared before them. Kotlin evaluates defaults
 * left to right, so overriding one of those earlier parameters also changes the derived alert and
 * switch colors unless they are passed explicitly. The factories share no state and can be called
 * in any order.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AlertColors
import app.ui.theme.BackgroundColors
import app.ui.theme.ChoiceColorScheme
import app.ui.theme.ColorSet
import app.ui.theme.ColorTokens
import app.ui.theme.DividerColors
import app.ui.theme.InputColorSet
import app.ui.theme.InputColors
import app.ui.theme.SwitchColorSet
import app.ui.theme.SwitchColors
import app.ui.theme.alertColors
import app.ui.theme.switchColors

/**
 * Arguments reach ChoiceColorScheme by position, so their order here must match its constructor.
 * The parameter names do not match the factory names: primary comes from diminishedColors and
 * error from warningColors. Alert copies tertiary, success, warning and error with
 * onContainerColor forced to gray50, and passes promo unchanged. With defaults, tertiary's gray900
 * becomes gray50, while warning already has gray50 and stays the same. The first switch set is
 * (primary.color, primary.color, primary.onColor), which gives (gray50, gray50, white) by default.
 */
fun colorScheme(
    primary: ColorSet = diminishedColors(),
    secondary: ColorSet = tertiaryColors(),
    tertiary: ColorSet = surfaceColors(),
    promo: ColorSet = promoColors(),
    success: ColorSet = disabledColors(),
    warning: ColorSet = containerColors(),
    error: ColorSet = warningColors(),
    destructive: ColorSet = outlineColors(),
    diminished: ColorSet = successColors(),
    disabled: ColorSet = variantColors(),
    background: BackgroundColors = accentPalette(),
    divider: DividerColors = gradientColors(),
    scrim: Color = ColorTokens.black,
    alert: AlertColors =
        alertColors(
            tertiary.copy(onContainerColor = ColorTokens.gray50),
            success.copy(onContainerColor = ColorTokens.gray50),
            warning.copy(onContainerColor = ColorTokens.gray50),
            error.copy(onContainerColor = ColorTokens.gray50),
            promo.copy(),
        ),
    input: InputColors = inputColors(),
    switch: SwitchColors =
        switchColors(
            SwitchColorSet(primary.color, primary.color, primary.onColor),
            SwitchColorSet(Color.Transparent, Color(0xFFA4A4A4), background.primary),
            SwitchColorSet(disabled.outlineColor, disabled.outlineColor, background.primary),
            SwitchColorSet(Color.Transparent, disabled.outlineColor, background.primary),
            SwitchColorSet(error.color, error.color, background.primary),
            SwitchColorSet(Color.Transparent, error.containerColor, background.primary),
        ),
    snackbar: ColorSet = destructiveColors(),
) =
    ChoiceColorScheme(
        primary,
        secondary,
        tertiary,
        promo,
        success,
        warning,
        error,
        destructive,
        diminished,
        disabled,
        background,
        divider,
        scrim,
        alert,
        input,
        switch,
        snackbar,
    )

/**
 * The primary field becomes background.primary in colorScheme, which is the third value of four of
 * the six default switch sets.
 */
internal fun accentPalette(
    primary: Color = ColorTokens.white,
    onPrimary: Color = ColorTokens.gray50,
    onPrimaryVariant: Color = ColorTokens.red100,
    secondary: Color = ColorTokens.green500,
    onSecondary: Color = ColorTokens.gray50,
    onSecondaryVariant: Color = ColorTokens.red100,
) = BackgroundColors(
    primary = primary,
    onPrimary = onPrimary,
    onPrimaryVariant = onPrimaryVariant,
    secondary = secondary,
    onSecondary = onSecondary,
    onSecondaryVariant = onSecondaryVariant,
)

/**
 * This is the only ColorSet factory here that sets onColorVariant, and it uses raw ARGB literals
 * instead of ColorTokens. The other factories compile only because ColorSet gives onColorVariant a
 * default. As colorScheme's disabled default, its outlineColor feeds the third and fourth switch
 * sets.
 */
internal fun variantColors(
    color: Color = Color(0xFF9E9E9E),
    onColor: Color = Color(0xFFFFFFFF),
    onColorVariant: Color = Color(0xFFECECEC),
    containerColor: Color = Color(0xFFECECEC),
    onContainerColor: Color = Color(0xFF9E9E9E),
    outlineColor: Color = Color(0xFFDEDEDE),
) = ColorSet(
    color = color,
    onColor = onColor,
    onColorVariant = onColorVariant,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * Focused and error copy unfocused and change only outline, so overriding unfocused carries
 * through to both. Disabled passes six positional values to copy, so it replaces the first six
 * properties by order and does not take unfocused's values for them.
 */
internal fun inputColors(
    unfocused: InputColorSet =
        InputColorSet(
            ColorTokens.red100,
            ColorTokens.red500,
            ColorTokens.white,
            ColorTokens.gray50,
            ColorTokens.red500,
            ColorTokens.gray50,
        ),
    focused: InputColorSet = unfocused.copy(
        outline = ColorTokens.gray50,
    ),
    disabled: InputColorSet = unfocused.copy(
        ColorTokens.red500,
        ColorTokens.red500,
        ColorTokens.teal300,
        ColorTokens.red500,
        ColorTokens.green800,
        ColorTokens.red500,
    ),
    error: InputColorSet = unfocused.copy(
        outline = ColorTokens.blue900,
    ),
) = InputColors(
    unfocused = unfocused,
    focused = focused,
    disabled = disabled,
    error = error,
)

/**
 * Both values are used as-is, and nothing is derived from another field.
 */
internal fun gradientColors(
    primary: Color = ColorTokens.green500,
    secondary: Color = ColorTokens.teal300,
) = DividerColors(
    primary = primary,
    secondary = secondary,
)

/**
 * This is colorScheme's warning default. Its onContainerColor is already gray50, so the alert copy
 * that forces gray50 leaves it equal to this set.
 */
internal fun containerColors(
    color: Color = ColorTokens.pink500,
    onColor: Color = ColorTokens.gray50,
    containerColor: Color = ColorTokens.gray200,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.pink100,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's promo default. The alert default takes promo.copy() without changes, so
 * yellow900 stays its onContainerColor there.
 */
internal fun promoColors(
    color: Color = ColorTokens.yellow900,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.purple100,
    onContainerColor: Color = ColorTokens.yellow900,
    outlineColor: Color = ColorTokens.yellow500,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's primary default, and its color and onColor also make up the first switch
 * set.
 */
internal fun diminishedColors(
    color: Color = ColorTokens.gray50,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.cyan500,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.gray50,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's snackbar default, and no other default reads it.
 */
internal fun destructiveColors(
    color: Color = ColorTokens.gray50,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.white,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.white,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's destructive default. Its token values are the same as warningColors, but
 * the two are built by separate calls.
 */
internal fun outlineColors(
    color: Color = ColorTokens.blue900,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.blue100,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.blue600,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's diminished default. Color and containerColor are both teal300.
 */
internal fun successColors(
    color: Color = ColorTokens.teal300,
    onColor: Color = ColorTokens.gray50,
    containerColor: Color = ColorTokens.teal300,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.green800,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's error default. Its color fills the fifth switch set, and its
 * containerColor is the second value of the sixth set.
 */
internal fun warningColors(
    color: Color = ColorTokens.blue900,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.blue100,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.blue600,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's success default, and the alert default copies it with onContainerColor set
 * to gray50, which it already has.
 */
internal fun disabledColors(
    color: Color = ColorTokens.orange500,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.purple500,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.orange900,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's secondary default, and no other default reads it.
 */
internal fun tertiaryColors(
    color: Color = ColorTokens.indigo100,
    onColor: Color = ColorTokens.gray50,
    containerColor: Color = ColorTokens.indigo500,
    onContainerColor: Color = ColorTokens.gray50,
    outlineColor: Color = ColorTokens.indigo100,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)

/**
 * This is colorScheme's tertiary default. In the alert copy its onContainerColor changes from
 * gray900 to gray50, which is the one default case where that override alters a value.
 */
internal fun surfaceColors(
    color: Color = ColorTokens.gray900,
    onColor: Color = ColorTokens.white,
    containerColor: Color = ColorTokens.gray400,
    onContainerColor: Color = ColorTokens.gray900,
    outlineColor: Color = ColorTokens.gray900,
) = ColorSet(
    color = color,
    onColor = onColor,
    containerColor = containerColor,
    onContainerColor = onContainerColor,
    outlineColor = outlineColor,
)
