package start

import android.os.Looper
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** How long a wait may last: long enough for a busy machine (the app's work runs on its own threads too). */
private val AWAIT_BOUND: Duration = Duration.ofSeconds(60)

/** Runs the main looper, its clock keeping pace with the wait, until [value] gives something (the started app's models resume on it). */
fun <T : Any> await(value: () -> T?): T {
    val end = System.nanoTime() + AWAIT_BOUND.toNanos()
    while (System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        Thread.sleep(50)
    }
    return value() ?: throw AssertionError("timed out after $AWAIT_BOUND")
}

/** Collects [flow] (the models share their state only while it is collected) until [pick] takes a value. */
fun <T, R : Any> await(flow: Flow<T>, pick: (T) -> R?): R {
    val seen = AtomicReference<R>()
    val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { v -> pick(v)?.let { seen.set(it) } } }
    try { return await { seen.get() } } finally { job.cancel() }
}
