/*
 * Answers an MFA challenge by posting it on the default EventBus, then blocking the calling thread
 * until a ChallengeResult arrives back through the same bus. resolve posts the challenge, raises
 * pendingCount, and waits on a one-slot queue. onMFAChallengeResult, invoked by the bus, fills
 * that queue only while pendingCount is above zero. The instance registers itself with the bus
 * when it is constructed, so it receives only results posted after it exists.
 */
package mfa2

import chi.mobile.feature.authentication.MFAChallengePollingException
import logging.Logger2
import crashreporting.CrashlyticsCaller
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.java.KoinJavaComponent
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class MfaChallengeInterceptor : ChallengeResolver {

    private val mfaService: Lazy<CrashlyticsCaller> = KoinJavaComponent.inject(CrashlyticsCaller::class.java)
    private fun getMfaService() = mfaService.value

    private val pendingCount = AtomicInteger()
    /**
     * Holds one result; add on a full queue throws IllegalStateException.
     */
    private val resultQueue = ArrayBlockingQueue<ChallengeResult>(1)
    private val eventBus = EventBus.getDefault()

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this)
        }
    }

    companion object {
        /**
         * Returns the queued result, or the result of onTimeout once the time runs out. If the
         * wait is interrupted, it falls back to onTimeout; if that also throws, it returns a
         * default ChallengeResult that is neither failed nor resolved.
         */
        fun pollResult(queue: BlockingQueue<ChallengeResult>, time: Long, timeUnit: TimeUnit, onTimeout: Callable<ChallengeResult>): ChallengeResult {
            var result = ChallengeResult()
            try {
                // poll gives null when the time runs out
                return queue.poll(time, timeUnit) ?: onTimeout.call()
            } catch (e: InterruptedException) {
                Logger2.errorWithThrowable("MFAChallengeInterceptor", "Poll interrupted", e)
                try {
                    result = onTimeout.call()
                } catch (failed: Exception) {
                    Logger2.errorWithThrowable("MFAChallengeInterceptor", "onTimeout failed", failed)
                }
                return result
            }
        }
    }

    override fun resolve(challenge: Challenge): ChallengeResult {

        if (challenge is ChallengeWithResult) {
            return challenge.result
        }

        if (!eventBus.hasSubscriberForEvent(Challenge::class.java)) {
            Logger2.warn("No subscribers for MFA Challenge. This can only end poorly.")
            getMfaService().logException(MFAChallengePollingException("No subscribers for MFA Challenge. This can only end poorly."))
        }

        eventBus.post(challenge)
        pendingCount.incrementAndGet()

        var iterations = 0
        var result: ChallengeResult

        // Makes up to three five-minute polls. With no result, it logs 5, 10 and 15 minutes, then
        // reports after 15. A posted result with isFailure set also keeps the loop going.
        do {
            iterations++
            result = pollResult(resultQueue, 5L, TimeUnit.MINUTES) { ChallengeResult.failed() }

            if (result.isFailure) {
                getMfaService().logMessage(String.format(Locale.getDefault(), "Waited %d minutes for MFA Challenge result.", iterations * 5))
            }
        } while (iterations < 3 && result.isFailure)

        if (iterations == 3 && result.isFailure) {
            getMfaService().logException(MFAChallengePollingException(String.format(Locale.getDefault(), "Stopped waiting for MFA Challenge result after %d minutes.", iterations * 5)))
        }

        // Lowered only after waiting ends, so results arriving afterwards are dropped by
        // onMFAChallengeResult.
        pendingCount.decrementAndGet()

        return result

    }

    @Subscribe
    fun onMFAChallengeResult(result: ChallengeResult) {
        if (pendingCount.get() > 0) {
            resultQueue.add(result)
        } else {
            Logger2.debugTagged("MFAChallengeInterceptor", "Got a challenge result, but no longer listening.")
        }
    }
}
