package mfa2

import chi.mobile.feature.authentication.MFAChallengePollingException
import logging.Logger
import reporting.ErrorReporter
import um0.c_2
import um0.l_2
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class MfaChallengeInterceptor : ChallengeResolver {

    private val mfaService: Lazy<ErrorReporter> = wn0.b_2.i(ErrorReporter::class.java)
    private fun getMfaService() = mfaService.value

    private val pendingCount = AtomicInteger()
    private val resultQueue = ArrayBlockingQueue<ChallengeResult>(1)
    private val eventBus = c_2.c()

    init {
        if (!c_2.c().k(this)) {
            eventBus.r(this)
        }
    }

    companion object {
        fun pollResult(queue: BlockingQueue<ChallengeResult>, time: Long, timeUnit: TimeUnit, onTimeout: Callable<ChallengeResult>): ChallengeResult {
            var result = ChallengeResult()
            try {
                // poll gives null when the time runs out
                return queue.poll(time, timeUnit) ?: onTimeout.call()
            } catch (e: InterruptedException) {
                Logger.errorWithThrowable("MFAChallengeInterceptor", "Poll interrupted", e)
                try {
                    result = onTimeout.call()
                } catch (failed: Exception) {
                    Logger.errorWithThrowable("MFAChallengeInterceptor", "onTimeout failed", failed)
                }
                return result
            }
        }
    }

    override fun resolve(challenge: Challenge): ChallengeResult {

        if (challenge is ChallengeWithResult) {
            return challenge.result
        }

        if (!eventBus.g(Challenge::class.java)) {
            Logger.warn("No subscribers for MFA Challenge. This can only end poorly.")
            getMfaService().recordException(MFAChallengePollingException("No subscribers for MFA Challenge. This can only end poorly."))
        }

        eventBus.m(challenge)
        pendingCount.incrementAndGet()

        var iterations = 0
        var result: ChallengeResult

        do {
            iterations++
            result = pollResult(resultQueue, 5L, TimeUnit.MINUTES) { ChallengeResult.failed() }

            if (result.isFailure) {
                getMfaService().log(String.format(Locale.getDefault(), "Waited %d minutes for MFA Challenge result.", iterations * 5))
            }
        } while (iterations < 3 && result.isFailure)

        if (iterations == 3 && result.isFailure) {
            getMfaService().recordException(MFAChallengePollingException(String.format(Locale.getDefault(), "Stopped waiting for MFA Challenge result after %d minutes.", iterations * 5)))
        }

        pendingCount.decrementAndGet()

        return result

    }

    @l_2
    fun onMFAChallengeResult(result: ChallengeResult) {
        if (pendingCount.get() > 0) {
            resultQueue.add(result)
        } else {
            Logger.debugTagged("MFAChallengeInterceptor", "Got a challenge result, but no longer listening.")
        }
    }
}
