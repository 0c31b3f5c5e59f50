/*
 * Tracks scrolling of a list backed by LazyListState. It places a wrapper in the state's
 * layoutInfoState field that reports back to this tracker, and turns each LazyListMeasureResult
 * into a consumed scroll in whole pixels.
 */
package com.lanvotro.instrument.internal

import androidx.compose.foundation.lazy.LazyListState

internal class LazyListScrollTracker(
    screenModel: BookScreenModelContract?, scrollInfo: ScrollElementInfo
) : TrackerBase(screenModel, scrollInfo) {

    /**
     * Null input, another result class or a non-Float getConsumedScroll all yield 0; otherwise the
     * value is rounded, so 12.5 becomes 13.
     */
    override fun measureConsumedScroll(measureResult: kotlin.Any?): kotlin.Int {
        kotlin.run {
            if ((measureResult != null && (((measureResult.javaClass).getSimpleName()) == "LazyListMeasureResult"))) {
                kotlin.run {
                    val result = ReflectionHelper.invokeMethod(measureResult, "getConsumedScroll")
                    if ((result is kotlin.Float)) {
                        return Math.round(result)
                    }
                }
            }
        }
        return 0
    }

    override fun usesLazyLayout(): kotlin.Boolean {
        return true
    }

    override fun isTrackingEnabled(): kotlin.Boolean {
        return true
    }

    override fun hookLayoutInfoState() {
        kotlin.run {
            // Replaces the list state's layoutInfoState field with a wrapper that reports to this tracker.
            val lazyState = (this.owner().composeState() as LazyListState)
            // getDeclaredField runs before replaceStateField, so a missing field throws here and
            // is not caught by that method's runCatching.
            ComposeModifierInspector.replaceStateField(lazyState, lazyState.javaClass.getDeclaredField("layoutInfoState"), this)
        }
    }
}
