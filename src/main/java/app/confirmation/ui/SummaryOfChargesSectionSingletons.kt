package app.confirmation.ui

import androidx.compose.material.rb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.resid.StringResources

/** Composable lambdas shared by the summary of charges section. */
object SummaryOfChargesSectionSingletons {
    /**
     * Created once; summaryOfChargesTitle() returns this same instance on every call. The key
     * 538573767 matches the trace key in titleContent.
     */
    private var titleLambda: (Composer, Int) -> Unit = w0.m_2.c(
        538573767,
        false,
        { composer: Composer, changed: Int -> titleContent(composer, changed) },
    ) as (Composer, Int) -> Unit

    private fun titleContent(composer: Composer, changed: Int) {
        // The body is skipped only when the caller reports no change and the low bit is clear.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    538573767, changed, -1,
                    "chi.feature.confirmation.main.ui.section.ComposableSingletons\$SummaryOfChargesSectionKt.lambda\$538573767.<anonymous> (SummaryOfChargesSection.kt:24)"
                )
            }
            // Only the title string is supplied; every other argument is zero or null.
            rb_2.l(v1.f_2.b(StringResources.summary_of_charges_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    fun summaryOfChargesTitle(): (Composer, Int) -> Unit {
        return titleLambda
    }
}
