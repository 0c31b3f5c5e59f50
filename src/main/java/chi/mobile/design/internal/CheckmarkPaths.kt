/*
 * Holds a checkmark path, a PathMeasure and a drawing path, each empty by default.
 */
package chi.mobile.design.internal

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

internal class CheckmarkPaths(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path(),
)
