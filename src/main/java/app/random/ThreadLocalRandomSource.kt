/*
 * Routes each random call to the calling thread's ThreadLocalRandom, fetched anew per call rather
 * than stored, so one shared instance never hands one thread's generator to another.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import jk0.a_2

/**
 * A thread-local random source that always uses the current [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : a_2() {
    override fun k(): Random = ThreadLocalRandom.current()
    /**
     * ThreadLocalRandom throws IllegalArgumentException when from is not less than until.
     */
    override fun g(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun i(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    override fun j(
        from: Long,
        until: Long,
    ): Long = ThreadLocalRandom.current().nextLong(from, until)
}
