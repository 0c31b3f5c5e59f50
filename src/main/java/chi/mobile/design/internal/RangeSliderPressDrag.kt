/*
 * Runs a press-then-drag gesture loop for a two-thumb slider. For each gesture it picks a thumb
 * from the press position and reports the press to the value state. It then feeds horizontal drag
 * deltas to the drag state, calls the drag-start callback and emits a stop or cancel interaction.
 * In RTL, positions and deltas are mirrored, so the thumb logic always works in left-to-right
 * pixels.
 */
package chi.mobile.design.internal

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal suspend fun CoroutineScope.rangeSliderPressDrag(
    modifierScope: PointerInputScope,
    dragState: RangeSliderDragState,
    valueState: RangeSliderValueState,
) {
    modifierScope.awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        val handleEvent = DragInteraction.Start()
        // In RTL the x coordinate is mirrored against the track width, so a press at x=30 on a
        // 200px track becomes 170.
        var pxValue = if (dragState.isRtl()) dragState.trackWidth() - down.position.x else down.position.x
        val direction = valueState.directionOf(pxValue)
        // A negative direction yields true and a positive one false. When the direction is zero,
        // the result is true if the press lies left of the upper thumb's pixel position.
        var startingThumb = if (direction != 0) direction < 0 else dragState.upperPx() > pxValue
        val st = awaitPressSlop(down.id, down.type)
        if (st != null) {
            val touchSlop = viewConfiguration.pointerSlop(down.type)
            // When the press is within touch slop of both thumbs, the first drag direction picks the thumb.
            val isNeither = abs(dragState.lowerPx() - pxValue) < touchSlop &&
                abs(dragState.upperPx() - pxValue) < touchSlop
            if (isNeither) {
                val dragAmount = st.second
                // A first drag to the left yields true; in RTL a drag to the right yields true.
                val delta = if (dragState.isRtl()) dragAmount >= 0f else dragAmount < 0f
                startingThumb = delta
                pxValue += st.first.positionChange().x
            }
        }
        valueState.onPress(startingThumb, pxValue, handleEvent, this@rangeSliderPressDrag)
        // Deltas are sign-flipped in RTL so the drag state moves in the same mirrored pixel space
        // as pxValue.
        val handleDelta: (PointerInputChange) -> Unit = { change ->
            val delta = change.positionChange().x
            dragState.updateValue(startingThumb, if (dragState.isRtl()) -delta else delta)
        }
        // horizontalDrag returns true when the pointer lifts normally and false otherwise; a
        // coroutine cancellation is also turned into a Cancel interaction.
        val completion = try {
            if (horizontalDrag(down.id, handleDelta)) DragInteraction.Stop(handleEvent)
            else DragInteraction.Cancel(handleEvent)
        } catch (_: CancellationException) {
            DragInteraction.Cancel(handleEvent)
        }
        dragState.onDragStarted().invoke(startingThumb)
        // The interaction is emitted in a coroutine launched in the outer scope, so the gesture
        // loop does not suspend on emit.
        this@rangeSliderPressDrag.launch {
            valueState.dragAction(startingThumb).emit(completion)
        }
    }
}
