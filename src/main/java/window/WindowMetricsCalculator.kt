/*
 * Computes window metrics for a context or for an activity. Implementers must supply the activity
 * method. The context method throws q_2 by default unless it is overridden. getCalculator passes
 * the shared default implementation through a private transform.
 */
package window

import android.app.Activity
import android.content.Context
import rj0.q_2

public interface WindowMetricsCalculator {

    public fun computeCurrentWindowMetrics2(context: Context) : WindowMetrics {
        throw q_2(
            "Must override computeCurrentWindowMetrics(context) and provide an implementation."
        )
    }

    public fun computeActivityWindowMetrics(activity: Activity): WindowMetrics

    public companion object {
        /**
         * As set here the transform returns its input unchanged, so each call yields the same
         * default instance.
         */
        private var calculatorTransform: (WindowMetricsCalculator) -> WindowMetricsCalculator =
            { it }

        private val defaultCalculator: WindowMetricsCalculator = WindowMetricsCalculatorImpl()

        /**
         * Returns the instance of [WindowMetricsCalculator]
         */
        public fun getCalculator(): WindowMetricsCalculator {
            return calculatorTransform(defaultCalculator)
        }
    }
}
