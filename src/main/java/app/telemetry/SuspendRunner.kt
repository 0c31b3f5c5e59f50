package app.telemetry

import kotlinx.coroutines.CoroutineScope

internal class SuspendRunner(private val owner: MetricsUploader) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; each call only flushes the owner's batches.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.flushBatches()
    }
}
