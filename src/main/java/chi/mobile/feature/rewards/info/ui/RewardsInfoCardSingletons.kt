/*
 * Holds three Compose lambda instances, built once when the object is first used, and returns each
 * through a getter, so every call gets the same instance. Each body runs the same steps in order.
 * It first asks the composer whether to run. It then opens a trace section when tracing is on and
 * makes its calls with the composer passed through. Last, it closes the trace.
 */
package chi.mobile.feature.rewards.info.ui

import moko.resources.compose.b_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.e7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import chi.mobile.design.ThemeTokens
import app.ui.text2.u_2
import app.res.theme.d_2

internal object RewardsInfoCardSingletons {
  // Each lambda skips its body when the composer reports nothing changed.
  private val choiceTextButtonLambda: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          -1530288930,
          false,
          {
            // The RowScope receiver goes unused. Mask 0x11 keeps bits 0 and 4 of changed, so
            // changed=16 gives 16 and offers the composer a skip, while changed=0 or 17 runs the
            // body.
            _: RowScope,
            composer: Composer,
            changed: Int ->
            if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              // On a skip, whatever this group emitted before stays as it was.
              composer.skipToGroupEnd()
            } else {
              // Start and end sit behind the same check, so no trace work happens unless a trace
              // is recording. The key and label name this lambda in the trace.
              if (isTraceInProgress()) {
                traceEventStart(
                    -1530288930,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoCardKt.lambda\$-1530288930.<anonymous> (RewardsInfoCard.kt:156)")
              }
              // The resource comes from ThemeTokens.choiceButtonIcon() through b_2.a. This call
              // runs before u_2.m, so it is emitted first in the row.
              e7_2.d(
                  b_2.a(ThemeTokens.choiceButtonIcon(), composer, 0),
                  null,
                  null,
                  0L,
                  composer,
                  Painter.`$stable` or 48,
                  12)
              // The first argument is resolved from d_2.a.g() through af0.e_2.c. Every argument
              // between it and the composer is null, zero or false.
              u_2.m(
                  af0.e_2.c(d_2.a.g(), composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            }
          }) as (RowScope, Composer, Int) -> Unit

  /**
   * Its body matches cardTitleLambda, and only the group key and trace label differ. The two title
   * getters therefore return distinct instances that make the same calls.
   */
  private val cardTitleGetterLambda: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -1019805057,
          false,
          { composer: Composer, changed: Int ->
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
              // With mask 3, changed=2 gives 2 and a low bit of 0, so the composer may skip to
              // here. changed=3 gives 3 and runs the body.
              composer.skipToGroupEnd()
            } else {
              if (isTraceInProgress()) {
                traceEventStart(
                    -1019805057,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoCardKt.lambda\$-1019805057.<anonymous> (RewardsInfoCard.kt:283)")
              }
              e7_2.d(
                  b_2.a(ThemeTokens.cardTitleIcon(), composer, 0),
                  null,
                  null,
                  0L,
                  composer,
                  Painter.`$stable` or 48,
                  12)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            }
          }) as (Composer, Int) -> Unit

  private val cardTitleLambda: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -1238665620,
          false,
          { composer: Composer, changed: Int ->
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
              composer.skipToGroupEnd()
            } else {
              if (isTraceInProgress()) {
                traceEventStart(
                    -1238665620,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoCardKt.lambda\$-1238665620.<anonymous> (RewardsInfoCard.kt:259)")
              }
              e7_2.d(
                  b_2.a(ThemeTokens.cardTitleIcon(), composer, 0),
                  null,
                  null,
                  0L,
                  composer,
                  Painter.`$stable` or 48,
                  12)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            }
          }) as (Composer, Int) -> Unit

  fun getChoiceTextButtonContent(): (RowScope, Composer, Int) -> Unit {
    return choiceTextButtonLambda
  }

  fun getCardTitleContent(): (Composer, Int) -> Unit {
    return cardTitleLambda
  }

  /**
   * Returns cardTitleGetterLambda, whereas getCardTitleContent returns cardTitleLambda.
   */
  fun getCardTitleContentGetter(): (Composer, Int) -> Unit {
    return cardTitleGetterLambda
  }
}
