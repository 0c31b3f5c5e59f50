/*
 * Builds the default ChoiceShapes from five corner radii of 4, 8, 12, 16 and 20 through
 * AppDimens.dp. It exposes them through the LocalShapes composition local and maps them one to one
 * onto Material3 Shapes, so Material components follow the same scale.
 */
package app.theme.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import dimens.AppDimens

/**
 * Default shape values for the Choice theme system.
 */
private val extraSmallRadius = AppDimens.dp(4)
/**
 * Unlike the other radii, this one is public, so code outside this file can reuse the 8 radius
 * directly.
 */
val smallRadius = AppDimens.dp(8)
private val mediumRadius = AppDimens.dp(12)
private val largeRadius = AppDimens.dp(16)
private val extraLargeRadius = AppDimens.dp(20)


/**
 * CompositionLocal providing the [ChoiceShapes].
 *
 * Usage: LocalShapes.current.medium
 */
internal val LocalShapes = staticCompositionLocalOf {
    // This factory value applies wherever no provider sets LocalShapes. Because the local is
    // static, providing a new value recomposes the whole subtree.
    ChoiceShapes(
        extraSmall = RoundedCornerShape(extraSmallRadius),
        small = RoundedCornerShape(smallRadius),
        medium = RoundedCornerShape(mediumRadius),
        large = RoundedCornerShape(largeRadius),
        extraLarge = RoundedCornerShape(extraLargeRadius)
    )
}

/**
 * Converts Choice shapes to Material3 Shapes.
 */
internal fun ChoiceShapes.toMaterialShapes(): Shapes = Shapes(
    extraSmall = extraSmall,
    small = small,
    medium = medium,
    large = large,
    extraLarge = extraLarge
)
