package start

import android.os.Looper
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock keeping pace with the wait, until [value] gives something (the started app's models resume on it). */
fun <T : Any> await(value: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Collects [flow] (the models share their state only while it is collected) until [pick] takes a value. */
fun <T, R : Any> await(flow: Flow<T>, pick: (T) -> R?): R {
    val seen = AtomicReference<R>()
    val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { v -> pick(v)?.let { seen.set(it) } } }
    try { return await { seen.get() } } finally { job.cancel() }
}
