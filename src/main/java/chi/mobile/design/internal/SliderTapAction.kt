package chi.mobile.design.internal

import androidx.compose.foundation.gestures.PressGestureScope

/** Forwards the pressed position to the slider state. */
internal suspend fun PressGestureScope.sliderTapAction(state: ItemDescriptionAdapter, position: Long) =
    state.onPress(position)
