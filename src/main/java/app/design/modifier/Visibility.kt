package app.design.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

// Reports whether the element overlaps its parent's window bounds by more than
// `threshold` percent of its own height at the top and bottom edges.
fun Modifier.isVisible(threshold: Int = 10, onVisibilityChanged: (Boolean) -> Unit) =
    composed {
        // Runs on every global reposition, so the same value may be reported repeatedly.
        Modifier.onGloballyPositioned { layoutCoordinate: LayoutCoordinates ->
            val bounds = layoutCoordinate.size
            // Integer pixels: threshold 10 with height 250 gives 25; heights under 10 give 0.
            val cutOff = threshold * bounds.height / 100
            val elementTop = layoutCoordinate.positionInWindow().y
            val elementBottom = elementTop + bounds.height
            // Without a parent the callback is never invoked.
            layoutCoordinate.parentLayoutCoordinates?.let { parentCoordinate ->
                val parentBounds = parentCoordinate.boundsInWindow()
                if (parentBounds.bottom - elementTop > cutOff && parentBounds.top < elementBottom - cutOff) {
                    onVisibilityChanged.invoke(true)
                } else {
                    onVisibilityChanged.invoke(false)
                }
            }
        }
    }
