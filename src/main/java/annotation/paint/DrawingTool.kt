/*
 * Implements a freehand drawing annotation that creates a UbDrawingView only when createView is
 * called and forwards paint settings and undo state to it. The undoListener setter updates both
 * the field and any live view, so the listener can be set before or after createView. createView
 * builds the view, gives it the current listener, reports that nothing can be undone yet, and
 * subscribes to paintEvents so each event updates the view. onFinished detaches the listener and
 * drops the view, after which view and paintItem return null.
 */
package annotation.paint

import android.content.Context
import android.view.View
import annotation.Annotation
import annotation.AnnotationType
import annotation.LocationManager
import annotation.PaintItem
import com.lorrovia.sdk.ubform.h_2
import com.lorrovia.sdk.ubform.screenshot.annotation.paint.UbDrawingView
import com.lorrovia.sdk.ubform.sdk.form.model.UbColors

internal class DrawingTool(colors: UbColors) : Annotation<PaintEvent>, LocationManager {

    override val type = AnnotationType.DONE_AND_UNDO

    override val paintEvents: PaintEventFlow = PaintEventFlow(colors)

    override val analyticsKey = "number_of_drawings"

    private var drawingView: UbDrawingView? = null

    private var viewCreated = false

    override var undoListener: (Boolean) -> Unit = {}
        set(value) {
            field = value
            drawingView?.undoListener = value
        }

    override val view: View?
        get() {
            return drawingView
        }

    override val paintItem: PaintItem?
        get() {
            return drawingView?.paintItem
        }

    override val isViewCreated: Boolean
        get() = viewCreated

    override val icon: Int
        get() = h_2.i

    override fun createView(context: Context): View {
        // Never reset, so isViewCreated stays true even after onFinished has dropped the view.
        viewCreated = true
        val drawingView = UbDrawingView(context)
        this.drawingView = drawingView
        drawingView.undoListener = undoListener
        // A new view has no strokes, so the listener is first told that undo is unavailable.
        undoListener(false)
        // The when covers both subclasses of the sealed PaintEvent, so each event sets either
        // stroke width or color.
        paintEvents.observe { paintEvent ->
            when (paintEvent) {
                is PaintEvent.StrokeWidthEvent -> drawingView.strokeWidth = paintEvent.strokeWidth
                is PaintEvent.ColorEvent -> drawingView.color = paintEvent.color
            }
        }
        return drawingView
    }

    override fun undo() {
        drawingView?.f()
    }

    override fun reset() {
        // empty body
    }

    override fun onFinished() {
        // The listener is cleared before the view is dropped so the discarded view stops calling
        // it.
        drawingView?.undoListener = null
        drawingView = null
    }
}
