/*
 * Builds a one-second countdown flow to the given instant, taking the total from the provider's
 * current epoch milliseconds, which defaults to the system clock.
 */
package countdown

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalTime::class)
class CountDownTimer2(
    end: Instant,
    timeProvider: Clock2 = Clock2 { currentServerTime() }
) {


    val countDownFlow: Flow<Long> = CountDownFlow(end.toEpochMilliseconds() - timeProvider.now(), 1_000L, timeProvider)

    companion object {
        private fun currentServerTime(): Long = Clock.System.now().toEpochMilliseconds()
    }

}
