/*
 * Keeps four Compose lambda instances, created once with the object, and returns each through a
 * getter. They come in two pairs with identical bodies. Two RowScope lambdas each make one u_2.p
 * call on c_2.a.u(), and two plain lambdas each make one f_2.k call. Within a pair only the group
 * key and trace label differ, so an alt getter yields a separate instance that makes the same
 * call. Every body checks the composer first, then traces only if tracing is on.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import icons.f_2
import app.keys.c_2
import app.ui.text2.u_2

internal object RewardsInfoQualifyingSingletons {
  // Each lambda skips its body when the composer reports nothing changed.
  private val choiceTertiaryButtonLambda: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          -1792131602,
          false,
          {
            // The RowScope receiver goes unused. Mask 0x11 tests bits 0 and 4, so changed=16
            // offers a skip, while any other mix of those bits, such as 0, 1 or 17, runs the body.
            _: RowScope,
            composer: Composer,
            changed: Int ->
            if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              // Skipping leaves this group's earlier output in place.
              composer.skipToGroupEnd()
            } else {
              // The same isTraceInProgress check guards both the start and the end, so the two
              // calls pair up within one run.
              if (isTraceInProgress()) {
                traceEventStart(
                    -1792131602,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoQualifyingKt.lambda\$-1792131602.<anonymous> (RewardsInfoQualifying.kt:160)")
              }
              // Only the first argument carries a value. Every argument from there up to the
              // composer is null, zero or false.
              u_2.p(
                  c_2.a.u(),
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
   * Its body matches qualifyingCardAltLambda, and only the key -234143344 and its trace label
   * differ.
   */
  private val qualifyingCardLambda: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -234143344,
          false,
          { composer: Composer, changed: Int ->
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
              // With mask 3, changed=2 gives 2 with a low bit of 0, which lets the composer skip.
              // changed=3 or 0 makes the body run.
              composer.skipToGroupEnd()
            } else {
              if (isTraceInProgress()) {
                traceEventStart(
                    -234143344,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoQualifyingKt.lambda\$-234143344.<anonymous> (RewardsInfoQualifying.kt:147)")
              }
              // No value from outside the lambda is passed, so every run makes the identical call.
              f_2.k(null, null, 0L, 0L, composer, 0, 15)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            }
          }) as (Composer, Int) -> Unit

  /**
   * Alt twin of qualifyingCardLambda, handed out by getQualifyingCardAltContent.
   */
  private val qualifyingCardAltLambda: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -1464595688,
          false,
          { composer: Composer, changed: Int ->
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
              composer.skipToGroupEnd()
            } else {
              if (isTraceInProgress()) {
                traceEventStart(
                    -1464595688,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoQualifyingKt.lambda\$-1464595688.<anonymous> (RewardsInfoQualifying.kt:209)")
              }
              f_2.k(null, null, 0L, 0L, composer, 0, 15)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            }
          }) as (Composer, Int) -> Unit

  /**
   * Alt twin of choiceTertiaryButtonLambda, with its own key 1272383350 and a body that makes the
   * same u_2.p call.
   */
  private val choiceTertiaryButtonAltLambda: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          1272383350,
          false,
          {
            _: RowScope,
            composer: Composer,
            changed: Int ->
            if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
              composer.skipToGroupEnd()
            } else {
              if (isTraceInProgress()) {
                traceEventStart(
                    1272383350,
                    changed,
                    -1,
                    "chi.mobile.feature.rewards.info.ui.ComposableSingletons\$RewardsInfoQualifyingKt.lambda\$1272383350.<anonymous> (RewardsInfoQualifying.kt:222)")
              }
              u_2.p(
                  c_2.a.u(),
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
   * Each getter returns the stored instance, so repeated calls hand back the same object and never
   * build a new lambda.
   */
  fun getChoiceTertiaryButtonAltContent(): (RowScope, Composer, Int) -> Unit {
    return choiceTertiaryButtonAltLambda
  }

  fun getChoiceTertiaryButtonContent(): (RowScope, Composer, Int) -> Unit {
    return choiceTertiaryButtonLambda
  }

  fun getQualifyingCardAltContent(): (Composer, Int) -> Unit {
    return qualifyingCardAltLambda
  }

  fun getQualifyingCardContent(): (Composer, Int) -> Unit {
    return qualifyingCardLambda
  }
}
