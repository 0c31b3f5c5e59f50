/*
 * Builds small status icons as vector images from SVG-style path text and wraps most of them in
 * composables that draw through Material3 Icon. Each builder adds a filled background shape first
 * and a stroked glyph second, so the glyph paints on top. The wrappers take their default colors
 * from the theme or palette and pass them into the builders. circlePath and parsePath turn path
 * text into the PathNode lists every builder uses, while PromoIcon loads a painter resource
 * instead.
 */
package icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp
import app.ui.theme.blueDefault as blue
import app.ui.theme.white
import app.keys.PaletteRegistry
import resources.painterResource
import theme.AppTheme

/**
 * The viewport matches the default size, so one path unit maps to one dp; a caller's modifier size
 * scales the whole drawing evenly.
 */
@Composable
public fun buildErrorIcon(fillColor: Color, strokeColor: Color): ImageVector = ImageVector.Builder(
    defaultWidth = 20.dp,
    defaultHeight = 20.dp,
    viewportWidth = 20F,
    viewportHeight = 20F
).apply {
    // With centre (10, 10) and radius 10, the circle spans 0 to 20 on both axes and fills the
    // whole viewport.
    addPath(pathData = circlePath(10F, 10F, 10F), fill = SolidColor(fillColor))
    // Added after the circle so it draws over it: a bar from y 6 to y 11, then a tiny arc near y
    // 14.5 that the round caps widen into a dot.
    addPath(
        pathData = "M10 11V6M9.999 14.25a.25.25 0 1 0 .002.5.25.25 0 0 0-.002-.5".parsePath(),
        stroke = SolidColor(strokeColor),
        strokeLineWidth = 1.75F,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )
}.build()

@Composable
public fun ErrorIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    fillColor: Color = AppTheme.colorScheme.error.color,
    strokeColor: Color = AppTheme.colorScheme.error.onColor,
) {
    // Color.Unspecified keeps the vector's own two colors; any other tint would repaint fill and
    // stroke alike and hide the glyph against its background.
    Icon(

        imageVector = buildErrorIcon(fillColor, strokeColor),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

@Composable
public fun buildFavoriteIcon(fillColor: Color, strokeColor: Color): ImageVector = ImageVector.Builder(
    defaultWidth = 14.dp,
    defaultHeight = 15.dp,
    viewportWidth = 14F,
    viewportHeight = 15F
).apply {
    // One path is both filled and stroked, so the stroke straddles the fill's edge. Its half-width
    // of 0.875 matches the outline's inset: x runs from 0.875 to 13.125, and the stroke reaches
    // exactly 0 and 14.
    addPath(
        pathData = "M13.125 5.568c0-3.71-5.04-4.932-6.125-2.24C5.915.636.875 1.858.875 5.568.875 8.784 7 13.125 7 13.125s6.125-4.341 6.125-7.557z".parsePath(),
        pathFillType = PathFillType.EvenOdd,
        fill = SolidColor(fillColor),
        stroke = SolidColor(strokeColor),
        strokeLineWidth = 1.75F,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )
}.build()

@Composable
public fun buildInformationIcon(fillColor: Color, strokeColor: Color): ImageVector = ImageVector.Builder(
    defaultWidth = 20.dp,
    defaultHeight = 20.dp,
    viewportWidth = 20F,
    viewportHeight = 20F
).apply {
    addPath(pathData = circlePath(10F, 10F, 10F), fill = SolidColor(fillColor))
    // The error glyph turned upside down: the bar runs from y 9.5 to y 14.5 and the dot sits near
    // y 6.
    addPath(
        pathData = "M10 9.5v5M9.999 6.25a.25.25 0 1 1 .002-.5.25.25 0 0 1-.002.5".parsePath(),
        stroke = SolidColor(strokeColor),
        strokeLineWidth = 1.75F,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )
}.build()

@Composable
public fun InformationIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    fillColor: Color = blue,
    strokeColor: Color = white,
) {
    // Like the other wrappers, this builds the vector without remember, so the path text is parsed
    // again on each recomposition.
    Icon(
        imageVector = buildInformationIcon(fillColor, strokeColor),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

@Composable
public fun PromoIcon(modifier: Modifier = Modifier, contentDescription: String? = null) {
    // The painter supplies its own colors, which is why this wrapper has no color parameters and
    // still turns off tint.
    Icon(
        painter = painterResource(PaletteRegistry.brightTone),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

@Composable
public fun buildSuccessIcon(fillColor: Color, strokeColor: Color): ImageVector = ImageVector.Builder(
    defaultWidth = 20.dp,
    defaultHeight = 20.dp,
    viewportWidth = 20F,
    viewportHeight = 20F
).apply {
    addPath(pathData = circlePath(10F, 10F, 10F), fill = SolidColor(fillColor))
    // An open polyline through three points forms the check mark; it has no fill, so only the
    // stroke shows.
    addPath(
        pathData = "M 14.063 7.188 8.125 13.125 5.937 10.937".parsePath(),
        stroke = SolidColor(strokeColor),
        strokeLineWidth = 1.75F,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )
}.build()

@Composable
public fun SuccessIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    fillColor: Color = AppTheme.colorScheme.success.color,
    strokeColor: Color = AppTheme.colorScheme.success.onColor,
) {
    Icon(
        imageVector = buildSuccessIcon(fillColor, strokeColor),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

@Composable
public fun buildWarningIcon(fillColor: Color, strokeColor: Color): ImageVector = ImageVector.Builder(
    defaultWidth = 20.dp,
    defaultHeight = 20.dp,
    viewportWidth = 20F,
    viewportHeight = 20F
).apply {
    // Rounded-corner triangle reaching from about y 1.8 down to y 19.3, filled only. The
    // triple-quoted text is trimmed of indentation before parsing.
    addPath(
        pathData = """
            M17.918 19.277
            H2.082
            c-1.581 0-2.584-1.695-1.822-3.08
            L8.178 1.8
            c.79-1.436 2.854-1.436 3.644 0
            l7.918 14.396
            c.762 1.386-.24 3.081-1.822 3.081
            z
        """.trimIndent().parsePath(),
        fill = SolidColor(fillColor)
    )
    // Same glyph as the error icon, placed so the bar and dot fall inside the triangle's wider
    // lower part.
    addPath(
        pathData = "M10 11V6M9.999 14.25a.25.25 0 1 0 .002.5.25.25 0 0 0-.002-.5".parsePath(),
        stroke = SolidColor(strokeColor),
        strokeLineWidth = 1.75F,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )
}.build()

@Composable
public fun WarningIcon(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    fillColor: Color = AppTheme.colorScheme.warning.color,
    strokeColor: Color = AppTheme.colorScheme.warning.onColor,
) {
    Icon(
        imageVector = buildWarningIcon(fillColor, strokeColor),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = Color.Unspecified
    )
}

// A full circle around (cx, cy), drawn as two half-circle arcs.
fun circlePath(
    cx: Float,
    cy: Float,
    r: Float,
): List<PathNode> = """
        M $cx $cy
        m $r, 0
        a $r,$r 0 1,0 -${2 * r},0
        a $r,$r 0 1,0  ${2 * r},0
        """.trimIndent().parsePath()

/**
 * Shared by every builder and by circlePath; it converts path text to nodes each time it is
 * called, with no caching.
 */
fun String.parsePath(): List<PathNode> = PathParser().parsePathString(this).toNodes()
