/*
 * Carries one paint change, a color or a stroke width, for DrawingTool to apply.
 */
package annotation.paint

internal sealed class PaintEvent {
    class ColorEvent(val color: Int) : PaintEvent()
    class StrokeWidthEvent(val strokeWidth: Float) : PaintEvent()
}
