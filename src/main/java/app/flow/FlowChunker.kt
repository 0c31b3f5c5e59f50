/*
 * Groups a flow's items into lists of at most chunkSize, emitted on each timeout tick and once
 * more when upstream completes. A producer coroutine copies upstream items into a buffered
 * channel, and a select loop waits for either completion or the timeout. Each branch then drains
 * what is already buffered through fillChunk without suspending. Empty chunks are never emitted.
 */
package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

fun <T> Flow<T>.chunk(
    timeoutMillis: Long,
    chunkSize: Int
): Flow<List<T>> = channelFlow() {
    coroutineScope {
        val isDone = Job()
        // Capacity chunkSize lets the producer run one chunk ahead; collect suspends once the
        // buffer is full until the loop drains it.
        val upstream = produce(capacity = chunkSize) {
            this@chunk.collect { channel.send(it) }
            // isDone completes only after every send has returned, so the onJoin branch finds all
            // remaining items already buffered.
            isDone.complete()
        }
        while (true) {
            // true after a timeout flush, false once upstream has completed
            val shouldContinue = select<Boolean> {
                isDone.onJoin {
                    val chunk = fillChunk(upstream, mutableListOf(), chunkSize)
                    if (chunk.isNotEmpty()) send(chunk)
                    false
                }
                onTimeout(timeoutMillis) {
                    val chunk = fillChunk(upstream, mutableListOf(), chunkSize)
                    if (chunk.isNotEmpty()) send(chunk)
                    true
                }
            }
            // Leaving the scope ends the loop; the producer has already finished, so nothing is
            // left running.
            if (!shouldContinue) return@coroutineScope
        }
    }
}

// Drains already buffered items without suspending, up to maxSize.
private fun <T> fillChunk(
    upstream: ReceiveChannel<T>,
    accumulator: MutableList<T>,
    maxSize: Int
): List<T> {
    // For example, with maxSize 3 and two items buffered, two receives succeed and the third fails
    // on empty, returning those two.
    while (accumulator.size != maxSize) {
        upstream.tryReceive().onSuccess { item ->
            accumulator.add(item)
        }.onFailure { e ->
            if (e != null) throw e
            return accumulator
        }
    }
    return accumulator
}
